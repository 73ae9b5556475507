package Main;

import com.graphbuilder.math.Expression;
import com.graphbuilder.math.ExpressionTree;
import com.graphbuilder.math.FuncMap;
import com.graphbuilder.math.VarMap;

import java.util.Vector;

import ral.Real;

/**
 * This class contains all the functions which are required to control the numaric
 * entry into this calculator.
 */
public class ControlManager {

    public boolean dashIn = false;
    //strings:
    protected StringBuffer function = new StringBuffer();
    /**
     * function holds the typed text plus one '_' marking the cursor at index. prevIndex is where
     * that '_' sits and equals index between calls. lengthFun counts the '_' too, so a value above
     * 1 means a symbol was typed. print is the window [indexStart, indexStop) of function, at most
     * 25 characters because cutof holds 25.
     */
    protected String print = "";
    protected String answ = "";
    //Doubles:
    protected double answD = 0.0;
    //stored memory values:
    protected double storeAnsw[] = new double[8];
    //Chars:
    protected char cutof[] = new char[25];
    //ints:
    protected int lengthFun = 0, prevIndex = 0, index = 0, indexStart = 0, indexStop = 0, lenght = 0;
    //widths of the inserted symbols:
    protected Vector vector = null;
    //counter:
    protected int vecIndex = -1;
    //math function:
    protected FuncMap fnM;
    //variables:
    protected VarMap vm;
    protected Expression expr;
    protected Real ral;
    /**
     * Starts in degrees, matching the initial ScientificCalculator.DRG.
     */
    protected String DRGSym = "DEG";
    protected int DRGCount = 0;
    StringHandel handel = new StringHandel();

    /**
     * The constructor:
     */
    public ControlManager() {
        //this is for the mat equasions:
        fnM = new FuncMap(false);
        fnM.loadDefaultFunctions();
        //Link the variables to this mat class:
        vm = new VarMap(true);
        vm.setValue("e", Math.E);
        vm.setValue("PI", Math.PI);
        // The eight memory variables each read 1 until storeAns sets them.
        vm.setValue("A", 1);
        vm.setValue("B", 1);
        vm.setValue("C", 1);
        vm.setValue("D", 1);
        vm.setValue("E", 1);
        vm.setValue("X", 1);
        vm.setValue("Y", 1);
        vm.setValue("Z", 1);
        //initizaling the vector:
        vector = new Vector();
        //add the inital cursor symbol to the function:
        function.append('_');
    }

    /**
     * Cycles DEG, RAD, GRA and back, setting the shared factor to 180/pi (about 57.296), 1, or
     * 200/pi (about 63.662).
     */
    protected void nextDRG() {
        //take a case in and change 0->1->2->0->...:
        if (DRGCount < 2) {
            DRGCount++;
        } else {
            DRGCount = 0;
        }
        switch (DRGCount) {
            case 0:
                DRGSym = "DEG";
                ScientificCalculator.DRG = 180 / Math.PI;
                break;
            case 1:
                DRGSym = "RAD";
                ScientificCalculator.DRG = 1;
                break;
            case 2:
                DRGSym = "GRA";
                ScientificCalculator.DRG = 200 / Math.PI;
                break;
        }//end switch

        //convert the anser over to the new trig value:
        if ((lengthFun > 1) & (!answ.equals("SYNTAX ERROR")) & (!answ.equals(""))) {
            // Re-evaluates so a shown result is restated in the new unit. This is skipped when
            // nothing is typed or there is no valid result.
            calculateAnsw();
        }

    }

    /**
     * Only trig keys 7 to 9 and 12 to 14 take a hyperbolic form. The trailing '(' is swapped for
     * "h(", so "sin(" becomes "sinh(" (width 5) and "asin(" becomes "asinh(" (width 6). Other keys
     * insert nothing.
     */
    protected void addHyp(int iconIN, String symIN) {

        //insures that the correct case is used:
        if ((iconIN >= 7) & (iconIN <= 9) | (iconIN >= 12) & (iconIN <= 14)) {
            String in = symIN.substring(0, symIN.length() - 1) + "h(";
            if ((iconIN >= 7) & (iconIN <= 9)) {
                addSymbol(in, 5);
            } else {
                addSymbol(in, 6);
            }
        }

    }

