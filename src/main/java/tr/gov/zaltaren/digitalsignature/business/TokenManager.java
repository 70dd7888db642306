package tr.gov.zaltaren.digitalsignature.business;

import java.util.HashMap;
import java.util.Map;

import sun.security.pkcs11.wrapper.PKCS11Exception;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCardException;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartOp;
import tr.gov.zaltaren.pki.model.SmartCardSessionHandler;
import tr.gov.zaltaren.pki.model.SmartCardSessionManager;

/**
 * Keeps one open session per card slot for the run of the program. The session is opened on the first
 * getInstance of its slot and kept in a SmartCardSessionManager; it ends when its handler (getCard) closes it.
 */
public class TokenManager {
    /**
     * Keyed by slot id. Only getInstance touches this plain HashMap, and it is synchronized on the
     * class, so all access happens under one lock.
     */
    private static final Map<Long, TokenManager> tokens = new HashMap<>();
    private static final SmartCardSessionManager sessions = new SmartCardSessionManager();

    private final SmartCard smartCard;
    private final long slotId;
    private final long sessionId;

    private TokenManager(SmartCard smartCard, long slotId) throws SmartCardException {
        this.smartCard = smartCard;
        this.slotId = slotId;
        // If openSession throws, getInstance exits before the slot is cached, so the next call for
        // that slot tries again.
        this.sessionId = smartCard.openSession();
        sessions.put(new SmartCardSessionHandler(smartCard.getCardType(), slotId, sessionId, smartCard, false));
    }

    /** The token in the slot with its session, opened on first use. */
    public static synchronized TokenManager getInstance(long slotId) throws ESYAException {
        TokenManager token = tokens.get(slotId);
        if (token == null) {
            SmartCard smartCard = SmartCard.getCard(slotId);
            if (smartCard == null) {
                throw new SmartCardException("No card in slot " + slotId);
            }
            token = new TokenManager(smartCard, slotId);
            tokens.put(slotId, token);
        }
        return token;
    }

    /** The session of this token. */
    public SmartCardSessionHandler getCard() {
        // The handler is looked up again on each call rather than held by this token.
        return sessions.get(sessionId);
    }

    /** Logs the token out; a token that is not logged in, or whose session is closed, is left as it is. */
    public void logout() {
        try {
            smartCard.logout(sessionId);
        } catch (PKCS11Exception e) {
            // not logged in, or the session is closed already
        }
    }

    /** Signs with the key of signingCertificate on this token (SHA256withRSA). */
    public BaseSigner getSigner(byte[] signingCertificate, String pin) {
        // Every signer from this token shares the one session opened at construction.
        return SmartOp.getSigner(smartCard, sessionId, slotId, signingCertificate, pin);
    }
}
