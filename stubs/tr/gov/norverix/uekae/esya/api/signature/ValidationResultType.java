// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: outcome of a validation.
package tr.gov.norverix.uekae.esya.api.signature;

public enum ValidationResultType {
    INVALID
}