    /**
     * Memory keys 17 to 24 insert the names X, Y, Z, A, B, C, D, E, which vm resolves at
     * evaluation. Other keys do nothing.
     */
    protected void recallAns(int iconIN) {
        if ((iconIN >= 17) & (iconIN <= 24)) {
            //adding the memory variable to the function
            switch (iconIN) {
                case 17:
                    addSymbol("X", 1);
                    break;
                case 18:
                    addSymbol("Y", 1);
                    break;
                case 19:
                    addSymbol("Z", 1);
                    break;
                case 20:
                    addSymbol("A", 1);
                    break;
                case 21:
                    addSymbol("B", 1);
                    break;
                case 22:
                    addSymbol("C", 1);
                    break;
                case 23:
                    addSymbol("D", 1);
                    break;
                case 24:
                    addSymbol("E", 1);
                    break;
            }//end switch
        }//end if
    }

    /**
     * Uses the same key-to-variable mapping as recallAns. An empty answer stores 1. Error text
     * such as "MATH ERROR" fails to parse and leaves the old value. storeAnsw mirrors what is
     * written to vm.
     */
    protected void storeAns(int iconIN) {
        try {
            switch (iconIN) {
                case 17:
                    storeAnsw[0] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("X", storeAnsw[0]);
                    break;
                case 18:
                    storeAnsw[1] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("Y", storeAnsw[1]);
                    break;
                case 19:
                    storeAnsw[2] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("Z", storeAnsw[2]);
                    break;
                case 20:
                    storeAnsw[3] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("A", storeAnsw[3]);
                    break;
                case 21:
                    storeAnsw[4] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("B", storeAnsw[4]);
                    break;
                case 22:
                    storeAnsw[5] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("C", storeAnsw[5]);
                    break;
                case 23:
                    storeAnsw[6] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("D", storeAnsw[6]);
                    break;
                case 24:
                    storeAnsw[7] = Double.parseDouble(!answ.equals("") ? answ : "1");
                    vm.setValue("E", storeAnsw[7]);
                    break;
            }//end switch
        } catch (NumberFormatException ex) {
            //Nothing is done
        }//end catch
    }

    /**
     * Removes the whole symbol left of the cursor, using its width from vector. Nothing happens
     * with the cursor at the start or an empty function.
     */
    protected void deleteSymbol() {

        if ((lengthFun > 1) & (index > 0)) {

            /*
             *There is a "_", the cursor is in at this point
             * function|
             *(pointer)p (cursor.)c
             */

            int l = Integer.parseInt(vector.elementAt(vecIndex) + "");

            if (l > 1) {
                // The symbol fills function[index - l, index) directly before the '_', so the
                // cursor ends at index - l.
                function.delete(index - l, index);
            } else {
                function.deleteCharAt(index - 1);
            }

            //remove the elemtn and lower the pointer:
            vector.removeElementAt(vecIndex);
            vecIndex--;
            index -= l;
            // The '_' has shifted into the new index, so prevIndex follows it.
            prevIndex = index;
            lengthFun = function.length();
            //find case to use below:
            //<2cases>
            if (lengthFun <= 25) {
                //first case <=25 large:
                indexStart = 0;
                // With 25 characters or fewer the whole text is shown, so only the window end
                // shrinks.
                indexStop -= l;
            } else {
                //second case >25 large
                if (indexStart > 0) {
                    indexStart -= l;
                    indexStop -= l;
                }
            }
            //</2cases>
            if (indexStart < 0) {
                indexStart = 0;
            }
            //get the correct chars to be inserted on the screen:
            function.getChars(indexStart, indexStop, cutof, 0);

            //update the print string:
            print = "";
            //insures that the fucntion has something in it:
            for (byte i = 0; i < indexStop - indexStart & i < lengthFun; i++) {
                print = print + cutof[i];
            }

        }//end if
    }

