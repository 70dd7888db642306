/*
 * Carries a status code, an authentication data string and a list of signature detail models as an
 * XML-mapped, serializable response. Each construction also works on shared static state. It flips
 * BaseOutput.toggle whenever SmartCardUnlockingScreen.counter is nonzero. GeneratePasswordOutput's
 * three-argument constructor reads that flag to decide whether to increment the counter.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;
import tr.gov.zaltaren.pki.model.DigitalSignatureDetailModel;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DigitalSignatureAuthenticationDataStatusOutput extends BaseOutput implements Serializable {

	private static final long serialVersionUID = 1L;

	private String statusCode;

	private String authenticationData;

	private List<DigitalSignatureDetailModel> digitalSignatureDetailList;

	public DigitalSignatureAuthenticationDataStatusOutput() {

		super();
		// Starting with an empty LinkedList means the getter returns a list, not null, unless a
		// caller later sets null.
		digitalSignatureDetailList = new LinkedList<DigitalSignatureDetailModel>();
		// With counter at 0 the flag is left alone. Otherwise each construction inverts it, so two
		// constructions in a row cancel out.
		if (SmartCardUnlockingScreen.counter !=0 ) {
			toggle = !toggle;
		}
	}

	/**
	 * @return the statusCode
	 */
	public String getStatusCode() {

		return statusCode;
	}

	/**
	 * @param statusCode the statusCode to set
	 */
	public void setStatusCode(String statusCode) {

		this.statusCode = statusCode;
	}

	/**
	 * @return the authenticationData
	 */
	public String getAuthenticationData() {

		return authenticationData;
	}

	/**
	 * @param authenticationData the authenticationData to set
	 */
	public void setAuthenticationData(String authenticationData) {

		this.authenticationData = authenticationData;
	}

	/**
	 * @return the digitalSignatureDetailList
	 */
	public List<DigitalSignatureDetailModel> getDigitalSignatureDetailList() {

		return digitalSignatureDetailList;
	}

	/**
	 * @param digitalSignatureDetailList the digitalSignatureDetailList to set
	 */
	public void setDigitalSignatureDetailList(List<DigitalSignatureDetailModel> digitalSignatureDetailList) {

		this.digitalSignatureDetailList = digitalSignatureDetailList;
	}
}
