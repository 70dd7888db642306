// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: a signing key (software or smart card) that signs raw data.
package tr.gov.norverix.uekae.esya.api.common.crypto;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;

public interface BaseSigner {

    /** Signs the data (hashing included) with {@link #getSignatureAlgorithm()}. */
    byte[] sign(byte[] data) throws ESYAException;

    SignatureAlg getSignatureAlgorithm();
}
