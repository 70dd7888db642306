// Stand-in for the smart card part of the esya library: signing with a key on a token (see SmartCard).
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.security.MessageDigest;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;

public final class SmartOp {

    private SmartOp() {
    }

    /**
     * Signs a SHA-1/SHA-2 digest value with the token key of signingCert (RSA PKCS#1 v1.5), logging the session in
     * with pin first unless the token is logged in already. Refused while the library has no licence.
     */
    public static byte[] sign(ISmartCard card, long sessionId, long slotNo, byte[] digest, byte[] signingCert, String pin)
            throws ESYAException, PKCS11Exception {
        LicenseUtil.checkLicense();
        if (!(card instanceof SmartCard)) {
            throw new SmartCardException("Unsupported card");
        }
        try {
            card.login(sessionId, pin);
        } catch (PKCS11Exception e) {
            if (e.getErrorCode() != PKCS11Exception.CKR_USER_ALREADY_LOGGED_IN) {
                throw e;
            }
        }
        return ((SmartCard) card).signDigest(sessionId, slotNo, digest, signingCert);
    }

    /** A SHA256withRSA signer over {@link #sign} for Signature.sign (CMS signing with the token key). */
    public static BaseSigner getSigner(ISmartCard card, long sessionId, long slotNo, byte[] signingCert, String pin) {
        return new BaseSigner() {
            public byte[] sign(byte[] data) throws ESYAException {
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
                    return SmartOp.sign(card, sessionId, slotNo, digest, signingCert, pin);
                } catch (ESYAException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ESYAException("Signing with the token failed", e);
                }
            }

            public SignatureAlg getSignatureAlgorithm() {
                return SignatureAlg.RSA_SHA256;
            }
        };
    }
}
