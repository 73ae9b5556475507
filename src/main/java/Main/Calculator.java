package Main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * This class contains the GUI and the listeners for the scientific calculator..
 */
public class Calculator extends Canvas {

    //the screen size and
    //width, hieght and position of the background:
    protected int w, h, backW, backH, backX, backY;
    //width and hight of an icon(this is the same for all the icons):
    protected int iW, iH;
    //half size of an icon and the x and y screen coordinates for each icon:
    protected int iXMin, iYMin, iX[] = new int[48], iY[] = new int[48];
    //------------------------------------------------------------------------------
    protected String sym[] = {"T(", "^(-1)", "^2", "^3", "^(", "R(", ")Q(", "sin(", "cos(", "tan(", "|", "x10^(", "asin(", "acos(", "atan(", "", "", "log(", "ln(", "e^(", "(", ")", "abs(", "", "",
            "7", "8", "9", "", "",
            "4", "5", "6", "x", "/",
            "1", "2", "3", "+", "-",
            "0", ".", "?", "-", "", "", "", ""};

    /**
     * Cursor positions each key's symbol takes up, indexed like sym. Every nonzero entry equals
     * the length of its sym string, so the cursor lands right after the inserted text. Zero marks
     * keys that pointerReleased handles itself.
     */
    protected byte spacing[] = {2, 5, 2, 2, 2, 2, 3, 4, 4, 4, 1, 5, 5, 5, 5, 0, 0, 4, 3, 3, 1, 1,
            4, 0, 0,
            1, 1, 1, 0, 0,
            1, 1, 1, 1, 1,
            1, 1, 1, 1, 1,
            1, 1, 1, 1, 0, 0, 0};

    /**
     * store, recall and hyp are modes. While one is set, the next released icon picks a target
     * instead of inserting its symbol. Only one can be set at a time.
     */
    protected boolean highlight = false,
            busy = false, store = false, recall = false, hyp = false;

    protected Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    //Images:
    protected Image back = null, back2 = null, back3 = null, blur = null, rev = null, forw = null, prev = null, prevImg[] = new Image[65];
    //Doubles:
    protected double d = 0.0, xD = 0.0, yD = 0.0;
    /**
     * Starting value for the nearest-icon search; it must exceed any distance on the screen.
     */
    protected double minDist = 90000.0;
    protected byte selIcon = 0;
    //ControlManeger:
    MIDlet mainMid = null;
    ControlManager controls = null;
    ScreenDisplay myDigits = null;

    /**
     * This is part of the CONSTRUCTOR.
     */
    public Calculator(MIDlet mainMidIN) {
        // Full-screen mode is requested before getInfo reads getWidth and getHeight, so the
        // background is centred on the full-screen size.
        setFullScreenMode(true);
        mainMid = mainMidIN;
        myDigits = new ScreenDisplay();
        controls = new ControlManager();
        loadImages();
        getInfo();
    }

    /**
     * This part of loads the images into the array.
     */
    public void loadImages() {
        try {
            back = Image.createImage("/Images/ClaculaterBack.PNG");
            back2 = Image.createImage("/Images/ClaculaterBack2.PNG");
            back3 = Image.createImage("/Images/ClaculaterBack3.PNG");
            //LOADS THE IMAGES:
            blur = Image.createImage("/Images/Blur2.PNG");
            //Move:
            rev = Image.createImage("/Images/Rev.PNG");
            forw = Image.createImage("/Images/Forw.PNG");
            //get the prev info:
            prev = Image.createImage("/Images/Prev.PNG");
            // The preview sheet is a grid of cells 65 by 58 pixels, five per row. The cell in row
            // i, column j starts at x = 65*j, y = 58*i, so column 2 of row 1 starts at (130, 58).
            int prevC = 0;
            int prevW = 64;
            int prevH = 57;
            int prevX = -prevW;
            int prevY = -prevH;

            // One cell's pixels, 65 wide by 58 high. The width is also the scan length, so rows
            // pack without gaps.
            int prevInfo[] = new int[(prevH + 1) * (prevW + 1)];

            //cut the preview sheet into its rows:
            for (int i = 0; i < 12; i++) {

                //set x:
                prevX = -prevW;
                //set y:
                prevY += prevH;

                for (int j = 0; (j < 5) & (prevC < 65); prevC++, j++) {
                    //set x:
                    prevX += prevW;
                    //get the informatino about this prev:
                    prev.getRGB(prevInfo, 0, prevW + 1, prevX + j, prevY + i, prevW + 1, prevH + 1);
                    //add this prev to the array:
                    prevImg[prevC] = Image.createRGBImage(prevInfo, prevW + 1, prevH + 1, false);
                }
            }

        } catch (IOException ex) {
            // A failed load leaves this image and every later one null.
            ex.printStackTrace();
        }

    }

