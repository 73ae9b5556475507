/*
 * Computes the arc cosine of its single argument with Real, going from double to string to Real
 * and back. It then multiplies by ScientificCalculator.DRG, which is read on every call, so
 * results follow that shared value.
 */
package com.graphbuilder.math.func;

import Main.ScientificCalculator;

import ral.Real;

public class AcosFunction implements Function
{
    Real value;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        value = new Real(args[0]+"");
        value.acos();
        result = Double.parseDouble(value.toString());
        result*=ScientificCalculator.DRG;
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
        return "acos(x)";
    }
}
