// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: JCA names of the library's algorithms.
package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;

public final class SUNProviderUtil {

    private SUNProviderUtil() {
    }

    /** The java.security.Signature name of the algorithm. */
    public static String getSignatureName(SignatureAlg alg) {
        return alg.getName();
    }
}
