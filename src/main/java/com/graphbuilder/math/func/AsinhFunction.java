package com.graphbuilder.math.func;

import ral.Real;

public class AsinhFunction implements Function
{
    Real value, other;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        // Computed as ln(x + sqrt(1 + x²)) on |x|, and the sign put back, so a large negative x
        // doesn't cancel to ln(0); x = 0 gives ln(1) = 0. No DRG scaling applies here.
        double x = Math.abs(args[0]);
        value = new Real(((x+Math.sqrt(1+(x*x)))+""));
        value.ln();
        result = Double.parseDouble(value.toString());
        return (args[0] < 0) ? -result : result;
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
