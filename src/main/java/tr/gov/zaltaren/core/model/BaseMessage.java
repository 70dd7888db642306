/*
 * Carries one service message as three strings (a code, a text and a type) that JAXB fills field
 * by field; JAXB builds it through the no-argument constructor.
 */
package tr.gov.zaltaren.core.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseMessage {

	private String code;

	private String message;

	private String type;

	public BaseMessage() {
	}

	public BaseMessage(String code, String message, String type) {

		this.code = code;
		this.message = message;
		this.type = type;
	}

	public String getCode() {

		return code;
	}

	public String getType() {

		return type;
	}
}
