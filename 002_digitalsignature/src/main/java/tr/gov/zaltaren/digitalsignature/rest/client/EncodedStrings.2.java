package tr.gov.zaltaren.digitalsignature.rest.client;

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
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.ssl.SSLContexts;
import org.eclipse.persistence.jaxb.JAXBContext;
import tr.gov.zaltaren.core.model.BaseRequestBody;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.util.RequestUtil;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;

/**
 * REST istemcisi: HTTP isteklerini ve TLS baglantilarini hazirlar, yanitlari cozer.
 */
public class EncodedStrings {

    public static boolean enabled;

    private static final String[] encodedStrings;

    private static final String[] decodedCache;


    private static BaseRequestBody toRequestBody(Object requestBody) {
        final BaseRequestBody baseRequestBody = new BaseRequestBody();
        baseRequestBody.setRequestObject(requestBody);
        if (null != requestBody) {
            baseRequestBody.setRequestClass(requestBody.getClass());
        }
        return baseRequestBody;
    }


    private static HttpPost createPost(final String url, final HttpServletRequest request, final String applicationId, final String operationId,
            final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        final HttpPost httpPost = new HttpPost(url);
        addRequestHeaders(httpPost, request, applicationId, operationId, requestId, operationReferenceId, requestChainBegin, requestChainId);
        return httpPost;
    }

    private static HttpGet createGet(final String url, final HttpServletRequest request, final String applicationId, final String operationId,
            final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        final HttpGet httpGet = new HttpGet(url);
        addRequestHeaders(httpGet, request, applicationId, operationId, requestId, operationReferenceId, requestChainBegin, requestChainId);
        return httpGet;
    }

    private static HttpPut createPut(final String url, final HttpServletRequest request, final String applicationId, final String operationId,
            final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        final HttpPut httpPut = new HttpPut(url);
        addRequestHeaders(httpPut, request, applicationId, operationId, requestId, operationReferenceId, requestChainBegin, requestChainId);
        return httpPut;
    }

    private static HttpDelete createDelete(final String url, final HttpServletRequest request, final String applicationId, final String operationId,
            final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        final HttpDelete httpDelete = new HttpDelete(url);
        addRequestHeaders(httpDelete, request, applicationId, operationId, requestId, operationReferenceId, requestChainBegin, requestChainId);
        return httpDelete;
    }

    private static void addRequestHeaders(final HttpRequestBase httpRequestBase, final HttpServletRequest request, final String applicationId,
            final String operationId, final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        // Two fixed headers go on every request, whether or not a servlet request is given.
        httpRequestBase.setHeader(decode(15217, -29974), decode(15161, 8109));
        httpRequestBase.setHeader(decode(15159, 5517), decode(15191, -9283));

        if (null == request) {
            // servlet request yoksa verilen degerler kullanilir; zincir baslangici degilse bos olanlara varsayilan atanir
            String applicationIdFinal = applicationId;
            String operationIdFinal = operationId;
            String requestIdFinal = requestId;

            // Blank values get defaults only when this call does not begin a chain; a chain start
            // keeps a blank or null value as given.
            applicationIdFinal = !requestChainBegin && StringUtils.isBlank(applicationIdFinal) ? decode(15171, -27432) : applicationIdFinal;
            operationIdFinal = !requestChainBegin && StringUtils.isBlank(operationIdFinal) ? decode(15128, 24426) : operationIdFinal;

            httpRequestBase.setHeader(decode(15104, -22078), applicationIdFinal);
            httpRequestBase.setHeader(decode(15139, -23038), operationIdFinal);

            // The chain id header is set only when a non-blank id is given, so a blank id adds no
            // header.
            if (!StringUtils.isBlank(requestChainId)) {
                httpRequestBase.setHeader(decode(15188, 15263), requestChainId);
            }

            // The request id header is likewise added only for a non-blank id; the early return
            // just ends the method.
            if (!StringUtils.isBlank(requestIdFinal)) {
                httpRequestBase.setHeader(decode(15162, 12026), requestIdFinal);
                return;
            }
        } else {
            // eksik degerler servlet requestin headerlarindan alinir, sonra sifrelenir
            String applicationIdFinal = applicationId;
            String operationIdFinal = operationId;

            // Explicit arguments win; a header from the incoming request is read only when the
            // argument is blank.
            if (StringUtils.isBlank(applicationIdFinal)) {
                applicationIdFinal = request.getHeader(decode(15223, -23592));
            }
            if (StringUtils.isBlank(operationIdFinal)) {
                operationIdFinal = request.getHeader(decode(15201, -21307));
            }

            // Encryption runs after the fallback, so a value taken from the incoming headers is
            // encrypted too. A value still blank after the fallback is passed to encryptAES as it
            // is.
            applicationIdFinal = CryptoUtil.encryptAES(applicationIdFinal);
            operationIdFinal = CryptoUtil.encryptAES(operationIdFinal);

            // This header value comes from RequestUtil for the incoming request, not from the
            // arguments.
            httpRequestBase.setHeader(decode(15180, -999), RequestUtil.resolveHeaderValue(request));

            // A value is copied from one incoming header to another outgoing header name; it may
            // be null if the incoming request lacks it.
            httpRequestBase.setHeader(decode(15111, 22435), request.getHeader(decode(15204, -2242)));
            // These header names are the same ones read from the incoming request above, so the
            // outgoing request carries the encrypted form under the incoming names.
            httpRequestBase.setHeader(decode(15223, -23592), applicationIdFinal);
            httpRequestBase.setHeader(decode(15201, -21307), operationIdFinal);

            // digerleri
            if (!StringUtils.isBlank(request.getHeader(decode(15112, -32352)))) {
                httpRequestBase.setHeader(decode(15112, -32352), request.getHeader(decode(15112, -32352)));
            }
            if (!StringUtils.isBlank(request.getHeader(decode(15170, -4908)))) {
                httpRequestBase.setHeader(decode(15170, -4908), request.getHeader(decode(15170, -4908)));
            }
        }
    }

