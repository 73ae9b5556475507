/*
 * Raises args[1] to the power args[0] with Real, so pow(a, b) means b^a. The string "pow((1/3),8)"
 * built by StringHandel therefore gives 8^(1/3) = 2.
 */
package com.graphbuilder.math.func;

import ral.Real;

public class PowFunction implements Function
{
    Real base, exponent;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        base = new Real(args[1]+"");
        exponent = new Real(args[0]+"");
        base.pow(exponent);
        result = Double.parseDouble(base.toString());
        return result;
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==2;
    }
    @Override
    public String toString()
    {
        return "pow(x, y)";
    }
}
