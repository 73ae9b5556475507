package com.graphbuilder.math.func;

import ral.Real;

public class AsinhFunction implements Function
{
    Real value, other;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        // Computed as ln(x + sqrt(1 + x²)); x = 0 gives ln(1) = 0. No DRG scaling applies here.
        value = new Real(((args[0]+Math.sqrt(1+(args[0]*args[0])))+""));
        value.ln();
        result = Double.parseDouble(value.toString());
        return result;
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==1;
    }
    @Override
    public String toString()
    {
        return "asinh(x)";
    }
}
