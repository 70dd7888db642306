// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: settings of a signing operation.
package tr.gov.norverix.uekae.esya.api.signature;

public interface Context {
}
