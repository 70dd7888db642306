package tr.gov.zaltaren.core.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A request bean together with its class, so the receiver can read the bean into that class.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseRequestBody {

	private Object requestObject;

	private Class<?> requestClass;

	/**
	 * No getters: with field access the fields are still written out when the bean is serialised.
	 */
	public void setRequestObject(Object requestObject) {

		this.requestObject = requestObject;
	}

	public void setRequestClass(Class<?> requestClass) {

		this.requestClass = requestClass;
	}
}
