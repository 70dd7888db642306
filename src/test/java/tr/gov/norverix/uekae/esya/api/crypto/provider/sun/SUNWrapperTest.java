/*
 * Round-trips an AES key through SUNWrapper with the AESWrap algorithm, building the wrapper with
 * true and the unwrapper with false. The second test gives the wrapper the SUN provider, which
 * lacks AESWrap, so wrapping succeeds only because retryWithoutProvider sends it to the default
 * provider.
 */
package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.security.Key;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

class SUNWrapperTest {

    @Test
    void wrapsAndUnwrapsAKeyWithoutAProvider() throws Exception {
        KeyGenerator aes = KeyGenerator.getInstance("AES");
        SecretKey kek = aes.generateKey();
        SecretKey key = aes.generateKey();

        SUNWrapper wrapper = new SUNWrapper(() -> "AESWrap", true);
        wrapper.init(kek);
        byte[] wrapped = wrapper.wrap(key);

        SUNWrapper unwrapper = new SUNWrapper(() -> "AESWrap", false);
        unwrapper.init(kek);
        Key unwrapped = unwrapper.unwrap(wrapped);

        // The unwrapped key must have the same encoded bytes as the original.
        assertArrayEquals(key.getEncoded(), unwrapped.getEncoded());
    }

    @Test
    void retriesWithTheDefaultProviderWhenTheGivenOneLacksTheAlgorithm() throws Exception {
        SecretKey kek = KeyGenerator.getInstance("AES").generateKey();
        SUNWrapper.retryWithoutProvider = true;
        try {
            SUNWrapper wrapper = new SUNWrapper(() -> "AESWrap", Security.getProvider("SUN"), true);
            wrapper.init(kek);
            SUNWrapper unwrapper = new SUNWrapper(() -> "AESWrap", false);
            unwrapper.init(kek);
            // The key-encryption key wraps itself here; any AES key would do.
            assertArrayEquals(kek.getEncoded(), unwrapper.unwrap(wrapper.wrap(kek)).getEncoded());
        } finally {
            // Cleared in finally because the static flag would otherwise leak into other tests.
            SUNWrapper.retryWithoutProvider = false;
        }
    }
}
