/*
 * JAXB-bound record of six String fields, tying an authorized-personnel unique value to detsisNo,
 * kurumAdi and kurumNo values, plus cepTelNo and index. Each field is stored exactly as given with
 * no checks or conversion, so number-like values keep any leading zeros or formatting they arrive
 * with. All fields start null.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class InstitutionForAuthorizedPersonnelModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String detsisNo;
	private String kurumAdi;
	private String kurumNo;
	private String authorizedPersonnelUniqueValue;
	private String cepTelNo;
	/**
	 * index is a String, so it compares as text: "10" sorts before "9".
	 */
	private String index;
	public String getDetsisNo() {
		return detsisNo;
	}
	public void setDetsisNo(String detsisNo) {
		this.detsisNo = detsisNo;
	}
	public String getKurumAdi() {
		return kurumAdi;
	}
	public void setKurumAdi(String kurumAdi) {
		this.kurumAdi = kurumAdi;
	}
	public String getKurumNo() {
		return kurumNo;
	}
	public void setKurumNo(String kurumNo) {
		this.kurumNo = kurumNo;
	}
	public String getAuthorizedPersonnelUniqueValue() {
		return authorizedPersonnelUniqueValue;
	}
	public void setAuthorizedPersonnelUniqueValue(String authorizedPersonnelUniqueValue) {
		this.authorizedPersonnelUniqueValue = authorizedPersonnelUniqueValue;
	}
	public String getCepTelNo() {
		return cepTelNo;
	}
	public void setCepTelNo(String cepTelNo) {
		this.cepTelNo = cepTelNo;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
}
