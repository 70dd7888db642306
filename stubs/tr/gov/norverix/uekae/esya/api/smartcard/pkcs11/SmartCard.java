// Stand-in for the smart card device (esya smartcard.pkcs11 layer): a software token, not a card.
// It holds an RSA-2048 key pair and a self-signed signature certificate, both made with Bouncy Castle when the token is
// created (no key or certificate file ships). The PIN is the one given to the constructor by whoever creates the token:
// a test or a try does; nothing in the program creates one, and it has no PIN of its own. Creating a token puts it into its
// slot, where getCard(slotId) finds it. Login state belongs to the token (as in PKCS#11) and ends when its last
// session closes. Errors carry the PKCS#11 return codes. A token made with a security officer PIN can have its PIN
// set again with that PIN (initPin), as a card is unblocked.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;

public class SmartCard implements ISmartCard {
    private static final long CKR_SESSION_HANDLE_INVALID = 0xB3;
    private static final Map<Long, SmartCard> SLOTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_SESSION = new AtomicLong(1);

    private final CardType cardType;
    private final long slotId;
    private String pin;
    private final String soPin;
    private final KeyPair keyPair;
    private final byte[] certificate;
    private final Set<Long> sessions = new HashSet<>();
    private boolean loggedIn;

    /**
     * Makes a token in the given slot with a new key pair and certificate. subjectSerialNumber (may be null) becomes
     * the SERIALNUMBER attribute of the certificate's subject (the holder's identity number).
     */
    public SmartCard(CardType cardType, long slotId, String pin, String subjectSerialNumber) {
        this(cardType, slotId, pin, null, subjectSerialNumber);
    }

    /** As above, with the security officer PIN that initPin takes (null: the PIN cannot be set again). */
    public SmartCard(CardType cardType, long slotId, String pin, String soPin, String subjectSerialNumber) {
        this.cardType = cardType;
        this.soPin = soPin;
        this.slotId = slotId;
        this.pin = pin;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            X500NameBuilder subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, "Software token " + slotId);
            if (subjectSerialNumber != null) {
                subject.addRDN(BCStyle.SERIALNUMBER, subjectSerialNumber);
            }
            X500Name name = subject.build();
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, new BigInteger(63, new SecureRandom()),
                    new Date(now - 60_000L), new Date(now + 365L * 24 * 3600 * 1000), name, keyPair.getPublic());
            builder.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
            certificate = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot make the software token", e);
        }
        SLOTS.put(slotId, this);
    }

    /** The token in the slot, or null if there is none. */
    public static SmartCard getCard(long slotId) {
        return SLOTS.get(slotId);
    }

    /** The slots that hold a token, in ascending order. */
    public static long[] getSlotList() {
        return SLOTS.keySet().stream().mapToLong(Long::longValue).sorted().toArray();
    }

    public CardType getCardType() {
        return cardType;
    }

    public long getSlotId() {
        return slotId;
    }

    @Override
    public synchronized long openSession() throws SmartCardException {
        refuseWithoutLicense();
        long id = NEXT_SESSION.getAndIncrement();
        sessions.add(id);
        return id;
    }

    @Override
    public synchronized void closeSession(long sessionId) throws PKCS11Exception {
        if (!sessions.remove(sessionId)) {
            throw new PKCS11Exception(CKR_SESSION_HANDLE_INVALID, null);
        }
        if (sessions.isEmpty()) {
            loggedIn = false;
        }
    }

    @Override
    public synchronized void login(long sessionId, String pin) throws PKCS11Exception {
        checkSession(sessionId);
        if (loggedIn) {
            throw new PKCS11Exception(PKCS11Exception.CKR_USER_ALREADY_LOGGED_IN, null);
        }
        if (pin == null || !pin.equals(this.pin)) {
            throw new PKCS11Exception(PKCS11Exception.CKR_PIN_INCORRECT, null);
        }
        loggedIn = true;
    }

    @Override
    public synchronized void logout(long sessionId) throws PKCS11Exception {
        checkSession(sessionId);
        if (!loggedIn) {
            throw new PKCS11Exception(PKCS11Exception.CKR_USER_NOT_LOGGED_IN, null);
        }
        loggedIn = false;
    }

    /** Sets the user PIN again with the security officer PIN (C_Login as SO, then C_InitPIN); a wrong one: 0xA0. */
    public synchronized void initPin(long sessionId, String soPin, String newPin) throws PKCS11Exception {
        checkSession(sessionId);
        if (this.soPin == null || !this.soPin.equals(soPin)) {
            throw new PKCS11Exception(PKCS11Exception.CKR_PIN_INCORRECT, null);
        }
        pin = newPin;
        loggedIn = false;
    }

    @Override
    public synchronized List<byte[]> getSignatureCertificates(long sessionId) throws PKCS11Exception, SmartCardException {
        refuseWithoutLicense();
        checkSession(sessionId);
        List<byte[]> list = new ArrayList<>();
        list.add(certificate.clone());
        return list;
    }

    /** RSA PKCS#1 v1.5 signature of a SHA-1/256/384/512 digest (chosen by its length); needs a logged-in session. */
    synchronized byte[] signDigest(long sessionId, long slotNo, byte[] digest, byte[] signingCert)
            throws ESYAException, PKCS11Exception {
        checkSession(sessionId);
        if (slotNo != slotId) {
            throw new SmartCardException("Session " + sessionId + " is not on slot " + slotNo);
        }
        if (!loggedIn) {
            throw new PKCS11Exception(PKCS11Exception.CKR_USER_NOT_LOGGED_IN, null);
        }
        if (!Arrays.equals(signingCert, certificate)) {
            throw new SmartCardException("No key on the token for the given certificate");
        }
        AlgorithmIdentifier digestAlg;
        switch (digest == null ? 0 : digest.length) {
            case 20: digestAlg = new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE); break;
            case 32: digestAlg = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE); break;
            case 48: digestAlg = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha384, DERNull.INSTANCE); break;
            case 64: digestAlg = new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha512, DERNull.INSTANCE); break;
            default: throw new SmartCardException("Not a SHA-1/SHA-2 digest value");
        }
        try {
            java.security.Signature rsa = java.security.Signature.getInstance("NONEwithRSA");
            rsa.initSign(keyPair.getPrivate());
            rsa.update(new DigestInfo(digestAlg, digest).getEncoded(ASN1Encoding.DER));
            return rsa.sign();
        } catch (Exception e) {
            throw new ESYAException("Signing on the token failed", e);
        }
    }

    private void checkSession(long sessionId) throws PKCS11Exception {
        if (!sessions.contains(sessionId)) {
            throw new PKCS11Exception(CKR_SESSION_HANDLE_INVALID, null);
        }
    }

    private static void refuseWithoutLicense() throws SmartCardException {
        try {
            LicenseUtil.checkLicense();
        } catch (ESYAException e) {
            throw new SmartCardException(e.getMessage());
        }
    }
}
