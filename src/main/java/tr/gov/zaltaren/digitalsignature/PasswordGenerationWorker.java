/*
 * Runs the smart-card unlock flow off the Swing event thread and reports its outcome back to the
 * unlocking screen. doInBackground waits on SmartCardUnlockingScreen's static busy flags, then
 * prepares terminals, the card and the signing certificate through that screen's static helpers,
 * all keyed by owner. It sends a request to a remote service with HttpCaller, and on an accepted
 * response code applyResult unlocks the card with the returned password and sends follow-up calls.
 * Each path either returns null or fills a Pair whose first element is a status text and whose
 * second is a message; done() reads it on the event thread to choose a window. Every literal text
 * comes from decode, which rebuilds it from encodedStrings, filled once by the static initializer,
 * and memoizes it in cache.
 */
package tr.gov.zaltaren.digitalsignature;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;
import javax.swing.SwingWorker;

import org.apache.http.client.ClientProtocolException;

import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.ssl.HttpCaller;
import tr.gov.zaltaren.pki.core.util.SmartCardOperationUtil;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;
import tr.gov.zaltaren.pki.model.enums.EnumSmartCardAccessType;
import tr.gov.zaltaren.pki.model.enums.EnumSubCa;
import tr.gov.zaltaren.pki.model.input.GeneratePasswordInput;
import tr.gov.zaltaren.pki.model.input.PasswordGenerationInput;
import tr.gov.zaltaren.pki.model.output.GeneratePasswordOutput;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

/**
 * Swing Worker running on the background to check user login information and
 * generate a password for him/her.
 */
class PasswordGenerationWorker extends SwingWorker<Pair<String, String>, Void> {
    /**
     * Memo of rebuilt texts, one slot per index into encodedStrings. A slot stays null until
     * decode first fills it; after that decode returns the stored String without running its key
     * schedule again.
     */
    private static final String[] cache;

