package Main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * This class extends and implements the inital MIDlet model for the
 * scientific calculator.
 */
public class ScientificCalculator extends MIDlet implements CommandListener {

    protected Display myDisplay = Display.getDisplay(this);
    protected static Calculator calculator;
    /**
     * Shared angle factor, set by ControlManager.nextDRG. It starts at 180/pi to match the initial
     * "DEG" mode.
     */
    public static double DRG = (180 / Math.PI);

    public ScientificCalculator() {
        //start it off - we may need to loaded somthing up first:
        calculator = new Calculator(this);
    }

    public void commandAction(Command c, Displayable d) {
    }

    /**
     * startApp can run again after a pause, so the canvas is made current each time.
     */
    public void startApp() {
        //remove the garbage:
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        //Place the display on the screen:
        myDisplay.setCurrent(calculator);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean cond) {
    }
}
