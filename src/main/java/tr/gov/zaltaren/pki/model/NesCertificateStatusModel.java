/*
 * Extends BaseCertificateModel with the fields of a Nes certificate status record: kimlikNo,
 * adSoyad, kurumAdi, a qualified-certificate description, a certificate type string and an
 * islenmedurumu code. It repeats the certificateType and islenmedurumu fields of
 * InstitutionalCertificateStatusModel, but no shared parent declares them. Code that handles both
 * classes must therefore read each one separately.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NesCertificateStatusModel extends BaseCertificateModel  implements Serializable{

	private static final long serialVersionUID = 4071698521437861426L;
	private String kimlikNo;
	private String adSoyad;
	private String kurumAdi;
	private String qualifiedCertificateDescription;
	private String certificateType;
	/**
	 * Boxed Integer, so null means no code was set, and unboxing it to int then throws.
	 */
	private Integer islenmedurumu;
	
	public String getKimlikNo() {
		return kimlikNo;
	}
	public void setKimlikNo(String kimlikNo) {
		this.kimlikNo = kimlikNo;
	}
	public String getAdSoyad() {
		return adSoyad;
	}
	public void setAdSoyad(String adSoyad) {
		this.adSoyad = adSoyad;
	}
	public String getKurumAdi() {
		return kurumAdi;
	}
	public void setKurumAdi(String kurumAdi) {
		this.kurumAdi = kurumAdi;
	}
	
	public String getQualifiedCertificateDescription() {
		return qualifiedCertificateDescription;
	}
	public void setQualifiedCertificateDescription(String qualifiedCertificateDescription) {
		this.qualifiedCertificateDescription = qualifiedCertificateDescription;
	}
	public String getCertificateType() {
		return certificateType;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
	public Integer getIslenmedurumu() {
		return islenmedurumu;
	}
	public void setIslenmedurumu(Integer islenmedurumu) {
		this.islenmedurumu = islenmedurumu;
	}
	
}
