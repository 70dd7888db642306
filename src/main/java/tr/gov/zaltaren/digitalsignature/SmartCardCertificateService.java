package tr.gov.zaltaren.digitalsignature;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.zaltaren.pki.model.CertificateModel;

/**
 * The certificate service of the smart card unlocking screen (SmartCardUnlockingScreen.getCertificateService): finds the
 * signing certificate among a card's certificates and unlocks the card with the password generated for it.
 */
class SmartCardCertificateService {
    private final SmartCardUnlockingScreen screen;

    SmartCardCertificateService(SmartCardUnlockingScreen screen) {
        this.screen = screen;
    }

    /**
     * The first certificate of the list whose key usage allows non-repudiation (a signing certificate), or null.
     */
    ECertificate findSigningCertificate(List<CertificateModel> chain) {
        for (CertificateModel model : chain) {
            try {
                ECertificate certificate = new ECertificate(model.getCertBase64Value());
                // The JDK parser is used only to read the key usage. The ECertificate built above
                // is what gets returned.
                X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(certificate.getEncoded()));
                // getKeyUsage returns null when the certificate has no key usage extension, so
                // such a certificate is never picked. Bit 1 of key usage is non-repudiation.
                if (x509.getKeyUsage() != null && x509.getKeyUsage()[1]) {
                    return certificate;
                }
            } catch (Exception e) {
                // A certificate that cannot be parsed is skipped, and the search goes on with the
                // next one.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlocks the selected card: the generated password is its security officer PIN, with which the user's PIN is set
     * again. The serial names the card to the service that generated the password; here the screen's selected card is it.
     */
    void unlockCard(byte[] generatedPassword, String pin, byte[] cardSerial) throws Exception {
        SmartCard card = screen.selectedCard();
        if (card == null) {
            throw new SmartCardException("No card is selected");
        }
        long session = card.openSession();
        try {
            card.initPin(session, new String(generatedPassword, StandardCharsets.UTF_8), pin);
        } finally {
            card.closeSession(session);
        }
    }
}
