package tr.gov.zaltaren.pki.core.util;

import java.io.File;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;

/**
 * Smart card helpers around the e-signature library.
 */
public class SmartCardOperationUtil {

    /** System property naming the licence file of the e-signature library. */
    public static final String LICENSE_FILE_PROPERTY = "esya.license.file";

    /**
     * Hands the e-signature library the licence file named by the system property {@value #LICENSE_FILE_PROPERTY}.
     * No licence file ships with the program: where the property is not set or the file is missing, the library is
     * left without a licence and its card and signing calls refuse.
     */
    public static void setLicenseFile() {
        String path = System.getProperty(LICENSE_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            LicenseUtil.clearLicense();
            return;
        }
        try {
            LicenseUtil.setLicenseFile(new File(path));
        } catch (ESYAException e) {
            System.err.println(e.getMessage());
        }
    }
}
