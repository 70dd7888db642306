// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: Base64 text, handed to java.util.Base64.
package tr.gov.norverix.uekae.esya.api.common.util;

public final class Base64 {

    private Base64() {
    }

    /** Decodes Base64 text; line breaks (MIME/PEM style) are allowed. */
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }

    /** Encodes bytes as Base64 text on one line. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
