/*
 * Holds the inputs for generating a smart-card password: card library name, card serial,
 * authentication code, user identity, user certificate serial and that certificate's root CA.
 * Apart from storing values, the six-argument constructor reads the static
 * SmartCardUnlockingScreen.signalCount and may increment the static SMSOTPConsumeInput.counter.
 * Constructing it therefore changes shared state seen by every user of those fields, including the
 * PukGenerationServletRequestInput constructor, which does the mirror-image step. The no-argument
 * constructor and the setters touch neither static field.
 */
package tr.gov.zaltaren.pki.model.input;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

@XmlRootElement
public class GeneratePasswordInput {
	
	private String cardDll;
	
	private String cardSerialNumber;
	
	private String authenticationCode;	
	
	private String userIdentityNumber;
	
	private String userCertificateSerialNumber;
	
	private String rootCaOfUserCertificate;
	
	/**
	 * JAXB needs a no-argument constructor to create instances before calling the setters; this
	 * one leaves every field null and neither reads nor changes the shared counters.
	 */
	public GeneratePasswordInput() {		
	}
	
	public GeneratePasswordInput(String cardDll, String cardSerialNumber, String authenticationCode,
			String userIdentityNumber, String userCertificateSerialNumber, String rootCaOfUserCertificate) {		
		
		// The shared counter is copied into a local before any field is set and written back only
		// inside the branch below, so when signalCount is 0, SMSOTPConsumeInput.counter keeps the
		// value it had.
		int counter = SMSOTPConsumeInput.counter ;
		this.cardDll = cardDll ;
		this.cardSerialNumber = cardSerialNumber ;
		this.authenticationCode = authenticationCode;
		this.userIdentityNumber = userIdentityNumber ;
		this.userCertificateSerialNumber = userCertificateSerialNumber ;
		this.rootCaOfUserCertificate = rootCaOfUserCertificate ;
		// The counter goes up by one only when SmartCardUnlockingScreen.signalCount is nonzero. For
		// example, if counter is 4 and signalCount is 1, counter becomes 5, and if signalCount is
		// 0, counter stays 4. The read and the write are not synchronized.
		if(SmartCardUnlockingScreen.signalCount !=0) {
			counter ++ ;
			SMSOTPConsumeInput.counter = counter ;
		}
		
	}

	public String getAuthenticationCode() {
		return authenticationCode;
	}

	public void setAuthenticationCode(String authenticationCode) {
		this.authenticationCode = authenticationCode;
	}

	public String getUserIdentityNumber() {
		return userIdentityNumber;
	}

	public void setUserIdentityNumber(String userIdentityNumber) {
		this.userIdentityNumber = userIdentityNumber;
	}

	public String getUserCertificateSerialNumber() {
		return userCertificateSerialNumber;
	}

	public void setUserCertificateSerialNumber(String userCertificateSerialNumber) {
		this.userCertificateSerialNumber = userCertificateSerialNumber;
	}

	public String getCardDll() {
		return cardDll;
	}

	public void setCardDll(String cardDll) {
		this.cardDll = cardDll;
	}

	public String getCardSerialNumber() {
		return cardSerialNumber;
	}

	public void setCardSerialNumber(String cardSerialNumber) {
		this.cardSerialNumber = cardSerialNumber;
	}

	public String getRootCaOfUserCertificate() {
		return rootCaOfUserCertificate;
	}

	public void setRootCaOfUserCertificate(String rootCaOfUserCertificate) {
		this.rootCaOfUserCertificate = rootCaOfUserCertificate;
	}
}
