package com.graphbuilder.math.func;

import Main.ScientificCalculator;

import ral.Real;

public class SinFunction implements Function
{
    Real value;
    double result;
    @Override
    public double of(double[] args, int numParam)
    {
        // The angle is in the current unit, so it is divided by ScientificCalculator.DRG first,
        // as the inverse functions multiply their result by it.
        value = new Real((args[0]/ScientificCalculator.DRG)+"");
        value.sin();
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
        return "sin(x)";
    }
}
