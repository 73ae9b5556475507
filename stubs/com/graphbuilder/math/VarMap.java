package com.graphbuilder.math;

import java.util.Hashtable;

/**
 * Stand-in for the VarMap class of the com.graphbuilder.math library, which no registry serves:
 * the values of the variables, by name. Without case sensitivity "e" and "E" are one name.
 */
public class VarMap
{
    protected boolean caseSensitive;
    protected Hashtable values = new Hashtable();

    public VarMap(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public void setValue(String name, double value)
    {
        values.put(caseSensitive ? name : name.toLowerCase(), new Double(value));
    }

    public double getValue(String name)
    {
        Double value = (Double) values.get(caseSensitive ? name : name.toLowerCase());
        if(value == null) throw new RuntimeException("no value for variable " + name);
        return value.doubleValue();
    }
}
