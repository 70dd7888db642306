/*
 * Result of a signing operation, bound to XML through JAXB. It holds the signed data, an external
 * context, a hash of the signed data, an id, a signature status and a flag saying whether the
 * signature is attached. Every value is stored as given: the bean computes no hash and checks
 * nothing.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureStatus;

@XmlRootElement
public class SignedDataModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String signedData;
	private String signedExternalContext;
	/**
	 * Primitive boolean, so a new object, or one unmarshalled without this element, reads false.
	 */
	private boolean attachedSignature;
	private String hashValueOfSignedData;
	/**
	 * Boxed Long, so the id can be null until one is assigned.
	 */
	private Long id;
	private EnumDigitalSignatureStatus signatureStatus;
	
	public String getSignedData() {
		return signedData;
	}
	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
	public boolean isAttachedSignature() {
		return attachedSignature;
	}
	public void setAttachedSignature(boolean attachedSignature) {
		this.attachedSignature = attachedSignature;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public EnumDigitalSignatureStatus getSignatureStatus() {
		return signatureStatus;
	}
	public void setSignatureStatus(EnumDigitalSignatureStatus signatureStatus) {
		this.signatureStatus = signatureStatus;
	}
	public String getHashValueOfSignedData() {
		return hashValueOfSignedData;
	}
	public void setHashValueOfSignedData(String hashValueOfSignedData) {
		this.hashValueOfSignedData = hashValueOfSignedData;
	}
	public String getSignedExternalContext() {
		return signedExternalContext;
	}
	public void setSignedExternalContext(String signedExternalContext) {
		this.signedExternalContext = signedExternalContext;
	}
}
