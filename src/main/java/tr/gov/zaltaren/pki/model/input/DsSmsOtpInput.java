/*
 * Carries a digital-signature SMS one-time-password request: session, contact number, application,
 * authentication data and whether a fresh code is wanted. The fields have package-private access,
 * so other classes in this package can read and write them directly as well as through the getters
 * and setters.
 */
package tr.gov.zaltaren.pki.model.input;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement

public class DsSmsOtpInput {

	private static final long serialVersionUID = 7310404888529343990L;
	
	String sessionID;	

	String contactNumber;	

	String applicationID;
	
	String authenticationData;
	
	/**
	 * Boxed, so it can be null as well as true or false, and unboxing a null value throws
	 * NullPointerException.
	 */
	Boolean regenerateOTP;

	public String getAuthenticationData() {
		return authenticationData;
	}
	
	public void setAuthenticationData(String authenticationData) {
		this.authenticationData = authenticationData;
	}

	public String getApplicationID() {
		return applicationID;
	}

	public void setApplicationID(String applicationID) {
		this.applicationID = applicationID;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	
	public Boolean getRegenerateOTP() {
		return regenerateOTP;
	}
	
	public void setRegenerateOTP(Boolean regenerateOTP) {
		this.regenerateOTP = regenerateOTP;
	}

}
