package tr.gov.zaltaren.pki.core.util;

/**
 * Smart card helpers around the e-signature library.
 */
public class SmartCardOperationUtil {

    /**
     * The program's licence step. The licence it hands the e-signature library does not ship with this source, so
     * the library is left unlicensed and its card and signing calls refuse; only a test's own call,
     * {@code LicenseUtil.setLicenseFile(File)}, licenses the replacement.
     */
    public static void setLicenseFile() {
    }
}
