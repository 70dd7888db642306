// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: key wrapper/unwrapper (SUNWrapper implements it).
package tr.gov.norverix.uekae.esya.api.crypto;

import java.security.Key;

import tr.gov.norverix.uekae.esya.api.crypto.exceptions.CryptoException;
import tr.gov.norverix.uekae.esya.api.crypto.params.AlgorithmParams;

public interface Wrapper {

    void init(Key key) throws CryptoException;

    void init(Key key, AlgorithmParams params) throws CryptoException;

    byte[] wrap(Key key) throws CryptoException;

    Key unwrap(byte[] wrappedKey) throws CryptoException;

    Key unwrap(byte[] wrappedKey, Object template) throws CryptoException;

    boolean isWrapper();
}
