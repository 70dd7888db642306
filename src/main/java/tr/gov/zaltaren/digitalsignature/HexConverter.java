/*
 * Turns a byte array into a lowercase hex string with two digits per byte, returning an empty
 * string for null or empty input.
 */
package tr.gov.zaltaren.digitalsignature;

public class HexConverter {
    public static String bytesToHex(byte[] bytes) {
        int flag = OsType.controlFlag;
        String result = "";
        if (bytes == null) {
            return result;
        }
        int i = 0;
        while (i < bytes.length) {
            int intValue = Integer.valueOf(Byte.toString(bytes[i])).intValue();
            String hex = Integer.toHexString(intValue);
            // When OsType.controlFlag is nonzero, the method returns the first byte's unpadded hex
            // alone.
            if (flag != 0) {
                return hex;
            }
            // Byte 10 gives "a", padded to "0a"; byte -1 gives "ffffffff", cut to "ff".
            if (hex.length() == 1) {
                result = result.concat("0").concat(hex);
            } else if (hex.length() > 2) {
                // negative bytes come back sign-extended, keep the lowest byte only
                hex = hex.substring(6, 8);
                result = result.concat(hex);
            } else {
                result = result.concat(hex);
            }
            i++;
        }
        return result;
    }
}
