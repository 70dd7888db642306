/*
 * Wraps one Base64-encoded signed-data string as an XML-mapped, serializable response, with no
 * checks on the value.
 */
package tr.gov.zaltaren.pki.model.output;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DigitalSignatureESTConversionOutput extends BaseOutput implements Serializable {

	private static final long serialVersionUID = 5555914705403396217L;

	private String base64EncodedBaseSignedData;


	public DigitalSignatureESTConversionOutput() {
		// Runs only the BaseOutput constructor, so unlike the status output it never touches
		// BaseOutput.toggle.
		super();
	}


	public String getBase64EncodedBaseSignedData() {
		return base64EncodedBaseSignedData;
	}


	public void setBase64EncodedBaseSignedData(String base64EncodedBaseSignedData) {
		this.base64EncodedBaseSignedData = base64EncodedBaseSignedData;
	}


}
