package ral;

/**
 * Stand-in for the ral.Real real-number library, which no registry serves. It holds a double
 * and offers only the members the project calls. Each operation replaces this value; a result
 * that is not a number throws ArithmeticException.
 */
public class Real
{
    protected double value;

    public Real()
    {
    }

    public Real(String in)
    {
        value = Double.parseDouble(in);
    }

    protected void set(double in)
    {
        if(Double.isNaN(in))throw new ArithmeticException("not a number");
        value = in;
    }

    public void sin()
    {
        set(Math.sin(value));
    }

    public void cos()
    {
        set(Math.cos(value));
    }

    public void tan()
    {
        set(Math.tan(value));
    }

    public void asin()
    {
        set(Math.asin(value));
    }

    public void acos()
    {
        set(Math.acos(value));
    }

    public void atan()
    {
        set(Math.atan(value));
    }

    public void ln()
    {
        set(Math.log(value));
    }

    public void exp()
    {
        set(Math.exp(value));
    }

    public void round()
    {
        set(Math.floor(value + 0.5));
    }

    public void random()
    {
        set(Math.random());
    }

    public void pow(Real exponent)
    {
        set(Math.pow(value, exponent.value));
    }

    public String toString()
    {
        return Double.toString(value);
    }
}
