package tr.gov.zaltaren.digitalsignature.ssl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.ssl.SSLContexts;
import org.eclipse.persistence.jaxb.JAXBContext;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.RequestIdentifier;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;

/**
 * Builds outgoing HTTP requests and the TLS socket factory used to send them. Header names and
 * values come from decodeString rather than literals.
 */
public class HttpCaller {
    public static boolean countTrustUse;
    private static final String[] cipherStrings;
    private static final String[] decodedStrings;

    /**
     * The first two headers are always set. The rest depend on whether an incoming servlet request
     * is present to copy from.
     */
    private static void setRequestHeaders(HttpRequestBase request, HttpServletRequest httpReq,
                                          String xApiKey, String callbackUrl,
                                          String dataType, String organizationId,
                                          final boolean sendMail, String mailTemplate) {

        request.setHeader(decodeString(31778, 7301), decodeString(31747, 17610));
        request.setHeader(decodeString(31790, 12041), decodeString(31747, 17610));
        // With no incoming request, the given values are sent as they are, not encrypted. With an
        // incoming request, both values are encrypted before they are set.
        if (httpReq == null) {
            // defaults are only filled in when the flag is off
            if (!sendMail) {
                // When sendMail is true, blank values are not replaced, so the headers may be set
                // to blank or null.
                if (StringUtils.isBlank(xApiKey)) xApiKey = decodeString(31841, -1790);
                if (StringUtils.isBlank(callbackUrl)) callbackUrl = decodeString(31788, 19057);
            }
            request.setHeader(decodeString(31860, -27443), xApiKey);
            request.setHeader(decodeString(31853, 7602), callbackUrl);
            if (!StringUtils.isBlank(mailTemplate))
                request.setHeader(decodeString(31849, -27074), mailTemplate);
            // Returning early here only skips the data type header, because every other header in
            // this branch is already set.
            if (StringUtils.isBlank(dataType))
                return;
            request.setHeader(decodeString(31764, 3412), dataType);
        } else {
            // An explicit argument takes precedence, and the incoming request's header is only a
            // fallback.
            if (StringUtils.isBlank(xApiKey))
                xApiKey = httpReq.getHeader(decodeString(31781, -21249));
            if (StringUtils.isBlank(callbackUrl))
                callbackUrl = httpReq.getHeader(decodeString(31847, 14040));
            // The value is encrypted after the fallback is applied, so both an argument and a
            // copied header leave encrypted.
            xApiKey = CryptoUtil.encryptAES(xApiKey);
            callbackUrl = CryptoUtil.encryptAES(callbackUrl);
            request.setHeader(decodeString(31817, -2760), RequestIdentifier.identify(httpReq));
            request.setHeader(decodeString(31758, 29769), httpReq.getHeader(decodeString(31796, -31913)));
            request.setHeader(decodeString(31781, -21249), xApiKey);
            request.setHeader(decodeString(31847, 14040), callbackUrl);
            // These headers are forwarded only when the incoming request carries a non-blank
            // value, so a blank value never overwrites the default.
            if (!StringUtils.isBlank(httpReq.getHeader(decodeString(31858, -30723))))
                request.setHeader(decodeString(31858, -30723), httpReq.getHeader(decodeString(31858, -30723)));
            if (!StringUtils.isBlank(httpReq.getHeader(decodeString(31771, -5062))))
                request.setHeader(decodeString(31771, -5062), httpReq.getHeader(decodeString(31771, -5062)));
        }
    }

    /**
     * Returns null, not an empty array, when the stream is null. The whole stream is buffered in
     * memory.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        byte[] requestBody = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtils.copy(in, out);
            requestBody = out.toByteArray();
        }
        return requestBody;
    }

    /**
     * Returns null when the body is null or has zero length, so callers must handle a null
     * response. A new JAXB context is built on every call.
     */
    private static BaseResponseBody unmarshalResponse(byte[] responseBody, MediaType mediaType, Class... outputType) throws JAXBException {

        BaseResponseBody response = null;
        if (ArrayUtils.isNotEmpty(responseBody)) {
            ByteArrayInputStream resIs = new ByteArrayInputStream(responseBody);
            Unmarshaller um = JAXBContext.newInstance(outputType).createUnmarshaller();
            // The media type property is set only when a media type is given. A media type that
            // prints as blank falls back to the decoded default.
            if (mediaType != null)
                um.setProperty(decodeString(31823, 17843), StringUtils.isNotBlank(mediaType.toString()) ?
                        mediaType.toString() : decodeString(31846, -3078));
            response = (BaseResponseBody) um.unmarshal(resIs);
        }
        return response;
    }

    private static HostnameVerifier createHostnameVerifier() {
        return SSLConnectionSocketFactory.getDefaultHostnameVerifier();
    }

    /**
     * Any failure, including a null keyPassword, is printed and turns into a null return, so
     * callers must check for null.
     */
    private static SSLConnectionSocketFactory createSocketFactory(String keyAlias, KeyStore keyStore, KeyStore trustStore, String keyPassword) {
        try {

            SSLContext sslContext = SSLContexts.custom()
                    .loadKeyMaterial(keyStore, keyPassword.toCharArray(), new ClientAliasChooser(keyAlias))
                    .loadTrustMaterial(trustStore, null)
                    .build();
            // re-initialize the context with the default key and trust managers of the given stores
            KeyManagerFactory keyMgrFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyMgrFactory.init(keyStore, keyPassword.toCharArray());
            KeyManager[] keyManagers = keyMgrFactory.getKeyManagers();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // Only the two listed protocols are enabled, and hostnames are checked with the
            // library's default verifier.
            return new SSLConnectionSocketFactory(sslContext, new String[]{decodeString(31784, 12318), decodeString(31822, 17525)}, null, createHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
