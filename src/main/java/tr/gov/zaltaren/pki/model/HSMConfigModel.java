/*
 * Carries the connection settings of a hardware security module: its IP address, the card type
 * from the smart-card API, a slot number and description, a PIN, a status and a developer note. It
 * extends BaseOutput. With field access, JAXB binds each field directly rather than through the
 * getters, so every field here, the PIN included, appears in the marshalled XML.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.zaltaren.pki.model.enums.EnumStatus;
import tr.gov.zaltaren.pki.model.output.BaseOutput;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class HSMConfigModel extends BaseOutput implements Serializable{
	
	
	private String ipAddress;
    private CardType cardType;
    /**
     * Primitive int, so an unset slot reads as 0 rather than null.
     */
    private int slotNr;
    private String slotDescription;
    private String pin;
    private EnumStatus status;
    private String developerDescription;
    
    public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAdress) {
		this.ipAddress = ipAdress;
	}
	public int getSlotNr() {
		return slotNr;
	}
	public void setSlotNr(int slotNr) {
		this.slotNr = slotNr;
	}
	public String getSlotDescription() {
		return slotDescription;
	}
	public void setSlotDescription(String slotDescription) {
		this.slotDescription = slotDescription;
	}
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}

	public CardType getCardType() {
		return cardType;
	}

	public void setCardType(CardType cardType) {
		this.cardType = cardType;
	}

	public EnumStatus getStatus() {
		return status;
	}

	public void setStatus(EnumStatus status) {
		this.status = status;
	}
	public String getDeveloperDescription() {
		return developerDescription;
	}
	public void setDeveloperDescription(String developerDescription) {
		this.developerDescription = developerDescription;
	}

}
