package tr.gov.zaltaren.core.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The JSON answer of a service. It is read twice: first into this class alone, which gives
 * responseClass, then together with responseClass, which types responseObject.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseResponseBody {

	/**
	 * Typed only by the second read; before that, a cast to responseClass may fail.
	 */
	private Object responseObject;

	private Class<?> responseClass;

	private BaseMessage message;

	public Object getResponseObject() {

		return responseObject;
	}

	public Class<?> getResponseClass() {

		return responseClass;
	}

	public BaseMessage getMessage() {

		return message;
	}

	public void setMessage(BaseMessage message) {

		this.message = message;
	}
}
