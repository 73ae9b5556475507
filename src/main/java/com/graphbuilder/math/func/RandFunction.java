/*
 * Returns the value of Real.random, parsed from its string form. It accepts only zero arguments
 * and never reads args.
 */
package com.graphbuilder.math.func;

import ral.Real;

public class RandFunction implements Function
{
    Real value;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        value = new Real();
        value.random();
        result = Double.parseDouble(value.toString());
        return result;
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==0;
    }
    @Override
    public String toString()
    {
        return "rand()";
    }
}
