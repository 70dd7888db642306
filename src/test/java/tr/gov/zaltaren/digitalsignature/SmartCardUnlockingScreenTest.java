package tr.gov.zaltaren.digitalsignature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

class SmartCardUnlockingScreenTest {

    @Test
    void cardSerialIsFormattedAsTwoHexDigitsPerByte() {
        assertEquals("000a9f7f", SmartCardUnlockingScreen._access$8200(null, new byte[] {0x00, 0x0A, (byte) 0x9F, 0x7F}));
    }

    // Needs a display (xvfb-run in CI).
    @Test
    void unlockingTakesTheGeneratedPasswordAndSetsTheNewPin(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        SmartCard token = new SmartCard(new CardType("software"), 8, "4321", "so-secret", null);
        SmartCardUnlockingScreen screen = new SmartCardUnlockingScreen(new DigitalSignatureAuthenticationDataVerifyOutput());
        CardModel card = new CardModel();
        card.setSlotId(8);
        SmartCardUnlockingScreen._access$7900(screen).addItem(Collections.singletonMap(card, new ArrayList<>()));
        try {
            assertThrows(Exception.class, () -> SmartCardUnlockingScreen._access$8000(screen).unlockCard("wrong".getBytes(), "5678", null));
            SmartCardUnlockingScreen._access$8000(screen).unlockCard("so-secret".getBytes(), "5678", null);
            long session = token.openSession();
            assertThrows(PKCS11Exception.class, () -> token.login(session, "4321"));
            token.login(session, "5678");
        } finally {
            screen.dispose();
        }
    }
}