    /**
     * Rebuilds the text at one index of encodedStrings. The index is key XOR KEY_MASK, cut to 16
     * bits, so callers must pass keys that land in 0..66, the size of both arrays; key 23656, for
     * example, equals the mask and gives index 0. The seed only matters on the first call for an
     * index: once cache holds a value, that value is returned whatever seed is passed.
     */
    private static String decode(int key, int seed) {
        // XOR with KEY_MASK followed by the 0xffff mask turns key into an array index; KEY_WORDS -
        // 1 is 0xffff and is used below to keep the seed's low 16 bits.
        final int KEY_MASK = 0x5c68;
        final int KEY_WORDS = 65536;

        key ^= KEY_MASK;
        key &= 0xffff;
        // Work is done only on the first request for an index; later requests skip straight to the
        // return.
        if (cache[key] == null) {
            // toCharArray gives a fresh array, so the in-place XOR below leaves the stored string
            // in encodedStrings untouched.
            char[] chars = encodedStrings[key].toCharArray();
            int r1;
            // The low byte of the first stored char selects one starting constant r1 from a fixed
            // 256-way table; a low byte of 255 falls through to the default branch.
            switch (chars[0] & 0xff) {
            case 0:
                r1 = 222;
                break;
            case 1:
                r1 = 194;
                break;
            case 2:
                r1 = 208;
                break;
            case 3:
                r1 = 243;
                break;
            case 4:
                r1 = 186;
                break;
            case 5:
                r1 = 7;
                break;
            case 6:
                r1 = 74;
                break;
            case 7:
                r1 = 121;
                break;
            case 8:
                r1 = 188;
                break;
            case 9:
                r1 = 87;
                break;
            case 10:
                r1 = 144;
                break;
            case 11:
                r1 = 128;
                break;
            case 12:
                r1 = 123;
                break;
            case 13:
                r1 = 101;
                break;
            case 14:
                r1 = 92;
                break;
            case 15:
                r1 = 183;
                break;
            case 16:
                r1 = 200;
                break;
            case 17:
                r1 = 242;
                break;
            case 18:
                r1 = 168;
                break;
            case 19:
                r1 = 46;
                break;
            case 20:
                r1 = 2;
                break;
            case 21:
                r1 = 215;
                break;
            case 22:
                r1 = 135;
                break;
            case 23:
                r1 = 192;
                break;
            case 24:
                r1 = 18;
                break;
            case 25:
                r1 = 124;
                break;
            case 26:
                r1 = 225;
                break;
            case 27:
                r1 = 52;
                break;
            case 28:
                r1 = 197;
                break;
            case 29:
                r1 = 49;
                break;
            case 30:
                r1 = 190;
                break;
            case 31:
                r1 = 157;
                break;
            case 32:
                r1 = 134;
                break;
            case 33:
                r1 = 152;
                break;
            case 34:
                r1 = 140;
                break;
            case 35:
                r1 = 201;
                break;
            case 36:
                r1 = 88;
                break;
            case 37:
                r1 = 185;
                break;
            case 38:
                r1 = 232;
                break;
            case 39:
                r1 = 105;
                break;
            case 40:
                r1 = 21;
                break;
            case 41:
                r1 = 118;
                break;
            case 42:
                r1 = 30;
                break;
            case 43:
                r1 = 68;
                break;
            case 44:
                r1 = 254;
                break;
            case 45:
                r1 = 158;
                break;
            case 46:
                r1 = 8;
                break;
            case 47:
                r1 = 95;
                break;
            case 48:
                r1 = 137;
                break;
            case 49:
                r1 = 61;
                break;
            case 50:
                r1 = 240;
                break;
            case 51:
                r1 = 25;
                break;
            case 52:
                r1 = 78;
                break;
            case 53:
                r1 = 141;
                break;
            case 54:
                r1 = 210;
                break;
            case 55:
                r1 = 170;
                break;
            case 56:
                r1 = 213;
                break;
            case 57:
                r1 = 247;
                break;
            case 58:
                r1 = 155;
                break;
            case 59:
                r1 = 178;
                break;
            case 60:
                r1 = 179;
                break;
            case 61:
                r1 = 231;
                break;
            case 62:
                r1 = 20;
                break;
            case 63:
                r1 = 53;
                break;
            case 64:
                r1 = 102;
                break;
            case 65:
                r1 = 217;
                break;
            case 66:
                r1 = 191;
                break;
            case 67:
                r1 = 4;
                break;
            case 68:
                r1 = 13;
                break;
            case 69:
                r1 = 27;
                break;
            case 70:
                r1 = 17;
                break;
            case 71:
                r1 = 3;
                break;
            case 72:
                r1 = 82;
                break;
            case 73:
                r1 = 69;
                break;
            case 74:
                r1 = 151;
                break;
            case 75:
                r1 = 147;
                break;
            case 76:
                r1 = 184;
                break;
            case 77:
                r1 = 81;
                break;
            case 78:
                r1 = 65;
                break;
            case 79:
                r1 = 129;
                break;
            case 80:
                r1 = 228;
                break;
            case 81:
                r1 = 199;
                break;
            case 82:
                r1 = 142;
                break;
            case 83:
                r1 = 75;
                break;
            case 84:
                r1 = 39;
                break;
            case 85:
                r1 = 29;
                break;
            case 86:
                r1 = 223;
                break;
            case 87:
                r1 = 212;
                break;
            case 88:
                r1 = 37;
                break;
            case 89:
                r1 = 40;
                break;
            case 90:
                r1 = 80;
                break;
            case 91:
                r1 = 164;
                break;
            case 92:
                r1 = 54;
                break;
            case 93:
                r1 = 171;
                break;
            case 94:
                r1 = 209;
                break;
            case 95:
                r1 = 198;
                break;
            case 96:
                r1 = 36;
                break;
            case 97:
                r1 = 131;
                break;
            case 98:
                r1 = 14;
                break;
            case 99:
                r1 = 33;
                break;
            case 100:
                r1 = 251;
                break;
            case 101:
                r1 = 0;
                break;
            case 102:
                r1 = 73;
                break;
            case 103:
                r1 = 159;
                break;
            case 104:
                r1 = 169;
                break;
            case 105:
                r1 = 207;
                break;
            case 106:
                r1 = 156;
                break;
            case 107:
                r1 = 35;
                break;
            case 108:
                r1 = 234;
                break;
            case 109:
                r1 = 211;
                break;
            case 110:
                r1 = 149;
                break;
            case 111:
                r1 = 77;
                break;
            case 112:
                r1 = 177;
                break;
            case 113:
                r1 = 181;
                break;
            case 114:
                r1 = 11;
                break;
            case 115:
                r1 = 153;
                break;
            case 116:
                r1 = 203;
                break;
            case 117:
                r1 = 62;
                break;
            case 118:
                r1 = 113;
                break;
            case 119:
                r1 = 163;
                break;
            case 120:
                r1 = 32;
                break;
            case 121:
                r1 = 250;
                break;
            case 122:
                r1 = 236;
                break;
            case 123:
                r1 = 72;
                break;
            case 124:
                r1 = 143;
                break;
            case 125:
                r1 = 119;
                break;
            case 126:
                r1 = 45;
                break;
            case 127:
                r1 = 104;
                break;
            case 128:
                r1 = 111;
                break;
            case 129:
                r1 = 98;
                break;
            case 130:
                r1 = 239;
                break;
            case 131:
                r1 = 70;
                break;
            case 132:
                r1 = 193;
                break;
            case 133:
                r1 = 6;
                break;
            case 134:
                r1 = 110;
                break;
            case 135:
                r1 = 237;
                break;
            case 136:
                r1 = 44;
                break;
            case 137:
                r1 = 235;
                break;
            case 138:
                r1 = 165;
                break;
            case 139:
                r1 = 64;
                break;
            case 140:
                r1 = 146;
                break;
            case 141:
                r1 = 219;
                break;
            case 142:
                r1 = 23;
                break;
            case 143:
                r1 = 90;
                break;
            case 144:
                r1 = 175;
                break;
            case 145:
                r1 = 216;
                break;
            case 146:
                r1 = 227;
                break;
            case 147:
                r1 = 241;
                break;
            case 148:
                r1 = 229;
                break;
            case 149:
                r1 = 196;
                break;
            case 150:
                r1 = 107;
                break;
            case 151:
                r1 = 204;
                break;
            case 152:
                r1 = 122;
                break;
            case 153:
                r1 = 26;
                break;
            case 154:
                r1 = 126;
                break;
            case 155:
                r1 = 24;
                break;
            case 156:
                r1 = 125;
                break;
            case 157:
                r1 = 166;
                break;
            case 158:
                r1 = 221;
                break;
            case 159:
                r1 = 172;
                break;
            case 160:
                r1 = 116;
                break;
            case 161:
                r1 = 244;
                break;
            case 162:
                r1 = 58;
                break;
            case 163:
                r1 = 218;
                break;
            case 164:
                r1 = 224;
                break;
            case 165:
                r1 = 60;
                break;
            case 166:
                r1 = 112;
                break;
            case 167:
                r1 = 96;
                break;
            case 168:
                r1 = 9;
                break;
            case 169:
                r1 = 67;
                break;
            case 170:
                r1 = 66;
                break;
            case 171:
                r1 = 86;
                break;
            case 172:
                r1 = 83;
                break;
            case 173:
                r1 = 139;
                break;
            case 174:
                r1 = 91;
                break;
            case 175:
                r1 = 173;
                break;
            case 176:
                r1 = 161;
                break;
            case 177:
                r1 = 132;
                break;
            case 178:
                r1 = 117;
                break;
            case 179:
                r1 = 189;
                break;
            case 180:
                r1 = 41;
                break;
            case 181:
                r1 = 56;
                break;
            case 182:
                r1 = 167;
                break;
            case 183:
                r1 = 180;
                break;
            case 184:
                r1 = 12;
                break;
            case 185:
                r1 = 19;
                break;
            case 186:
                r1 = 220;
                break;
            case 187:
                r1 = 108;
                break;
            case 188:
                r1 = 226;
                break;
            case 189:
                r1 = 249;
                break;
            case 190:
                r1 = 97;
                break;
            case 191:
                r1 = 22;
                break;
            case 192:
                r1 = 154;
                break;
            case 193:
                r1 = 84;
                break;
            case 194:
                r1 = 230;
                break;
            case 195:
                r1 = 109;
                break;
            case 196:
                r1 = 176;
                break;
            case 197:
                r1 = 42;
                break;
            case 198:
                r1 = 89;
                break;
            case 199:
                r1 = 93;
                break;
            case 200:
                r1 = 136;
                break;
            case 201:
                r1 = 174;
                break;
            case 202:
                r1 = 115;
                break;
            case 203:
                r1 = 47;
                break;
            case 204:
                r1 = 150;
                break;
            case 205:
                r1 = 127;
                break;
            case 206:
                r1 = 252;
                break;
            case 207:
                r1 = 99;
                break;
            case 208:
                r1 = 57;
                break;
            case 209:
                r1 = 138;
                break;
            case 210:
                r1 = 245;
                break;
            case 211:
                r1 = 51;
                break;
            case 212:
                r1 = 31;
                break;
            case 213:
                r1 = 253;
                break;
            case 214:
                r1 = 202;
                break;
            case 215:
                r1 = 114;
                break;
            case 216:
                r1 = 103;
                break;
            case 217:
                r1 = 76;
                break;
            case 218:
                r1 = 1;
                break;
            case 219:
                r1 = 16;
                break;
            case 220:
                r1 = 94;
                break;
            case 221:
                r1 = 71;
                break;
            case 222:
                r1 = 63;
                break;
            case 223:
                r1 = 255;
                break;
            case 224:
                r1 = 34;
                break;
            case 225:
                r1 = 79;
                break;
            case 226:
                r1 = 238;
                break;
            case 227:
                r1 = 160;
                break;
            case 228:
                r1 = 148;
                break;
            case 229:
                r1 = 205;
                break;
            case 230:
                r1 = 120;
                break;
            case 231:
                r1 = 50;
                break;
            case 232:
                r1 = 10;
                break;
            case 233:
                r1 = 55;
                break;
            case 234:
                r1 = 15;
                break;
            case 235:
                r1 = 187;
                break;
            case 236:
                r1 = 85;
                break;
            case 237:
                r1 = 248;
                break;
            case 238:
                r1 = 133;
                break;
            case 239:
                r1 = 182;
                break;
            case 240:
                r1 = 195;
                break;
            case 241:
                r1 = 106;
                break;
            case 242:
                r1 = 162;
                break;
            case 243:
                r1 = 5;
                break;
            case 244:
                r1 = 246;
                break;
            case 245:
                r1 = 38;
                break;
            case 246:
                r1 = 130;
                break;
            case 247:
                r1 = 48;
                break;
            case 248:
                r1 = 214;
                break;
            case 249:
                r1 = 206;
                break;
            case 250:
                r1 = 59;
                break;
            case 251:
                r1 = 233;
                break;
            case 252:
                r1 = 28;
                break;
            case 253:
                r1 = 100;
                break;
            case 254:
                r1 = 145;
                break;
            default:
                r1 = 43;
            }
            int r3 = r1;
            // k1 is the seed's low byte minus r3, wrapped into 0..255. For example, a low byte of
            // 10 with r3 of 30 gives -20, and adding 256 gives 236. Because of the 0xff mask, a
            // negative seed contributes its two's-complement bits.
            int k1 = (seed & 0xff) - r3;
            if (k1 < 0)
                k1 += 256;
            // k2 works the same way on bits 8 to 15 of the seed: the seed is cut to 16 bits and
            // shifted right by 8, so it also lies in 0..255 before r3 is subtracted.
            int k2 = ((seed & (KEY_WORDS - 1)) >>> 8) - r3;
            if (k2 < 0)
                k2 += 256;
            // Positions alternate between two independent keys: even indexes use k1 and odd
            // indexes use k2. Each output char feeds the next key of the same parity, so changing
            // one stored char changes every later char of that parity.
            for (int i = 0; i < chars.length; i++)
                if (i % 2 == 0) {
                    chars[i] ^= k1;
                    // Rotates the 8-bit key right by 3. The bits shifted left by 5 move past bit
                    // 7, and the mask on the next line removes them, along with any high bits that
                    // come in from the 16-bit char.
                    k1 = (k1 >>> 3 | k1 << 5) ^ chars[i];
                    k1 &= 0xff;
                } else {
                    chars[i] ^= k2;
                    k2 = (k2 >>> 3 | k2 << 5) ^ chars[i];
                    k2 &= 0xff;
                }
            // Interning makes equal texts share one instance. The stored value is what every later
            // call for this index returns.
            cache[key] = new String(chars).intern();
        }
        return cache[key];
    }

