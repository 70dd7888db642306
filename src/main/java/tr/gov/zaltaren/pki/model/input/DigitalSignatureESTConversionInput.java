/*
 * Carries a request to convert an existing detached signature, passed in as base64 text, along
 * with the authentication data, the application code and the kind of signature it is. It is a
 * Serializable JAXB root element with private fields behind matching get/set pairs and no logic of
 * its own.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureKind;

@XmlRootElement
public class DigitalSignatureESTConversionInput implements Serializable {

	private static final long serialVersionUID = 1 ;
	
	private String authenticationData;
	
	private String applicationCode;
	
	/**
	 * Kept as the base64 text exactly as received; this class neither decodes it nor checks that
	 * it is well-formed base64.
	 */
	private String base64DetachedSignature; 
	
	private EnumDigitalSignatureKind digitalSignatureKind;

	public String getAuthenticationData() {
		return authenticationData;
	}

	public void setAuthenticationData(String authenticationData) {
		this.authenticationData = authenticationData;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public String getBase64DetachedSignature() {
		return base64DetachedSignature;
	}

	public void setBase64DetachedSignature(String base64DetachedSignature) {
		this.base64DetachedSignature = base64DetachedSignature;
	}

	public EnumDigitalSignatureKind getDigitalSignatureKind() {
		return digitalSignatureKind;
	}

	public void setDigitalSignatureKind(EnumDigitalSignatureKind digitalSignatureKind) {
		this.digitalSignatureKind = digitalSignatureKind;
	}
	
}
