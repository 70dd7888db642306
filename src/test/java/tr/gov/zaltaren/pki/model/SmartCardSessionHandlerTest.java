/*
 * Exercises SmartCardSessionHandler and SmartCardSessionManager on software-type cards. It covers
 * login, signing a SHA-256 digest and verifying the result with the card certificate, and reading
 * certificates. It also closes sessions through the manager, including removeAll(boolean) while
 * CertificateModel.toggleState is set. Each test licenses the esya library with its own temporary
 * file and first resets the static SmartCardUnlockingScreen.mode and CertificateModel.toggleState,
 * which all tests share. The last test checks that HsmSessionMapKeyModel keys differing only in
 * letter case are equal map keys.
 */
package tr.gov.zaltaren.pki.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

class SmartCardSessionHandlerTest {

    @Test
    void logsInSignsReadsCertificatesAndClosesSessions(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        SmartCardUnlockingScreen.mode = 0;
        CertificateModel.toggleState = false;
        CardType type = new CardType("software");
        SmartCard card = new SmartCard(type, 3, "1234", "12345678901");
        SmartCardSessionManager manager = new SmartCardSessionManager();
        // Two handlers on separate sessions of the same card; the manager keeps them under their
        // session ids.
        SmartCardSessionHandler handler = new SmartCardSessionHandler(type, 3L, card.openSession(), card, false);
        SmartCardSessionHandler other = new SmartCardSessionHandler(type, 3L, card.openSession(), card, false);
        manager.put(handler);
        manager.put(other);

        PKCS11Exception wrongPin = assertThrows(PKCS11Exception.class, () -> handler.login("0000"));
        assertEquals(PKCS11Exception.CKR_PIN_INCORRECT, wrongPin.getErrorCode());
        handler.login("1234");
        // A second login on a session already logged in must not throw.
        handler.login("1234");

        byte[] cert = handler.readSignatatureCertificates().get(0);
        byte[] data = "to be signed".getBytes("UTF-8");
        // The handler receives the digest, not the data, yet SHA256withRSA below hashes the raw
        // data. The output must therefore be a PKCS#1 v1.5 RSA signature over that digest.
        byte[] signature = handler.signData(MessageDigest.getInstance("SHA-256").digest(data), cert, "1234");
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(new JcaX509CertificateConverter().getCertificate(new X509CertificateHolder(cert)));
        verifier.update(data);
        assertTrue(verifier.verify(signature));

        // Removing by id closes the session, so the handler's next card read fails. The unknown id
        // -1 that follows must be ignored without error.
        manager.remove(handler.sessionId);
        manager.remove(-1L);
        assertNull(manager.get(handler.sessionId));
        assertThrows(PKCS11Exception.class, handler::readSignatatureCertificates);
        // The no-argument removeAll closes the session still held by other.
        manager.removeAll();
        assertThrows(PKCS11Exception.class, other::readSignatatureCertificates);
    }

    @Test
    void closesEverySessionOfTheAskedKindWhileToggled(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        SmartCardUnlockingScreen.mode = 0;
        // The flag-based removal below is tested with this set; finally puts it back to false for
        // other tests.
        CertificateModel.toggleState = true;
        CardType type = new CardType("software");
        SmartCard card = new SmartCard(type, 4, "1234", "12345678901");
        SmartCardSessionManager manager = new SmartCardSessionManager();
        // The last constructor argument is the flag removeAll(boolean) selects on: true here,
        // false for first and second.
        SmartCardSessionHandler hsm = new SmartCardSessionHandler(type, 4L, card.openSession(), card, true);
        SmartCardSessionHandler first = new SmartCardSessionHandler(type, 4L, card.openSession(), card, false);
        SmartCardSessionHandler second = new SmartCardSessionHandler(type, 4L, card.openSession(), card, false);
        manager.put(hsm);
        manager.put(first);
        manager.put(second);
        try {
            // Removes only the handler made with true, leaving first and second in place.
            manager.removeAll(true);
            assertNull(manager.get(hsm.sessionId));
            assertNotNull(manager.get(first.sessionId));
            // Put back so that removeAll(false) has both kinds to choose from.
            manager.put(hsm);
            manager.removeAll(false);
            assertNull(manager.get(first.sessionId));
            assertNull(manager.get(second.sessionId));
            assertNotNull(manager.get(hsm.sessionId));
            manager.put(first);
            manager.removeAll();
            assertNull(manager.get(hsm.sessionId));
            assertNull(manager.get(first.sessionId));
        } finally {
            CertificateModel.toggleState = false;
        }
    }

    @Test
    void equalSessionKeysFindTheSameEntry() {
        Map<HsmSessionMapKeyModel, String> sessions = new HashMap<>();
        sessions.put(new HsmSessionMapKeyModel("software", 4L), "session");
        // Same slot, type name in another case: equals and hashCode must ignore letter case, or
        // the HashMap lookup would miss.
        assertEquals("session", sessions.get(new HsmSessionMapKeyModel("SOFTWARE", 4L)));
    }
}
