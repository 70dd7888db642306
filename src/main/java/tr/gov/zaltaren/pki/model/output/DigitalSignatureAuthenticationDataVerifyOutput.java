/*
 * Holds the result of verifying authentication data as an XML-mapped, serializable response. It
 * carries a unique value and its type, the server time, a usage type, a success message, the
 * remaining time as text, a multiple signature scheme, a sub CA type and a list of signature
 * detail models. Every other member is a plain getter and setter pair with no checks, so any field
 * may be null until it is set.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.DigitalSignatureDetailModel;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUniqueValueType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.zaltaren.pki.model.enums.EnumMultipleSignatureScheme;
import tr.gov.zaltaren.pki.model.enums.EnumSubCa;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DigitalSignatureAuthenticationDataVerifyOutput extends BaseOutput implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Paired with uniqueValueType, but nothing here checks one against the other, so callers must
	 * keep them consistent.
	 */
	private String uniqueValue;

	private EnumDigitalSignatureUniqueValueType uniqueValueType;

	/**
	 * java.util.Date is mutable, and both the getter and the setter pass the same reference, so
	 * later changes a caller makes to it show in this output.
	 */
	private Date serverDateTime;

	private EnumDigitalSignatureUsageType usageType;

	private String successMessage;

	private List<DigitalSignatureDetailModel> digitalSignatureDetailList;

	/**
	 * Kept as a String, so no unit or format is enforced here; whoever fills it decides the text.
	 */
	private String remainingTime;

	private EnumMultipleSignatureScheme enumMultipleSignatureScheme;

	private EnumSubCa enumSubCaType;

	/**
	 * Unlike the status output, this does not touch BaseOutput.toggle; only the list is prepared,
	 * so a fresh instance marshals with an empty detail list.
	 */
	public DigitalSignatureAuthenticationDataVerifyOutput() {

		digitalSignatureDetailList = new LinkedList<DigitalSignatureDetailModel>();
	}

	public String getSuccessMessage() {

		return successMessage;
	}

	public void setSuccessMessage(String successMessage) {

		this.successMessage = successMessage;
	}

	public String getRemainingTime() {

		return remainingTime;
	}

	public void setRemainingTime(String remainingTime) {

		this.remainingTime = remainingTime;
	}

	/**
	 * @return the uniqueValue
	 */
	public String getUniqueValue() {

		return uniqueValue;
	}

	/**
	 * @param uniqueValue the uniqueValue to set
	 */
	public void setUniqueValue(String uniqueValue) {

		this.uniqueValue = uniqueValue;
	}

	/**
	 * @return the serverDateTime
	 */
	public Date getServerDateTime() {

		return serverDateTime;
	}

	/**
	 * @param serverDateTime the serverDateTime to set
	 */
	public void setServerDateTime(Date serverDateTime) {

		this.serverDateTime = serverDateTime;
	}

	/**
	 * @return the uniqueValueType
	 */
	public EnumDigitalSignatureUniqueValueType getUniqueValueType() {

		return uniqueValueType;
	}

	/**
	 * @param uniqueValueType the uniqueValueType to set
	 */
	public void setUniqueValueType(EnumDigitalSignatureUniqueValueType uniqueValueType) {

		this.uniqueValueType = uniqueValueType;
	}

	/**
	 * @return the usageType
	 */
	public EnumDigitalSignatureUsageType getUsageType() {

		return usageType;
	}

	/**
	 * @param usageType the usageType to set
	 */
	public void setUsageType(EnumDigitalSignatureUsageType usageType) {

		this.usageType = usageType;
	}

	/**
	 * @return the digitalSignatureDetailList
	 */
	public List<DigitalSignatureDetailModel> getDigitalSignatureDetailList() {

		return digitalSignatureDetailList;
	}

	/**
	 * @param digitalSignatureDetailList the digitalSignatureDetailList to set
	 */
	public void setDigitalSignatureDetailList(List<DigitalSignatureDetailModel> digitalSignatureDetailList) {

		// Replaces the list reference outright; passing null undoes the empty-list default from
		// the constructor.
		this.digitalSignatureDetailList = digitalSignatureDetailList;
	}

	/**
	 * @return the enumMultipleSignatureScheme
	 */
	public EnumMultipleSignatureScheme getEnumMultipleSignatureScheme() {

		return enumMultipleSignatureScheme;
	}

	/**
	 * @param enumMultipleSignatureScheme the enumMultipleSignatureScheme to set
	 */
	public void setEnumMultipleSignatureScheme(EnumMultipleSignatureScheme enumMultipleSignatureScheme) {

		this.enumMultipleSignatureScheme = enumMultipleSignatureScheme;
	}

	/**
	 * @return the enumSubCaType
	 */
	public EnumSubCa getEnumSubCaType() {

		return enumSubCaType;
	}

	/**
	 * @param enumSubCaType the enumSubCaType to set
	 */
	public void setEnumSubCaType(EnumSubCa enumSubCaType) {

		this.enumSubCaType = enumSubCaType;
	}

}
