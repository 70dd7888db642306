// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an X.509 certificate, parsed by Bouncy Castle.
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.cert.X509CertificateHolder;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

public class ECertificate {
    private final X509CertificateHolder certificate;

    /** From the DER encoding. */
    public ECertificate(byte[] encoded) throws ESYAException {
        try {
            certificate = new X509CertificateHolder(encoded);
        } catch (Exception e) {
            throw new ESYAException("Not an X.509 certificate", e);
        }
    }

    /** From the Base64 text of the DER encoding. */
    public ECertificate(String base64) throws ESYAException {
        this(decode(base64));
    }

    private static byte[] decode(String base64) throws ESYAException {
        try {
            return Base64.decode(base64);
        } catch (RuntimeException e) {
            throw new ESYAException("Not Base64 text", e);
        }
    }

    /** The serial number in hexadecimal (lower case, no leading zeros). */
    public String getSerialNumberHex() {
        return certificate.getSerialNumber().toString(16);
    }

    public EName getSubject() {
        return new EName(certificate.getSubject());
    }

    public byte[] getEncoded() {
        try {
            return certificate.getEncoded();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
