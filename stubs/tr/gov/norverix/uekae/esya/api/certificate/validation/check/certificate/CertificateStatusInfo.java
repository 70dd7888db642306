// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: status of a signer certificate.
package tr.gov.norverix.uekae.esya.api.certificate.validation.check.certificate;

public class CertificateStatusInfo {
}