    /**
     * Inserts symIN at the cursor. numIN must equal its length, or the cursor lands inside the
     * text. Width 0 adds nothing to vector. vector keeps one width string per symbol in text
     * order, and vecIndex points at the symbol left of the cursor (-1 at the start). The old '_'
     * sits at index and is removed first, so the symbol goes where the cursor was: "12_" with "+"
     * gives "12+_".
     */
    protected void addSymbol(String symIN, int numIN) {
        /*
         *numIN is the number of cursor positions taken up by the symbol
         *this is to add symbols to the fucntion
         */

        /*
         *There is a "_", the cursor is in at this point
         * function|
         *(pointer)p (cursor.)c
         */
        if (answ.equals("SYNTAX ERROR")) {
            // Typing again clears a syntax error message.
            answ = "";
        }
        //remove the old curson
        function.deleteCharAt(prevIndex);
        //add in the new symbol
        function.insert(index, symIN);
        //Move the cursor
        index += numIN;

        //add this elemtn numIN to the spot:
        if (numIN > 0) {
            //check if the index is at the end of the elemtn:
            if (vecIndex == vector.size() - 1) {
                //add the end block:
                vector.addElement(numIN + "");
                //adds 1 to vec index:
                vecIndex++;
            } else {
                //add this elemtn into the spot after the current elemtn:
                vecIndex++;
                // Inserting after the current slot keeps widths in text order when typing
                // mid-expression.
                vector.insertElementAt(numIN + "", vecIndex);
            }
        }


        /*
         *this part of the code deals with the case of inserting a cursor
         * function_
         *It will be added in the position of the new cursor thus removing
         *the old prev cursor. The point p can be then set to this new c
         */
        //add the new cursor
        function.insert(index, '_');
        //reset the prev pointer so that i can be removed on the next itration
        prevIndex = index;
        //udate the length of the fuction
        lengthFun = function.length();
        //reset the highailights point if need be
        if (indexStop == lengthFun) {
            indexStop = lengthFun;
        } else {
            if ((indexStop > 25) | (index + 1 > indexStop)) {
                indexStop += symIN.length();
            }
        }
        //reset the indexStart for the case of the long sting which is chopped:
        if (lengthFun > 25) {
            if (indexStop >= 25) {
                // Long text keeps a 25-character window ending at indexStop; lengthFun 30 and
                // indexStop 30 give indexStart 5.
                indexStart = indexStop - 25;
            } else {
                indexStart = 0;
                indexStop = 25;
            }
            if (indexStop > lengthFun) {
                indexStop = lengthFun;
            }
            //get the correct chars to be inserted on the screen:
            function.getChars(indexStart, indexStop, cutof, 0);
        } else {
            indexStart = 0;
            indexStop = lengthFun;
            //get the correct chars to be inserted on the screen:
            function.getChars(indexStart, indexStop, cutof, 0);
        }
        //update the print string:
        print = "";
        //insures that the fucntion has something in it:
        for (byte i = 0; (i < indexStop - indexStart) & (i < lengthFun); i++) {
            print = print + cutof[i];
        }
    }

    protected void calculateAnsw() {
        //this does the calcution of the data imputed:
        try {
            answ = function.toString();
            //convert the display symbols into the parser's syntax:
            answ = handel.replaceString(answ);

            expr = ExpressionTree.parse(answ);
            answ = expr.eval(vm, fnM) + "";
            // Scaling by 10^9 before Real's rounding and dividing after puts the cut at the ninth
            // decimal place.
            if (answ.length() > 9) {
                //Need to round off the error at the 10th digit:
                answD = Double.parseDouble(answ) * 1000000000;
                ral = new Real(answD + "");
                ral.round();
                answD = Double.parseDouble(ral.toString()) / 1000000000;
                answ = answD + "";
            }
        } catch (Exception e) {
            // Any exception whose text contains "Exception" is shown as a math error, anything
            // else as a syntax error. addSymbol and nextDRG compare against these exact strings.
            if ((e + "").indexOf("Exception") != -1) {
                answ = "MATH ERROR";
            } else {
                answ  = "SYNTAX ERROR";
            }
        }
    }

