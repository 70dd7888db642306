/*
 * Wraps one open session on a smart card or HSM. It keeps the card type, slot, session id and
 * ISmartCard object, and sends closing, certificate reading, login and signing to that card under
 * its own session id. SmartCardSessionManager stores handlers by session id and reads the
 * package-visible sessionId and isHSMSession fields directly.
 */
package tr.gov.zaltaren.pki.model;

import java.util.List;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.ISmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartOp;

public class SmartCardSessionHandler {
    CardType cardType;
    Long slotNo;
    Long sessionId;
    ISmartCard smartCard;
    boolean isHSMSession;

    public SmartCardSessionHandler(CardType cardType, Long slotNo, Long sessionId, ISmartCard smartCard, boolean isHSMSession) {
        this.cardType = cardType;
        this.slotNo = slotNo;
        this.sessionId = sessionId;
        this.smartCard = smartCard;
        this.isHSMSession = isHSMSession;

        if (SmartCardUnlockingScreen.mode != 0)
            CertificateModel.toggleState = !CertificateModel.toggleState;

    }

    /**
     * PKCS11 errors on close are printed and swallowed, so the manager's removal loops go on past
     * a session that fails to close.
     */
    public void closeSession() {
        try {
            this.smartCard.closeSession(sessionId);
        } catch (PKCS11Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the signature certificates on the card for this session, each as raw bytes.
     */
    public List<byte[]> readSignatatureCertificates() throws PKCS11Exception, SmartCardException {
        return smartCard.getSignatureCertificates(sessionId);
    }

    public byte[] signData(byte[] digestValue, byte[] signingCertificateBytes, String userPin)
            throws ESYAException, PKCS11Exception {
        // Passes the digest, the chosen signing certificate bytes and the PIN to SmartOp.sign,
        // together with this handler's card, session and slot. Passing the Long slotNo there
        // unboxes it, so it must not be null.
        return SmartOp.sign(smartCard, sessionId, slotNo, digestValue, signingCertificateBytes, userPin);
    }

    public void login(String pin) throws PKCS11Exception {
        // Logs out first so the login below does not meet an existing login on this session. Any
        // failure here, such as no user being logged in, is ignored.
        try {
            smartCard.logout(sessionId);
        } catch (Exception ex) {
        }
        try {
            smartCard.login(sessionId, pin);
        } catch (PKCS11Exception ex1) {
            // CKR_USER_ALREADY_LOGGED_IN is swallowed only while toggleState is false. Every other
            // PKCS11 error is rethrown to the caller.
            if (!CertificateModel.toggleState) {
                if (ex1.getErrorCode() == PKCS11Exception.CKR_USER_ALREADY_LOGGED_IN) {//user already logged in
                } else {
                    throw ex1;
                }
            } else {
                throw ex1;
            }
        }
    }

    public CardType getCardType() {
        return cardType;
    }

    /**
     * Unboxes slotNo, so a handler built with a null slot throws here.
     */
    public long getSlotNo() {
        return slotNo;
    }
}
