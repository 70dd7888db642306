/*
 * Transaction applications; getValue returns the constant's name, so CDS yields "CDS".
 */
package tr.gov.zaltaren.pki.model.enums;

public enum EnumDigitalTransactionApplications {
    CDS;

    public String getValue() {
        return name();
    }
}
