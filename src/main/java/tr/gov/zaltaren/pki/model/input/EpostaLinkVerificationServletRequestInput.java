/*
 * Carries an e-mail link verification request from a servlet, combining the user's identity number
 * and link token with an access token and three kayitci-prefixed strings. Like the other input
 * beans, it is a Serializable JAXB root element whose fields are only stored and returned.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class EpostaLinkVerificationServletRequestInput implements Serializable {

	private static final long serialVersionUID = 5018887674335436959L;
	
	private String userIdentityNumber; 
	
	/**
	 * The three kayitci fields are independent strings, each set and read on its own; none is
	 * derived from or checked against another here.
	 */
	private String kayitciAdi; 
	
	private String kayitciSertifikaSeriNo; 
	
	private String kayitciImza;
	
	private String accessToken;
	
	/**
	 * Stored apart from accessToken; this class does not relate the two tokens to each other.
	 */
	private String linkToken;

	public String getUserIdentityNumber() {
		return userIdentityNumber;
	}

	public void setUserIdentityNumber(String userIdentityNumber) {
		this.userIdentityNumber = userIdentityNumber;
	}

	public String getKayitciAdi() {
		return kayitciAdi;
	}

	public void setKayitciAdi(String kayitciAdi) {
		this.kayitciAdi = kayitciAdi;
	}

	public String getKayitciSertifikaSeriNo() {
		return kayitciSertifikaSeriNo;
	}

	public void setKayitciSertifikaSeriNo(String kayitciSertifikaSeriNo) {
		this.kayitciSertifikaSeriNo = kayitciSertifikaSeriNo;
	}

	public String getKayitciImza() {
		return kayitciImza;
	}

	public void setKayitciImza(String kayitciImza) {
		this.kayitciImza = kayitciImza;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getLinkToken() {
		return linkToken;
	}

	public void setLinkToken(String linkToken) {
		this.linkToken = linkToken;
	}

}
