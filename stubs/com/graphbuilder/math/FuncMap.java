package com.graphbuilder.math;

import java.util.Hashtable;

import com.graphbuilder.math.func.*;

/**
 * Stand-in for the FuncMap class of the com.graphbuilder.math library, which no registry serves:
 * the functions an expression can call, by the name that is typed. The project's function classes
 * are registered as they are; sqrt, log, abs, sinh, cosh, acosh and atanh are computed plainly.
 */
public class FuncMap
{
    protected boolean caseSensitive;
    protected Hashtable functions = new Hashtable();

    public FuncMap(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public void loadDefaultFunctions()
    {
        setFunction("acos", new AcosFunction());
        setFunction("asin", new AsinFunction());
        setFunction("asinh", new AsinhFunction());
        setFunction("atan", new AtanFunction());
        setFunction("exp", new ExpFunction());
        setFunction("lg", new LgFunction());
        setFunction("ln", new LnFunction());
        setFunction("pow", new PowFunction());
        setFunction("rand", new RandFunction());
        setFunction("round", new RoundFunction());
        setFunction("tanh", new TanhFunction());
        setFunction("sin", new SinFunction());
        setFunction("cos", new CosFunction());
        setFunction("tan", new TanFunction());
        String plain[] = {"sqrt", "log", "abs", "sinh", "cosh", "acosh", "atanh"};
        for(int i = 0; i < plain.length; i++)
        {
            setFunction(plain[i], new PlainFunction(i));
        }
    }

    public void setFunction(String name, Function function)
    {
        functions.put(caseSensitive ? name : name.toLowerCase(), function);
    }

    public Function getFunction(String name)
    {
        Function function = (Function) functions.get(caseSensitive ? name : name.toLowerCase());
        if(function == null) throw new RuntimeException("no function " + name);
        return function;
    }

    /**
     * One argument functions in the order of the plain names above.
     */
    protected static class PlainFunction implements Function
    {
        protected int kind;

        public PlainFunction(int kind)
        {
            this.kind = kind;
        }

        public double of(double[] args, int numParam)
        {
            double x = args[0];
            switch(kind)
            {
                case 0: return Math.sqrt(x);
                case 1: return Math.log10(x);
                case 2: return Math.abs(x);
                case 3: return Math.sinh(x);
                case 4: return Math.cosh(x);
                case 5: return Math.log(x + Math.sqrt(x * x - 1));
                default: return Math.log((1 + x) / (1 - x)) / 2;
            }
        }

        public boolean acceptNumParam(int numParam)
        {
            return numParam == 1;
        }
    }
}
