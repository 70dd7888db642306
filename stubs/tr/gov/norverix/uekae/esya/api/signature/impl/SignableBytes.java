// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: content to be signed, given as bytes.
package tr.gov.norverix.uekae.esya.api.signature.impl;

public class SignableBytes {
    private final byte[] bytes;

    /** The name and MIME type describe the content; the CMS signature does not carry them. */
    public SignableBytes(byte[] bytes, String name, String mimeType) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
