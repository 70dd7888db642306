/*
 * Wraps a list of institution-for-authorized-personnel models as a serializable XML root. It has
 * no accessor type annotation, so JAXB uses its default of public getter/setter pairs and public
 * fields.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.InstitutionForAuthorizedPersonnelModel;

@XmlRootElement
public class InstitutionForAuthorizedPersonnelOutput implements Serializable {

	private static final long serialVersionUID = -8580047925520851656L;

	/**
	 * No initializer, so the list is null until the setter runs.
	 */
	private List<InstitutionForAuthorizedPersonnelModel> institutionForAuthorizedPersonnelModelList;

	public List<InstitutionForAuthorizedPersonnelModel> getInstitutionForAuthorizedPersonnelModelList() {

		return institutionForAuthorizedPersonnelModelList;
	}

	public void setInstitutionForAuthorizedPersonnelModelList(List<InstitutionForAuthorizedPersonnelModel> institutionForAuthorizedPersonnelModelList) {

		this.institutionForAuthorizedPersonnelModelList = institutionForAuthorizedPersonnelModelList;
	}

}
