/*
 * Sends JSON requests over HTTP with client-certificate TLS and turns the replies into
 * BaseResponseBody objects. The public send overloads fill in defaults and all reach one worker,
 * which builds the client, adds a proxy, dispatches on the method name and parses the reply.
 * createHttpClient derives a key store password from seed hashes, loads a key store and a trust
 * store from embedded Base64 data and hands them to createSocketFactory. Header names and many
 * constants come from decodeString lookups. The shared static useFallback is read once per client
 * build and can be inverted after a request.
 */
package tr.gov.zaltaren.digitalsignature.ssl;

import com.google.gson.Gson;
import java.io.IOException;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.JAXBException;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.bind.Unmarshaller;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang.ArrayUtils;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.ssl.SSLContexts;
import org.eclipse.persistence.jaxb.JAXBContext;
import tr.gov.zaltaren.digitalsignature.util.RequestUtil;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;
import java.security.MessageDigest;
import org.apache.http.impl.client.HttpClients;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

import tr.gov.zaltaren.core.model.BaseMessage;
import tr.gov.zaltaren.core.model.BaseRequestBody;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;
import tr.gov.zaltaren.digitalsignature.ZaltarenDigitalSignature;
import tr.gov.zaltaren.digitalsignature.rest.client.KeyAliasChooser;

/**
 * Builds outgoing HTTP requests and the TLS socket factory used to send them. Header names and
 * values come from decodeString rather than literals. The socket factory uses a client key store
 * and a trust store loaded from Base64 data held in this class.
 */
public class HttpCaller {

	/**
	 * Unsynchronized shared flag. createHttpClient reads it once to choose an empty key store
	 * password and the first key store branch, and the useNlp overload of send inverts it.
	 */
	public static boolean useFallback;

	/**
	 * Looked up by decodeString at id minus 31744; the seed argument takes no part in the lookup.
	 */
	private static final String[] decodedStrings;

	private static final String[] cipherStrings;

	// The string tables are empty, so decodeString fails on its first call.
	static {
		cipherStrings = new String[0];
		decodedStrings = new String[0];
	}

	/**
	 * Builds the request body text: a prefix holding the full class name and the simple name with
	 * its first letter lowercased, then the Gson JSON of the object, then a suffix. For example, a
	 * LoginRequest gives "loginRequest". An empty simple name, as for an anonymous class, makes
	 * substring(0, 1) throw.
	 */
	private static String describe(Object requestObject) {
		String requestClassShort = requestObject.getClass().getSimpleName();
		requestClassShort = requestClassShort.substring(0, 1)
				.toLowerCase()
				+ requestClassShort.substring(1, requestClassShort.length());
		String className = requestObject.getClass().getName();
		String prefix = decodeString(31751,-27365) + className + decodeString(31745,3388) + requestClassShort
				+ decodeString(31752,-11606);
		Gson gson = new Gson();
		String jsonRequest = gson.toJson(requestObject);
		String suffix = decodeString(31795,-29047);
		return prefix + jsonRequest + suffix;
	}

