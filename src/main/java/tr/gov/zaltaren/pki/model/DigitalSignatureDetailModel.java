/*
 * Describes one signing job so it can be sent as a top-level XML element through JAXB. It carries
 * the document or text to sign, the document's name and URL, and checksums of the document before
 * and after signing. It also holds the status, type, kind and archivable state of the signature,
 * and the signed data, signed text and external context the signing produced. It is a passive
 * bean: every field starts null, is set only through its setter, and is bound to XML through its
 * public getter and setter pairs.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureArchivableStatus;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureKind;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureStatus;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureType;

@XmlRootElement
public class DigitalSignatureDetailModel implements Serializable{
	/**
	 * Fixed at 1, so serialized instances stay readable after changes to the class as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The name, URL and checksum describe a document, while textToBeSigned holds plain text.
	 * Nothing here checks which of these are filled.
	 */
	private String documentToBeSignedName;
	private String documentToBeSignedURL;
	private String textToBeSigned;
	private String signedText;
	private EnumDigitalSignatureStatus status;
	/**
	 * There are two checksum fields, one for the document to be signed and one for the unsigned
	 * document. The bean computes neither and only carries what callers set.
	 */
	private String documentToBeSignedCheckSum;
	private String unsignedDocumentCheckSum;
	private EnumDigitalSignatureType signatureType;
	private EnumDigitalSignatureKind signatureKind;
	private EnumDigitalSignatureArchivableStatus archivableStatus;
	/**
	 * These two fields have the same names and String type as the fields in SignedDataModel.
	 */
	private String signedData;
	/**
	 * Boxed Long, so the id can stay null until one is assigned.
	 */
	private Long id;
	private String signedExternalContext;
	
	public String getDocumentToBeSignedName() {
		return documentToBeSignedName;
	}
	public void setDocumentToBeSignedName(String documentToBeSignedName) {
		this.documentToBeSignedName = documentToBeSignedName;
	}
	public String getDocumentToBeSignedURL() {
		return documentToBeSignedURL;
	}
	public void setDocumentToBeSignedURL(String documentToBeSignedURL) {
		this.documentToBeSignedURL = documentToBeSignedURL;
	}
	public EnumDigitalSignatureStatus getStatus() {
		return status;
	}
	public void setStatus(EnumDigitalSignatureStatus status) {
		this.status = status;
	}

	public String getDocumentToBeSignedCheckSum() {
		return documentToBeSignedCheckSum;
	}
	public void setDocumentToBeSignedCheckSum(String documentToBeSignedCheckSum) {
		this.documentToBeSignedCheckSum = documentToBeSignedCheckSum;
	}
	public EnumDigitalSignatureType getSignatureType() {
		return signatureType;
	}
	public void setSignatureType(EnumDigitalSignatureType signatureType) {
		this.signatureType = signatureType;
	}
	public EnumDigitalSignatureKind getSignatureKind() {
		return signatureKind;
	}
	public void setSignatureKind(EnumDigitalSignatureKind signatureKind) {
		this.signatureKind = signatureKind;
	}
	public String getTextToBeSigned() {
		return textToBeSigned;
	}
	public void setTextToBeSigned(String textToBeSigned) {
		this.textToBeSigned = textToBeSigned;
	}
	public EnumDigitalSignatureArchivableStatus getArchivableStatus() {
		return archivableStatus;
	}
	public void setArchivableStatus(EnumDigitalSignatureArchivableStatus archivableStatus) {
		this.archivableStatus = archivableStatus;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSignedData() {
		return signedData;
	}
	public void setSignedData(String signedData) {
		this.signedData = signedData;
	}
	public String getSignedExternalContext() {
		return signedExternalContext;
	}
	public void setSignedExternalContext(String signedExternalContext) {
		this.signedExternalContext = signedExternalContext;
	}
	public String getSignedText() {
		return signedText;
	}
	public void setSignedText(String signedText) {
		this.signedText = signedText;
	}
	public String getUnsignedDocumentCheckSum() {
		return unsignedDocumentCheckSum;
	}
	public void setUnsignedDocumentCheckSum(String unsignedDocumentCheckSum) {
		this.unsignedDocumentCheckSum = unsignedDocumentCheckSum;
	}
}
