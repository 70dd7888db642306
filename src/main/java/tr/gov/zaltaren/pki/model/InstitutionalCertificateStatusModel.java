/*
 * Extends BaseCertificateModel with the fields of an institutional certificate status record:
 * detsisno, unvan, a certificate type string and an islenmedurumu code. JAXB binds the class as a
 * top-level XML element.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class InstitutionalCertificateStatusModel extends BaseCertificateModel implements Serializable{

	private static final long serialVersionUID = 8897549578880197667L;
	private String detsisno;
	private String unvan;
	private String certificateType;
	/**
	 * Boxed Integer, so the code stays null when no value was set, and unboxing it to int then
	 * throws.
	 */
	private Integer islenmedurumu;
	public String getUnvan() {
		return unvan;
	}
	public void setUnvan(String unvan) {
		this.unvan = unvan;
	}
	public String getCertificateType() {
		return certificateType;
	}
	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}
	public String getDetsisno() {
		return detsisno;
	}
	public void setDetsisno(String detsisno) {
		this.detsisno = detsisno;
	}
	public Integer getIslenmedurumu() {
		return islenmedurumu;
	}
	public void setIslenmedurumu(Integer islenmedurumu) {
		this.islenmedurumu = islenmedurumu;
	}
	
}
