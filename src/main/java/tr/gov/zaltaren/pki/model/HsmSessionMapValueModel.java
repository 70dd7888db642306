/*
 * Value stored against an HsmSessionMapKeyModel key: the open session id, the SmartCard object the
 * session was opened on, and whether a login has been done on it. The flag is only stored, so
 * whoever logs in or out must update it through setLoggedIn.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;

@XmlRootElement
public class HsmSessionMapValueModel implements Serializable{
	
	
	private static final long serialVersionUID = 5263490617453914016L;
	
	private long sessionId;
	private SmartCard smartCard;
	private boolean isLoggedIn;
	
	public long getSessionId() {
		return sessionId;
	}
	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}
	public SmartCard getSmartCard() {
		return smartCard;
	}
	public void setSmartCard(SmartCard smartCard) {
		this.smartCard = smartCard;
	}
	public boolean isLoggedIn() {
		return isLoggedIn;
	}
	public void setLoggedIn(boolean isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
	}
}
