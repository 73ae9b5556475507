package com.graphbuilder.math;

/**
 * Stand-in for the OpNode class of the com.graphbuilder.math library, which no registry serves:
 * an operator node with two children.
 */
public abstract class OpNode extends Expression
{
    protected Expression leftChild, rightChild;

    public OpNode(Expression leftChild, Expression rightChild)
    {
        this.leftChild = leftChild;
        this.rightChild = rightChild;
    }

    public abstract String getSymbol();
}
