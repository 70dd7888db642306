/*
 * Sends HTTP requests over a client-certificate TLS connection and turns JSON replies into
 * BaseResponseBody objects. Every public sendRequest overload ends in executeRequest.
 * executeRequest builds a fresh client through createHttpClient, which loads key and trust stores
 * from Base64 data using a password computed from message digests. It then maps the method name to
 * POST, GET, PUT or DELETE, adds headers through addRequestHeaders, applies an optional proxy, and
 * unmarshals a 200 reply in two passes. Literals such as header names, store types, protocols and
 * numeric parameters come from decode. The static flag enabled and
 * SmartCardUnlockingScreen.counter are mutable state shared across calls.
 */
package tr.gov.zaltaren.digitalsignature.rest.client;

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
import tr.gov.zaltaren.core.model.BaseRequestBody;
import tr.gov.zaltaren.digitalsignature.util.RequestUtil;
import tr.gov.zaltaren.pki.core.util.CryptoUtil;
import java.security.MessageDigest;
import org.apache.http.impl.client.HttpClients;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;

import tr.gov.zaltaren.core.model.BaseMessage;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.ZaltarenDigitalSignature;
import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

/**
 * REST istemcisi: HTTP isteklerini ve TLS baglantilarini hazirlar, yanitlari cozer.
 */
public class EncodedStrings {
	/**
	 * Shared static switch, false by default. Each method copies it into a local on entry, so a
	 * change made during a call does not affect that call. When true it forces proxy setup, skips
	 * the method-name mapping and the second unmarshal pass, and leaves the key store password
	 * empty.
	 */
	public static boolean enabled;

	private static final String[] encodedStrings;
	/**
	 * Indexed by id minus 15104. The seed argument of decode plays no part in the lookup.
	 */
	private static final String[] decodedCache;

	// The string tables are empty, so decode fails on its first call.
	static {
		encodedStrings = new String[0];
		decodedCache = new String[0];
	}

	/**
	 * Builds the request body text from decoded fragments placed around three pieces: the class's
	 * fully qualified name, its simple name with only the first letter lowercased, and the Gson
	 * JSON of the payload. For a class named OrderInfo the middle piece becomes orderInfo. The
	 * payload must be non-null because getClass would throw. A class with an empty simple name
	 * makes substring(0, 1) throw.
	 */
	private static String describeObject(final Object payload) {
		return decode(15129, -26502) + payload.getClass().getName() + decode(15183, -28189) + payload.getClass().getSimpleName()
				.substring(0, 1).toLowerCase() + payload.getClass().getSimpleName().substring(1, payload.getClass().getSimpleName()
				.length()) + decode(15226, -8049) + (new Gson()).toJson(payload) + decode(15169, 18737);
	}

