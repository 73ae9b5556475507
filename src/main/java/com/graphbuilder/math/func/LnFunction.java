/*
 * Computes the natural logarithm of its single argument with Real, converting through decimal
 * strings both ways. acceptNumParam admits exactly one argument, which of reads as args[0].
 */
package com.graphbuilder.math.func;

import ral.Real;

public class LnFunction implements Function
{
    Real value;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        value = new Real(args[0]+"");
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
        return "ln(x)";
    }
}
