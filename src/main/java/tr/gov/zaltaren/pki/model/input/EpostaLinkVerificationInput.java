/*
 * Carries what is needed to check an e-mail verification link: the user's identity number, the
 * sub-CA the link applies to and the token taken from the link. It is a Serializable JAXB root
 * element with plain accessors and performs no check itself.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumSubCa;

@XmlRootElement
public class EpostaLinkVerificationInput implements Serializable{

	private static final long serialVersionUID = -8860472663454193083L;

	private String userIdentityNumber;

	private EnumSubCa caType;	
	
	private String linkToken;

	public String getUserIdentityNumber() {
		return userIdentityNumber;
	}

	public void setUserIdentityNumber(String userIdentityNumber) {
		this.userIdentityNumber = userIdentityNumber;
	}

	public EnumSubCa getCaType() {
		return caType;
	}

	public void setCaType(EnumSubCa caType) {
		this.caType = caType;
	}

	public String getLinkToken() {
		return linkToken;
	}

	public void setLinkToken(String linkToken) {
		this.linkToken = linkToken;
	}
}