    /**
     * Screen whose state every step reads and updates through SmartCardUnlockingScreen's static
     * accessors, which take it as their first argument; it is set once in the constructor.
     */
    final SmartCardUnlockingScreen owner;
    /**
     * Holds the chunks unmasked by the static initializer; decode applies its second, seed-driven
     * pass on top of these.
     */
    private static final String[] encodedStrings;

    static {
        // Splits each packed block into chunks and unmasks them. The first chunk's length is the
        // code of the char literal given to keyN. Each following chunk is preceded by one char
        // whose code is its length. Starting i at -1 lets the i++ at the top of the loop land on 0
        // for the first chunk and step over the length char for every later chunk.
        String[] decodedStrings = new String[67];
        int idx = 0;
        String packed = "";
        int seedL = "".length();
        int keyN = '%';
        int i = -1;
        boolean lastBlock = false;
        while (true) {
            i++;
            // The chunk is the keyN chars starting at i. substring throws
            // StringIndexOutOfBoundsException if the block is shorter than that.
            char[] chars1 = packed.substring(i, i + keyN).toCharArray();
            // Unmask every character with a seven-value key
            int k1 = 0;
            // k1 is reset for each chunk, so the seven-mask cycle restarts at every chunk's first
            // char. Because the loop is a do-while, a zero-length chunk would still read chars1[0]
            // and throw.
            do {
                int mask;
                switch (k1 % 7) {
                    case 0 :
                        mask = 73;
                        break;
                    case 1 :
                        mask = 112;
                        break;
                    case 2 :
                        mask = 74;
                        break;
                    case 3 :
                        mask = 16;
                        break;
                    case 4 :
                        mask = 5;
                        break;
                    case 5 :
                        mask = 112;
                        break;
                    default :
                        mask = 85;
                        break;
                }
                chars1[k1] = (char) (chars1[k1] ^ mask);
                k1++;
            } while (k1 < chars1.length);
            // idx is shared by both blocks, so the second block's chunks are numbered after the
            // first block's. Together the blocks must not produce more than 67 chunks, the size of
            // decodedStrings.
            decodedStrings[idx++] = new String(chars1).intern();
            // Moves i past the chunk. If data remains, the char at i is the next chunk's length,
            // and the next i++ skips over it.
            i += keyN;
            if (i < seedL) {
                keyN = packed.charAt(i);
                continue;
            }
            // When the second block is used up the loop ends; after the first block it switches to
            // the second.
            if (lastBlock) {
                break;
            }
            // Continue with the second packed block
            lastBlock = true;
            // Resets every loop variable for the second block: its own data and length, a
            // first-chunk length taken from a different char literal, and i back to -1.
            packed = "";
            seedL = "".length();
            keyN = ',';
            i = -1;
        }
        // encodedStrings and cache get the same size, so any index valid for one is valid for the
        // other.
        encodedStrings = decodedStrings;
        cache = new String[67];
    }

