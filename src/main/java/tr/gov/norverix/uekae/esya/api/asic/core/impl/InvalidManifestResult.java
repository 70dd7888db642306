/*
 * Produces a validation result that always reports INVALID for the signature an ASiC manifest
 * points to, without running any check itself. The check result text places the manifest's
 * signature reference URI between two of the static message strings, and the check message is a
 * third. Details and counter-signature results are empty, and the certificate status is null. The
 * message strings are filled once by the static initializer when the class loads.
 */
package tr.gov.norverix.uekae.esya.api.asic.core.impl;

import java.util.Collections;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asic.model.asicmanifest.ASiCManifest;
import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;
import tr.gov.norverix.uekae.esya.api.signature.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultDetail;
import tr.gov.norverix.uekae.esya.api.signature.ValidationResultType;

/*
 * Always-invalid validation result for a signature referenced by an ASiC manifest.
 */
class InvalidManifestResult implements SignatureValidationResult {
    /**
     * Read on every getCheckResult call, so it and its signature reference must be non-null by
     * then.
     */
    final ASiCManifest manifest;
    final ASiCECAdESPackage owner;

    InvalidManifestResult(ASiCECAdESPackage asicPackage, ASiCManifest manifest) {
        this.owner = asicPackage;
        this.manifest = manifest;
    }

    @Override
    public CertificateStatusInfo getCertificateStatusInfo() {
        // No certificate checking happens here, so callers must handle a null status.
        return null;
    }

    @Override
    public ValidationResultType getResultType() {
        return ValidationResultType.INVALID;
    }

    @Override
    public String getCheckMessage() {
        return messages[2];
    }

    @Override
    public String getCheckResult() {
        // The order is messages[1], then the URI, then messages[0].
        return messages[1] +  manifest.getSignatureReference().getUri() + messages[0];
    }

    @Override
    public List<ValidationResultDetail> getDetails() {
        // Collections.EMPTY_LIST is immutable, so adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<SignatureValidationResult> getCounterSignatureValidationResults() {
        return Collections.EMPTY_LIST;
    }

	// Decodes the message strings with a repeating five-value XOR key.
	static {
	    String[] encoded = {"", "", ""};
	    String[] messages3 = new String[3];
	    for (int n = 0; n < encoded.length; n++) {
	        char[] charArray = encoded[n].toCharArray();
	        int index = 0;
	        do {
	            int key;
	            // The key cycles every five characters; for example, character 7 gives 7 % 5 = 2
	            // and uses key 113.
	            switch (index % 5) {
	                case 0:
	                    key = 56;
	                    break;
	                case 1:
	                    key = 73;
	                    break;
	                case 2:
	                    key = 113;
	                    break;
	                case 3:
	                    key = 95;
	                    break;
	                default:
	                    key = 75;
	                    break;
	            }
	            charArray[index] = (char) (charArray[index] ^ key);
	            index++;
	        } while (index < charArray.length);
	        messages3[n] = new String(charArray).intern();
	    }
	    // The field is assigned once, after every entry is built.
	    messages = messages3;
	}
	private static final String[] messages;
}
