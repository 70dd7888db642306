/*
 * Checks SUNVerifier against signatures made with the JDK's own SHA256withRSA. The first test
 * shows three things: a good signature passes, reset discards bytes fed before it, and a one-bit
 * change fails. The second sets the static SUNWrapper.retryWithoutProvider flag, which SUNVerifier
 * also obeys, and clears it in finally so later tests run without the retry.
 */
package tr.gov.norverix.uekae.esya.api.crypto.provider.sun;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.Signature;

import org.junit.jupiter.api.Test;

import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;

class SUNVerifierTest {

    @Test
    void acceptsAGoodSignatureAndRejectsAChangedOne() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        byte[] data = "signed text".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();

        SUNVerifier verifier = new SUNVerifier(SignatureAlg.RSA_SHA256);
        verifier.init(keys.getPublic());
        verifier.update(data);
        assertTrue(verifier.verifySignature(signature));

        SUNVerifier fresh = new SUNVerifier(SignatureAlg.RSA_SHA256);
        fresh.init(keys.getPublic());
        fresh.update("other text".getBytes(StandardCharsets.UTF_8));
        // Without reset the verifier would hash "other text" together with data, and the good
        // signature would fail.
        fresh.reset();
        fresh.update(data);
        assertTrue(fresh.verifySignature(signature));

        // Flips the lowest bit of the last byte, enough to break an RSA signature.
        signature[signature.length - 1] ^= 1;
        // Re-initialised and fed the same data, so the changed signature is the only difference
        // from the first check.
        verifier.init(keys.getPublic());
        verifier.update(data);
        assertFalse(verifier.verifySignature(signature));
    }

    @Test
    void retriesWithTheDefaultProviderWhenTheGivenOneLacksTheAlgorithm() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        SUNWrapper.retryWithoutProvider = true;
        try {
            // SunJCE offers no SHA256withRSA signature, so verification succeeds only through the
            // retry with the default provider.
            SUNVerifier verifier = new SUNVerifier(SignatureAlg.RSA_SHA256, Security.getProvider("SunJCE"));
            verifier.init(keys.getPublic());
            assertTrue(verifier.verifySignature(signer.sign()));
        } finally {
            // The flag is static and shared, so it is cleared even when the assertion fails.
            SUNWrapper.retryWithoutProvider = false;
        }
    }
}