    /**
     * This part reads in the layout of the background and the icons.
     */
    public void getInfo() {
        //read in the size for this device:
        w = getWidth();
        h = getHeight();
        try {

            // Each field in the layout file ends with '#'. Text after the last '#' is ignored.
            char hash = '#';
            String info = "";

            int count = 0, countX = 0, countY = 0;

            // Fields come in this order: background width, background height, icon width, icon
            // height, then an x,y pair for each icon in icon order. Every field must be a bare
            // integer. A space or line break reaches parseInt and throws NumberFormatException,
            // which is not caught here.
            InputStream fis = getClass().getResourceAsStream("/Info/Calculater.txt");
            int in;

            //This reads in one char at a time:
            while ((in = fis.read()) != -1) {
                if (in == hash) {
                    //seting the inital data:
                    if (count == 0) {
                        backW = Integer.parseInt(info);
                        // Centres the background. A 360-pixel-wide screen with a 320-pixel
                        // background gives backX = 20.
                        backX = (w - backW) / 2;
                    } else if (count == 1) {
                        backH = Integer.parseInt(info);
                        backY = (h - backH) / 2;
                    } else if (count == 2) {
                        iW = Integer.parseInt(info);
                    } else if (count == 3) {
                        iH = Integer.parseInt(info);
                    } else {
                        //reading in the info for the icon info array:
                        if (count % 2 == 0) {
                            // From count 4 on, even counts are x values and odd counts are y
                            // values. They are relative to the background and at most 48 of each
                            // fit.
                            iX[countX] = Integer.parseInt(info) + backX;
                            countX++;
                        } else {
                            iY[countY] = Integer.parseInt(info) + backY;
                            countY++;
                        }
                    }
                    info = "";
                    count++;
                } else {
                    info += ((char) in);
                }
            }
            fis.close();

            //get the hieghts of the selected icon
            iXMin = iW / 2 + 1;
            // Half the icon size plus one, used to centre the blur highlight on an icon; iW = 40
            // gives 21.
            iYMin = iH / 2 + 1;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the icon whose centre is nearest the touch. Nothing is acted on until release, so
     * sliding to another key changes the choice.
     */
    protected void pointerPressed(int x, int y) {
        minDist = 90000;
        busy = true;

        //find the closest icon to the coredinstes:
        for (byte i = 0; i < 48; i++) {
            xD = iX[i] - x;
            yD = iY[i] - y;
            // The strict comparison keeps the lower index on ties.
            d = Math.sqrt(xD * xD + yD * yD);
            //check to see if tis one is the closest yet:
            if (d < minDist) {
                //this one is the closest so far!
                minDist = d;
                selIcon = i;
            }
        }
        highlight = true;
        repaint();
    }

    /**
     * Same nearest-icon search as pointerPressed, so the highlight follows the finger.
     */
    protected void pointerDragged(int x, int y) {
        minDist = 90000;
        busy = true;
        //find the closest icon to the coredinstes:
        for (byte i = 0; i < 48; i++) {
            xD = iX[i] - x;
            yD = iY[i] - y;
            d = Math.sqrt(xD * xD + yD * yD);
            //check to see if tis one is the closest yet:
            if (d < minDist) {
                minDist = d;
                selIcon = i;
            }
        }
        highlight = true;
        repaint();
    }

    /**
     * Acts on the icon chosen by the last press or drag. In normal mode control icons run commands
     * and every other icon inserts its symbol. In store, recall or hyp mode this release picks the
     * target and leaves the mode.
     */
    protected void pointerReleased(int x, int y) {
        if (!store & !recall & !hyp) {
            if (selIcon == 23) {
                controls.nextDRG();
            } else if (selIcon == 47) {
                mainMid.notifyDestroyed();
            } else if (selIcon == 29) {
                controls.clearAll();
            } else if (selIcon == 46) {
                controls.moveRight();
            } else if (selIcon == 45) {
                controls.moveLeft();
            } else if ((selIcon == 44) & (controls.lengthFun > 1)) {
                controls.calculateAnsw();
            } else if (selIcon == 28) {
                controls.deleteSymbol();
            } else if (selIcon == 15) {
                //store:
                store = true;
            } else if (selIcon == 16) {
                //recall:
                recall = true;
            } else if (selIcon == 24) {
                //hyp:
                hyp = true;
            } else {
                controls.addSymbol(sym[selIcon], spacing[selIcon]);
            }
        } else if (store) {
            controls.storeAns(selIcon);
            store = false;
        } else if (recall) {
            controls.recallAns(selIcon);
            recall = false;
        } else if (hyp) {
            controls.addHyp(selIcon, sym[selIcon]);
            hyp = false;
        }

        highlight = false;
        busy = false;
        repaint();
    }

    protected void paint(Graphics g) {
        int move = 0, sel = 0;
        g.setColor(0, 0, 0);
        // Clears past the screen edges for any screen up to 1000 pixels square.
        g.fillRect(0, 0, 1000, 1000);

        // The background image shows which mode is active.
        if (store | recall) {
            g.drawImage(back2, backX, backY, Graphics.TOP | Graphics.LEFT);
        } else if (hyp) {
            g.drawImage(back3, backX, backY, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(back, backX, backY, Graphics.TOP | Graphics.LEFT);
        }

        // The back arrow shows when the visible window does not start at the first character. The
        // forward arrow shows when text remains past its end.
        if (controls.indexStart > 0) {
            g.drawImage(rev, 20, 28, Graphics.TOP | Graphics.LEFT);
        }
        if ((controls.indexStop < controls.lengthFun) & (controls.lengthFun > 25)) {
            g.drawImage(forw, 20 + 300, 28, Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(255, 255, 255);
        g.setFont(font);

        // Each visible character is drawn as a glyph image, advancing by that glyph's width. Every
        // character must have a glyph in ScreenDisplay.
        for (int i = 0; i < controls.print.length(); i++) {
            sel = myDigits.getImgKey(controls.print.charAt(i));
            g.drawImage(myDigits.img[sel], 35 + move, 18, Graphics.TOP | Graphics.LEFT);
            move += myDigits.wid[sel];
        }
        g.drawString(controls.answ, 35, 60, Graphics.TOP | Graphics.LEFT);

        g.setColor(128, 128, 128);
        g.drawString(controls.DRGSym, 300, 60, Graphics.TOP | Graphics.LEFT);

        if (highlight) {
            //highlite the selected symbol - as it may be too small to see
            //properly on the background by it self:            
            g.drawImage(blur, iX[selIcon] - iXMin, iY[selIcon] - iYMin, Graphics.TOP | Graphics.LEFT);
            // In store and recall mode, memory keys 17 to 24 show previews 48 to 55 of the sheet.
            if (((store | recall) & (selIcon >= 17) & (selIcon <= 24))) {
                //memory previews are stored 31 places further on:
                g.drawImage(prevImg[selIcon + 31], iX[selIcon] - 32, iY[selIcon] - 82, Graphics.TOP | Graphics.LEFT);
            } else if (hyp & (((selIcon >= 7) & (selIcon <= 9)) | ((selIcon >= 12) & (selIcon <= 14)))) {
                //Hyp
                g.drawImage(prevImg[selIcon], iX[selIcon] - 32, iY[selIcon] - 82, Graphics.TOP | Graphics.LEFT);
            } else if (!store & !recall & !hyp) {
                // Previews are centred on the icon (32 is half their 64-pixel width) and drawn
                // above it.
                if ((selIcon >= 0) & (selIcon <= 24)) {
                    g.drawImage(prevImg[selIcon], iX[selIcon] - 32, iY[selIcon] - 82, Graphics.TOP | Graphics.LEFT);
                } else {
                    // Keys from 25 on draw their preview 4 pixels higher.
                    g.drawImage(prevImg[selIcon], iX[selIcon] - 32, iY[selIcon] - 86, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    public void run() {
    }
}
