/*
 * Carries the filters for a query on institutional certificate status: two strings, detsisno and
 * sertserino, plus a request type and a validity-period status taken from enums. It is a
 * Serializable JAXB root element in which each field is independent, has a get/set pair and starts
 * null, and nothing here requires any of them to be set.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumCertificateStatusRequestType;
import tr.gov.zaltaren.pki.model.enums.EnumCertificateValidityPeriodStatus;

@XmlRootElement
public class InstitutionalCertificatesStatusInput implements Serializable {
	
	private static final long serialVersionUID = -3705929497649666069L;

	private String detsisno;
	
	private String sertserino;
	
	/**
	 * The two enum fields are separate; either may be null, and no default is chosen here when one
	 * is missing.
	 */
	private EnumCertificateStatusRequestType certificateStatusRequestType;
	
	private EnumCertificateValidityPeriodStatus enumCertificateValidityPeriodStatus;

	public String getSertserino() {
		return sertserino;
	}

	public void setSertserino(String sertserino) {
		this.sertserino = sertserino;
	}

	public EnumCertificateStatusRequestType getCertificateStatusRequestType() {
		return certificateStatusRequestType;
	}

	public void setCertificateStatusRequestType(EnumCertificateStatusRequestType certificateStatusRequestType) {
		this.certificateStatusRequestType = certificateStatusRequestType;
	}

	public EnumCertificateValidityPeriodStatus getEnumCertificateValidityPeriodStatus() {
		return enumCertificateValidityPeriodStatus;
	}

	public void setEnumCertificateValidityPeriodStatus(EnumCertificateValidityPeriodStatus enumCertificateValidityPeriodStatus) {
		this.enumCertificateValidityPeriodStatus = enumCertificateValidityPeriodStatus;
	}

	public String getDetsisno() {
		return detsisno;
	}

	public void setDetsisno(String detsisno) {
		this.detsisno = detsisno;
	}
	
}
