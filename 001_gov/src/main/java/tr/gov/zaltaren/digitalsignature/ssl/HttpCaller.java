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

import tr.gov.zaltaren.core.model.BaseMessage;
import tr.gov.zaltaren.core.model.BaseRequestBody;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.AppContext;
import tr.gov.zaltaren.digitalsignature.CertificatePanel;

public class HttpCaller {

	public static boolean countTrustUse;

	private static final String[] decodedStrings;

	private static final String[] cipherStrings;

	/**
	 * Builds the POST body by wrapping the Gson JSON of requestObject between fixed fragments that
	 * embed the full class name and a field name. The field name is the simple name with its first
	 * letter lowered, e.g. LoginRequest becomes loginRequest. A null requestObject throws
	 * NullPointerException. A class with an empty simple name, such as an anonymous class, makes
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
		String requestStr = prefix + jsonRequest + suffix;
		return requestStr;
	}

	public static BaseResponseBody send(String method, String url, Object requestBean)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, null, null, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, host, language, null, false, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, boolean fromCache)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, host, language, null, fromCache, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, boolean fromCache, String remoteAdress)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, host, language, null, fromCache, remoteAdress);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, String sourceInstitutionId)
			throws ClientProtocolException, IOException {
		return send(method, url, requestBean, request, host, language, sourceInstitutionId, false, null);
	}

	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, String sourceInstitutionId, boolean fromCache, String remoteAddress)
			throws ClientProtocolException, IOException {
		return send(method, url,
				requestBean, request, host, language, null, sourceInstitutionId,
				false, remoteAddress);
	}
	
	/**
	 * Runs the request, then clears or inverts countTrustUse depending on AppContext.checkCounter.
	 * With a zero counter the flag is left as it was. Otherwise it is set to the negation of the
	 * value read before the call, so two consecutive non-zero calls restore it. An exception from
	 * the inner send propagates before the flag is touched.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, String sourceInstitutionId, boolean fromCache, String remoteAddress, boolean useNlp)
			throws ClientProtocolException, IOException {
		
		// Captured before the call so the inversion uses the pre-request value, even if the
		// request itself changes countTrustUse.
		boolean before = countTrustUse;
		BaseResponseBody responseBean;
		try {
			responseBean = send(method, url,
					requestBean, request, host, language, sourceInstitutionId, null,
					false, remoteAddress);
			if (AppContext.checkCounter == 0)
				return responseBean;
		} catch (ClientProtocolException ex) {
			throw ex;
		}
		// a non-zero counter flips the shared flag
		countTrustUse = !before;
		return responseBean;
	}
	
	/**
	 * Returns null when no client is created, when the method name matches none of the four
	 * branches, or when there is no response. A 200 yields the unmarshalled body, and any other
	 * status yields a body whose message carries that status code.
	 */
	public static BaseResponseBody send(String method, String url, Object requestBean, HttpServletRequest request,
			String host, String language, String userLanguage, String sourceInstitutionId, boolean fromCache,
			String remoteAddress)
			throws ClientProtocolException, IOException{
		BaseResponseBody responseBean = null;

		CloseableHttpClient httpClient = createHttpClient();

		HttpResponse httpResponse = null;

		boolean o = CertificatePanel.proxyEnabled;
		boolean c = false;
		RequestConfig config = null;
		// route the request through the configured proxy, if any
		try {
			if (o && StringUtils.isNotBlank(CertificatePanel.proxyHost))
				c = true;
			if (c) {
				String p = CertificatePanel.proxyPort + "";
				// proxyPort + "" can never be empty, so in practice only "-1" excludes the proxy.
				// That value is read as "no port configured".
				if (!"".equals(p) && !"-1".equals(p)) {
					System.setProperty(decodeString(31791,30956),decodeString(31862,19780));
					HttpHost proxy = new HttpHost(CertificatePanel.proxyHost, CertificatePanel.proxyPort);
					config = RequestConfig.custom()
							.setProxy(proxy)
							.build();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (httpClient != null) {
			// dispatch on the HTTP method name
			if (method.equals(decodeString(31782,-2451))) {
				HttpGet getRequest = newGet(url, request, host, language, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				
				// applyProxy re-reads CertificatePanel.proxyEnabled here rather than using the
				// value captured above. A change between the two reads decides whether config is
				// attached.
				httpResponse = httpClient.execute((HttpGet)applyProxy(CertificatePanel.proxyEnabled, config, getRequest));
			} else if (method.equals(decodeString(31811,28487))) {
				HttpPost postRequest = newPost(url, request, host, language, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				// The body is the describe() envelope of requestBean, not the wrapRequest() form.
				String requestStr = describe(requestBean);

				// No charset is given, so HttpClient's default text encoding applies to the JSON.
				StringEntity input = new StringEntity(requestStr);

				postRequest.setEntity(input);
				httpResponse = httpClient.execute((HttpPost)applyProxy(CertificatePanel.proxyEnabled, config, postRequest));
			} else if (method.equals(decodeString(31835,-18973))) {
				HttpPut putRequest = newPut(url, request, host, language, userLanguage, sourceInstitutionId,
						fromCache, remoteAddress);
				
				httpResponse = httpClient.execute((HttpPut)applyProxy(CertificatePanel.proxyEnabled, config, putRequest));
			} else if (method.equals(decodeString(31866,-4570))) {
				HttpDelete deleteRequest = newDelete(url, request, host, userLanguage, language,
						sourceInstitutionId,
						fromCache, remoteAddress);
				
				httpResponse = httpClient.execute((HttpDelete)applyProxy(CertificatePanel.proxyEnabled, config, deleteRequest));
			}

			if (httpResponse != null) {
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					try {
						byte[] jsonByteArray = (byte[]) null;

						// A read failure is only printed. jsonByteArray stays null and is passed
						// on to unmarshalResponse as null.
						try {
							jsonByteArray = readStream(httpResponse.getEntity().getContent());
						} catch (Exception e) {
							e.printStackTrace();
						}
						// This is a two-pass decode. The first pass only learns
						// getResponseClass(), and the second re-parses the same bytes with that
						// type so the payload is typed.
						responseBean = unmarshalResponse(jsonByteArray, MediaType.APPLICATION_JSON_TYPE,
								BaseResponseBody.class);

						if ((responseBean != null) && (responseBean.getResponseClass() != null)) {
							responseBean = unmarshalResponse(jsonByteArray, MediaType.APPLICATION_JSON_TYPE,
									BaseResponseBody.class,
									responseBean.getResponseClass());
						}
					} catch (JAXBException e) {
						e.printStackTrace();
						throw new WebApplicationException(e);
					}

				} else {
					// For any non-200 status, the status code becomes the message code with an
					// empty second field.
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
	 * The config is attached only when the proxy is enabled and config carries a proxy host.
	 * Otherwise the request keeps the client's defaults. The request is returned either way, so
	 * callers can cast it back to its concrete type.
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
	
	/**
	 * requestClass is set only for a non-null bean. A null bean gives a wrapper with a null
	 * request object and no class.
	 */
	private static BaseRequestBody wrapRequest(Object requestBean) {
		BaseRequestBody requestBase = null;

		requestBase = new BaseRequestBody();

		requestBase.setRequestObject(requestBean);

		if (requestBean != null) {
			requestBase.setRequestClass(requestBean.getClass());
		}

		return requestBase;
	}

	private static HttpPost newPost(String url, HttpServletRequest request, String host,
			String language, String userLanguage, String sourceInstitutionId, boolean fromCache,
			String remoteAdress) {
		HttpPost httpPost = new HttpPost(url);
		// Every method builder shares setRequestHeaders, so all four HTTP methods carry the same
		// header set.
		setRequestHeaders(httpPost, request, host, language, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpPost;
	}

	private static HttpGet newGet(String url, HttpServletRequest request, String host, String language,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpGet httpGet = new HttpGet(url);
		setRequestHeaders(httpGet, request, host, language, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpGet;
	}

	private static HttpPut newPut(String url, HttpServletRequest request, String host, String language,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpPut httpPut = new HttpPut(url);
		setRequestHeaders(httpPut, request, host, language, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpPut;
	}

	private static HttpDelete newDelete(String url, HttpServletRequest request, String host, String language,
			String userLanguage, String sourceInstitutionId, boolean fromCache, String remoteAdress) {
		HttpDelete httpDelete = new HttpDelete(url);
		setRequestHeaders(httpDelete, request, host, language, userLanguage, sourceInstitutionId, fromCache,
				remoteAdress);
		return httpDelete;
	}

}
