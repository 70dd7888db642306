// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an X.500 name (the subject of a certificate).
package tr.gov.norverix.uekae.esya.api.asn.x509;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

public class EName {
    private final X500Name name;

    EName(X500Name name) {
        this.name = name;
    }

    /** The value of the SERIALNUMBER attribute (2.5.4.5), or null if the name has none. */
    public String getSerialNumberAttribute() {
        RDN[] rdns = name.getRDNs(BCStyle.SERIALNUMBER);
        return rdns.length == 0 ? null : IETFUtils.valueToString(rdns[0].getFirst().getValue());
    }
}
