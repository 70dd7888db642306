// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an argument the operation does not accept.
package tr.gov.norverix.uekae.esya.api.crypto.exceptions;

public class ArgErrorException extends CryptoException {

    public ArgErrorException(String message) {
        super(message);
    }
}
