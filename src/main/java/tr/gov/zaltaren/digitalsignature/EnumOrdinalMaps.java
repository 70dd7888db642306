/*
 * Builds three lookup tables that turn an enum constant's ordinal into a small fixed case number:
 * signature types get 1 to 4, operating systems 1 to 3, and usage types 1 to 2. Every slot not
 * assigned stays 0. Each assignment sits in its own try, so a NoSuchFieldError, raised when a
 * named constant is not present in the enum as the code runs, skips only that one entry and leaves
 * the rest filled.
 */
package tr.gov.zaltaren.digitalsignature;

import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;

class EnumOrdinalMaps {
    static final int[] usageTypeOrdinals;
    static final int[] osOrdinals;
    /**
     * Sized to the enum's constant count; for example, if BES had ordinal 0, slot 0 would hold 1.
     */
    static final int[] signatureTypeOrdinals = new int[EnumDigitalSignatureType.values().length];

    static {
        try {
            signatureTypeOrdinals[EnumDigitalSignatureType.BES.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            signatureTypeOrdinals[EnumDigitalSignatureType.EST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            signatureTypeOrdinals[EnumDigitalSignatureType.XLONG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            signatureTypeOrdinals[EnumDigitalSignatureType.ARCHIVE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        osOrdinals = new int[OsType.values().length];
        try {
            osOrdinals[OsType.WINDOWS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            osOrdinals[OsType.UNIX.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            osOrdinals[OsType.MAC.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        usageTypeOrdinals = new int[EnumDigitalSignatureUsageType.values().length];
        try {
            usageTypeOrdinals[EnumDigitalSignatureUsageType.AUTHENTICATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            usageTypeOrdinals[EnumDigitalSignatureUsageType.CONFIRM_FILE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
