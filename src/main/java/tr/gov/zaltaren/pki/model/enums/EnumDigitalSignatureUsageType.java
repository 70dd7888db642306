/*
 * Purposes a signature serves, as plain constants without data.
 */
package tr.gov.zaltaren.pki.model.enums;

public enum EnumDigitalSignatureUsageType {
    AUTHENTICATE, CONFIRM_FILE, UNLOCK_SMARTCARD
}
