// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an algorithm known by its JCA name.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

public interface Algorithm {

    /** The JCA name (e.g. "AESWrap", "SHA256withRSA"). */
    String getName();
}
