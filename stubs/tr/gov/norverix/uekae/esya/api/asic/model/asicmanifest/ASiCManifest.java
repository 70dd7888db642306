// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an ASiC manifest and the signature it references.
package tr.gov.norverix.uekae.esya.api.asic.model.asicmanifest;

public class ASiCManifest {
    private final SignatureReference signatureReference;

    public ASiCManifest(String signatureUri) {
        this.signatureReference = new SignatureReference(signatureUri);
    }

    public SignatureReference getSignatureReference() {
        return signatureReference;
    }

    public static class SignatureReference {
        private final String uri;

        SignatureReference(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }
}
