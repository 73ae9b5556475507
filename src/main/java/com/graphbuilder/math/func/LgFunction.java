/*
 * Computes the base-2 logarithm of its one argument as ln(x)/ln(2), with each logarithm taken in
 * Real and parsed back to a double. For x = 8 this gives 2.079…/0.693… = 3.
 */
package com.graphbuilder.math.func;

import ral.Real;

public class LgFunction implements Function
{
    Real value, other;
    double result, otherResult;
    @Override
    public double of(double[] args, int numParam)
    {
        value = new Real(args[0]+"");
        other = new Real("2");
        value.ln();
        other.ln();
        result = Double.parseDouble(value.toString());
        otherResult = Double.parseDouble(other.toString());
        return result/otherResult;
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==1;
    }
    @Override
    public String toString()
    {
        return "lg(x)";
    }
}
