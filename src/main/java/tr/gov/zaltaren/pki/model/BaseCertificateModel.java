package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

/**
 * Common parent of the certificate status models.
 */
public class BaseCertificateModel implements Serializable {
}