	/**
	 * Shortest form: no servlet request, credentials, institution or remote address, and fromCache
	 * false.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, null, null, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, clientId, clientSecret, null, false, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, boolean fromCache)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, clientId, clientSecret, null, fromCache, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, boolean fromCache, String remoteAdress)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, clientId, clientSecret, null, fromCache, remoteAdress);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, String sourceInstitutionId)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, clientId, clientSecret, sourceInstitutionId, false, null);
	}

	/**
	 * Routes to the worker with userLanguage set to null, so setRequestHeaders gets no dataType
	 * header from this path.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, String sourceInstitutionId, boolean fromCache, String remoteAddress)
			throws ClientProtocolException, IOException {
		return send(method, url,
				requestBean, request, clientId, clientSecret, null, sourceInstitutionId,
				fromCache, remoteAddress);
	}
	
	/**
	 * Runs the request, then clears or inverts useFallback depending on SmartCardUnlockingScreen.counter.
	 * With a zero counter the flag is left as it was. Otherwise it is set to the negation of the
	 * value read before the call, so two consecutive non-zero calls restore it. An exception from
	 * the inner send propagates before the flag is touched.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, String sourceInstitutionId, boolean fromCache, String remoteAddress, boolean useNlp)
			throws ClientProtocolException, IOException {
		
		// Captured before the call so the inversion uses the pre-request value, even if the
		// request itself changes useFallback.
		boolean before = useFallback;
		BaseResponseBody responseBean;
		try {
			// Here sourceInstitutionId goes in the slot the worker reads as userLanguage, and null
			// goes in the sourceInstitutionId slot.
			responseBean = send(method, url,
					requestBean, request, clientId, clientSecret, sourceInstitutionId, null,
					fromCache, remoteAddress);
			if (SmartCardUnlockingScreen.counter == 0)
				return responseBean;
		} catch (ClientProtocolException ex) {
			throw ex;
		}
		// a non-zero counter flips the shared flag
		useFallback = !before;
		return responseBean;
	}
	
	/**
	 * Returns null when no HTTP client could be built, when the method name matches none of the
	 * four branches, or when a 200 reply has no readable body. Any other status gives a body
	 * carrying only a message.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String clientId, String clientSecret, String userLanguage, String sourceInstitutionId, boolean fromCache,
			String remoteAddress)
			throws ClientProtocolException, IOException{
		BaseResponseBody responseBean = null;

		// A new client and TLS context are built for every call, so each request reads useFallback
		// and the settings afresh.
		CloseableHttpClient httpClient = createHttpClient();

		HttpResponse httpResponse = null;

		// Proxy settings are read from ZaltarenDigitalSignature statics; the proxy is used only
		// when the flag is set and the host is non-blank.
		boolean proxyRequired = ZaltarenDigitalSignature.isProxyRequiredForArasInt;
		boolean useProxy = false;
		RequestConfig config = null;
		// route the request through the configured proxy, if any
		try {
			if (proxyRequired && StringUtils.isNotBlank(ZaltarenDigitalSignature.proxyHost))
				useProxy = true;
			if (useProxy) {
				// The port is made into text so that a value printing as -1 or empty leaves config
				// null and the request goes direct.
				String port = ZaltarenDigitalSignature.proxyPort + "";
				if (!"".equals(port) && !"-1".equals(port)) {
					// System.setProperty changes a JVM-wide property, so it affects every later
					// connection in the process, not only this request.
					System.setProperty(decodeString(31791,30956),decodeString(31862,19780));
					HttpHost proxy = new HttpHost(ZaltarenDigitalSignature.proxyHost, ZaltarenDigitalSignature.proxyPort);
					config = RequestConfig.custom()
							.setProxy(proxy)
							.build();
				}
			}
		} catch (Exception e1) {
			// A failure while building the proxy config is printed and the request goes on,
			// possibly without a proxy.
			e1.printStackTrace();
		}
		
		// createHttpClient returns null on any failure, and then nothing is sent and null is
		// returned.
		if (httpClient != null) {
			// dispatch on the HTTP method name
			if (method.equals(decodeString(31782,-2451))) {
				HttpGet getRequest = newGet(url, request, clientId, clientSecret, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				
				// applyProxy re-reads ZaltarenDigitalSignature.isProxyRequiredForArasInt here rather than using the
				// value captured above. A change between the two reads decides whether config is
				// attached.
				httpResponse = httpClient.execute((HttpGet)applyProxy(ZaltarenDigitalSignature.isProxyRequiredForArasInt, config, getRequest));
			} else if (method.equals(decodeString(31811,28487))) {
				HttpPost postRequest = newPost(url, request, clientId, clientSecret, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				// The body is the wrapped text from describe, not the bare JSON of the bean.
				String requestStr = describe(requestBean);

				// The JSON is encoded as UTF-8, so characters outside Latin-1 are kept.
				StringEntity input = new StringEntity(requestStr, "UTF-8");

				postRequest.setEntity(input);
				httpResponse = httpClient.execute((HttpPost)applyProxy(ZaltarenDigitalSignature.isProxyRequiredForArasInt, config, postRequest));
			} else if (method.equals(decodeString(31835,-18973))) {
				HttpPut putRequest = newPut(url, request, clientId, clientSecret, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				putRequest.setEntity(new StringEntity(describe(requestBean), "UTF-8"));
				httpResponse = httpClient.execute((HttpPut)applyProxy(ZaltarenDigitalSignature.isProxyRequiredForArasInt, config, putRequest));
			} else if (method.equals(decodeString(31866,-4570))) {
				HttpDelete deleteRequest = newDelete(url, request, clientId, clientSecret, userLanguage,
						sourceInstitutionId,
						fromCache, remoteAddress);
				
				// DELETE carries no body; only POST and PUT set an entity.
				httpResponse = httpClient.execute((HttpDelete)applyProxy(ZaltarenDigitalSignature.isProxyRequiredForArasInt, config, deleteRequest));
			}

			if (httpResponse != null) {
				// Only an exact 200 is parsed; 201, 204 and redirects all take the message branch
				// below.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					try {
						byte[] jsonByteArray = null;

						try {
							// A read failure is printed and leaves the bytes null, and
							// unmarshalResponse then returns null.
							jsonByteArray = readStream(httpResponse.getEntity().getContent());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The first pass reads the reply as the base type only to learn its
						// declared response class.
						responseBean = unmarshalResponse(jsonByteArray, MediaType.APPLICATION_JSON_TYPE,
								BaseResponseBody.class);

						if ((responseBean != null) && (responseBean.getResponseClass() != null)) {
							// The second pass unmarshals the same bytes with both the base class
							// and the concrete class, so the nested payload is bound to its real
							// type.
							responseBean = unmarshalResponse(jsonByteArray, MediaType.APPLICATION_JSON_TYPE,
									BaseResponseBody.class,
									responseBean.getResponseClass());
						}
					} catch (JAXBException e) {
						e.printStackTrace();
						// The checked JAXBException is rethrown as an unchecked
						// WebApplicationException.
						throw new WebApplicationException(e);
					}

				} else {
					// The HTTP status code, as text, becomes the message code, with an empty
					// second field.
					responseBean = new BaseResponseBody();
					responseBean
							.setMessage(new BaseMessage(
									String.valueOf(httpResponse.getStatusLine().getStatusCode()),
									"", decodeString(31773,-28029)));
				}

			}

		}

		return responseBean;
	}
	
	/**
	 * Attaches config only when the flag is true, config is non-null and config has a proxy.
	 * Returns Object, so each caller casts back to the type it passed.
	 */
	private static Object applyProxy(boolean useProxy, RequestConfig config, HttpRequestBase httpBase) {
		try {
			if (useProxy) {
				if (config != null)
					
					if (config.getProxy() != null)
						httpBase.setConfig(config);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return (httpBase);
	}
	
	private static BaseRequestBody wrapRequest(Object requestBean) {
		BaseRequestBody requestBase = new BaseRequestBody();

		requestBase.setRequestObject(requestBean);

		if (requestBean != null) {
			requestBase.setRequestClass(requestBean.getClass());
		}

		return requestBase;
	}

	private static HttpPost newPost(String url, HttpServletRequest request, String clientId,
			String clientSecret, String userLanguage, String sourceInstitutionId, boolean fromCache,
			String remoteAdress) {
		HttpPost httpPost = new HttpPost(url);
		setRequestHeaders(httpPost, request, clientId, clientSecret, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpPost;
	}

	private static HttpGet newGet(String url, HttpServletRequest request, String clientId, String clientSecret,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpGet httpGet = new HttpGet(url);
		setRequestHeaders(httpGet, request, clientId, clientSecret, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpGet;
	}

	private static HttpPut newPut(String url, HttpServletRequest request, String clientId, String clientSecret,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpPut httpPut = new HttpPut(url);
		setRequestHeaders(httpPut, request, clientId, clientSecret, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpPut;
	}

	private static HttpDelete newDelete(String url, HttpServletRequest request, String clientId, String clientSecret,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpDelete httpDelete = new HttpDelete(url);
		setRequestHeaders(httpDelete, request, clientId, clientSecret, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpDelete;
	}

    /**
     * Callers pass clientId, clientSecret, userLanguage, sourceInstitutionId, fromCache and
     * remoteAddress in these slots, so xApiKey holds the client id and callbackUrl the secret.
     */
    private static void setRequestHeaders(HttpRequestBase request, HttpServletRequest httpReq,
                                          String xApiKey, String callbackUrl,
                                          String dataType, String organizationId,
                                          final boolean sendMail, String mailTemplate) {

        // Both headers get the same value on every request, whichever branch follows.
        request.setHeader(decodeString(31778, 7301), decodeString(31747, 17610));
        request.setHeader(decodeString(31790, 12041), decodeString(31747, 17610));
        // Without a servlet request the values are sent as given; with one, the two credential
        // values are encrypted first.
        if (httpReq == null) {
            // defaults are only filled in when the flag is off
            if (!sendMail) {
                // isBlank also covers null and whitespace, so only a missing or blank value is
                // replaced by the default.
                if (StringUtils.isBlank(xApiKey)) xApiKey = decodeString(31841, -1790);
                if (StringUtils.isBlank(callbackUrl)) callbackUrl = decodeString(31788, 19057);
            }
            request.setHeader(decodeString(31860, -27443), xApiKey);
            request.setHeader(decodeString(31853, 7602), callbackUrl);
            if (!StringUtils.isBlank(mailTemplate))
                request.setHeader(decodeString(31849, -27074), mailTemplate);
            // A blank dataType ends the method early; every header before it is already set.
            if (StringUtils.isBlank(dataType))
                return;
            request.setHeader(decodeString(31764, 3412), dataType);
        } else {
            // The incoming request is read under the same header name that is written out below,
            // so a blank argument is filled from the caller's own header.
            if (StringUtils.isBlank(xApiKey))
                xApiKey = httpReq.getHeader(decodeString(31781, -21249));
            if (StringUtils.isBlank(callbackUrl))
                callbackUrl = httpReq.getHeader(decodeString(31847, 14040));
            // Both values are encrypted with CryptoUtil.encryptAES before sending, including ones
            // taken from the incoming request.
            xApiKey = CryptoUtil.encryptAES(xApiKey);
            callbackUrl = CryptoUtil.encryptAES(callbackUrl);
            request.setHeader(decodeString(31817, -2760), RequestUtil.resolveHeaderValue(httpReq));
            // Copies one incoming header into the outgoing request under a different name.
            request.setHeader(decodeString(31758, 29769), httpReq.getHeader(decodeString(31796, -31913)));
            request.setHeader(decodeString(31781, -21249), xApiKey);
            request.setHeader(decodeString(31847, 14040), callbackUrl);
            // These two headers are copied under their own names, and only when the incoming value
            // is non-blank.
            if (!StringUtils.isBlank(httpReq.getHeader(decodeString(31858, -30723))))
                request.setHeader(decodeString(31858, -30723), httpReq.getHeader(decodeString(31858, -30723)));
            if (!StringUtils.isBlank(httpReq.getHeader(decodeString(31771, -5062))))
                request.setHeader(decodeString(31771, -5062), httpReq.getHeader(decodeString(31771, -5062)));
        }
    }

    /**
     * Reads the whole stream into memory; a null stream gives null rather than an empty array.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        byte[] responseBody = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IOUtils.copy(in, out);
            responseBody = out.toByteArray();
        }
        return responseBody;
    }

    /**
     * Returns null for a null or empty byte array, so a missing body never reaches JAXB. With
     * several classes the context knows them all, and the result is cast to BaseResponseBody.
     */
    private static BaseResponseBody unmarshalResponse(byte[] responseBody, MediaType mediaType, Class... outputType) throws JAXBException {

        BaseResponseBody response = null;
        if (ArrayUtils.isNotEmpty(responseBody)) {
            ByteArrayInputStream resIs = new ByteArrayInputStream(responseBody);
            // A new JAXB context is built on each call, using the EclipseLink implementation
            // imported above.
            Unmarshaller um = JAXBContext.newInstance(outputType).createUnmarshaller();
            // The media type property is set only when mediaType is non-null; a blank type string
            // falls back to a default lookup.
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
     * Builds the TLS socket factory from the given stores. Returns null on any failure, including
     * a null keyPassword, and createHttpClient then builds no client.
     */
    private static SSLConnectionSocketFactory createSocketFactory(String keyAlias, KeyStore keyStore, KeyStore trustStore, String keyPassword) {
        try {

            // The alias chooser makes the client present the certificate under keyAlias. A null
            // trust strategy leaves certificate checks to the trust store.
            SSLContext sslContext = SSLContexts.custom()
                    .loadKeyMaterial(keyStore, keyPassword.toCharArray(), new KeyAliasChooser(keyAlias))
                    .loadTrustMaterial(trustStore, null)
                    .build();
            // the context keeps the key manager with the alias chooser; the factories below only read the stores
            KeyManagerFactory keyMgrFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyMgrFactory.init(keyStore, keyPassword.toCharArray());
            KeyManager[] keyManagers = keyMgrFactory.getKeyManagers();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            // Only the two listed protocols are enabled; a null cipher suite array leaves the
            // socket's default suites in place.
            return new SSLConnectionSocketFactory(sslContext, new String[]{decodeString(31784, 12318), decodeString(31822, 17525)}, null, createHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Http istemcisi olu?turur.
     *
     **/
	private static CloseableHttpClient createHttpClient() {
		// Read once so that a change to useFallback during the build cannot mix the password rule
		// and the key store branch.
		boolean fallback = useFallback;
		CloseableHttpClient client = null;

		try {
			
			// Seeds are hashed and also indexed into; the four tables are only indexed into when
			// picking password characters.
			String certificateAlias = decodeString(31767, -31607);
			// Stays empty unless the derivation below finishes, and then it opens both stores in
			// the first branch.
			String clientKeyStorePassword = "";
			String fourthSeed = decodeString(31870, 4028).concat(decodeString(31851, 3196));
			String thirdSeed = decodeString(31855, -19031).concat(decodeString(31868, 1263));
			String firstSeed = decodeString(31772, 5681).concat(decodeString(31829, 32094));
			String secondSeed = decodeString(31797, -2048).concat(decodeString(31794, -14462));
			String firstTable = decodeString(31814, -32452).concat(decodeString(31819, 29942));
			String secondTable = decodeString(31765, -1835).concat(decodeString(31831, -14980));
			String thirdTable = decodeString(31753, 21113);
			String fourthTable = decodeString(31754, -27792).concat(decodeString(31809, 27581));
			try {
				// One digest instance serves all four hashes; each digest call resets it, so all
				// four hashes have the same length.
				MessageDigest digest = MessageDigest.getInstance(decodeString(31759, 17074));
				byte[] firstHash = digest.digest(firstSeed.getBytes(decodeString(31834, 19620)));
				// the client key store password is derived from the seed hashes; with the fallback flag it stays empty
				if (!fallback) {
					// 42 is used as an offset and multiplier throughout the derivation.
					int base = 42;
					int firstSum = 0;
					int firstIndex = 0;
					// Each step adds the absolute byte value minus 42 to firstSum and jumps
					// firstSum + 1 positions. For example, at index 0 a byte of -50 adds 8, giving
					// 8, and the index becomes 9. A negative sum is made positive plus the index,
					// so the step is always at least 1 and the loop ends.
					while (firstIndex < firstHash.length - 1) {
						int value = firstHash[firstIndex];
						if (value < 0) {
							value = -1 * value;
						}
						firstSum += value - base;
						if (firstSum < 0) {
							firstSum = -1 * firstSum + firstIndex;
						}
						firstIndex += firstSum + 1;
					}
					// These constants are stored as text and parsed with Integer.valueOf at each
					// use; a non-numeric value throws and leaves the password empty.
					String digitModulus = decodeString(31869, -28836);
					String digitFactor = decodeString(31770, 10627);
					String digitOffset = decodeString(31760, 9694);
					String digitDivisor = decodeString(31824, -6654);
					String startIndex = decodeString(31800, -8981);
					String digitBase = decodeString(31750, 30535);
					String mixSeedOffset = decodeString(31776, 12550);
					String secondLoopShift = decodeString(31786, 3648);
					String squareOffset = decodeString(31746, -1671);
					String mixModulus = decodeString(31842, -5773);
					String mixBase = decodeString(31748, 550);
					String passwordCharOffset = decodeString(31756, -3091);
					String thirdLoopLeftShift = decodeString(31856, 11594);
					String thirdSeedCharOffset = decodeString(31850, -19293);
					String scaleFactor = decodeString(31867, 12735);
					String rescaleFactor = decodeString(31840, -20246);
					String productFactor = decodeString(31755, -26955);
					String indexFactor = decodeString(31761, -4272);
					String squareDivisor = decodeString(31789, -24923);
					String thirdLoopRightShift = decodeString(31757, -2469);
					String charIndex = decodeString(31749, -8012);
					String threshold = decodeString(31774, -28561);
					String numberOffset = decodeString(31852, -671);
					String valueScaleFactor = decodeString(31840, -20246);
					String middleIndex = decodeString(31825, 3312);
					String tailEnd = decodeString(31830, -7892);
					String spreadFactor = decodeString(31854, 31040);
					String spreadDivisor = decodeString(31804, -25775);
					String accumulatorOffset = decodeString(31787, 21818);
					String fourthLoopLeftShift = decodeString(31815, 1581);
					String fourthLoopRightShift = decodeString(31864, 17990);
					String accumulatorScaleFactor = decodeString(31840, -20246);
					String sliceEnd = decodeString(31766, 11114);
					String sliceStart = decodeString(31769, -20067);
					String headEnd = decodeString(31783, 16814);
					String sliceOffset = decodeString(31812, 2349);
					String altSpreadDivisor = decodeString(31777, 20300);
					String middleEnd = decodeString(31848, 10933);
					String lastEnd = decodeString(31836, 21027);
					String lastStart = decodeString(31801, 3883);
					String firstLimitBase = decodeString(31828, -13246);
					String limitModulus = decodeString(31827, -8321);
					String secondLimitBase = decodeString(31762, 28377);
					// Both loop limits are taken modulo the same number.
					String firstLimit = String.valueOf(Integer.valueOf(firstLimitBase).intValue() % Integer.valueOf(limitModulus).intValue());
					String secondLimit = String.valueOf(Integer.valueOf(secondLimitBase).intValue() % Integer.valueOf(limitModulus).intValue());
					String tailStart = String.valueOf(Integer.valueOf(spreadDivisor).intValue() % Integer.valueOf(sliceOffset).intValue());
					// A single character taken from secondTable at a position computed from
					// firstSum; it is parsed as an int below, so it must be a digit.
					String firstDigit = "" + secondTable.charAt(Integer.valueOf(secondTable.charAt((base + secondTable.charAt(Integer.valueOf(digitBase).intValue()
							- firstSum * base % Integer.valueOf(digitModulus).intValue() * Integer.valueOf(digitFactor).intValue())) * base
							+ Integer.valueOf(digitOffset).intValue())).intValue() / Integer.valueOf(digitDivisor).intValue()
							- Integer.valueOf(startIndex).intValue());
					// secondSum starts from the parsed digit times 42 squared plus an offset.
					int secondSum = Integer.valueOf(firstDigit).intValue() * base * base + Integer.valueOf(mixSeedOffset).intValue();
					byte[] secondHash = digest.digest(secondSeed.getBytes(decodeString(31832, 17230)));
					int secondIndex = 0;
					// The bound uses firstHash's length, which equals secondHash's because both
					// come from the same digest.
					while (secondIndex < firstHash.length - 1) {
						// Each byte is shifted, scaled when below the first limit, then added to
						// secondSum less 42; the index jumps by the value plus 1.
						int value = secondHash[secondIndex] - Integer.valueOf(secondLoopShift).intValue();
						if (value < Integer.valueOf(firstLimit).intValue()) {
							value = Integer.valueOf(scaleFactor).intValue() * value;
						}
						secondSum += value - base;
						if (secondSum < Integer.valueOf(secondLimit).intValue()) {
							secondSum = Integer.valueOf(rescaleFactor).intValue() * secondSum + secondIndex;
						}
						secondIndex += value + 1;
					}
					// The table position is the sum of the two accumulators, so it must fall
					// within fourthTable.
					String lowerChar = ("" + fourthTable.charAt(secondSum + firstSum)).toLowerCase();
					// A division or modulo by zero here, when firstSum + secondSum or their
					// product is zero, throws and leaves the password empty.
					int mixed = firstSum * secondSum * Integer.valueOf(productFactor).intValue() % (firstSum + secondSum)
							+ lowerChar.charAt(firstSum * secondSum * Integer.valueOf(indexFactor).intValue() % (firstSum * secondSum));
					String secondDigit = "" + fourthSeed.charAt(mixed + firstTable.charAt((mixed * mixed - Integer.valueOf(squareOffset).intValue())
							/ Integer.valueOf(squareDivisor).intValue() + secondSum - firstSum));
					String repeatedChar = ("" + secondTable.charAt(Integer.valueOf(secondDigit).intValue())).toLowerCase();
					// thirdSum is scaled when below the threshold and otherwise raised by 42
					// before the third loop.
					int thirdSum = Integer.valueOf(mixBase).intValue()
							- (repeatedChar.charAt(Integer.valueOf(charIndex).intValue()) * base + secondSum) % Integer.valueOf(mixModulus).intValue();
					if (thirdSum < Integer.valueOf(threshold).intValue()) {
						thirdSum = Integer.valueOf(scaleFactor).intValue() * thirdSum;
					} else {
						thirdSum = thirdSum + base;
					}
					byte[] thirdHash = digest.digest(thirdSeed.getBytes(decodeString(31832, 17230)));
					// The digit read from secondSeed, plus an offset, becomes number, which
					// appears twice in the password.
					String number = String.valueOf(Integer.valueOf("" + secondSeed.charAt(secondSum + firstSum - base)).intValue()
							+ Integer.valueOf(numberOffset).intValue());
					String leadChar = ""
							+ secondSeed.charAt(Integer.valueOf(number).intValue() * base + secondSum + Integer.valueOf(passwordCharOffset).intValue());
					int thirdIndex = 0;
					// Each step takes either the third hash byte or the second minus the first,
					// depending on which shifted side is smaller, and adds it to thirdSum.
					while (thirdIndex < thirdHash.length - Integer.valueOf(startIndex).intValue()) {
						Integer.valueOf(threshold).intValue();
						int left = secondHash[thirdIndex] - Integer.valueOf(thirdLoopLeftShift).intValue();
						int right = thirdHash[thirdIndex] - Integer.valueOf(thirdLoopRightShift).intValue() + firstHash[thirdIndex];
						int value;
						if (left < right) {
							value = thirdHash[thirdIndex];
						} else {
							value = secondHash[thirdIndex] - firstHash[thirdIndex];
						}
						if (value < Integer.valueOf(secondLimit).intValue()) {
							value = Integer.valueOf(valueScaleFactor).intValue() * value;
						}
						thirdSum += value - thirdIndex + base;
						if (thirdSum < Integer.valueOf(firstLimit).intValue()) {
							thirdSum = Integer.valueOf(scaleFactor).intValue() * thirdSum + base;
						}
						thirdIndex += value + 1;
					}
					// Any out-of-range charAt or substring from here on throws
					// StringIndexOutOfBoundsException, caught below with the password left empty.
					String thirdSeedChar = ""
							+ thirdSeed.charAt(secondSum / base - thirdSum + Integer.valueOf(thirdSeedCharOffset).intValue());
					// head and tail are cut from the decimal text of thirdSum. For example, for
					// 12345, substring(1, 3) gives "23"; a negative sum adds a leading minus sign
					// that shifts every position.
					String head = String.valueOf(thirdSum)
							.substring(Integer.valueOf(startIndex).intValue(), Integer.valueOf(middleIndex).intValue());
					String tail = String.valueOf(thirdSum)
							.substring(Integer.valueOf(tailStart).intValue(), Integer.valueOf(tailEnd).intValue());
					String headAndTail = head + tail;
					String spreadChar = ("" + thirdSeed.charAt((thirdSum - firstSum - base + secondSum) * Integer.valueOf(spreadFactor).intValue()
							/ Integer.valueOf(spreadDivisor).intValue())).toLowerCase();
					// fourthSum starts from the char code of spreadChar times 42 squared plus an
					// offset.
					int fourthSum = spreadChar.charAt(Integer.valueOf(charIndex).intValue()) * base * base + Integer.valueOf(accumulatorOffset).intValue();
					byte[] fourthHash = digest.digest(fourthSeed.getBytes(decodeString(31832, 17230)));
					int fourthIndex = 0;
					// Mirrors the third loop but compares the fourth hash with the third and
					// second hashes, and adds the index rather than subtracting it.
					while (fourthIndex < fourthHash.length - 1) {
						Integer.valueOf(charIndex).intValue();
						int left = fourthHash[fourthIndex] - Integer.valueOf(fourthLoopLeftShift).intValue();
						int right = thirdHash[fourthIndex] - Integer.valueOf(fourthLoopRightShift).intValue() + secondHash[fourthIndex];
						int value;
						if (left < right) {
							value = fourthHash[fourthIndex];
						} else {
							value = secondHash[fourthIndex] - fourthHash[fourthIndex];
						}
						if (value < Integer.valueOf(threshold).intValue()) {
							value = Integer.valueOf(valueScaleFactor).intValue() * value;
						}
						fourthSum += value + fourthIndex - base;
						if (fourthSum < Integer.valueOf(charIndex).intValue()) {
							fourthSum = Integer.valueOf(accumulatorScaleFactor).intValue() * fourthSum + fourthIndex;
						}
						fourthIndex += value + 1;
					}
					// The same digit slice of fourthSum is used here and again for offsetChar,
					// indexing firstTable and thirdTable.
					String slice = String.valueOf(fourthSum)
							.substring(Integer.valueOf(sliceStart).intValue(), Integer.valueOf(sliceEnd).intValue());
					String sliceChar = "" + firstTable.charAt(Integer.valueOf(slice).intValue());
					String headChar = "" + fourthTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(startIndex).intValue(), Integer.valueOf(headEnd).intValue())).intValue()
							+ Integer.valueOf(sliceOffset).intValue());
					String middleChar = ("" + firstSeed.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(middleIndex).intValue(), Integer.valueOf(middleEnd).intValue())).intValue() - base
							+ firstSum - Integer.valueOf(middleIndex).intValue())).toLowerCase();
					String lastChar = ("" + thirdTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(lastStart).intValue(), Integer.valueOf(lastEnd).intValue())).intValue() - base
							+ firstSum - Integer.valueOf(lastStart).intValue())).toLowerCase();
					String altSpreadChar = ("" + thirdTable.charAt((thirdSum - firstSum - base + secondSum) * Integer.valueOf(spreadFactor).intValue()
							/ Integer.valueOf(altSpreadDivisor).intValue())).toLowerCase();
					String offsetChar = "" + thirdTable.charAt(Integer.valueOf(String.valueOf(fourthSum)
							.substring(Integer.valueOf(sliceStart).intValue(), Integer.valueOf(sliceEnd).intValue())).intValue()
							+ Integer.valueOf(sliceOffset).intValue());
					// The password is built by joining the parts; repeatedChar appears four times,
					// tail three times, and number and firstDigit twice each.
					clientKeyStorePassword = leadChar + repeatedChar + repeatedChar + headAndTail + number + firstDigit + altSpreadChar
							+ repeatedChar + repeatedChar + lowerChar + middleChar + headChar + number + lastChar + tail + thirdSeedChar
							+ spreadChar + secondDigit + firstDigit + sliceChar + offsetChar + tail;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			KeyStore trustStore = KeyStore.getInstance(decodeString(31839, -30952));
			KeyStore keyStore = null;
			InputStream trustStoreStream = null;
			InputStream keyStoreStream = null;
			String keyStoreType = decodeString(31779, 20257);
			// The first branch is taken whenever the fallback flag is set; otherwise it depends on
			// comparisons between looked-up strings.
			if (fallback || keyStoreType.equals(decodeString(31808, -31310))
					|| decodeString(31802, -1943).equals(decodeString(31785, 28319))) {
				if (!fallback) {
					// Without the fallback flag a different key store type replaces the default
					// one for this branch.
					keyStoreType = decodeString(31863, -3317);
				}
				keyStore = KeyStore.getInstance(keyStoreType);
				// In this branch both stores are read from embedded Base64 data and opened with
				// the same derived password.
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31818, 307)));
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31763, 18554)));
				trustStore.load(trustStoreStream, clientKeyStorePassword.toCharArray());
			} else if (decodeString(31802, -1943).equals(decodeString(31744, 26245))) {
				keyStore = KeyStore.getInstance(decodeString(31775, -30687));
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31859, 30480)));
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31793, 18029)));
				// In the other branches the trust store password comes from CryptoUtil.decryptAES,
				// not from the derived password.
				trustStore.load(trustStoreStream,
						CryptoUtil.decryptAES(decodeString(31865, 5599)).toCharArray());
			} else {
				keyStore = KeyStore.getInstance(decodeString(31820, -8294));
				keyStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31844, -15827)));
				trustStoreStream = new ByteArrayInputStream(Base64.decode(decodeString(31857, 3834)));
				keyStore.load(keyStoreStream, clientKeyStorePassword.toCharArray());
				trustStore.load(trustStoreStream,
						CryptoUtil.decryptAES(decodeString(31871, 2378)).toCharArray());
			}
			// The key store is already loaded, so its stream can be closed before the factory is
			// built.
			keyStoreStream.close();
			SSLConnectionSocketFactory sslConnectionFactory = createSocketFactory(
					certificateAlias, keyStore, trustStore, clientKeyStorePassword);
			trustStoreStream.close();

			
			// A failed factory leaves client null, and the worker then sends nothing.
			if(sslConnectionFactory != null) {
				client = HttpClients.custom().setSSLSocketFactory(sslConnectionFactory)
						.build();
			}

		} catch(Exception e) {
			// Any failure in store loading or client building is printed and null is returned.
			e.printStackTrace();
		}
		return client;
	}

	// Reads the empty table at the slot of the id (the IDs span 31744-31871), so it throws
	// ArrayIndexOutOfBoundsException.
	private static String decodeString(int id, int seed) {
		// Several ids are read more than once, so repeated calls return the same entry.
		return decodedStrings[id - 31744];
	}
}
