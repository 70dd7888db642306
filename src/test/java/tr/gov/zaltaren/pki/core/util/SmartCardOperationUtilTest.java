/*
 * Checks that SmartCardOperationUtil.setLicenseFile() leaves the esya library unlicensed even when
 * the esya.license.file system property names an existing readable file. After that call, opening
 * a card session fails with SmartCardException and signing through a session handler fails with
 * ESYAException.
 */
package tr.gov.zaltaren.pki.core.util;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.zaltaren.pki.model.SmartCardSessionHandler;

class SmartCardOperationUtilTest {

    @Test
    void noSettingLicensesTheLibrary(@TempDir Path dir) throws Exception {
        // Another test may have licensed the replacement: a missing file unlicenses it again.
        assertThrows(ESYAException.class, () -> LicenseUtil.setLicenseFile(null));
        SmartCard card = new SmartCard(new CardType("software"), 5, "1234", null);
        try {
            // This file would satisfy LicenseUtil, which only requires it to exist and be
            // readable, so the refusals below show the property is not passed on.
            System.setProperty("esya.license.file", Files.createFile(dir.resolve("test.lic")).toString());
            SmartCardOperationUtil.setLicenseFile();
            assertThrows(SmartCardException.class, card::openSession);
            // The handler is built on a session id, 1, that was never opened on the card, with a
            // null card type.
            SmartCardSessionHandler handler = new SmartCardSessionHandler(null, 5L, 1L, card, false);
            assertThrows(ESYAException.class, () -> handler.signData(new byte[32], new byte[0], "1234"));
        } finally {
            // Cleared in finally so the property cannot leak into other tests, even when an
            // assertion fails.
            System.clearProperty("esya.license.file");
        }
    }
}
