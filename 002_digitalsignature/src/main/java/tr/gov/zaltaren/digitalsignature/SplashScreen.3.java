package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.apache.commons.compress.utils.IOUtils;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Undecorated popup window that shows an image, a progress bar and two text labels, all placed at
 * fixed pixel positions.
 */
public class SplashScreen extends JFrame {

    /**
     * Read by initComponents when it sets the footer label's font, so it has to be assigned before
     * that method runs for the font to take effect.
     */
    Font footerFont;
    Font versionFont;

    /**
     * Builds the whole component tree. Every child is created first because the calls below
     * configure and add them by field.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        jProgressBar1 = new JProgressBar();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();

        // Closing this window ends the whole application, not just the splash.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle(decodeString(10342, -2144));
        setMinimumSize(new Dimension(500, 300));
        // setUndecorated may only be called while the frame is not displayable, so it must stay
        // ahead of pack() and any setVisible call.
        setUndecorated(true);
        setType(Type.POPUP);
        // AbsoluteLayout places children by the x, y, width and height in each
        // AbsoluteConstraints. A width or height of -1 means the component's preferred size is
        // used.
        getContentPane().setLayout(new AbsoluteLayout());

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setLayout(new AbsoluteLayout());

        jProgressBar1.setBackground(new Color(231, 169, 79));
        jProgressBar1.setForeground(new Color(227, 147, 47));
        jProgressBar1.setBorder(BorderFactory.createLineBorder(new Color(85, 84, 84)));
        // The bar is 20 pixels high at x 180, y 210, with its preferred width.
        jPanel2.add(jProgressBar1, new AbsoluteConstraints(180, 210, -1, 20));

        jLabel1.setFont(footerFont);
        jLabel1.setForeground(new Color(85, 84, 84));
        jLabel1.setText(decodeString(10358, -2284));
        // The footer sits at y 300, inside the 340-pixel panel height, so it is cut off if the
        // panel is made shorter.
        jPanel2.add(jLabel1, new AbsoluteConstraints(70, 300, 410, -1));

        jLabel2.setFont(versionFont);
        jLabel2.setForeground(new Color(85, 84, 84));
        jLabel2.setText(decodeString(10309, -21473));
        jPanel2.add(jLabel2, new AbsoluteConstraints(220, 240, 410, -1));

        // The icon bytes are loaded from the classpath. getResourceFromJar returns null when
        // reading fails.
        jLabel6.setIcon(new ImageIcon(getResourceFromJar(decodeString(10322, -28684))));
        // The image is anchored at the top-left corner with its height fixed at 340 to match the
        // panel.
        jPanel2.add(jLabel6, new AbsoluteConstraints(0, 0, -1, 340));

        // The panel is 500 by 340, so it is taller than the 300-pixel minimum set above. pack()
        // sizes the frame to this panel.
        getContentPane().add(jPanel2, new AbsoluteConstraints(0, 0, 500, 340));

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel2;
    private JProgressBar jProgressBar1;
    /**
     * Reads a classpath resource, resolved relative to this class's package unless the path starts
     * with "/", into a byte array. On an IOException the stack trace is printed and null is
     * returned.
     */
    private byte[] getResourceFromJar(String imageUrl) {
        byte[] imageData = null;
        try {
            InputStream inputStream = getClass().getResourceAsStream(imageUrl);
            imageData = IOUtils.toByteArray(inputStream);
            return imageData;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    /**
     * Decodes an obfuscated string constant and caches the result.
     */
    private static String decodeString(final int i, final int salt) {
        // The caller's id is XORed with a fixed mask and cut to 16 bits to get the slot. The
        // result must fall inside encodedStrings, or an ArrayIndexOutOfBoundsException is thrown.
        int index = (i ^ 0x286f) & 65535;
        String encoded = SplashScreen.encodedStrings[index];
        // Each slot is decoded only on first use. Later calls return the cached String, so the
        // salt passed then is ignored for that slot.
        if (SplashScreen.decodedStrings[index] == null) {
            char[] data = encoded.toCharArray();
            // The low 8 bits of the first char choose a value from the table below. Every value 0
            // to 255 maps to exactly one entry, and 255 falls to the default.
            int key = ((int)data[0] & 255);
            int multiplier = 0;
            switch (key) {
                case 0: multiplier =  130; break;
                case 1: multiplier =  238; break;
                case 2: multiplier =  169; break;
                case 3: multiplier =   64; break;
                case 4: multiplier =   77; break;
                case 5: multiplier =  112; break;
                case 6: multiplier =   84; break;
                case 7: multiplier =  103; break;
                case 8: multiplier =  235; break;
                case 9: multiplier =  209; break;
                case 10: multiplier = 207; break;
                case 11: multiplier = 250; break;
                case 12: multiplier =   6; break;
                case 13: multiplier = 155; break;
                case 14: multiplier =  71; break;
                case 15: multiplier = 190; break;
                case 16: multiplier = 100; break;
                case 17: multiplier = 249; break;
                case 18: multiplier = 149; break;
                case 19: multiplier =   3; break;
                case 20: multiplier =  96; break;
                case 21: multiplier = 135; break;
                case 22: multiplier = 211; break;
                case 23: multiplier =  29; break;
                case 24: multiplier =  27; break;
                case 25: multiplier =  37; break;
                case 26: multiplier =  57; break;
                case 27: multiplier = 234; break;
                case 28: multiplier = 247; break;
                case 29: multiplier =  28; break;
                case 30: multiplier = 178; break;
                case 31: multiplier =  44; break;
                case 32: multiplier = 188; break;
                case 33: multiplier = 181; break;
                case 34: multiplier = 104; break;
                case 35: multiplier =  40; break;
                case 36: multiplier = 157; break;
                case 37: multiplier = 144; break;
                case 38: multiplier = 132; break;
                case 39: multiplier =  94; break;
                case 40: multiplier =  19; break;
                case 41: multiplier =  35; break;
                case 42: multiplier =  70; break;
                case 43: multiplier = 109; break;
                case 44: multiplier =  38; break;
                case 45: multiplier =  15; break;
                case 46: multiplier =  88; break;
                case 47: multiplier = 184; break;
                case 48: multiplier = 106; break;
                case 49: multiplier =  68; break;
                case 50: multiplier =  99; break;
                case 51: multiplier = 192; break;
                case 52: multiplier = 141; break;
                case 53: multiplier =  93; break;
                case 54: multiplier = 166; break;
                case 55: multiplier = 216; break;
                case 56: multiplier = 134; break;
                case 57: multiplier = 189; break;
                case 58: multiplier = 243; break;
                case 59: multiplier = 182; break;
                case 60: multiplier =  89; break;
                case 61: multiplier = 180; break;
                case 62: multiplier =  62; break;
                case 63: multiplier =  14; break;
                case 64: multiplier =  59; break;
                case 65: multiplier =  74; break;
                case 66: multiplier = 236; break;
                case 67: multiplier =  26; break;
                case 68: multiplier = 168; break;
                case 69: multiplier =  76; break;
                case 70: multiplier =  65; break;
                case 71: multiplier = 246; break;
                case 72: multiplier = 215; break;
                case 73: multiplier =  75; break;
                case 74: multiplier =  82; break;
                case 75: multiplier =  46; break;
                case 76: multiplier = 120; break;
                case 77: multiplier = 126; break;
                case 78: multiplier =  21; break;
                case 79: multiplier = 122; break;
                case 80: multiplier = 213; break;
                case 81: multiplier = 233; break;
                case 82: multiplier = 206; break;
                case 83: multiplier = 136; break;
                case 84: multiplier = 162; break;
                case 85: multiplier = 196; break;
                case 86: multiplier =  80; break;
                case 87: multiplier = 176; break;
                case 88: multiplier = 115; break;
                case 89: multiplier = 158; break;
                case 90: multiplier = 199; break;
                case 91: multiplier =  24; break;
                case 92: multiplier = 193; break;
                case 93: multiplier = 226; break;
                case 94: multiplier = 223; break;
                case 95: multiplier = 145; break;
                case 96: multiplier =  92; break;
                case 97: multiplier = 117; break;
                case 98: multiplier = 225; break;
                case 99: multiplier =  32; break;
                case 100: multiplier = 227; break;
                case 101: multiplier = 167; break;
                case 102: multiplier = 105; break;
                case 103: multiplier = 131; break;
                case 104: multiplier =   2; break;
                case 105: multiplier =  90; break;
                case 106: multiplier = 232; break;
                case 107: multiplier =  10; break;
                case 108: multiplier =   8; break;
                case 109: multiplier =  12; break;
                case 110: multiplier =  18; break;
                case 111: multiplier = 140; break;
                case 112: multiplier =  20; break;
                case 113: multiplier = 231; break;
                case 114: multiplier =  73; break;
                case 115: multiplier = 253; break;
                case 116: multiplier =  45; break;
                case 117: multiplier = 146; break;
                case 118: multiplier = 221; break;
                case 119: multiplier = 203; break;
                case 120: multiplier = 159; break;
                case 121: multiplier = 205; break;
                case 122: multiplier = 183; break;
                case 123: multiplier = 110; break;
                case 124: multiplier = 241; break;
                case 125: multiplier = 230; break;
                case 126: multiplier =   1; break;
                case 127: multiplier =   0; break;
                case 128: multiplier =  51; break;
                case 129: multiplier = 179; break;
                case 130: multiplier = 154; break;
                case 131: multiplier = 220; break;
                case 132: multiplier = 201; break;
                case 133: multiplier = 102; break;
                case 134: multiplier = 242; break;
                case 135: multiplier =  63; break;
                case 136: multiplier =  72; break;
                case 137: multiplier = 173; break;
                case 138: multiplier =  85; break;
                case 139: multiplier = 150; break;
                case 140: multiplier = 245; break;
                case 141: multiplier = 191; break;
                case 142: multiplier = 119; break;
                case 143: multiplier = 174; break;
                case 144: multiplier = 218; break;
                case 145: multiplier = 121; break;
                case 146: multiplier =  55; break;
                case 147: multiplier = 152; break;
                case 148: multiplier =   5; break;
                case 149: multiplier =   7; break;
                case 150: multiplier =  95; break;
                case 151: multiplier =  60; break;
                case 152: multiplier =  13; break;
                case 153: multiplier = 212; break;
                case 154: multiplier =  41; break;
                case 155: multiplier =  23; break;
                case 156: multiplier =  86; break;
                case 157: multiplier =  98; break;
                case 158: multiplier = 129; break;
                case 159: multiplier =  17; break;
                case 160: multiplier =  33; break;
                case 161: multiplier =  50; break;
                case 162: multiplier = 113; break;
                case 163: multiplier = 198; break;
                case 164: multiplier = 248; break;
                case 165: multiplier = 175; break;
                case 166: multiplier = 255; break;
                case 167: multiplier = 161; break;
                case 168: multiplier = 128; break;
                case 169: multiplier = 172; break;
                case 170: multiplier = 222; break;
                case 171: multiplier = 108; break;
                case 172: multiplier =  22; break;
                case 173: multiplier = 239; break;
                case 174: multiplier =  79; break;
                case 175: multiplier = 164; break;
                case 176: multiplier = 244; break;
                case 177: multiplier = 123; break;
                case 178: multiplier = 185; break;
                case 179: multiplier = 237; break;
                case 180: multiplier = 240; break;
                case 181: multiplier =  54; break;
                case 182: multiplier = 101; break;
                case 183: multiplier = 148; break;
                case 184: multiplier =  91; break;
                case 185: multiplier =  49; break;
                case 186: multiplier =  61; break;
                case 187: multiplier = 163; break;
                case 188: multiplier = 142; break;
                case 189: multiplier =  43; break;
                case 190: multiplier =  34; break;
                case 191: multiplier =  42; break;
                case 192: multiplier =  67; break;
                case 193: multiplier =  25; break;
                case 194: multiplier = 118; break;
                case 195: multiplier = 127; break;
                case 196: multiplier = 214; break;
                case 197: multiplier = 187; break;
                case 198: multiplier =   9; break;
                case 199: multiplier = 171; break;
                case 200: multiplier =  69; break;
                case 201: multiplier =  97; break;
                case 202: multiplier = 139; break;
                case 203: multiplier =  36; break;
                case 204: multiplier = 147; break;
                case 205: multiplier =  53; break;
                case 206: multiplier =  16; break;
                case 207: multiplier = 170; break;
                case 208: multiplier =  30; break;
                case 209: multiplier =  48; break;
                case 210: multiplier = 202; break;
                case 211: multiplier = 160; break;
                case 212: multiplier = 125; break;
                case 213: multiplier =  78; break;
                case 214: multiplier = 177; break;
                case 215: multiplier = 195; break;
                case 216: multiplier =  58; break;
                case 217: multiplier = 251; break;
                case 218: multiplier =  81; break;
                case 219: multiplier = 228; break;
                case 220: multiplier = 204; break;
                case 221: multiplier =  83; break;
                case 222: multiplier =  56; break;
                case 223: multiplier = 224; break;
                case 224: multiplier = 252; break;
                case 225: multiplier =  87; break;
                case 226: multiplier = 114; break;
                case 227: multiplier = 138; break;
                case 228: multiplier = 197; break;
                case 229: multiplier = 210; break;
                case 230: multiplier =  39; break;
                case 231: multiplier = 217; break;
                case 232: multiplier = 151; break;
                case 233: multiplier = 153; break;
                case 234: multiplier = 107; break;
                case 235: multiplier = 219; break;
                case 236: multiplier = 186; break;
                case 237: multiplier = 137; break;
                case 238: multiplier = 254; break;
                case 239: multiplier = 165; break;
                case 240: multiplier =  47; break;
                case 241: multiplier = 116; break;
                case 242: multiplier = 156; break;
                case 243: multiplier = 111; break;
                case 244: multiplier = 194; break;
                case 245: multiplier = 208; break;
                case 246: multiplier = 229; break;
                case 247: multiplier =   4; break;
                case 248: multiplier =  31; break;
                case 249: multiplier =  66; break;
                case 250: multiplier = 143; break;
                case 251: multiplier =  52; break;
                case 252: multiplier =  11; break;
                case 253: multiplier = 200; break;
                case 254: multiplier = 124; break;
                default:  multiplier =  133; break;
            }
            int gamma = multiplier;
            // The low byte of the salt minus the table value, wrapped into 0..255. For example, a
            // low byte of 10 and a table value of 20 give -10 + 256 = 246.
            int value1 = (salt & 255) - gamma;
            if (value1 < 0) {
                value1 += 256;
            }
            // The same is done with the second byte of the salt's lower 16 bits. Bits above 16
            // never affect the result.
            int value2 = ((salt & 65535) >>> 8) - gamma;
            if (value2 < 0) {
                value2 += 256;
            }
            // Chars at even positions are XORed with value1 and chars at odd positions with
            // value2. This includes position 0, the char that chose the table value.
            for (int n = 0; n < data.length; ++n) {
                int altIndex = n % 2;
                if (altIndex == 0) {
                    data[n] ^= value1;
                    // After each use the 8-bit key is rotated right by 3 (shift left 5 OR shift
                    // right 3, masked to 255) and XORed with the char just produced. Each output
                    // therefore depends on every earlier char in the same lane, so the chars must
                    // be processed in order from index 0.
                    value1 = (value1 << 5 | value1 >>> 3) ^ (int)data[n];
                    // Masking keeps the key within 0..255, so the XOR only ever changes the low
                    // byte of each char.
                    value1 &= 255;
                } else {
                    data[n] ^= value2;
                    value2 = (value2 << 5 | value2 >>> 3) ^ (int)data[n];
                    value2 &= 255;
                }
            }
            // The result is interned, so repeated lookups of equal text share one instance.
            SplashScreen.decodedStrings[index] = new String(data).intern();
        }
        return SplashScreen.decodedStrings[index];
    }

    /**
     * The unchecked cast is erased at runtime. Any Throwable, checked ones included, is thrown as
     * is without being wrapped or declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
