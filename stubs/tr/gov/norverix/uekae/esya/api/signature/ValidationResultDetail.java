// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: one detail of a validation result.
package tr.gov.norverix.uekae.esya.api.signature;

public interface ValidationResultDetail {
}
