package tr.gov.zaltaren.digitalsignature.util;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class RequestUtil {

    /** The incoming header that carries the id of the request being served. */
    public static final String REQUEST_ID_HEADER = "X-Request-ID";

    /**
     * The request id for a call made while serving request: the id the incoming request carries,
     * or a new one when it carries none, so the outgoing call can be traced to the request.
     */
    public static String resolveHeaderValue(HttpServletRequest request) {
        String requestId = request.getHeader(REQUEST_ID_HEADER);
        // A missing, empty or whitespace-only header gets a fresh random UUID, so each such
        // outgoing call carries a different id.
        return StringUtils.isBlank(requestId) ? UUID.randomUUID().toString() : requestId;
    }
}
