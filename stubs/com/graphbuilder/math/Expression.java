package com.graphbuilder.math;

/**
 * Stand-in for the Expression class of the com.graphbuilder.math library, which no registry
 * serves: a node of a parsed expression tree.
 */
public abstract class Expression
{
    public abstract double eval(VarMap v, FuncMap f);
}
