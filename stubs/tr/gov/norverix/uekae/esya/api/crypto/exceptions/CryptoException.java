// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: failure of a cryptographic operation.
package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class CryptoException extends ESYAException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
