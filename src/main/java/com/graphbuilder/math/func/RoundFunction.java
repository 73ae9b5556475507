/*
 * Rounds its single argument with Real, converting through decimal strings, unless the value lies
 * outside the long range.
 */
package com.graphbuilder.math.func;

import ral.Real;

public class RoundFunction implements Function
{
    Real value;
    double result;
    
    @Override
    public double of(double[] args, int numParam)
    {
        // Values at or past ±2^63, infinities included, are returned unchanged; any double that
        // large is already a whole number.
        if(args[0]>=Long.MAX_VALUE | args[0]<=Long.MIN_VALUE) return args[0];
        else
        {
            value = new Real(args[0]+"");
            value.round();
            result = Double.parseDouble(value.toString());
            return result;
        }
    }
    
    @Override
    public boolean acceptNumParam(int numParam)
    {
        return numParam ==1;
    }
    @Override
    public String toString()
    {
        return "round(x)";
    }
}
