/*
 * Drives the calculator MIDlet the way a user does: start launches it headless in the emulator,
 * waits for its screen, sets degrees and clears the input. Keys are pressed through tap, which
 * sends a press and a release at an icon's stored coordinates. answer clears the input, presses
 * the keys and then equals, and reads back the answer text. screen renders the canvas into an
 * image so that tests can compare pixel colours across modes. All tests share one running MIDlet,
 * so start resets the angle unit and the input each time; after the exit test, start launches a
 * new one.
 */
package Main;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.graphbuilder.math.ExpressionTree;

/**
 * Starts the MIDlet headless as the start command does and taps the icons through Calculator.
 */
public class CalculatorTest {

    /**
     * Icon indexes into calc.iX and calc.iY for the control keys. Other keys are tapped by raw
     * index: the tests show that 35, 36, 37 and 38 type 1, 2, 3 and +.
     */
    static final int EQ = 44, LEFT = 45, RIGHT = 46, DEL = 28, AC = 29, STO = 15, RCL = 16, DRG = 23, HYP = 24;
    Calculator calc;

    @Before
    public void start() throws Exception {
        // A new calculator is started only when none is current, so tests reuse one instance until
        // the exit test destroys it.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof ScientificCalculator)) {
            Headless.main(new String[] {"--resizableDevice", "360", "640", "--appclassloader", "system",
                    "Main.ScientificCalculator"});
        }
        ScientificCalculator mid = (ScientificCalculator) MIDletBridge.getCurrentMIDlet();
        // Waits up to 50 × 100 ms, which is 5 s, for the MIDlet to show a screen.
        for (int i = 0; i < 50 && Display.getDisplay(mid).getCurrent() == null; i++) {
            Thread.sleep(100);
        }
        calc = ScientificCalculator.calculator;
        assertSame(calc, Display.getDisplay(mid).getCurrent());
        // The DRG key cycles the angle unit (DEG, RAD, GRA, as the angle test shows), so tapping
        // until DEG undoes whatever an earlier test left.
        while (!calc.controls.DRGSym.equals("DEG")) {
            tap(DRG);
        }
        tap(AC);
    }

    void tap(int... icons) {
        for (int i : icons) {
            // The press lands 5 px right of and above the icon's point and the release lands
            // exactly on it, so key choice must tolerate a touch that is a little off the icon's
            // point.
            calc.pointerPressed(calc.iX[i] + 5, calc.iY[i] - 5);
            calc.pointerReleased(calc.iX[i], calc.iY[i]);
        }
    }

    String answer(int... icons) {
        // Clearing first keeps keys left over from an earlier call out of the expression.
        tap(AC);
        tap(icons);
        tap(EQ);
        return calc.controls.answ;
    }

    int[] screen() {
        Image img = Image.createImage(calc.getWidth(), calc.getHeight());
        calc.paint(img.getGraphics());
        int rgb[] = new int[calc.getWidth() * calc.getHeight()];
        // The pixels come back row by row in an array of width × height ints.
        img.getRGB(rgb, 0, calc.getWidth(), 0, 0, calc.getWidth(), calc.getHeight());
        return rgb;
    }

    int pixel(int[] rgb, int x, int y) {
        // Masking drops the alpha byte so that only the colour is compared; at width 360, the
        // point (25, 36) is index 36 × 360 + 25 = 12985.
        return rgb[y * calc.getWidth() + x] & 0xffffff;
    }

    @Test
    public void startReadsLayoutAndShowsEachMode() {
        assertEquals(360, calc.getWidth());
        // The 360 px width comes from the launch arguments, and a 320 px wide background is
        // centred in it: (360 − 320) / 2 = 20.
        assertEquals((calc.getWidth() - 320) / 2, calc.backX);
        assertEquals(calc.backX + 288, calc.iX[44]);
        assertEquals(calc.backY + 532, calc.iY[47]);
        assertEquals("DEG", calc.controls.DRGSym);
        // The pixel just inside the background's corner differs between the normal, STO and HYP
        // modes; each mode key is tapped a second time to leave that mode.
        int x = calc.backX + 2, y = calc.backY + 2;
        int normal = pixel(screen(), x, y);
        tap(STO);
        int store = pixel(screen(), x, y);
        tap(STO);
        tap(HYP);
        int hyp = pixel(screen(), x, y);
        tap(HYP);
        assertTrue(normal != store && normal != hyp && store != hyp);

        // pressing highlights the nearest icon and dragging moves the choice before release acts
        int plain = pixel(screen(), calc.iX[36], calc.iY[36]);
        // Pressing 10 px right of icon 35 still selects it, and dragging near icon 36 moves the
        // choice there. The release at (0, 0) then types 36's "2", so the key is taken from the
        // selection and not from where the release lands.
        calc.pointerPressed(calc.iX[35] + 10, calc.iY[35]);
        assertEquals(35, calc.selIcon);
        calc.pointerDragged(calc.iX[36] - 10, calc.iY[36] + 10);
        assertEquals(36, calc.selIcon);
        assertTrue(plain != pixel(screen(), calc.iX[36], calc.iY[36]));
        calc.pointerReleased(0, 0);
        assertEquals("2_", calc.controls.print);
        tap(STO);
        // Icon 20 is pressed in STO mode and icon 7 in HYP mode, with a paint between each press
        // and release. The result "2sinh(_" shows that the STO press typed nothing and that HYP
        // turned sin into sinh(.
        calc.pointerPressed(calc.iX[20], calc.iY[20]);
        screen();
        calc.pointerReleased(0, 0);
        tap(HYP);
        calc.pointerPressed(calc.iX[7], calc.iY[7]);
        screen();
        calc.pointerReleased(0, 0);
        assertEquals("2sinh(_", calc.controls.print);
    }

    @Test
    public void typingScrollsA25CharacterWindow() {
        // Cycling 1, 2, 3, + 29 times makes 29 symbols plus the cursor, but print keeps a 25
        // character window that follows the cursor.
        for (int i = 0; i < 29; i++) {
            tap(35 + i % 4);
        }
        assertEquals(25, calc.controls.print.length());
        assertTrue(calc.controls.print.endsWith("3+1_"));
        int rgb[] = screen();
        // These pixels sample the left and right ends of the input row; both must change colour
        // once the cursor sits at the start of the text.
        int back = pixel(rgb, 25, 36), forward = pixel(rgb, 325, 36);
        tap(LEFT);
        assertTrue(calc.controls.print.endsWith("3+_1"));
        // This makes 29 moves to the left in all, which puts the cursor in front of the first
        // symbol.
        for (int i = 0; i < 28; i++) {
            tap(LEFT);
        }
        assertTrue(calc.controls.print.startsWith("_123+"));
        rgb = screen();
        assertTrue(back != pixel(rgb, 25, 36) && forward != pixel(rgb, 325, 36));
        for (int i = 0; i < 29; i++) {
            tap(RIGHT);
        }
        assertTrue(calc.controls.print.endsWith("3+1_"));
        assertEquals(25, calc.controls.print.length());
    }

    @Test
    public void equalsEvaluatesEveryKey() {
        assertEquals("3.0", answer(35, 38, 36));
        assertEquals("0.333333333", answer(35, 10, 37));
        // 33, 20, 30 and 21 type *, (, 4 and ), so the keys give 2*(3+4) = 14.
        assertEquals("14.0", answer(36, 33, 20, 37, 38, 30, 21));
        assertEquals("-6.0", answer(36, 33, 43, 37));
        assertEquals("-4.0", answer(39, 36, 2));
        assertEquals("8.0", answer(36, 3));
        assertEquals("0.25", answer(30, 1));
        assertEquals("8.0", answer(36, 4, 37, 21));
        assertEquals("2000.0", answer(36, 11, 37, 21));
        assertEquals("3.0", answer(0, 27, 21));
        assertEquals("2.0", answer(5, 26, 21));
        assertEquals("2.0", answer(20, 37, 6, 26, 21));
        assertEquals("6.283185307", answer(36, 42));
        assertEquals("7.389056099", answer(19, 36, 21));
        assertEquals("2.0", answer(17, 35, 40, 40, 21));
        assertEquals("2.0", answer(18, 19, 36, 21, 21));
        assertEquals("3.0", answer(22, 43, 37, 21));
    }

    @Test
    public void errorsAreShownAndCleared() {
        // An incomplete "2+" gives SYNTAX ERROR. A DRG tap leaves the error shown, while the next
        // digit clears the answer.
        assertEquals("SYNTAX ERROR", answer(36, 38));
        tap(DRG);
        assertEquals("SYNTAX ERROR", calc.controls.answ);
        tap(35);
        assertEquals("", calc.controls.answ);
        assertEquals("SYNTAX ERROR", answer(20, 37));
        // 18 is ln(, so ln(-1) is not a number and shows MATH ERROR; 0/0 on the next line does the
        // same.
        assertEquals("MATH ERROR", answer(18, 43, 35, 21));
        assertEquals("MATH ERROR", answer(40, 10, 40));
        tap(AC, EQ);
        assertEquals("", calc.controls.answ);
    }

    @Test
    public void angleUnitChangesTrigAndReworksTheAnswer() {
        // 7, 27 and 40 type sin(, 9 and 0. After the unit changes, the last expression sin(90) is
        // worked out again: 90 rad gives 0.893996664, and 90 grad (81°) gives 0.987688341.
        assertEquals("1.0", answer(36, 7, 37, 40, 21));
        assertEquals("1.0", answer(7, 27, 40, 21));
        tap(DRG);
        assertEquals("RAD", calc.controls.DRGSym);
        assertEquals("0.893996664", calc.controls.answ);
        tap(DRG);
        assertEquals("GRA", calc.controls.DRGSym);
        assertEquals("0.987688341", calc.controls.answ);
        // In GRA, asin(1) is 100 and cos(100) is 0. One more DRG tap returns to DEG, where atan(1)
        // = 45, tan(45) = 1 and acos(-1) = 180.
        assertEquals("100.0", answer(12, 35, 21));
        assertEquals("0.0", answer(8, 35, 40, 40, 21));
        tap(DRG);
        assertEquals("45.0", answer(14, 35, 21));
        assertEquals("1.0", answer(9, 30, 31, 21));
        assertEquals("180.0", answer(13, 43, 35, 21));
    }

    @Test
    public void hyperbolicKeysInsertAndEvaluate() {
        tap(HYP, 7);
        assertEquals("sinh(_", calc.controls.print);
        // Icon 47 normally exits, but in HYP mode it only clears hyp and leaves the input as it
        // was.
        tap(HYP, 47);
        assertFalse(calc.hyp);
        assertEquals("sinh(_", calc.controls.print);
        assertEquals("1.175201194", answer(HYP, 7, 35, 21));
        assertEquals("1.543080635", answer(HYP, 8, 35, 21));
        assertEquals("0.761594156", answer(HYP, 9, 35, 21));
        assertEquals("0.881373587", answer(HYP, 12, 35, 21));
        assertEquals("1.316957897", answer(HYP, 13, 36, 21));
        assertEquals("0.549306144", answer(HYP, 14, 41, 31, 21));
    }

    @Test
    public void memoryStoresAndRecalls() {
        assertEquals("1.0", answer(RCL, 17));
        // The answer of the bare 5 key is stored under icon 24, and recalling it before a 2 gives
        // 10. Storing leaves RCL 17 at 1.0 and exp(1) at e.
        answer(31);
        tap(STO, 24);
        assertEquals("10.0", answer(RCL, 24, 36));
        assertEquals("1.0", answer(RCL, 17));
        assertEquals("2.718281828", answer(19, 35, 21));
    }

    @Test
    public void editingWorksOnWholeSymbols() {
        // Three moves to the left cross ), 0 and 9 one symbol each. The first of the two deletes
        // removes "1" and the second removes the whole "sin(" symbol. Later, 12 inserts "asin("
        // and a delete after two moves to the right removes the 0, leaving asin(9), which gives
        // MATH ERROR.
        tap(7, 27, 40, 21, LEFT, LEFT, LEFT);
        assertEquals("sin(_90)", calc.controls.print);
        tap(35);
        assertEquals("sin(1_90)", calc.controls.print);
        tap(DEL, DEL);
        assertEquals("_90)", calc.controls.print);
        tap(12, RIGHT, RIGHT, DEL, EQ);
        assertEquals("asin(9_)", calc.controls.print);
        assertEquals("MATH ERROR", calc.controls.answ);
    }

    @Test
    public void functionClassesAreFoundByName() {
        ControlManager c = calc.controls;
        String exprs[] = {"acos(0)", "asin(1)", "asinh(0)", "atan(1)", "exp(0)", "lg(8)", "ln(1)", "pow(2,3)",
                "round(2.5)", "tanh(0)", "sin(30)", "cos(60)", "tan(45)"};
        double values[] = {90, 90, 0, 45, 1, 3, 0, 9, 3, 0, 0.5, 0.5, 1};
        for (int i = 0; i < exprs.length; i++) {
            // Parses and evaluates through the controls' variable and function maps, with no keys
            // involved. Angles follow the DEG set in start, so acos(0) is 90. Results are compared
            // to within 1e-9.
            assertEquals(exprs[i], values[i], ExpressionTree.parse(exprs[i]).eval(c.vm, c.fnM), 1e-9);
        }
        double r = ExpressionTree.parse("rand()").eval(c.vm, c.fnM);
        assertTrue(r >= 0 && r < 1);
    }

    @Test
    public void exitDestroysTheMidlet() {
        // Outside HYP mode icon 47 exits, so the calculator is no longer the current MIDlet.
        tap(47);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof ScientificCalculator);
    }
}
