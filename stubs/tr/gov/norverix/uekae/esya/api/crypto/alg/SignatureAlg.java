// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: signature algorithms.
package tr.gov.norverix.uekae.esya.api.crypto.alg;

public final class SignatureAlg implements Algorithm {
    public static final SignatureAlg RSA_SHA256 = new SignatureAlg("SHA256withRSA");

    private final String name;

    private SignatureAlg(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
