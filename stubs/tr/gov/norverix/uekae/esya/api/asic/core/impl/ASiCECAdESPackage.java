// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: an ASiC-E container of CAdES signatures.
package tr.gov.norverix.uekae.esya.api.asic.core.impl;

public class ASiCECAdESPackage {
}
