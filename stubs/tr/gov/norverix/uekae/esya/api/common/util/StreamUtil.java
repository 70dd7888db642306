// Stand-in for the esya e-signature library (tr.gov.norverix.uekae.esya.api), which no registry serves: stream helper.
package tr.gov.norverix.uekae.esya.api.common.util;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {

    private StreamUtil() {
    }

    /** Reads the stream to its end; the stream is not closed. */
    public static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
