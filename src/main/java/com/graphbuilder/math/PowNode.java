/*
 * Evaluates a binary power node. Both children are evaluated, passed as decimal strings into Real
 * values, raised with Real.pow and parsed back to a double. The left child is the base, while
 * PowFunction takes its base from its second argument.
 */
package com.graphbuilder.math;

import ral.Real;

public class PowNode extends OpNode
{
    Real base, exponent;
    double result;
    public PowNode(Expression leftChild, Expression rightChild)
    {
        super(leftChild, rightChild);
    }
    
    public double eval(VarMap v, FuncMap f)
    {
        double leftValue = leftChild.eval(v, f);
        double rightValue = rightChild.eval(v, f);
        base = new Real(leftValue+"");
        exponent = new Real(rightValue+"");
        base.pow(exponent);
        result = Double.parseDouble(base.toString());
        return result;
    }
    
    public String getSymbol()
    { 
        return "^";
    }
}
