/*
 * Checks that CryptoUtil's AES encryption takes its key from the system property
 * CryptoUtil.KEY_PROPERTY as Base64 of the raw key bytes, round-trips a value, and throws
 * IllegalStateException when no key is set.
 */
package tr.gov.zaltaren.pki.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Base64;

import javax.crypto.KeyGenerator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CryptoUtilTest {

    @AfterEach
    void clearKey() {
        // Clearing after each test keeps one test's key from reaching failsWithoutAKey, which
        // needs the property absent.
        System.clearProperty(CryptoUtil.KEY_PROPERTY);
    }

    @Test
    void headerValueRoundTripsWithTheKeyOfTheSetting() throws Exception {
        System.setProperty(CryptoUtil.KEY_PROPERTY,
                Base64.getEncoder().encodeToString(KeyGenerator.getInstance("AES").generateKey().getEncoded()));
        String encrypted = CryptoUtil.encryptAES("operation-42");
        assertNotEquals("operation-42", encrypted);
        assertEquals("operation-42", CryptoUtil.decryptAES(encrypted));
    }

    @Test
    void failsWithoutAKey() {
        assertThrows(IllegalStateException.class, () -> CryptoUtil.encryptAES("operation-42"));
    }
}