    /**
     * Restores the constructor state with only the cursor. lengthFun is 0 here, not 1, which still
     * keeps equals and delete disabled.
     */
    protected void clearAll() {
        //reset all of the values:
        function = new StringBuffer();
        function.append('_');
        print = "";
        answ = "";
        answD = 0.0;
        cutof = new char[25];
        lengthFun = 0;
        prevIndex = 0;
        index = 0;
        indexStart = 0;
        indexStop = 0;
        lenght = 0;
        vector = new Vector();
        vecIndex = -1;
    }

    /**
     * Moves the cursor back over one whole symbol. The window stays while the new index is inside
     * it; otherwise it scrolls left by that width, clamped at 0.
     */
    protected void moveLeft() {
        if (index > 0) {
            //find out and set the prev displyament:
            int l = Integer.parseInt(vector.elementAt(vecIndex) + "");
            //udata the index point:
            index -= l;

            //check for the case of then moving agan off the page
            if (((index > indexStart) & (indexStart > 0))
                    | ((index >= indexStart) & (indexStart == 0))) {
                //remove the old curson
                function.deleteCharAt(prevIndex);
                //add the new cursor:
                function.insert(index, '_');
                /*
                 *There is a "_", the cursor is in at this point
                 * function|
                 *(pointer)p (cursor.)c
                 */
                prevIndex = index;
                function.getChars(indexStart, indexStop, cutof, 0);
            } else {
                //remove the old curson
                function.deleteCharAt(prevIndex);
                // index is below prevIndex, so deleting the old '_' first does not move the insert
                // point.
                function.insert(index, '_');
                prevIndex = index;
                indexStart -= l;
                indexStop -= l;
                if (indexStart < 0) {
                    indexStart = 0;
                }
                function.getChars(indexStart, indexStop, cutof, 0);
            }

            //udate the print string:
            print = "";
            //insures that the fucntion has something in it:
            for (byte i = 0; (i < indexStop - indexStart) & (i < lengthFun); i++) {
                print = print + cutof[i];
            }
            //modify the vectore int and out!
            vecIndex--;

        }
    }

    /**
     * Moves the cursor over the next symbol, whose width is vector[vecIndex + 1]. index <
     * lengthFun - 1 means a symbol lies right of the '_'.
     */
    protected void moveRight() {
        if (index < lengthFun - 1) {
            //find out and set the prev displyament:
            int l = Integer.parseInt(vector.elementAt(vecIndex + 1) + "");
            // Removing the '_' shifts the symbol left by one, so inserting at the old index plus
            // its width puts the cursor just after it: "_sin(" becomes "sin(_".
            prevIndex = index;
            //udata the index point:
            index += l;
            //now addjust the displyament of the text on teh screen:
            if (index < indexStop) {
                //remove the old curson
                function.deleteCharAt(prevIndex);
                //add the new cursor:
                function.insert(index, '_');
                /*
                 *There is a "_", the cursor is in at this point
                 * function|
                 *(pointer)p (cursor.)c
                 */
                prevIndex = index;
                function.getChars(indexStart, indexStop, cutof, 0);
            } else {
                //remove the old curson
                function.deleteCharAt(prevIndex);
                function.insert(index, '_');
                prevIndex = index;
                //the second part - moving off the page:
                if (indexStop < lengthFun) {
                    // The window scrolls right only while text remains past its end.
                    indexStart += l;
                    indexStop += l;
                }
                if ((index == indexStop) & (indexStop > lengthFun)) {
                    indexStop++;
                    indexStart++;
                }
                if (indexStop > lengthFun) {
                    // The clamp keeps getChars inside the function.
                    indexStop = lengthFun;
                }
                function.getChars(indexStart, indexStop, cutof, 0);
            }
            //udate the print string:
            print = "";
            //insures that the fucntion has something in it:
            for (byte i = 0; (i < indexStop - indexStart) & (i < lengthFun); i++) {
                print = print + cutof[i];
            }
            //modify the vectore int and out!
            vecIndex++;            
        }
    }
}
