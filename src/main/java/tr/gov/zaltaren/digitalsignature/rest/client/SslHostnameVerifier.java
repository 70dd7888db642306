package tr.gov.zaltaren.digitalsignature.rest.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

/**
 * Checks that the server certificate names the host connected to, as httpclient's default
 * verifier does.
 */
public class SslHostnameVerifier implements HostnameVerifier {

    /**
     * Fetched once when the class loads and shared by all instances; verify adds nothing to it, so
     * results match the default exactly.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = SSLConnectionSocketFactory.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return DEFAULT_VERIFIER.verify(hostname, session);
    }
}
