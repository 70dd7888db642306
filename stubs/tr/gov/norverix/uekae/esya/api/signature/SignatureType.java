// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: signature forms a signature can be upgraded to.
package tr.gov.norverix.uekae.esya.api.signature;

public enum SignatureType {
    /** Signature with a signature time-stamp; needs a time-stamp server. */
    ES_T
}
