// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: settings of a PDF signing operation.
package tr.gov.norverix.uekae.esya.api.pades;

import tr.gov.norverix.uekae.esya.api.signature.Context;

public class PAdESContext implements Context {
    /** No time-stamp unless asked for: a time-stamp needs a time-stamp server. */
    private boolean signWithTimestamp;

    public boolean isSignWithTimestamp() {
        return signWithTimestamp;
    }

    public void setSignWithTimestamp(boolean signWithTimestamp) {
        this.signWithTimestamp = signWithTimestamp;
    }
}
