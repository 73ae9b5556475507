package com.graphbuilder.math.func;

/**
 * Stand-in for the Function interface of the com.graphbuilder.math library, which no registry
 * serves: a function that an expression calls by name through FuncMap.
 */
public interface Function
{
    public double of(double[] args, int numParam);

    public boolean acceptNumParam(int numParam);
}