	/**
	 * Passes null for the servlet request, client id and secret, so addRequestHeaders takes its
	 * no-servlet branch and fills default header values.
	 */
	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, null, null, null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret) throws ClientProtocolException, IOException {
		// Chains to the nine-argument overload with language null, useSsl false and serviceName
		// null.
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, null, false, null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final boolean useSsl) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, null, useSsl, null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final boolean useSsl, final String serviceName) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, null, useSsl, serviceName);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String language) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, language, false, null);
	}

	/**
	 * Forwards to executeRequest with accept null and useSsl false, whatever its own useSsl holds;
	 * language and serviceName are passed through.
	 */
	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String language, boolean useSsl,
											   final String serviceName) throws ClientProtocolException, IOException {
		final boolean flag = enabled;
		final BaseResponseBody body = executeRequest(httpMethod, url, payload, request, clientId, clientSecret, null, language, false, serviceName);
		// When the shared counter is zero the flag is left as it was.
		if (SmartCardUnlockingScreen.counter == 0) {
			return body;
		}

		// Inverts the flag relative to its value at entry, so the next request made through this
		// class sees the opposite setting.
		enabled = !flag;
		return body;
	}

	/**
	 * Forwards accept and useSsl to executeRequest with language null. The trailing boolean is not
	 * read.
	 */
	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String accept, final boolean useSsl,
											   final String serviceName, boolean extraFlag) throws ClientProtocolException, IOException {
		final boolean flag = enabled;
		final BaseResponseBody body = executeRequest(httpMethod, url, payload, request, clientId, clientSecret, accept, null, useSsl, serviceName);
		// The counter grows only when the flag was set at entry. That makes the nine-argument
		// overload flip the flag on its next call.
		if (flag) {
			++SmartCardUnlockingScreen.counter;
		}

		return body;
	}

	/**
	 * The arguments after request are passed by position into createPost, createGet, createPut and
	 * createDelete. clientId becomes applicationId, clientSecret becomes operationId, accept
	 * becomes requestId, language becomes operationReferenceId, useSsl becomes requestChainBegin
	 * and serviceName becomes requestChainId. The method returns null when no client could be
	 * built or the method name is not recognised. Non-200 statuses give a body holding only a
	 * status message.
	 */
	public static BaseResponseBody executeRequest(final String httpMethod, final String url, final Object payload,
												  final HttpServletRequest request, final String clientId, final String clientSecret,
												  final String accept, final String language, final boolean useSsl,
												  final String serviceName) throws ClientProtocolException, IOException {
		HttpResponse response = null;
		RequestConfig proxyConfig = null;
		final boolean flag = enabled;
		BaseResponseBody body = null;
		// A new client, with its own TLS setup, is built on every call. It is null when store
		// loading or socket factory creation failed.
		final CloseableHttpClient client = createHttpClient();

		final boolean proxyRequired = ZaltarenDigitalSignature.isProxyRequiredForArasInt;
		// && binds tighter than ||, so a set flag alone enables this block. Otherwise it needs the
		// proxy-required switch, a non-blank host and a port other than -1.
		if (flag || proxyRequired && StringUtils.isNotBlank(ZaltarenDigitalSignature.proxyHost)
				&& ZaltarenDigitalSignature.proxyPort != -1) {
			try {
				// Sets a JVM-wide system property, so the change outlives this request and affects
				// the whole process.
				System.setProperty(decode(15224, 9293), decode(15136, 23985));
				HttpHost proxyHost = new HttpHost(ZaltarenDigitalSignature.proxyHost, ZaltarenDigitalSignature.proxyPort);
				proxyConfig = RequestConfig.custom().setProxy(proxyHost).build();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Checked only after the proxy block, so the system property above is set even when no
		// client exists.
		if (client == null) {
			return null;
		}

		// Maps the HTTP method name to 0 = POST, 1 = GET, 2 = PUT, 3 = DELETE
		int requestType = -1;
		// The switch is on hashCode, and each case still confirms with equals, because different
		// strings can share a hash code.
		final int methodHash = httpMethod.hashCode();
		if (flag) {
			// With the flag set, the raw hash code is used unmapped, so the type switch below
			// falls to default unless the hash happens to be 0 to 3.
			requestType = methodHash;
		} else {
			switch (methodHash) {
				case 70454:
					if (httpMethod.equals(decode(15153, 19918))) {
						requestType = 1;
					}
					break;
				case 79599:
					if (httpMethod.equals(decode(15182, -25824))) {
						requestType = 2;
					}
					break;
				case 2461856:
					if (httpMethod.equals(decode(15203, 13857))) {
						requestType = 0;
					}
					break;
				case 2012838315:
					if (httpMethod.equals(decode(15229, 9059))) {
						requestType = 3;
					}
					break;
				// Any other method name leaves requestType at -1, so nothing is sent and response
				// stays null.
				default:
					break;
			}
		}

		switch (requestType) {
			case 0: {
				HttpPost post = createPost(url, request, clientId, clientSecret, accept, language, useSsl, serviceName);
				// Only POST and PUT carry a body; it is the describeObject text encoded as UTF-8.
				post.setEntity(new StringEntity(describeObject(payload), "UTF-8"));
				// applyProxyConfig hands back the same request object it was given, so the cast
				// back to the concrete type always holds.
				response = client.execute((HttpPost) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, post));
				break;
			}
			case 1: {
				HttpGet get = createGet(url, request, clientId, clientSecret, accept, language, useSsl, serviceName);
				response = client.execute((HttpGet) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, get));
				break;
			}
			case 2: {
				HttpPut put = createPut(url, request, clientId, clientSecret, accept, language, useSsl, serviceName);
				put.setEntity(new StringEntity(describeObject(payload), "UTF-8"));
				response = client.execute((HttpPut) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, put));
				break;
			}
			case 3: {
				HttpDelete delete = createDelete(url, request, clientId, clientSecret, accept, language, useSsl, serviceName);
				response = client.execute((HttpDelete) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, delete));
				break;
			}
			default:
				break;
		}

		// With the flag clear, an unknown method name ends here with null.
		if (!flag && response == null) {
			return body;
		}

		BaseResponseBody result;
		// Only status exactly 200 is parsed. Any other code, including other 2xx codes, gets a
		// synthetic body.
		if (response.getStatusLine().getStatusCode() == 200) {
			try {
				byte[] content = null;

				try {
					// A read failure is only printed; content stays null, unmarshalResponse then
					// returns null, and null is returned.
					content = readAllBytes(response.getEntity().getContent());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The first pass knows only BaseResponseBody and is used to learn which class the
				// payload has. The second pass registers that class as well, so the nested
				// response object is built with its real type. If the first pass reports no class,
				// its result is returned as is.
				result = unmarshalResponse(content, MediaType.APPLICATION_JSON_TYPE, BaseResponseBody.class);
				if (!flag) {
					if (result == null) {
						return result;
					}

					if (result.getResponseClass() == null) {
						return result;
					}

					result = unmarshalResponse(content, MediaType.APPLICATION_JSON_TYPE, BaseResponseBody.class, result.getResponseClass());
				}
			} catch (JAXBException e) {
				e.printStackTrace();
				// Wraps the checked JAXB error in an unchecked WebApplicationException that
				// propagates to the caller.
				throw new WebApplicationException(e);
			}
		} else {
			result = new BaseResponseBody();
			// For a 500 reply the message code is "500", the second field is empty and the text
			// comes from decode.
			result.setMessage(new BaseMessage(String.valueOf(response.getStatusLine().getStatusCode()), "", decode(15106, -12541)));
		}

		return result;
	}

	/**
	 * Returns the request unchanged unless the proxy-required switch is on and a config with a
	 * proxy exists. It tests that switch, not the shared flag, so a proxy config built only
	 * because the flag was set is not applied when the switch is off. Exceptions are printed and
	 * the request is still returned.
	 */
	private static Object applyProxyConfig(final boolean isProxyRequiredForAras, final RequestConfig proxyConfig, final HttpRequestBase request) {
		final boolean flag = enabled;
		try {
			if (!isProxyRequiredForAras) {
				return request;
			}

			if (!flag && proxyConfig == null) {
				return request;
			}

			if (proxyConfig.getProxy() != null) {
				request.setConfig(proxyConfig);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request;
	}

    /**
     * Wraps any object in a BaseRequestBody. The class is recorded only for non-null input, so a
     * null argument gives a body with neither object nor class.
     */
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
        // POST, GET, PUT and DELETE are built the same way: a new request for the URL, then the
        // shared header logic.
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

    /**
     * Two fixed headers go on every request first. The rest depends on whether an incoming servlet
     * request exists. Without one, plain values are sent and blank ones get defaults. With one,
     * missing ids are taken from its headers and then encrypted. Only applicationId and
     * operationId affect the servlet branch.
     */
    private static void addRequestHeaders(final HttpRequestBase httpRequestBase, final HttpServletRequest request, final String applicationId,
            final String operationId, final String requestId, final String operationReferenceId, final boolean requestChainBegin, final String requestChainId) {
        httpRequestBase.setHeader(decode(15217, -29974), decode(15161, 8109));
        httpRequestBase.setHeader(decode(15159, 5517), decode(15191, -9283));

        if (null == request) {
            // servlet request yoksa verilen degerler kullanilir; zincir baslangici degilse bos olanlara varsayilan atanir
            String applicationIdFinal = applicationId;
            String operationIdFinal = operationId;
            String requestIdFinal = requestId;

            // Defaults replace blank values only when this is not the start of a request chain. At
            // the start of a chain, blank values are sent as they are.
            applicationIdFinal = !requestChainBegin && StringUtils.isBlank(applicationIdFinal) ? decode(15171, -27432) : applicationIdFinal;
            operationIdFinal = !requestChainBegin && StringUtils.isBlank(operationIdFinal) ? decode(15128, 24426) : operationIdFinal;

            httpRequestBase.setHeader(decode(15104, -22078), applicationIdFinal);
            httpRequestBase.setHeader(decode(15139, -23038), operationIdFinal);

            // The chain id and request id headers are added only when non-blank. The early return
            // after the request id changes nothing because nothing follows in this branch.
            if (!StringUtils.isBlank(requestChainId)) {
                httpRequestBase.setHeader(decode(15188, 15263), requestChainId);
            }

            if (!StringUtils.isBlank(requestIdFinal)) {
                httpRequestBase.setHeader(decode(15162, 12026), requestIdFinal);
                return;
            }
        } else {
            // eksik degerler servlet requestin headerlarindan alinir, sonra sifrelenir
            String applicationIdFinal = applicationId;
            String operationIdFinal = operationId;

            // Blank ids are filled from the incoming request's headers, under the same names they
            // are later written back with.
            if (StringUtils.isBlank(applicationIdFinal)) {
                applicationIdFinal = request.getHeader(decode(15223, -23592));
            }
            if (StringUtils.isBlank(operationIdFinal)) {
                operationIdFinal = request.getHeader(decode(15201, -21307));
            }

            // Encrypted after the fallback, so both explicit and copied ids go out encrypted.
            applicationIdFinal = CryptoUtil.encryptAES(applicationIdFinal);
            operationIdFinal = CryptoUtil.encryptAES(operationIdFinal);

            // The value of this header is computed by RequestUtil from the whole incoming request.
            httpRequestBase.setHeader(decode(15180, -999), RequestUtil.resolveHeaderValue(request));

            httpRequestBase.setHeader(decode(15111, 22435), request.getHeader(decode(15204, -2242)));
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
     * Returns null for a null stream; otherwise the whole stream is buffered in memory. The stream
     * is not closed here.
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

    private static BaseResponseBody unmarshalResponse(final byte[] responseBytes, final MediaType mediaType, final Class... responseObjectClass) throws JAXBException {
        BaseResponseBody baseResponseBody = null;
        // Null or empty input returns null without creating a JAXB context.
        if (ArrayUtils.isNotEmpty(responseBytes)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(responseBytes);
            // Every class passed in is registered in the context; that is how the second pass in
            // executeRequest learns the nested payload type.
            Unmarshaller unmarshaller = JAXBContext.newInstance(responseObjectClass).createUnmarshaller();
            if (null != mediaType) {
                // The decoded default is kept when the given media type renders as blank text. The
                // property tells the EclipseLink MOXy unmarshaller which input format to read.
                String mediaTypeValue = decode(15191, -9283);
                if (StringUtils.isNotBlank(mediaType.toString())) {
                    mediaTypeValue = mediaType.toString();
                }
                unmarshaller.setProperty(decode(15131, 32047), mediaTypeValue);
            }

            Object obj = unmarshaller.unmarshal(bais);
            // A root object of another type makes this cast throw ClassCastException.
            baseResponseBody = (BaseResponseBody) obj;
        }
        return baseResponseBody;
    }


    private static HostnameVerifier createHostnameVerifier() {
        // A new verifier is created for each socket factory.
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
        // Stays null unless every step below succeeds; any exception is printed and null is
        // returned. The second argument supplies the client key and the third the trusted
        // certificates. KeyAliasChooser is given to the builder as the strategy that picks the key
        // entry.
        SSLConnectionSocketFactory sslConnectionSocketFactory = null;
        try {
            // A null trust strategy leaves certificate checks to the standard trust manager built
            // over the given store.
            SSLContext sslContext = SSLContexts.custom().loadKeyMaterial(clientTrustKeystore, keystorePass.toCharArray(), new KeyAliasChooser(certificateAlias)).
                    loadTrustMaterial(serverTrustTrustCert, null).build();

            // These factories are initialised with the same stores and password, so a bad store or
            // password also makes this method return null.
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientTrustKeystore, keystorePass.toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(serverTrustTrustCert);
            // Only the two decoded protocol names are enabled; null cipher suites leave the
            // defaults in place.
            sslConnectionSocketFactory = new SSLConnectionSocketFactory(sslContext, new String[]{decode(15176, 27639), decode(15105, -26784)}, null, createHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslConnectionSocketFactory;
    }

	private static CloseableHttpClient createHttpClient() {
		// read once; when set, the password is left empty and the default stores are loaded
		final boolean flag = enabled;

		CloseableHttpClient httpclient = null;

		try {
			final String certificateAlias = decode(15209, 32288);
			// Stays empty when the flag is set or when any step of the derivation below throws,
			// since it is assigned only at the very end.
			String password = "";

			// Each seed or table string is joined from two decoded parts, except tailTable, which
			// comes from one.
			final String fourthSeed = decode(15118, -6969).concat(decode(15173, -27127));
			final String thirdSeed = decode(15110, -23508).concat(decode(15143, -4542));
			final String firstSeed = decode(15222, -8952).concat(decode(15144, 10137));
			final String secondSeed = decode(15142, 10023).concat(decode(15179, 6668));
			final String shortTable = decode(15230, -31133).concat(decode(15158, 17955));
			final String mainTable = decode(15140, -7501).concat(decode(15117, -15135));
			final String tailTable = decode(15172, 5054);
			final String mixedTable = decode(15125, -14807).concat(decode(15207, -2793));

			try {
				// One digest instance is reused. Each digest() call resets it, so every hash
				// depends only on its own seed.
				MessageDigest messageDigest = MessageDigest.getInstance(decode(15120, -12780));
				byte[] firstHash = messageDigest.digest(firstSeed.getBytes(decode(15113, -22664)));

				if (!flag) {
					// The password is assembled from characters picked out of the seed strings
					// at positions derived from their digests.
					int key = 42;
					int firstSum = 0;
					// Loops over absolute byte values. A negative running sum is flipped and the
					// index added. The index then jumps ahead by the sum, so only a few bytes are
					// visited. For example, with firstHash[0] = -10 the value is 10, the sum is 10
					// - 42 = -32 and becomes 32, and index moves to 33.
					for (int index = 0; index < firstHash.length - 1; index++) {
						int value = firstHash[index];
						if (value < 0) {
							value = -1 * value;
						}
						firstSum += value - key;
						if (firstSum < 0) {
							firstSum = -1 * firstSum + index;
						}
						index += firstSum;
					}

					// Every numeric parameter is parsed from a decoded string. secondSumFactor,
					// valueFactor and fourthSumFactor come from the same decode call, so they are
					// equal.
					final String seedModulus = decode(15151, -31409);
					final String seedMultiplier = decode(15166, -26629);
					final String seedOffset = decode(15228, 16594);
					final String seedDivisor = decode(15157, 28150);
					final String startIndex = decode(15134, 28321);
					final String seedIndex = decode(15200, -24153);
					final String secondSumOffset = decode(15202, -22898);
					final String secondByteOffset = decode(15211, -18529);
					final String squareOffset = decode(15108, -19684);
					final String thirdSumModulus = decode(15116, 22759);
					final String thirdSumBase = decode(15168, -32161);
					final String secondSeedOffset = decode(15138, 28933);
					final String secondHashOffset = decode(15208, 8040);
					final String thirdSeedOffset = decode(15186, -8952);
					final String negationFactor = decode(15132, -29214);
					final String secondSumFactor = decode(15215, 16515);
					final String mixFactor = decode(15152, 7471);
					final String mixIndexFactor = decode(15218, 23072);
					final String squareDivisor = decode(15122, -11437);
					final String thirdHashOffset = decode(15127, -4905);
					final String charIndex = decode(15119, -2725);
					final String signThreshold = decode(15121, -25630);
					final String digitOffset = decode(15175, -24974);
					final String valueFactor = decode(15215, 16515);
					final String firstCut = decode(15137, -10353);
					final String secondCut = decode(15174, 2930);
					final String tableFactor = decode(15206, -29231);
					final String tableDivisor = decode(15160, -7802);
					final String fourthSumOffset = decode(15114, 20308);
					final String fourthHashOffset = decode(15154, -18800);
					final String thirdHashMixOffset = decode(15219, -21256);
					final String fourthSumFactor = decode(15215, 16515);
					final String shortCutEnd = decode(15213, -31858);
					final String shortCutStart = decode(15210, 31228);
					final String mixedCutEnd = decode(15185, -15346);
					final String tableOffset = decode(15198, -10694);
					final String tailDivisor = decode(15187, 25572);
					final String seedCutEnd = decode(15126, -18442);
					final String tailCutEnd = decode(15177, 17476);
					final String tailCutStart = decode(15189, 11352);
					final String firstThresholdBase = decode(15197, -3501);
					final String thresholdModulus = decode(15124, 25785);
					final String secondThresholdBase = decode(15130, -17323);

					// Each threshold is its base taken modulo the shared modulus. The middle cut
					// start is formed the same way from the table divisor and table offset.
					final String firstThreshold = String.valueOf(Integer.parseInt(firstThresholdBase)
							% Integer.parseInt(thresholdModulus));
					final String secondThreshold = String.valueOf(Integer.parseInt(secondThresholdBase)
							% Integer.parseInt(thresholdModulus));
					final String middleCutStart = String.valueOf(Integer.parseInt(tableDivisor)
							% Integer.parseInt(tableOffset));

					// Character codes serve as numbers in nested lookups on mainTable. The picked
					// character must be a digit, because parseInt below would otherwise throw and
					// leave the password empty.
					String seedDigit = "" + mainTable.charAt(mainTable.charAt((key + mainTable.charAt(Integer.parseInt(seedIndex)
							- firstSum * key % Integer.parseInt(seedModulus) * Integer.parseInt(seedMultiplier))) * key
							+ Integer.parseInt(seedOffset)) / Integer.parseInt(seedDivisor)
							- Integer.parseInt(startIndex));
					// Starts from the digit times 42 squared: a digit of 3 gives 3 * 1764 = 5292
					// before the offset.
					int secondSum = Integer.parseInt(seedDigit) * key * key + Integer.parseInt(secondSumOffset);

					byte[] secondHash = messageDigest.digest(secondSeed.getBytes(decode(15150, -28622)));
					// The bound is firstHash.length while secondHash is read; each step jumps
					// ahead by the adjusted byte value.
					for (int index = 0; index < firstHash.length - 1; index++) {
						int value = secondHash[index] - Integer.parseInt(secondByteOffset);
						if (value < Integer.parseInt(firstThreshold)) {
							value = Integer.parseInt(negationFactor) * value;
						}
						secondSum += value - key;
						if (secondSum < Integer.parseInt(secondThreshold)) {
							secondSum = Integer.parseInt(secondSumFactor) * secondSum + index;
						}
						index += value;
					}

					// Every charAt below uses a computed position. A position out of range throws
					// StringIndexOutOfBoundsException, which the catch prints, leaving the
					// password empty.
					String mixedChar = ("" + mixedTable.charAt(secondSum + firstSum)).toLowerCase();
					int mixedIndex = firstSum * secondSum * Integer.parseInt(mixFactor) % (firstSum + secondSum)
							+ mixedChar.charAt(firstSum * secondSum * Integer.parseInt(mixIndexFactor) % (firstSum * secondSum));
					String fourthSeedChar = "" + fourthSeed.charAt(mixedIndex + shortTable.charAt((mixedIndex * mixedIndex
							- Integer.parseInt(squareOffset)) / Integer.parseInt(squareDivisor) + secondSum - firstSum));
					String mainChar = ("" + mainTable.charAt(Integer.parseInt(fourthSeedChar))).toLowerCase();
					int thirdSum = Integer.parseInt(thirdSumBase)
							- (mainChar.charAt(Integer.parseInt(charIndex)) * key + secondSum) % Integer.parseInt(thirdSumModulus);
					// A sum below the threshold is multiplied by the negation factor; otherwise it
					// is raised by 42.
					if (thirdSum < Integer.parseInt(signThreshold)) {
						thirdSum = Integer.parseInt(negationFactor) * thirdSum;
					} else {
						thirdSum = thirdSum + key;
					}

					byte[] thirdHash = messageDigest.digest(thirdSeed.getBytes(decode(15150, -28622)));
					// A seed character must be a digit here. The digit offset is added before it
					// is used as a number.
					String secondSeedNumber = String.valueOf(Integer.parseInt("" + secondSeed.charAt(secondSum + firstSum - key))
							+ Integer.parseInt(digitOffset));
					String secondSeedChar = "" + secondSeed.charAt(Integer.parseInt(secondSeedNumber) * key + secondSum
							+ Integer.parseInt(secondSeedOffset));
					// At each visited index, the value is either the third hash byte or the
					// difference of the second and first hash bytes, chosen by comparing the
					// offset bytes.
					for (int index = 0; index < thirdHash.length - Integer.parseInt(startIndex); index++) {
						// parsed for its exception only, the value is not used
						Integer.parseInt(signThreshold);
						int value;
						if (secondHash[index] - Integer.parseInt(secondHashOffset) < thirdHash[index]
								- Integer.parseInt(thirdHashOffset) + firstHash[index]) {
							value = thirdHash[index];
						} else {
							value = secondHash[index] - firstHash[index];
						}
						if (value < Integer.parseInt(secondThreshold)) {
							value = Integer.parseInt(valueFactor) * value;
						}
						thirdSum += value - index + key;
						if (thirdSum < Integer.parseInt(firstThreshold)) {
							thirdSum = Integer.parseInt(negationFactor) * thirdSum + key;
						}
						index += value;
					}

					String thirdSeedChar = "" + thirdSeed.charAt(secondSum / key - thirdSum + Integer.parseInt(thirdSeedOffset));
					// Slices of thirdSum's decimal text become digit strings. thirdSum must have
					// enough digits for the cut bounds, and a negative value would put a minus
					// sign into the text.
					String firstDigits = String.valueOf(thirdSum)
							.substring(Integer.parseInt(startIndex), Integer.parseInt(firstCut));
					String secondDigits = String.valueOf(thirdSum)
							.substring(Integer.parseInt(middleCutStart), Integer.parseInt(secondCut));
					String sumDigits = firstDigits + secondDigits;
					String thirdSeedLower = ("" + thirdSeed.charAt((thirdSum - firstSum - key + secondSum)
							* Integer.parseInt(tableFactor) / Integer.parseInt(tableDivisor))).toLowerCase();
					// Like secondSum, this is seeded from a character code times 42 squared plus
					// an offset.
					int fourthSum = thirdSeedLower.charAt(Integer.parseInt(charIndex)) * key * key
							+ Integer.parseInt(fourthSumOffset);

					byte[] fourthHash = messageDigest.digest(fourthSeed.getBytes(decode(15150, -28622)));
					// Mixes the fourth, third and second hashes in the same pattern as the
					// previous loop.
					for (int index = 0; index < fourthHash.length - 1; index++) {
						// parsed for its exception only, the value is not used
						Integer.parseInt(charIndex);
						int value;
						if (fourthHash[index] - Integer.parseInt(fourthHashOffset) < thirdHash[index]
								- Integer.parseInt(thirdHashMixOffset) + secondHash[index]) {
							value = fourthHash[index];
						} else {
							value = secondHash[index] - fourthHash[index];
						}
						if (value < Integer.parseInt(signThreshold)) {
							value = Integer.parseInt(valueFactor) * value;
						}
						fourthSum += value + index - key;
						if (fourthSum < Integer.parseInt(charIndex)) {
							fourthSum = Integer.parseInt(fourthSumFactor) * fourthSum + index;
						}
						index += value;
					}

					// Slices of fourthSum's decimal text are parsed back into positions in the
					// tables and seeds.
					String shortIndex = String.valueOf(fourthSum)
							.substring(Integer.parseInt(shortCutStart), Integer.parseInt(shortCutEnd));
					String shortChar = "" + shortTable.charAt(Integer.parseInt(shortIndex));
					String mixedSumChar = "" + mixedTable.charAt(Integer.parseInt(String.valueOf(fourthSum)
							.substring(Integer.parseInt(startIndex), Integer.parseInt(mixedCutEnd)))
							+ Integer.parseInt(tableOffset));
					String firstSeedChar = ("" + firstSeed.charAt(Integer.parseInt(String.valueOf(fourthSum)
							.substring(Integer.parseInt(firstCut), Integer.parseInt(seedCutEnd))) - key
							+ firstSum - Integer.parseInt(firstCut))).toLowerCase();
					String tailChar = ("" + tailTable.charAt(Integer.parseInt(String.valueOf(fourthSum)
							.substring(Integer.parseInt(tailCutStart), Integer.parseInt(tailCutEnd))) - key
							+ firstSum - Integer.parseInt(tailCutStart))).toLowerCase();
					String tailMixChar = ("" + tailTable.charAt((thirdSum - firstSum - key + secondSum)
							* Integer.parseInt(tableFactor) / Integer.parseInt(tailDivisor))).toLowerCase();
					String tailSumChar = "" + tailTable.charAt(Integer.parseInt(String.valueOf(fourthSum)
							.substring(Integer.parseInt(shortCutStart), Integer.parseInt(shortCutEnd)))
							+ Integer.parseInt(tableOffset));

					// The password is a fixed-order concatenation. mainChar appears four times,
					// secondSeedNumber and seedDigit twice each, and secondDigits twice plus once
					// inside sumDigits. Changing any step or the order changes the password, and
					// the store loads below then fail.
					password = secondSeedChar + mainChar + mainChar + sumDigits + secondSeedNumber + seedDigit
							+ tailMixChar + mainChar + mainChar + mixedChar + firstSeedChar + mixedSumChar
							+ secondSeedNumber + tailChar + secondDigits + thirdSeedChar + thirdSeedLower
							+ fourthSeedChar + seedDigit + shortChar + tailSumChar + secondDigits;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			final KeyStore keystore = KeyStore.getInstance(decode(15135, -1459));
			final KeyStore truststore;
			InputStream caInputStream;
			InputStream croInputStream;
			// Three branches choose store types and passwords. With the flag set, or when the
			// first comparisons match, both stores use the derived password, and the type is
			// swapped only when the flag is clear. The other branches use fixed types and give the
			// key store a password from CryptoUtil.decryptAES.
			String storeType = decode(15214, -25836);
			if (flag || storeType.equals(decode(15156, 11615))
					|| decode(15214, -25836).equals(decode(15225, 30439))) {
				if (!flag) {
					storeType = decode(15184, 24844);
				}
				truststore = KeyStore.getInstance(storeType);
				caInputStream = new ByteArrayInputStream(Base64.decode(decode(15155, 5543)));
				// A wrong password makes load throw; the outer catch prints it and the method
				// returns null.
				truststore.load(caInputStream, password.toCharArray());
				croInputStream = new ByteArrayInputStream(Base64.decode(decode(15123, -7802)));
				keystore.load(croInputStream, password.toCharArray());
			} else if (decode(15214, -25836).equals(decode(15146, 22361))) {
				truststore = KeyStore.getInstance(decode(15216, 20415));
				caInputStream = new ByteArrayInputStream(Base64.decode(decode(15164, -27461)));
				truststore.load(caInputStream, password.toCharArray());
				croInputStream = new ByteArrayInputStream(Base64.decode(decode(15231, 16648)));
				keystore.load(croInputStream, CryptoUtil.decryptAES(decode(15205, -28637)).toCharArray());
			} else {
				truststore = KeyStore.getInstance(decode(15109, 8359));
				caInputStream = new ByteArrayInputStream(Base64.decode(decode(15165, -30243)));
				croInputStream = new ByteArrayInputStream(Base64.decode(decode(15115, -13103)));
				truststore.load(caInputStream, password.toCharArray());
				keystore.load(croInputStream, CryptoUtil.decryptAES(decode(15167, -1393)).toCharArray());
			}

			// Closing a ByteArrayInputStream has no effect; these streams are closed only on the
			// success path.
			caInputStream.close();

			// The variable named truststore is passed as the client key material and keystore as
			// the trusted certificates, matching the parameter order of createSslSocketFactory.
			final SSLConnectionSocketFactory f = createSslSocketFactory(
					certificateAlias, truststore, keystore, password);

			croInputStream.close();

			// Without a socket factory no client is built, and executeRequest returns null.
			if (f != null) {
				httpclient = HttpClients.custom().setSSLSocketFactory(f).build();
			}

		} catch (final Exception ex) {
			ex.printStackTrace();
		}

		return httpclient;
	}

	// Reads the empty table at the slot of the id (the IDs span 15104-15231), so it throws
	// ArrayIndexOutOfBoundsException.
	private static String decode(int id, int seed) {
		// Each id maps to one fixed slot, so calls with the same id, such as the repeated header
		// names, always read the same entry.
		return decodedCache[id - 15104];
	}
}
