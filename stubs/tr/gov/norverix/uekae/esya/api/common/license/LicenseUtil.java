// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: the library's licence.
// The card and signing calls of this stand-in refuse (ESYAException) until a licence is set. A licence is a licence
// file that exists and is readable; its content is not interpreted. No licence file ships with the program, and
// its own licence step, SmartCardOperationUtil.setLicenseFile(), hands none over: only a test sets one, through
// setLicenseFile(File) with its own file.
package tr.gov.norverix.uekae.esya.api.common.license;

import java.io.File;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;

public final class LicenseUtil {
    private static volatile File licenseFile;

    private LicenseUtil() {
    }

    /** Sets the licence; a file that is missing or unreadable leaves the library unlicensed. */
    public static void setLicenseFile(File file) throws ESYAException {
        licenseFile = null;
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new ESYAException("Licence file not found or not readable: " + file);
        }
        licenseFile = file;
    }

    /** Refuses while no licence is set. */
    public static void checkLicense() throws ESYAException {
        if (licenseFile == null) {
            throw new ESYAException("No licence: the library has not been given a licence file");
        }
    }
}
