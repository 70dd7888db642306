// Stand-in for the smart card part of the esya library: a PKCS#11-style token reached through sessions.
package tr.gov.norverix.uekae.esya.api.smartcard.pkcs11;

import java.util.List;

import sun.security.pkcs11.wrapper.PKCS11Exception;

public interface ISmartCard {

    /** Opens a session on the token; refused while the library has no licence. */
    long openSession() throws SmartCardException;

    void closeSession(long sessionId) throws PKCS11Exception;

    /** Wrong PIN: CKR_PIN_INCORRECT (0xA0); token already logged in: CKR_USER_ALREADY_LOGGED_IN (0x100). */
    void login(long sessionId, String pin) throws PKCS11Exception;

    void logout(long sessionId) throws PKCS11Exception;

    /** DER encodings of the signature certificates on the token; refused while the library has no licence. */
    List<byte[]> getSignatureCertificates(long sessionId) throws PKCS11Exception, SmartCardException;
}
