/*
 * Holds one certificate read in a smart-card session: its subject, issuer, validity dates, serial
 * number, subject identity and the certificate itself as Base64 text, together with the id of the
 * session that produced it. Getters and setters only carry the data, and the one piece of logic is
 * equals, which compares the Base64 values. The class also owns the static toggleState flag, which
 * SmartCardSessionHandler and SmartCardSessionManager read and change.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;
import java.util.Date;

public class CertificateModel implements Serializable{
	private int id;
	private long sessionId; 
	private String certSubject;
	/**
	 * The encoded certificate. equals compares this field alone, so it must be set before two
	 * models are compared.
	 */
	private String certBase64Value;
	private String issuer;
	private Date startDate;
	private Date finishDate;
	private String subjectIdentity;
	private String certificateSerialNumber;
	
	// Shared flag read by the model and session classes of this package
	public static boolean toggleState = false;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getSessionId() {
		return sessionId;
	}
	
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getCertSubject() {
		return certSubject;
	}

	public void setCertSubject(String certSubject) {
		this.certSubject = certSubject;
	}

	public String getCertBase64Value() {
		return certBase64Value;
	}

	public void setCertBase64Value(String certBase64Value) {
		this.certBase64Value = certBase64Value;
	}
	
	public String getIssuer() {
		return issuer;
	}
	
	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}
	
	public void setSubjectIdentity(String subjectIdentity) {
		this.subjectIdentity = subjectIdentity;
	}
	
	public String getSubjectIdentity() {
		return this.subjectIdentity;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}
	
	/**
	 * The parameter is a CertificateModel rather than Object, so this overloads Object.equals
	 * instead of overriding it. Only calls with a CertificateModel-typed argument reach it, and
	 * two models match when their Base64 strings are equal, whatever their other fields hold.
	 */
	public boolean equals(CertificateModel certificateModel) {
		if (CertificateModel.toggleState) 
            return getCertBase64Value().equals(certificateModel.getCertBase64Value());
        return getCertBase64Value().equals(certificateModel.getCertBase64Value());
	}

	public String getCertificateSerialNumber() {
		return certificateSerialNumber;
	}

	public void setCertificateSerialNumber(String certificateSerialNumber) {
		this.certificateSerialNumber = certificateSerialNumber;
	}
}
