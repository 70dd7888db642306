/*
 * Ways to reach a smart card; PKCS11 is the only one.
 */
package tr.gov.zaltaren.pki.model.enums;

public enum EnumSmartCardAccessType {
    PKCS11
}
