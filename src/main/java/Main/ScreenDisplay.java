/*
 * Loads one glyph image for each of 45 characters and maps each character to its array index, so a
 * caller can turn a character into an image and its drawing width. The constructor fills img, wid
 * and the table together, one index at a time, and getImgKey reads the stored index back.
 */
package Main;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ScreenDisplay {

    /**
     * imgName and keys are parallel arrays, so entry i of each pairs a resource name with its
     * character; index 23, for example, pairs "DBL" with '_'.
     */
    protected String imgName[] = {"D0", "D1", "D2", "D3", "D4", "D5", "D6", "D7", "D8", "D9", "DA", "DB", "DC", "DD",
        "DE", "DX", "DY", "DZ", "Dxx", "DM", "DEQ", "DU", "DUP", "DBL", "DSQRT", "DSQRT3","DSQRTX",
        "DH1","DH2","DCO", "DP", "DS", "DI", "DN", "DCOS", "DO", "DT", "DAS", "DL", "DG", "DBO", "DH", "DEX", "DDEEL",
        "PI"};
    protected char keys[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E',
        'X', 'Y', 'Z',
        'x', '-', '/', '!', '^',
        '_',
        'T', 'R', 'Q', '(', ')', '.', '+',
        's', 'i', 'n', 'c', 'o', 't', 'a', 'l', 'g',
        'b', 'h', 'e', '|', '?'};
    protected Hashtable tabel;
    protected Image img[] = new Image[45];
    protected int wid[] = new int[45];

    public ScreenDisplay() {
        tabel = new Hashtable();

        for (int i = 0; i < 45; i++) {
            try {
                img[i] = Image.createImage("/Images/" + imgName[i] + ".PNG");
                wid[i] = img[i].getWidth();
                //If the symbol number is 24-26 then subtract 3 from its width.
                if((i>=24)&(i<=26))wid[i] -= 3;
                tabel.put(keys[i] + "", i + "");
            } catch (IOException ex) {
                // A failed load leaves that index without a width or a table entry.
                ex.printStackTrace();
            }
        }
    }

    public int getImgKey(char in) {        
        // A character with no entry makes the lookup return null, which becomes "null", so
        // parseInt throws NumberFormatException.
        return Integer.parseInt(tabel.get(in + "") + "");
    }
}
