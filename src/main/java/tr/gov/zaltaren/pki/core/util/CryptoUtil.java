package tr.gov.zaltaren.pki.core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the encrypted request headers and the stored passwords. The key is the Base64 text of a
 * 16, 24 or 32 byte AES key in the system property {@value #KEY_PROPERTY}. No key ships with the
 * program: without the property both methods throw IllegalStateException.
 */
public class CryptoUtil {

    public static final String KEY_PROPERTY = "zaltaren.aesKey";

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    /**
     * Returns the Base64 text of a random IV followed by the AES-GCM ciphertext of the UTF-8 bytes.
     * A null value (a header the incoming request lacks) stays null.
     */
    public static String encryptAES(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call draws a new random IV, so the same text encrypts to different output each
            // time and no IV is reused under the key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV followed by the ciphertext with its 16-byte tag. For example, a
            // 5-byte text gives 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.getEncoder().encodeToString(result);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses encryptAES. Text made with another key, or altered, fails the GCM check and throws.
     */
    public static String decryptAES(String cipherText) {
        try {
            // Unlike encryptAES, a null here is not passed through and throws. Data shorter than
            // the 12-byte IV throws IllegalArgumentException, which is not wrapped.
            byte[] data = Base64.getDecoder().decode(cipherText);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key() {
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException("No AES key: the system property " + KEY_PROPERTY + " is not set");
        }
        // The property is read on every call, so a changed key applies at once. A decoded length
        // other than 16, 24 or 32 fails in cipher.init and surfaces as IllegalStateException.
        return new SecretKeySpec(Base64.getDecoder().decode(key), "AES");
    }
}
