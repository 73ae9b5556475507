/*
 * Parses by recursive descent over one shared cursor, pos: sum calls product, product calls
 * signed, signed calls primary, and primary calls sum again for brackets and call arguments. parse
 * rejects text left after the outer sum, so "2)" fails at ')'. A chain of powers is built left to
 * right, so 2^3^2 is (2^3)^2 = 64 here.
 */
package com.graphbuilder.math;

import java.util.Vector;

/**
 * Stand-in for the parser of the com.graphbuilder.math library, which no registry serves. It
 * reads numbers, variables, calls such as pow(x,y) or rand(), brackets, + - * / and ^ (which
 * binds tighter than * and /, which bind tighter than + and -), and a minus sign in front of a
 * term. '^' builds the project's PowNode. Malformed text throws a ParseError, whose text does not
 * hold the word "Exception"; a result that is not a number throws ArithmeticException.
 */
public class ExpressionTree
{
    protected String text;
    protected int pos = 0;

    protected ExpressionTree(String text)
    {
        this.text = text;
    }

    public static Expression parse(String text)
    {
        ExpressionTree tree = new ExpressionTree(text);
        Expression x = tree.sum();
        if(tree.pos < text.length()) throw new ParseError("unexpected '" + text.charAt(tree.pos) + "' at " + tree.pos);
        return x;
    }

    protected boolean take(char c)
    {
        if((pos < text.length()) && (text.charAt(pos) == c))
        {
            pos++;
            return true;
        }
        return false;
    }

    protected Expression sum()
    {
        Expression x = product();
        while(true)
        {
            if(take('+')) x = new Arith('+', x, product());
            else if(take('-')) x = new Arith('-', x, product());
            else return x;
        }
    }

    protected Expression product()
    {
        Expression x = signed();
        while(true)
        {
            if(take('*')) x = new Arith('*', x, signed());
            else if(take('/')) x = new Arith('/', x, signed());
            else return x;
        }
    }

    // a minus sign negates the whole power after it: -2^2 is -4
    protected Expression signed()
    {
        if(take('-')) return new Arith('-', new Value(0), signed());
        Expression x = primary();
        while(take('^'))
        {
            x = new PowNode(x, exponent());
        }
        return x;
    }

    protected Expression exponent()
    {
        if(take('-')) return new Arith('-', new Value(0), exponent());
        return primary();
    }

    protected Expression primary()
    {
        int start = pos;
        if(take('('))
        {
            Expression x = sum();
            if(!take(')')) throw new ParseError("')' missing at " + pos);
            return x;
        }
        while((pos < text.length()) && (Character.isDigit(text.charAt(pos)) | (text.charAt(pos) == '.')))
        {
            pos++;
        }
        if(pos > start)
        {
            try
            {
                return new Value(Double.parseDouble(text.substring(start, pos)));
            }
            catch(NumberFormatException ex)
            {
                throw new ParseError("bad number " + text.substring(start, pos));
            }
        }
        while((pos < text.length()) && Character.isLetterOrDigit(text.charAt(pos)))
        {
            pos++;
        }
        if(pos == start) throw new ParseError(pos < text.length() ? "unexpected '" + text.charAt(pos) + "' at " + pos : "end of text");
        String name = text.substring(start, pos);
        if(!take('(')) return new Var(name);
        Vector args = new Vector();
        if(!take(')'))
        {
            do
            {
                args.addElement(sum());
            }
            while(take(','));
            if(!take(')')) throw new ParseError("')' missing at " + pos);
        }
        return new Call(name, args);
    }

    protected static double checked(double result)
    {
        if(Double.isNaN(result)) throw new ArithmeticException("not a number");
        return result;
    }

    public static class ParseError extends RuntimeException
    {
        public ParseError(String message)
        {
            super(message);
        }

        public String toString()
        {
            return "Syntax error: " + getMessage();
        }
    }

    protected static class Value extends Expression
    {
        protected double value;

        public Value(double value)
        {
            this.value = value;
        }

        public double eval(VarMap v, FuncMap f)
        {
            return value;
        }
    }

    protected static class Var extends Expression
    {
        protected String name;

        public Var(String name)
        {
            this.name = name;
        }

        public double eval(VarMap v, FuncMap f)
        {
            return v.getValue(name);
        }
    }

    protected static class Call extends Expression
    {
        protected String name;
        protected Vector args;

        public Call(String name, Vector args)
        {
            this.name = name;
            this.args = args;
        }

        public double eval(VarMap v, FuncMap f)
        {
            com.graphbuilder.math.func.Function function = f.getFunction(name);
            int n = args.size();
            if(!function.acceptNumParam(n)) throw new RuntimeException(name + " does not take " + n + " arguments");
            double values[] = new double[n];
            for(int i = 0; i < n; i++)
            {
                values[i] = ((Expression) args.elementAt(i)).eval(v, f);
            }
            return checked(function.of(values, n));
        }
    }

    protected static class Arith extends OpNode
    {
        protected char symbol;

        public Arith(char symbol, Expression leftChild, Expression rightChild)
        {
            super(leftChild, rightChild);
            this.symbol = symbol;
        }

        public double eval(VarMap v, FuncMap f)
        {
            double a = leftChild.eval(v, f), b = rightChild.eval(v, f);
            if(symbol == '+') return checked(a + b);
            if(symbol == '-') return checked(a - b);
            if(symbol == '*') return checked(a * b);
            return checked(a / b);
        }

        public String getSymbol()
        {
            return symbol + "";
        }
    }
}
