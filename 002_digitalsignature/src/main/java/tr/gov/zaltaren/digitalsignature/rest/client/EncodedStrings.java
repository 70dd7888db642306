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

import tr.gov.zaltaren.core.model.BaseMessage;
import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.ZaltarenDigitalSignature;
import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

public class EncodedStrings {
	public static boolean enabled;

	private static final String[] encodedStrings;
	private static final String[] decodedCache;

	private static String describeObject(final Object payload) {
		return decode(15129, -26502) + payload.getClass().getName() + decode(15183, -28189) + payload.getClass().getSimpleName()
				.substring(0, 1).toLowerCase() + payload.getClass().getSimpleName().substring(1, payload.getClass().getSimpleName()
				.length()) + decode(15226, -8049) + (new Gson()).toJson(payload) + decode(15169, 18737);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, (HttpServletRequest) null, (String) null, (String) null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, (String) null, false, (String) null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final boolean useSsl) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, (String) null, useSsl, (String) null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final boolean useSsl, final String serviceName) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, (String) null, useSsl, serviceName);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String language) throws ClientProtocolException, IOException {
		return sendRequest(httpMethod, url, payload, request, clientId, clientSecret, language, false, (String) null);
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String language, boolean useSsl,
											   final String serviceName) throws ClientProtocolException, IOException {
		final boolean flag = enabled;
		final BaseResponseBody body = executeRequest(httpMethod, url, payload, request, clientId, clientSecret, (String) null, language, false, serviceName);
		if (SmartCardUnlockingScreen.counter == 0) {
			return body;
		}

		enabled = !flag;
		return body;
	}

	public static BaseResponseBody sendRequest(final String httpMethod, final String url, final Object payload, final HttpServletRequest request,
											   final String clientId, final String clientSecret, final String accept, final boolean useSsl,
											   final String serviceName, boolean extraFlag) throws ClientProtocolException, IOException {
		final boolean flag = enabled;
		final BaseResponseBody body = executeRequest(httpMethod, url, payload, request, clientId, clientSecret, accept, (String) null, false, serviceName);
		if (flag) {
			++SmartCardUnlockingScreen.counter;
		}

		return body;
	}

	public static BaseResponseBody executeRequest(final String httpMethod, final String url, final Object payload,
												  final HttpServletRequest request, final String clientId, final String clientSecret,
												  final String accept, final String language, final boolean useSsl,
												  final String serviceName) throws ClientProtocolException, IOException {
		HttpResponse response = null;
		RequestConfig proxyConfig = null;
		final boolean flag = enabled;
		BaseResponseBody body = null;
		final CloseableHttpClient client = createHttpClient();

		final boolean proxyRequired = ZaltarenDigitalSignature.isProxyRequiredForArasInt;
		if (flag || proxyRequired && StringUtils.isNotBlank(ZaltarenDigitalSignature.proxyHost)
				&& ZaltarenDigitalSignature.proxyPort != -1) {
			try {
				System.setProperty(decode(15224, 9293), decode(15136, 23985));
				HttpHost proxyHost = new HttpHost(ZaltarenDigitalSignature.proxyHost, ZaltarenDigitalSignature.proxyPort);
				proxyConfig = RequestConfig.custom().setProxy(proxyHost).build();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (client == null) {
			return null;
		}

		// Maps the HTTP method name to 0 = POST, 1 = GET, 2 = PUT, 3 = DELETE
		int requestType = -1;
		final int methodHash = httpMethod.hashCode();
		if (flag) {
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
				default:
					break;
			}
		}

		switch (requestType) {
			case 0: {
				HttpPost post = createPost(url, request, clientId, clientSecret, accept, language, useSsl, serviceName);
				post.setEntity(new StringEntity(describeObject(payload)));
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
				response = client.execute((HttpPut) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, put));
				break;
			}
			case 3: {
				HttpDelete delete = createDelete(url, request, clientId, accept, clientSecret, language, useSsl, serviceName);
				response = client.execute((HttpDelete) applyProxyConfig(ZaltarenDigitalSignature.isProxyRequiredForArasInt, proxyConfig, delete));
				break;
			}
			default:
				break;
		}

		if (!flag && response == null) {
			return body;
		}

		BaseResponseBody result;
		if (response.getStatusLine().getStatusCode() == 200) {
			try {
				byte[] content = null;

				try {
					content = readAllBytes(response.getEntity().getContent());
				} catch (Exception e) {
					e.printStackTrace();
				}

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
				throw new WebApplicationException(e);
			}
		} else {
			result = new BaseResponseBody();
			result.setMessage(new BaseMessage(String.valueOf(response.getStatusLine().getStatusCode()), "", decode(15106, -12541)));
		}

		return result;
	}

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
}
