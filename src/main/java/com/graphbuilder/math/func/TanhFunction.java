package com.graphbuilder.math.func;

import ral.Real;

public class TanhFunction implements Function
{
    Real base,exponent;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        // tanh(x) = 1 - 2/(e^2x + 1), so x = 0 gives 1 - 2/2 = 0
        // and a large x, where e^2x overflows, gives 1.
        base = new Real(Math.E+"");
        exponent = new Real((2*args[0]) +"");
        base.pow(exponent);
        result = Double.parseDouble(base.toString()); //e^2x
        return (1-2/(result+1));
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==1;
    }
    @Override
    public String toString()
    {
        return "tanh(x)";
    }
}
