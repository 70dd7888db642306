package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

/**
 * The card (token slot) that a certificate was read from.
 */
public class CardModel implements Serializable {
	/**
	 * An unset model reads slot 0.
	 */
	private long slotId;

	public long getSlotId() {
		return slotId;
	}

	public void setSlotId(long slotId) {
		this.slotId = slotId;
	}
}
