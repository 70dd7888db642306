package tr.gov.zaltaren.aras.model.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The answer of the application validation service: whether this application may run, and the
 * encrypted service credentials and the client address it is to use.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationValidationOutput {

	/**
	 * Filled by field access, so these private fields need no setters. Status is false when the
	 * answer leaves it out.
	 */
	private boolean status;

	private String serviceUsername;

	private String serviceKeyword;

	private String clientIp;

	public boolean isStatus() {

		return status;
	}

	public String getServiceUsername() {

		return serviceUsername;
	}

	public String getServiceKeyword() {

		return serviceKeyword;
	}

	public String getClientIp() {

		return clientIp;
	}
}