    /**
     * Returns null, not an empty array, for a null stream. The stream is read fully but never
     * closed here, so the caller owns it.
     */
    private static byte[] readAllBytes(final InputStream is) throws IOException {
        byte[] bytes = null;
        if (is != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            IOUtils.copy(is, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
        }

        return bytes;
    }

    /**
     * Returns null for null or empty bytes without building a JAXB context. A new context is
     * created on every call from the given classes.
     */
    private static BaseResponseBody unmarshalResponse(final byte[] responseBytes, final MediaType mediaType, final Class... responseObjectClass) throws JAXBException {
        BaseResponseBody baseResponseBody = null;
        if (ArrayUtils.isNotEmpty(responseBytes)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(responseBytes);
            Unmarshaller unmarshaller = JAXBContext.newInstance(responseObjectClass).createUnmarshaller();
            if (null != mediaType) {
                // With a media type present, a blank toString() falls back to the same default
                // value the request headers use. With a null media type the property is not set at
                // all.
                String mediaTypeValue = decode(15191, -9283);
                if (StringUtils.isNotBlank(mediaType.toString())) {
                    mediaTypeValue = mediaType.toString();
                }
                unmarshaller.setProperty(decode(15131, 32047), mediaTypeValue);
            }

            Object obj = unmarshaller.unmarshal(bais);
            // The cast fails with ClassCastException if the root object is not a BaseResponseBody.
            baseResponseBody = (BaseResponseBody) obj;
        }
        return baseResponseBody;
    }


    private static HostnameVerifier createHostnameVerifier() {
        return new SslHostnameVerifier();
    }

    /**
     * @param certificateAlias     client tls da hangi certle handshake yapılacağı
     * @param clientTrustKeystore  client tls
     * @param serverTrustTrustCert servisin tls de authentication yapacağı sertifika
     * @param keystorePass         keystore şifresi
     * @return ssl soket fabrikasi, hata olursa null
     */
    private static SSLConnectionSocketFactory createSslSocketFactory(final String certificateAlias, KeyStore clientTrustKeystore,
            KeyStore serverTrustTrustCert, final String keystorePass) {
        SSLConnectionSocketFactory sslConnectionSocketFactory = null;
        try {
            // The builder selects the client key by alias through KeyAliasChooser and trusts the
            // certificates in serverTrustTrustCert.
            SSLContext sslContext = SSLContexts.custom().loadKeyMaterial(clientTrustKeystore, keystorePass.toCharArray(), new KeyAliasChooser(certificateAlias)).
                    loadTrustMaterial(serverTrustTrustCert, null).build();

            // Both keystores and the password must be non-null; a null password throws a
            // NullPointerException, which the catch turns into a null return.
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientTrustKeystore, keystorePass.toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(serverTrustTrustCert);
            // This init runs again on the same context with factory-made key and trust managers
            // and a new SecureRandom. These managers have no alias chooser.
            sslContext.init(keyManagers, trustManagerFactory.getTrustManagers(), new SecureRandom());
            // Only the two decoded protocol names are enabled; cipher suites are left to the
            // default (null).
            sslConnectionSocketFactory = new SSLConnectionSocketFactory(sslContext, new String[]{decode(15176, 27639), decode(15105, -26784)}, null, createHostnameVerifier());
        } catch (Exception e) {
            // Any failure is only printed, so callers must check for a null factory.
            e.printStackTrace();
        }
        return sslConnectionSocketFactory;
    }
}
