/*
 * Carries a PUK generation request sent by a servlet: four values describing the user's card,
 * identity and certificate, and three describing the registrar and the data they signed. The class
 * declares getters but no setters, so within this code only the seven-argument constructor assigns
 * the fields, and the no-argument constructor leaves all seven null. The constructor also reads
 * SMSOTPConsumeInput.counter, the field that GeneratePasswordInput may increment, and uses it to
 * decide whether to raise signalCount.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

@XmlRootElement
public class PukGenerationServletRequestInput implements Serializable {

	private static final long serialVersionUID = 549791948328700329L;
	
	private String userCardSerialNumber;	
	private String userIdentityNumber;	
	private String userCertificateSerialNumber;	
	private String userCardTypeDll;	
	
	private String registrarName;	
	private String registrarSignatureCertificateSerialNumber;
	private String registrarSignedData;
	
	/**
	 * Leaves every field null and, unlike the other constructor, neither reads nor changes the
	 * shared static counters.
	 */
	public PukGenerationServletRequestInput() {
	}
	
	/**
	 * Besides storing its arguments, the constructor may increment the static
	 * SmartCardUnlockingScreen.signalCount, which affects the condition checked by the
	 * GeneratePasswordInput constructor.
	 */
	public PukGenerationServletRequestInput(String userCardSerialNumber, String userIdentityNumber, String userCertificateSerialNumber,
			String userCardTypeDll, String registrarName, String registrarSignatureCertificateSerialNumber,
			String registrarSignedData) {
		super();
		// SMSOTPConsumeInput.counter is only read here; this class never writes it.
		int counter = SMSOTPConsumeInput.counter ;
		this.userCardSerialNumber = userCardSerialNumber;
		this.userIdentityNumber = userIdentityNumber;
		this.userCertificateSerialNumber = userCertificateSerialNumber;
		this.userCardTypeDll = userCardTypeDll;
		this.registrarName = registrarName;
		this.registrarSignatureCertificateSerialNumber = registrarSignatureCertificateSerialNumber;
		this.registrarSignedData = registrarSignedData;
		// Only a nonzero counter raises signalCount, by exactly one per construction. For example,
		// with counter 2 and signalCount 0, signalCount becomes 1, and a later
		// GeneratePasswordInput construction then sees a nonzero signalCount and raises counter to
		// 3. With counter 0, signalCount is left unchanged.
		if(counter !=0) {
			SmartCardUnlockingScreen.signalCount += 1;
		}
	}
	
	public String getUserCardSerialNumber() {
		return userCardSerialNumber;
	}
	public String getUserIdentityNumber() {
		return userIdentityNumber;
	}
	public String getUserCertificateSerialNumber() {
		return userCertificateSerialNumber;
	}
	public String getUserCardTypeDll() {
		return userCardTypeDll;
	}
	public String getRegistrarName() {
		return registrarName;
	}
	public String getRegistrarSignatureCertificateSerialNumber() {
		return registrarSignatureCertificateSerialNumber;
	}
	public String getRegistrarSignedData() {
		return registrarSignedData;
	}
	
}
