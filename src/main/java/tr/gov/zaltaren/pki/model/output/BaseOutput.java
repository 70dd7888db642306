/*
 * Gives output types a JAXB field-mapped, serializable base plus one process-wide flag.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class BaseOutput implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so Java serialization and JAXB field mapping both skip it, and one value is shared
	 * by every subclass instance.
	 */
	public static boolean toggle;


}
