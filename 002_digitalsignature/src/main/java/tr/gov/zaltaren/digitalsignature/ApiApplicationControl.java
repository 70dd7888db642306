package tr.gov.zaltaren.digitalsignature;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.apache.commons.compress.utils.IOUtils;

// Asks the application control service whether this application may run. The service's answer
// is the reason to stop; a blank answer lets the start go on.
public class ApiApplicationControl {

    // The address of the application control service; none ships.
    static final String SERVICE_URL_PROPERTY = "zaltaren.applicationControlUrl";

    public String controlApplication() throws IOException {
        String serviceUrl = System.getProperty(SERVICE_URL_PROPERTY);
        if (serviceUrl == null) {
            throw new IOException(SERVICE_URL_PROPERTY);
        }
        URLConnection connection = new URL(serviceUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream inputStream = connection.getInputStream()) {
            return new String(IOUtils.toByteArray(inputStream), StandardCharsets.UTF_8);
        }
    }
}
