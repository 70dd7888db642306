package tr.gov.zaltaren.digitalsignature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.zaltaren.pki.model.CertificateModel;

/**
 * The certificate service of the smart card unlocking screen (SmartCardUnlockingScreen._access$8000): finds the
 * signing certificate among a card's certificates and unlocks the card with the password generated for it.
 */
class SmartCardCertificateService {

    /**
     * The first certificate of the list whose key usage allows non-repudiation (a signing certificate), or null.
     */
    ECertificate findSigningCertificate(List<CertificateModel> chain) {
        for (CertificateModel model : chain) {
            try {
                ECertificate certificate = new ECertificate(model.getCertBase64Value());
                X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(certificate.getEncoded()));
                if (x509.getKeyUsage() != null && x509.getKeyUsage()[1]) {
                    return certificate;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlocks the card with the given serial: the generated password opens it and the user's PIN is set again.
     * The e-signature library's card stand-in has no operation for this (a PKCS#11 unblock: SO login with the
     * generated password, then C_InitPIN), so the unlocking is refused.
     */
    void unlockCard(byte[] generatedPassword, String pin, byte[] cardSerial) throws SmartCardException {
        throw new SmartCardException("The card has no PIN unblock operation");
    }
}
