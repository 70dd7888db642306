/*
 * Carries the data for a contact-info SMS one-time-password request as a JAXB root element that is
 * also Serializable. Each of its seven private fields has a getter/setter pair, and JAXB's default
 * binding reads and writes the XML through those pairs. No constructor is declared, so a new
 * instance starts with every field null, and nothing here validates the fields or links one to
 * another.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumSubCa;
import tr.gov.zaltaren.pki.model.enums.EnumUniqueValueType;

@XmlRootElement
public class ContactInfoModelSmsOtpInput implements Serializable {

	private static final long serialVersionUID = 7344580783331591313L;

	private String identityNumber;
	
	private String authenticationData;
	
	private EnumUniqueValueType enumUniqueValueType;
	
	private EnumSubCa enumSubCa;
	
	private String sessionID;
	
	private String applicationID;
	
	/**
	 * Boxed Boolean, so besides true and false it is null when never set or absent from the input;
	 * auto-unboxing that null throws NullPointerException.
	 */
	private Boolean regenerateOTP;

	public String getIdentityNumber() {
		return identityNumber;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}

	public EnumUniqueValueType getEnumUniqueValueType() {
		return enumUniqueValueType;
	}

	public void setEnumUniqueValueType(EnumUniqueValueType enumUniqueValueType) {
		this.enumUniqueValueType = enumUniqueValueType;
	}

	public String getAuthenticationData() {
		return authenticationData;
	}

	public void setAuthenticationData(String authenticationData) {
		this.authenticationData = authenticationData;
	}

	public EnumSubCa getEnumSubCa() {
		return enumSubCa;
	}

	public void setEnumSubCa(EnumSubCa enumSubCa) {
		this.enumSubCa = enumSubCa;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getApplicationID() {
		return applicationID;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public Boolean getRegenerateOTP() {
		return regenerateOTP;
	}

	public void setRegenerateOTP(Boolean regenerateOTP) {
		this.regenerateOTP = regenerateOTP;
	}
	
	
	
}
