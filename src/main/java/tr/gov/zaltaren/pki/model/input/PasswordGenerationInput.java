/*
 * Holds seven values, each written through its own setter. The class declares no getters, so none
 * of them is read back within this class.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumSubCa;

/**
 * JAXB root element carrying the card, certificate and authentication code inputs sent to generate
 * the unlocking password of a smart card.
 */
@XmlRootElement
public class PasswordGenerationInput implements Serializable {

	/**
	 * Fixed, so serialized forms stay compatible while the set of fields is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String authenticationCode;

	/**
	 * EnumSubCa declares no constants, so this field can only hold null.
	 */
	private EnumSubCa enumSubCa;

	private String kullaniciKartSeriNo;

	private String kullaniciKartTipi;

	private String kullaniciKimlikNo;

	private String kullaniciSertifikaSeriNo;

	private String rootCaOfUserCertificate;

	/**
	 * The setters store their argument as given, null included, with no checks.
	 */
	public void setAuthenticationCode(String authenticationCode) {
		this.authenticationCode = authenticationCode;
	}

	public void setEnumSubCa(EnumSubCa enumSubCa) {
		this.enumSubCa = enumSubCa;
	}

	public void setKullaniciKartSeriNo(String kullaniciKartSeriNo) {
		this.kullaniciKartSeriNo = kullaniciKartSeriNo;
	}

	public void setKullaniciKartTipi(String kullaniciKartTipi) {
		this.kullaniciKartTipi = kullaniciKartTipi;
	}

	public void setKullaniciKimlikNo(String kullaniciKimlikNo) {
		this.kullaniciKimlikNo = kullaniciKimlikNo;
	}

	public void setKullaniciSertifikaSeriNo(String kullaniciSertifikaSeriNo) {
		this.kullaniciSertifikaSeriNo = kullaniciSertifikaSeriNo;
	}

	public void setRootCaOfUserCertificate(String rootCaOfUserCertificate) {
		this.rootCaOfUserCertificate = rootCaOfUserCertificate;
	}
}
