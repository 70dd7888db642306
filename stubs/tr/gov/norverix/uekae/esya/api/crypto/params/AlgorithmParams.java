// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: algorithm parameters, handed to JCA as they are.
package tr.gov.norverix.uekae.esya.api.crypto.params;

import java.security.spec.AlgorithmParameterSpec;

public interface AlgorithmParams extends AlgorithmParameterSpec {
}
