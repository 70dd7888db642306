// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: a CMS signed-data, parsed and encoded by Bouncy Castle.
package tr.gov.norverix.uekae.esya.api.cmssignature.signature;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSSignedData;

import tr.gov.norverix.uekae.esya.api.cmssignature.NotSignedDataException;

public class BaseSignedData {
    private final CMSSignedData signedData;

    /** From the DER/BER encoding of a ContentInfo holding signed-data. */
    public BaseSignedData(byte[] encoded) throws NotSignedDataException {
        try {
            signedData = new CMSSignedData(encoded);
        } catch (Exception e) {
            throw new NotSignedDataException("Not a CMS signed-data", e);
        }
    }

    public BaseSignedData(CMSSignedData signedData) {
        this.signedData = signedData;
    }

    public byte[] getEncoded() {
        try {
            return signedData.getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes {@link #getEncoded()}. */
    public void write(OutputStream out) throws IOException {
        out.write(getEncoded());
    }
}
