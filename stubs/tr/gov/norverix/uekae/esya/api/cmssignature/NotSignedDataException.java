// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: the bytes are not a CMS signed-data.
package tr.gov.norverix.uekae.esya.api.cmssignature;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public class NotSignedDataException extends ESYAException {

    public NotSignedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
