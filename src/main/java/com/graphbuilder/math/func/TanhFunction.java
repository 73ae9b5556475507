package com.graphbuilder.math.func;

import ral.Real;

public class TanhFunction implements Function
{
    Real base,exponent;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        // This literal equals Math.E. tanh(x) = 1 - 2/(e^2x + 1), so x = 0 gives 1 - 2/2 = 0
        // and a large x, where e^2x overflows, gives 1.
        base = new Real("2.718281828459045");
        exponent = new Real((2*args[0]) +"");
        base.pow(exponent);
        result = Double.parseDouble(base.toString()); //e^2x
        double x = result;
        return (1-2/(x+1));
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
