/*
 * Reads one JSON answer with EclipseLink MOXy. Each read creates a fresh JAXBContext from the
 * classes given and sets the JSON media type. One context lists only BaseResponseBody, the other
 * adds the class named in the answer. The second test only checks that a JAXB context can be built
 * for a request input class.
 */
package tr.gov.zaltaren.core.model;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.core.MediaType;
import javax.xml.bind.Unmarshaller;

import org.eclipse.persistence.jaxb.JAXBContext;
import org.eclipse.persistence.jaxb.UnmarshallerProperties;
import org.junit.jupiter.api.Test;

import tr.gov.zaltaren.pki.model.input.PukGenerationServletRequestInput;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

class BaseResponseBodyTest {

    /**
     * Root key baseResponseBody, with responseClass naming the output class, responseObject
     * carrying a type entry and two values, and a message with code and type.
     */
    private static final byte[] JSON = ("{\"baseResponseBody\":{"
            + "\"responseClass\":\"tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput\","
            + "\"responseObject\":{\"type\":\"digitalSignatureAuthenticationDataVerifyOutput\","
            + "\"uniqueValue\":\"U-17\",\"remainingTime\":\"120\"},"
            + "\"message\":{\"code\":\"0\",\"type\":\"INFO\"}}}").getBytes(StandardCharsets.UTF_8);

    /** The two passes of unmarshalResponse: the body alone gives responseClass, which then types responseObject. */
    @Test
    void answerReadsBackIntoItsResponseClass() throws Exception {
        // With only BaseResponseBody known, responseObject cannot bind to the output class yet.
        BaseResponseBody body = unmarshal(BaseResponseBody.class);
        assertEquals(DigitalSignatureAuthenticationDataVerifyOutput.class, body.getResponseClass());

        body = unmarshal(BaseResponseBody.class, body.getResponseClass());
        DigitalSignatureAuthenticationDataVerifyOutput output =
                assertInstanceOf(DigitalSignatureAuthenticationDataVerifyOutput.class, body.getResponseObject());
        assertEquals("U-17", output.getUniqueValue());
        assertEquals("120", output.getRemainingTime());
        // Message code and type stay strings, "0" and "INFO".
        assertEquals("0", body.getMessage().getCode());
        assertEquals("INFO", body.getMessage().getType());
    }

    @Test
    void requestInputBindsToJaxb() {
        // newInstance throws when a class cannot be mapped, so passing means the mapping builds.
        assertDoesNotThrow(() -> JAXBContext.newInstance(PukGenerationServletRequestInput.class));
    }

    private static BaseResponseBody unmarshal(Class<?>... classes) throws Exception {
        Unmarshaller unmarshaller = JAXBContext.newInstance(classes).createUnmarshaller();
        // Without the JSON media type the unmarshaller would parse the bytes as XML and fail.
        unmarshaller.setProperty(UnmarshallerProperties.MEDIA_TYPE, MediaType.APPLICATION_JSON_TYPE.toString());
        // The cast holds because the JSON root maps to BaseResponseBody in both contexts.
        return (BaseResponseBody) unmarshaller.unmarshal(new ByteArrayInputStream(JSON));
    }
}
