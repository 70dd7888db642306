// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: result of validating one signature (InvalidManifestResult implements it).
package tr.gov.norverix.uekae.esya.api.signature;

import java.util.List;

import tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate.CertificateStatusInfo;

public interface SignatureValidationResult {

    CertificateStatusInfo getCertificateStatusInfo();

    ValidationResultType getResultType();

    String getCheckMessage();

    String getCheckResult();

    List<ValidationResultDetail> getDetails();

    List<SignatureValidationResult> getCounterSignatureValidationResults();
}
