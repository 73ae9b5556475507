/*
 * Computes the arc tangent of its single argument with Real and parses it back to a double. The
 * result is scaled by ScientificCalculator.DRG, which is read on each call, so results follow that
 * shared value.
 */
package com.graphbuilder.math.func;

import Main.ScientificCalculator;

import ral.Real;

public class AtanFunction implements Function
{
    Real value;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        value = new Real(args[0]+"");
        value.atan();
        result = Double.parseDouble(value.toString());
        return result*ScientificCalculator.DRG;
    }
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==1;
    }
    @Override
    public String toString()
    {
        return "atan(x)";
    }
}
