/*
 * Signature types as plain constants, with no fields or methods.
 */
package tr.gov.zaltaren.pki.model.enums;

public enum EnumDigitalSignatureType {
    BES, EST, XLONG, ARCHIVE
}
