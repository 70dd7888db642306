/*
 * Wraps a list of institutional certificate status models as a serializable XML root mapped by
 * field, without extending BaseOutput.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.InstitutionalCertificateStatusModel;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InstitutionalCertificatesStatusOutput implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until set. The setter keeps the caller's list reference, so later changes to that
	 * list appear in this output and in its XML if marshalled afterwards.
	 */
	private List<InstitutionalCertificateStatusModel> institutionalCertificateModelList;

	/**
	 * @return the institutionalCertificateModelList
	 */
	public List<InstitutionalCertificateStatusModel> getInstitutionalCertificateModelList() {

		return institutionalCertificateModelList;
	}

	/**
	 * @param institutionalCertificateModelList the institutionalCertificateModelList to set
	 */
	public void setInstitutionalCertificateModelList(List<InstitutionalCertificateStatusModel> institutionalCertificateModelList) {

		this.institutionalCertificateModelList = institutionalCertificateModelList;
	}
}