    /**
     * Creates a new {@link PasswordGenerationWorker} object.
     *
     * @param owner the calling class
     */
    PasswordGenerationWorker(SmartCardUnlockingScreen owner) {
        this.owner = owner;
    }

    /**
     * Checks user login information and generate a password for him/her.
     *
     * @return Pair of password generation result.
     * @see Pair
     */
    @Override
    protected Pair<String, String> doInBackground() throws Exception {
        // Block while the system is waiting, unless operations are stopped
        while (SmartCardUnlockingScreen.busyWaitFlag && !SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
            // Polls once per second. An interrupt here throws InterruptedException out of
            // doInBackground, and done() sees it through get().
            TimeUnit.SECONDS.sleep(1);
        }

        // Does not start operations if it is stopped
        if (SmartCardUnlockingScreen.exitFromBusyWaitFlag)
            return null;

        // The licence file is set before any card access and set again after the certificate has
        // been read.
        SmartCardOperationUtil.setLicenseFile();
        // Installs the application's proxy selector for the card steps. It is reset to no default
        // selector just before the service calls below.
        ProxySelector.setDefault(ZaltarenDigitalSignature.defaultProxySelector);

        // Terminals must be set up before readCards lists the cards on them. resetAttempt then
        // opens an attempt that each failure path below closes with finishAttempt.
        SmartCardUnlockingScreen.initTerminals(owner);

        // Both elements start as null. applyResult relies on the first element still being null to
        // recognize its first unlock call.
        Pair<String, String> result = new Pair<>();
        System.out.println(decode(23620, -1593)
                + SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)));

        SmartCardUnlockingScreen.readCards(owner);

        SmartCardUnlockingScreen.resetAttempt(owner);

        // Nothing to do while the card list is disabled
        if (!SmartCardUnlockingScreen.getCardCombo(owner).isEnabled()) {
            // A null result makes done() show its generic fatal window, unless the user has
            // already asked to stop.
            return null;
        }

        // Goes on only when both activation password entries are the same
        boolean passwordsMatch = SmartCardUnlockingScreen.passwordsMatch(owner, SmartCardUnlockingScreen.getActivationField(owner).getText(),
                SmartCardUnlockingScreen.getActivationAgainField(owner).getText());
        if (!passwordsMatch) {
            // This status text is shared with the card-open failure and the rejected synchronous
            // request; only the message in the second element tells them apart.
            result.setObject1(decode(23630, 12431));
            result.setObject2(decode(23669, 9106));
            SmartCardUnlockingScreen.finishAttempt(owner);
            return result;
        }

        // Selection is tried on the terminal chosen in the screen, then retried once on the same
        // terminal, with each failure logged to standard output.
        boolean selectCardResult = SmartCardUnlockingScreen.selectCard(owner,
                SmartCardUnlockingScreen.getSelectedTerminal(owner));
        // Select card again if selection failed
        if (!selectCardResult) {
            System.out.println(decode(23656, -22472)
                    + SmartCardUnlockingScreen.getSelectedTerminal(owner).getName()
                    + decode(23651, 4850));
            System.out.println(decode(23636, 24077));

            selectCardResult = SmartCardUnlockingScreen.selectCard(owner,
                    SmartCardUnlockingScreen.getSelectedTerminal(owner));
            if (!selectCardResult) {
                System.out.println(decode(23617, -30135)
                        + SmartCardUnlockingScreen.getSelectedTerminal(owner).getName()
                        + decode(23679, -5572));
                System.out.println(decode(23638, 9202));
            }
        }

        // Fall back to a PKCS#11 connection when the card could not be selected
        if (!selectCardResult) {
            // The PKCS#11 route is used only when both selection attempts have failed; if it also
            // fails, the attempt ends with a failure pair.
            boolean openCardResult = SmartCardUnlockingScreen.openCard(owner,
                    EnumSmartCardAccessType.PKCS11);
            if (!openCardResult) {
                result.setObject1(decode(23630, 12431));
                result.setObject2(decode(23671, -14293));
                SmartCardUnlockingScreen.finishAttempt(owner);
                return result;
            }
        }

        ECertificate cert = null;
        try {
            // If ESYAException is thrown, the trace is printed and cert stays null; cert is the
            // certificate later passed to applyResult.
            cert = new ECertificate(SmartCardUnlockingScreen.readSelectedCertificate(owner));
        } catch (ESYAException ex) {
            ex.printStackTrace();
        }
        SmartCardOperationUtil.setLicenseFile();

        // Get card and certificate informations of the selected entry
        List<CertificateModel> certList = null;
        // Logs the combo's selected index; the same index is used to fetch the entry on the next
        // line.
        System.out.println(decode(23650, -5417)
                + SmartCardUnlockingScreen.getCertificateCombo(owner).getSelectedIndex());
        Object selectedObject = SmartCardUnlockingScreen.getCertificateCombo(owner)
                .getItemAt(SmartCardUnlockingScreen.getCertificateCombo(owner).getSelectedIndex());
        // Only Map items give a certificate list; any other item type leaves certList null, which
        // leads to the failure return below. Only the first value of the map is used, and
        // iterator().next() on an empty map throws NoSuchElementException.
        if (selectedObject instanceof Map) {
            Map<CardModel, List<CertificateModel>> selectedEntry = (Map<CardModel, List<CertificateModel>>) SmartCardUnlockingScreen
                    .getCertificateCombo(owner).getItemAt(SmartCardUnlockingScreen.getCertificateCombo(owner).getSelectedIndex());
            certList = selectedEntry.values().iterator().next();
        }
        ECertificate certSelected = null;
        if (certList != null) {
            // The signing certificate is picked from the entry's list; a null result, or a null
            // list, ends the attempt with a failure pair.
            certSelected = SmartCardUnlockingScreen.getCertificateService(owner).findSigningCertificate(
                    certList);

        }
        if (certSelected == null) {
            result.setObject1(decode(23639, -7990));
            result.setObject2(decode(23631, 2202));
            SmartCardUnlockingScreen.finishAttempt(owner);
            return result;
        }

        // The selected item is cast without a type check. Reaching this point means certSelected
        // is non-null, which needs a non-null certList, which only the Map branch above can
        // produce.
        Map<CardModel, List<CertificateModel>> selectedEntry = (Map<CardModel, List<CertificateModel>>) SmartCardUnlockingScreen
                .getCertificateCombo(owner).getSelectedItem();
        // The slot id comes from the first card key. The card certificate is built from the first
        // certificate model's Base64 value, so the list must not be empty.
        long slotId = selectedEntry.keySet().iterator().next().getSlotId();
        List<CertificateModel> certificateModels = selectedEntry.values().iterator().next();
        ECertificate certCard = new ECertificate(
                certificateModels.get(0).getCertBase64Value());

        List<CardTerminal> terminals = TerminalFactory.getDefault().terminals().list();
        System.out.println(decode(23673, 25559) + slotId);
        System.out.println(decode(23665, -25999));
        System.out.println(decode(23678, -13233) + terminals.size());
        // Slot ids are treated as 1-based: slot 1 maps to index 0. A slot of 0, or one above the
        // terminal count, makes get throw IndexOutOfBoundsException, which ends doInBackground
        // with an exception. The terminal and certCard are used only for the output that follows.
        CardTerminal terminal = terminals.get((int) slotId - 1);
        System.out.println(terminal.getName());
        System.out.println(SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)));
        System.out.println(certCard.getSerialNumberHex());

        // Separator texts alternate with values in this order: formatted card serial,
        // authenticationData, the subject's serial number attribute, the certificate serial in
        // hex, root CA id, SMS OTP, session id, contact number, contact type and web keyword. The
        // values are appended as they are.
        String synchronousRequestBody = new StringBuilder(decode(23628, 23277))
                .append(SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)))
                .append(decode(23655, 13640)).append(ZaltarenDigitalSignature.authenticationData)
                .append(decode(23644, -9686))
                .append(certSelected.getSubject().getSerialNumberAttribute())
                .append(decode(23616, 6132)).append(certSelected.getSerialNumberHex())
                .append(decode(23659, 9311)).append(ZaltarenDigitalSignature.zaltarenRootCaId)
                .append(decode(23626, 6016)).append(SmartCardUnlockingScreen.smsOtpValue)
                .append(decode(23646, -16579)).append(ZaltarenDigitalSignature.sessionId)
                .append(decode(23643, -6298)).append(ZaltarenDigitalSignature.contactNumber)
                .append(decode(23647, 24820)).append(ZaltarenDigitalSignature.contactType)
                .append(decode(23663, -32194)).append(SmartCardUnlockingScreen.webKeywordValue)
                .toString();
        // Same order as the synchronous body, with zaltarenSubCaName added after the root CA id.
        // This body is sent first.
        String asynchronousRequestBody = new StringBuilder(decode(23666, -16689))
                .append(SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)))
                .append(decode(23624, -15210)).append(ZaltarenDigitalSignature.authenticationData)
                .append(decode(23654, -32284))
                .append(certSelected.getSubject().getSerialNumberAttribute())
                .append(decode(23594, 16961)).append(certSelected.getSerialNumberHex())
                .append(decode(23670, 24380)).append(ZaltarenDigitalSignature.zaltarenRootCaId)
                .append(decode(23592, -24393)).append(ZaltarenDigitalSignature.zaltarenSubCaName)
                .append(decode(23621, 19465)).append(SmartCardUnlockingScreen.smsOtpValue)
                .append(decode(23653, -32305)).append(ZaltarenDigitalSignature.sessionId)
                .append(decode(23629, 28693)).append(ZaltarenDigitalSignature.contactNumber)
                .append(decode(23674, -2086)).append(ZaltarenDigitalSignature.contactType)
                .append(decode(23623, -26816)).append(SmartCardUnlockingScreen.webKeywordValue)
                .toString();
        // Clears the default proxy selector set earlier, so the service calls below do not go
        // through it.
        ProxySelector.setDefault(null);
        // The asynchronous request is sent first; its response code decides whether the
        // synchronous request below is needed at all.
        BaseResponseBody body = HttpCaller.send(decode(23661, 2398),
                asynchronousRequestBody, null, null, ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword,
                ZaltarenDigitalSignature.authenticationData, true, decode(23634, 27756),
                true);

        Logger.getLogger(SmartCardUnlockingScreen.class.getName())
                .log(Level.INFO, decode(23641, 26184)
                        + SmartCardUnlockingScreen.getCardSerial(owner));

        // On the expected response code, generate the password right away
        if (body != null && body.getMessage() != null && body.getMessage().getCode() != null
                && body.getMessage().getCode().equals(decode(23637, 17098))) {
            try {
                // On success, applyResult has already written the status and message into result.
                applyResult(result, cert, body);
                return result;
            } catch (Exception e) {
                // Retry once more while the retry count allows it
                if (e != null && e.getMessage() != null
                        && e.getMessage().endsWith(decode(23658, 7239))
                        && SmartCardUnlockingScreen.getRetryCount(owner) < 2) {
                    SmartCardUnlockingScreen.incrementRetryCount(owner);
                    applyResult(result, cert, body);
                    return result;
                }
                // Errors that are not retried are printed and logged. The failure message then
                // depends on whether the cause's message equals one specific text.
                e.printStackTrace();
                Logger.getLogger(SmartCardUnlockingScreen.class.getName()).log(Level.SEVERE, null, e);
                result.setObject1(decode(23639, -7990));
                if (e != null && e.getMessage() != null && e.getCause() != null
                        && e.getCause().getMessage() != null
                        && e.getCause().getMessage().equals(decode(23668, -20768))) {
                    result.setObject2(decode(23633, 15005));
                } else {
                    result.setObject2(decode(23675, 18153));
                }
                SmartCardUnlockingScreen.finishAttempt(owner);
                return result;
            }
        }

        // Otherwise send the second request and continue only on its expected code
        body = HttpCaller.send(decode(23652, 1764), synchronousRequestBody, null, null, ZaltarenDigitalSignature.serviceUsername,
                ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(23664, 8749), true);
        // A missing body, message or code, or any code other than the expected one, ends the
        // attempt with a failure pair.
        if (body == null || body.getMessage() == null || body.getMessage().getCode() == null
                || !body.getMessage().getCode().equals(decode(23625, -13585))) {
            result.setObject1(decode(23630, 12431));
            result.setObject2(decode(23593, -17234));
            SmartCardUnlockingScreen.finishAttempt(owner);
            return result;
        }

        try {
            // Same handling as the first branch, except that errors that are not retried are only
            // logged, not printed.
            applyResult(result, cert, body);
            return result;
        } catch (Exception e) {
            // Retry once more while the retry count allows it
            if (e != null && e.getMessage() != null
                    && e.getMessage().endsWith(decode(23676, 24457))
                    && SmartCardUnlockingScreen.getRetryCount(owner) < 2) {
                SmartCardUnlockingScreen.incrementRetryCount(owner);
                applyResult(result, cert, body);
                return result;
            }
            Logger.getLogger(SmartCardUnlockingScreen.class.getName()).log(Level.SEVERE, null, e);
            result.setObject1(decode(23639, -7990));
            // The cause's message, not the exception's own, chooses between the two failure
            // messages.
            if (e != null && e.getCause() != null && e.getCause().getMessage() != null
                    && e.getCause().getMessage().equals(decode(23677, -8940))) {
                result.setObject2(decode(23667, -8996));
            } else {
                result.setObject2(decode(23649, -10746));
            }
            SmartCardUnlockingScreen.finishAttempt(owner);
            return result;
        }
    }

    /**
     * Applies result to SwingWorker.
     *
     * @param result the result object
     * @param certificate the certificate of user
     * @param body the response body
     * @throws Exception when anything goes wrong
     * @throws ClientProtocolException when HTTP protocol error
     * occurs
     * @throws IOException when I\O error occurs
     */
    private void applyResult(Pair<String, String> result,
            ECertificate certificate, BaseResponseBody body) throws Exception,
            ClientProtocolException, IOException {
        // The response object is cast without a check; any other type throws ClassCastException,
        // which the caller's catch handles like any other failure.
        GeneratePasswordOutput output = (GeneratePasswordOutput) body.getResponseObject();
        System.out.println(decode(23627, -8049));
        // A retry after the card was unlocked (its password is cleared below) does not unlock it again
        if (result.getObject1() == null) {
            // Unlocks the card with the service's generated password, the activation text the user
            // entered and the card serial.
            SmartCardUnlockingScreen.getCertificateService(owner).unlockCard(
                    output.getGeneratedPassword(), SmartCardUnlockingScreen.getActivationField(owner).getText(),
                    SmartCardUnlockingScreen.getCardSerial(owner));
        }

        // The success status is set before the follow-up calls, so on a retry the first element is
        // no longer null and unlockCard is skipped. By then the generated password has also
        // already been cleared.
        result.setObject1(decode(23640, -1915));
        result.setObject2(decode(23632, 30539));
        // Clears the password from the response object once the card has been unlocked with it.
        output.setGeneratedPassword(null);

        PasswordGenerationInput input = buildInput(certificate);

        String url = decode(23619, 12137);
        // Either of two response codes counts as accepted and ends the method at once; any other
        // outcome falls through to the report call.
        BaseResponseBody response = HttpCaller.send(decode(23635, 2360), url, input, null, ZaltarenDigitalSignature.serviceUsername,
                ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(23664, 8749), true);
        if (response != null && response.getMessage() != null && response.getMessage().getCode() != null
                && (response.getMessage().getCode().equals(decode(23625, -13585))
                || response.getMessage().getCode().equals(decode(23662, 273)))) {
            return;
        }

        // Otherwise report the outcome to the service
        String reportUrl = decode(23660, -6622);
        // The report input repeats the card and certificate details used in the request bodies,
        // with a fixed text as its first argument.
        GeneratePasswordInput successInput = new GeneratePasswordInput(decode(23642, 30129),
                SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)),
                ZaltarenDigitalSignature.authenticationData, certificate.getSubject().getSerialNumberAttribute(),
                certificate.getSerialNumberHex(), ZaltarenDigitalSignature.zaltarenRootCaId);

        // The report response is assigned but not inspected; the method returns the same way
        // whatever it contains.
        response = HttpCaller.send(decode(23648, 13404), reportUrl, successInput, null,
                ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(23664, 8749), true);

        return;
    }

    /**
     * Creates an input object for password generation.
     *
     * @param certificate the certificate of user
     * @return the password generation input object
     * @see PasswordGenerationInput
     */
    private PasswordGenerationInput buildInput(ECertificate certificate) {
        PasswordGenerationInput input = new PasswordGenerationInput();
        input.setAuthenticationCode(ZaltarenDigitalSignature.authenticationData);
        // EnumSubCa.valueOf throws IllegalArgumentException for a name that matches no constant,
        // and NullPointerException for a null name.
        input.setEnumSubCa(EnumSubCa.valueOf(ZaltarenDigitalSignature.zaltarenSubCaName));
        // The card serial is formatted the same way as in the request bodies, so both calls send
        // the same value.
        input.setKullaniciKartSeriNo(SmartCardUnlockingScreen.formatSerial(owner, SmartCardUnlockingScreen.getCardSerial(owner)));
        input.setKullaniciKartTipi(decode(23645, -24222));
        input.setKullaniciKimlikNo(certificate.getSubject().getSerialNumberAttribute());
        input.setKullaniciSertifikaSeriNo(certificate.getSerialNumberHex());
        input.setRootCaOfUserCertificate(ZaltarenDigitalSignature.zaltarenRootCaId);
        return input;
    }

    /**
     * It will be executed once a password generation operation is finished.
     * Will display relevant dialogs according to operation result.
     */
    @Override
    protected void done() {
        // The empty default matters when get() throws: result then keeps a null status and goes to
        // the generic branch below.
        Pair<String, String> result = new Pair<>();
        try {
            // get() returns what doInBackground returned, which is null after either of its early
            // returns.
            result = get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // A null pair or a null or empty status shows the generic fatal window; this is skipped
        // when the stop flag is set, because the user ended the run.
        if (result == null || result.getObject1() == null || result.getObject1().equals("")) {
            if (!SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
                ZaltarenDigitalSignature.showFatalWindow(decode(23618, -12622), false,
                        SmartCardUnlockingScreen.getFrame());
            }
            return;
        }

        // Success: the message goes into a notification window centred on the main frame.
        if (result.getObject1().equals(decode(23672, 23270))) {
            final InfoNotificationScreen msg = new InfoNotificationScreen(result.getObject2());

            ZaltarenDigitalSignature.setApplicationIcon(msg);
            // Centring uses the window's current size, before the 1000 by 750 size passed here
            // takes effect. A frame at x 100 with width 800 and a 400-wide message gives x = 100 +
            // 400 - 200 = 300.
            msg.setBounds(SmartCardUnlockingScreen.getFrame().getBounds().x + SmartCardUnlockingScreen.getFrame().getBounds().width / 2 - msg.getSize().width / 2,
                    SmartCardUnlockingScreen.getFrame().getBounds().y + SmartCardUnlockingScreen.getFrame().getBounds().height / 2 - msg.getSize().height / 2,
                    1000, 750);

            // The timer thread is a daemon and does not keep the JVM alive. After 5000 ms it
            // re-enables the frame from the timer thread.
            Timer restartTimer = new Timer(true);
            restartTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SmartCardUnlockingScreen.getFrame().setEnabled(true);
                }
            }, 5000);

            // The frame is disposed before the notification is shown.
            SmartCardUnlockingScreen.getFrame().dispose();
            msg.setVisible(true);
            return;
        }

        // The error and fatal statuses both close the process screen first. A status that matches
        // none of the branches returns without showing any window.
        if (result.getObject1().equals(decode(23622, -27603))) {
            SmartCardUnlockingScreen.processScreen.dispose();
            ZaltarenDigitalSignature.showErrorWindow(result.getObject2(), false,
                    SmartCardUnlockingScreen.getFrame());
            return;
        }

        // The fatal status shows the service-derived message in a fatal window instead of an error
        // window.
        if (result.getObject1().equals(decode(23657, 23685))) {
            SmartCardUnlockingScreen.processScreen.dispose();
            ZaltarenDigitalSignature.showFatalWindow(result.getObject2(), false, SmartCardUnlockingScreen.getFrame());
        }
    }
}
