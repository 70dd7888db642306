// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: settings of a PDF signing operation.
package tr.gov.norverix.uekae.esya.api.pades;

import tr.gov.norverix.uekae.esya.api.signature.Context;

public class PAdESContext implements Context {
    /** No time-stamp: a time-stamp needs a time-stamp server, and nothing asks for one. */
    private boolean signWithTimestamp;

    public boolean isSignWithTimestamp() {
        return signWithTimestamp;
    }
}
