/*
 * Holds a generated password as raw bytes, with a numeric result code and a message, mapped to XML
 * by field. The class does not extend BaseOutput. Its three-argument constructor reads
 * BaseOutput.toggle and, when the flag is true, increments SmartCardUnlockingScreen.counter. That
 * is the same counter that decides whether the status output flips the flag.
 */
package tr.gov.zaltaren.pki.model.output;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.digitalsignature.SmartCardUnlockingScreen;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GeneratePasswordOutput {

	public GeneratePasswordOutput() {
	}

	public GeneratePasswordOutput(byte[] generatedPassword, long resultCode, String resultMessage) {
		super();
		this.generatedPassword = generatedPassword;
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		if (BaseOutput.toggle )
		SmartCardUnlockingScreen.counter +=1;
	}

	/**
	 * Package-private, not private. The byte array is stored and returned by reference, so a
	 * caller's edits to it show through.
	 */
	byte[] generatedPassword;

	private long resultCode;

	private String resultMessage;

	/**
	 * @return the generatedPassword
	 */
	public byte[] getGeneratedPassword() {
		return generatedPassword;
	}

	/**
	 * @param generatedPassword the generatedPassword to set
	 */
	public void setGeneratedPassword(byte[] generatedPassword) {
		this.generatedPassword = generatedPassword;
	}

	/**
	 * @return the resultCode
	 */
	public long getResultCode() {
		return resultCode;
	}

	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(long resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}



}
