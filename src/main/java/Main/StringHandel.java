/*
 * Rewrites a calculator input string into a form an expression parser can read. replaceString
 * drops the '_' marker, maps 'x' to '*' and '|' to '/', expands the ?, R( and T( shortcuts,
 * brackets memory letters, turns "(a)Q(b)" into a pow call, then inserts '*' for implied products.
 * Later passes rely on earlier ones: bracketing "2A" to "2(A)" lets the digit-bracket pass turn it
 * into "2*(A)".
 */
package Main;

class StringHandel 
{
    
    /**
     * The names replaceSym checks; several contain another entry, as asin( holds sin(.
     */
    protected String[] sym = {"sqrt(", "R(","sin(","cos(","tan(","asin(","acos(","atan(","log(","ln(","e^(","abs(","sinh(","cosh(","tanh(","asinh(","acosh(","atanh(","pow("};
    
    public StringHandel()
    {}
    
    /**
     * The input must contain '_'. Its index is read first and stays valid because the char swaps
     * keep the length; with no '_' the substring call throws.
     */
    protected String replaceString(String in)
    {
        int indx = in.indexOf("_");
        
        in = in.replace('x','*');
        in = in.replace('|', '/');
        if(indx==0)in = in.substring(indx+1, in.length());
        else
        {
            in = in.substring(0,indx) + (in.substring(indx+1,in.length()));
        }
        in = replace(in,"?","(PI)");
        in = replace(in, "R(", "pow((1/3),"); // cube root as pow with exponent 1/3
        in = replace(in, "T(", "sqrt(");
        in = replaceStoreSym(in);
        in = replaceOwnSqrt(in);
        in = replaceSym(in,this.sym);
        in = replaceHakkieEen(in);
        in = replaceHakkie2(in);
        // For example, "_2R(8)" becomes "2pow((1/3),8)" after the shortcuts and "2*pow((1/3),8)"
        // after replaceSym.
        return in;
    }
    
    // inserts '*' before a function name that directly follows an operand
    protected String replaceSym(String in,String[] list)
    {
        int indx;
        for(int i=0;i<list.length;i++)
        {
            for(int j=0;j<in.length();j++)
            {
                indx = in.indexOf(list[i], j);
                if(indx==-1)break;
                else if (indx>0)
                {
                    // 'a' is exempt so names inside asin(, acosh( and the like are not split, and
                    // ')' is left to replaceHakkie2: "2sin(" becomes "2*sin(", while "3+sin("
                    // stays.
                    if((in.charAt(indx-1)!='+')&(in.charAt(indx-1)!='-')&(in.charAt(indx-1)!='*')&(in.charAt(indx-1)!='/')&(in.charAt(indx-1)!='^')&(in.charAt(indx-1)!='(')&(in.charAt(indx-1)!=')')&(in.charAt(indx-1)!=',')&(in.charAt(indx-1)!='a'))
                    {
                        in = in.substring(0,indx) + '*' + list[i] + in.substring(indx+list[i].length(),in.length());
                    }
                    // The next search starts at indx+1 and meets the same name, now after '*', so
                    // it is starred only once.
                    j = indx;
                }
            }
        }
        return in;
    }
    
    // inserts '*' between a digit and an opening bracket
    protected String replaceHakkieEen(String in)
    {
        int indx = 0;
        // Starts at 1 so indx-1 is always valid; "2(3)" becomes "2*(3)".
        for(int j=1;j<in.length();j=indx+1)
        {
            // After an insert this '(' sits after '*', so it is not starred again.
            indx = in.indexOf("(",j);
            if(indx==-1)break;
            else if((in.charAt(indx-1)>='0')&(in.charAt(indx-1)<='9'))
            {
                in = in.substring(0,indx)+"*("+in.substring(indx+1,in.length());
                j = indx;
            }
        }
        return in;
    }
    
    // wraps the memory letters in brackets
    protected String replaceStoreSym(String in)
    {
        for(int j=0;j<in.length();j++)
        {
            if ((in.charAt(j)=='A')|(in.charAt(j)=='B')|(in.charAt(j)=='C')|(in.charAt(j)=='D')|(in.charAt(j)=='E')|(in.charAt(j)=='X')|(in.charAt(j)=='Y')|(in.charAt(j)=='Z'))
            {
                in=in.substring(0,j)+'('+in.charAt(j)+')'+in.substring(j+1,in.length());
                // Moves onto the letter so the loop lands on ')'; otherwise the same letter would
                // be wrapped again and again.
                j++;
            }
        }
        return in;
    }
    
    // inserts '*' after a closing bracket that is not followed by an operator
    protected String replaceHakkie2(String in)
    {
        int indx;
        for(int j=0;j<in.length();j=indx+1)
        {
            indx = in.indexOf(')', j);
            if(indx==-1) break;
            if(indx<in.length()-1)
            {
                // '(' is not exempt, so "(A)(B)" becomes "(A)*(B)"; '.' and ',' are exempt.
                if((in.charAt(indx+1)!='+')&(in.charAt(indx+1)!='-')&(in.charAt(indx+1)!='*')&(in.charAt(indx+1)!='/')&(in.charAt(indx+1)!='^')&(in.charAt(indx+1)!=')')&(in.charAt(indx+1)!=',')&(in.charAt(indx+1)!='.'))
                {
                    in = in.substring(0, indx)+")*"+in.substring(indx+1,in.length());
                }
                j = indx;
            }
        }
        return in;
    }
    
    // rewrites "(a)Q(b)" into "pow(1/(a),b)"
    protected String replaceOwnSqrt(String in)
    {
        for(int i=0;i<in.length();i++)
        {
            int indx = in.indexOf(")Q(",i);
            if (indx ==-1)break;
            {
                // The '(' that opens the group ending at indx starts the root index: "(3)Q(8)"
                // gives "pow(1/(3),8)", which PowFunction reads as 8^(1/3).
                int indx2 = findEndOfSqrt(in.substring(0,indx))+1;
                in = in.substring(0,indx2-1) + "pow(1/(" + in.substring(indx2,indx) + ")," + in.substring(indx+3,in.length());
                i = indx;
            }
        }
        return in;
    }
    
    /**
     * Returns the index of the last '(' left unclosed, or -1. Each ')' recurses on the prefix to
     * jump to its match, so "((1)+2" gives 0.
     */
    protected int findEndOfSqrt(String in)
    {
        int end = -1;
        for(int i= in.length()-1;i>=0;i--)
        {
            if(in.charAt(i)==')')
            {
                i = findEndOfSqrt(in.substring(0,i));
            }
            else if(in.charAt(i)=='(')
            {
                end = i;
                break;
            }
        }
        return end;
    }
    
    /**
     * Replaces every match, searching again one char past where each match began.
     */
    protected String replace(String in,String string1,String string2)
    {
        int indx;
        for (int i=0;i<in.length();i=indx+1)
        {
            indx = in.indexOf(string1,i);
            if(indx==-1)break;
            else if(indx==0)
            {
                in = string2 + in.substring(indx+string1.length(),in.length());
            }
            else
            {
            in = in.substring(0,indx) + string2 + in.substring(indx+string1.length(),in.length());
            }
        }
        return in;
    }
}
