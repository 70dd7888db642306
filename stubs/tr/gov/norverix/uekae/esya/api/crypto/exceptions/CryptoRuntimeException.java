// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: unchecked failure of a cryptographic operation.
package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

public class CryptoRuntimeException extends RuntimeException {

    public CryptoRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
