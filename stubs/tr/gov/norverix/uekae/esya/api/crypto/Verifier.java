// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: signature verifier (SUNVerifier implements it).
package tr.gov.norverix.uekae.esya.api.crypto;

import java.security.PublicKey;

import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public interface Verifier {

    void init(PublicKey publicKey) throws CryptoException;

    void init(PublicKey publicKey, AlgorithmParams params) throws CryptoException;

    void reset() throws CryptoException;

    void update(byte[] data);

    void update(byte[] data, int offset, int length);

    boolean verifySignature(byte[] signature);
}
