/*
 * Holds the inputs of a digital-signature authentication request as a Serializable JAXB root
 * element. They cover who is identified (a unique value plus its type), from which client address
 * and application code, and under which multi-signature scheme, usage type and application. They
 * also carry a list of per-signature detail entries. Beyond plain get/set pairs, the only
 * behaviour is that the list field starts as an empty LinkedList, and the class itself checks no
 * combination of fields.
 */
package tr.gov.zaltaren.pki.model.input;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.DigitalSignatureDetailModel;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUniqueValueType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalTransactionApplications;
import tr.gov.zaltaren.pki.model.enums.EnumMultipleSignatureScheme;
import tr.gov.zaltaren.pki.model.enums.EnumSubCa;

@XmlRootElement
public class DigitalSignatureAuthenticationDataInput implements Serializable {
	
	/**
	 * An explicit serialVersionUID stops the JVM from computing one from the class shape, so
	 * adding or removing fields does not by itself change the stream identifier.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Says how uniqueValue is to be read; the two are set separately and nothing here keeps them
	 * consistent.
	 */
	private EnumDigitalSignatureUniqueValueType uniqueValueType;
	
	private String uniqueValue;
	
	private String clientIPAddress;

	private String applicationCode;
	
	private EnumMultipleSignatureScheme enumMultipleSignatureScheme;
	
	private EnumDigitalSignatureUsageType signatureUsageType;
	
	private EnumDigitalTransactionApplications usedApplication;
	
	/**
	 * Starts as an empty LinkedList rather than null, so calling add on the getter's result works
	 * on a new instance; the setter can still replace it with null or with a list shared
	 * elsewhere.
	 */
	private List <DigitalSignatureDetailModel> digitalSignatureDetailList = new LinkedList<DigitalSignatureDetailModel>();
	
	/**
	 * A plain string kept apart from uniqueValue and uniqueValueType, so nothing here ties it to
	 * the person identified by those two fields.
	 */
	private String uniqueValueOfAuthCodeGeneratingPerson;
	
	private EnumSubCa subCaTypeAuthCodeUsedFor;
	
	private String orderDetailNo;
	
	public EnumDigitalSignatureUniqueValueType getUniqueValueType() {
		return uniqueValueType;
	}

	public void setUniqueValueType(EnumDigitalSignatureUniqueValueType uniqueValueType) {
		this.uniqueValueType = uniqueValueType;
	}

	public String getUniqueValue() {
		return uniqueValue;
	}

	public void setUniqueValue(String uniqueValue) {
		this.uniqueValue = uniqueValue;
	}

	public String getClientIPAddress() {
		return clientIPAddress;
	}

	public void setClientIPAddress(String clientIPAddress) {
		this.clientIPAddress = clientIPAddress;
	}

	public String getApplicationCode() {
		return applicationCode;
	}

	public void setApplicationCode(String applicationCode) {
		this.applicationCode = applicationCode;
	}

	public EnumDigitalSignatureUsageType getSignatureUsageType() {
		return signatureUsageType;
	}

	public void setSignatureUsageType(EnumDigitalSignatureUsageType signatureUsageType) {
		this.signatureUsageType = signatureUsageType;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
	 * this object's state.
	 */
	public List<DigitalSignatureDetailModel> getDigitalSignatureDetailList() {
		return digitalSignatureDetailList;
	}

	public void setDigitalSignatureDetailList(List<DigitalSignatureDetailModel> digitalSignatureDetailList) {
		this.digitalSignatureDetailList = digitalSignatureDetailList;
	}

	public EnumDigitalTransactionApplications getUsedApplication() {
		return usedApplication;
	}

	public void setUsedApplication(EnumDigitalTransactionApplications usedApplication) {
		this.usedApplication = usedApplication;
	}

	public EnumMultipleSignatureScheme getEnumMultipleSignatureScheme() {
		return enumMultipleSignatureScheme;
	}

	public void setEnumMultipleSignatureScheme(EnumMultipleSignatureScheme enumMultipleSignatureScheme) {
		this.enumMultipleSignatureScheme = enumMultipleSignatureScheme;
	}

	public String getUniqueValueOfAuthCodeGeneratingPerson() {
		return uniqueValueOfAuthCodeGeneratingPerson;
	}

	public void setUniqueValueOfAuthCodeGeneratingPerson(String uniqueValueOfAuthCodeGeneratingPerson) {
		this.uniqueValueOfAuthCodeGeneratingPerson = uniqueValueOfAuthCodeGeneratingPerson;
	}

	public EnumSubCa getSubCaTypeAuthCodeUsedFor() {
		return subCaTypeAuthCodeUsedFor;
	}

	public void setSubCaTypeAuthCodeUsedFor(EnumSubCa subCaTypeAuthCodeUsedFor) {
		this.subCaTypeAuthCodeUsedFor = subCaTypeAuthCodeUsedFor;
	}

	public String getOrderDetailNo() {
		return orderDetailNo;
	}

	public void setOrderDetailNo(String orderDetailNo) {
		this.orderDetailNo = orderDetailNo;
	}
	
	

	
}
