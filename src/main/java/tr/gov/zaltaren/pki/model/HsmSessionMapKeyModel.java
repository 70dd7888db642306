/*
 * Key for a map of HSM sessions, naming a session by its card type name and slot id. equals and
 * hashCode are overridden together, so two keys built separately for the same card and slot find
 * the same map entry.
 */
package tr.gov.zaltaren.pki.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HsmSessionMapKeyModel implements Serializable{
	private static final long serialVersionUID = 5263490617453914016L;
	private String cardTypeName;
	private long slotId;
	
	/**
	 * No-argument constructor for JAXB. It leaves cardTypeName null, and hashCode fails on a null
	 * name until the name is set.
	 */
	public HsmSessionMapKeyModel() {
		
	}
	
	public HsmSessionMapKeyModel(String cardTypeName, long slotId) {
		this.cardTypeName = cardTypeName;
		this.slotId = slotId;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}
	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}
	public long getSlotId() {
		return slotId;
	}
	public void setSlotId(long slotId) {
		this.slotId = slotId;
	}
	
	@Override
	public int hashCode() {
		final int prime = 23;
		// Hashes the name's length rather than its characters, so names that differ only in case
		// hash alike, as equals needs. For example, slot 2 with a 5-character name gives 23*2+5 =
		// 51.
		return (int) (prime * slotId + cardTypeName.length());
	}

	@Override
	public boolean equals(Object obj) {
		boolean flag = false;
        long slotId = 0;
        String cardType = "";
		if (this == obj)
            return true;
        if (obj == null)
            return flag;
        if (getClass() != obj.getClass())
            return flag;
        HsmSessionMapKeyModel other = (HsmSessionMapKeyModel) obj;
        slotId =other.getSlotId();
        cardType = other.getCardTypeName();
        
        // Slot ids must match exactly and names match ignoring case. A null name on the other key
        // makes the result false.
        if((this.slotId == slotId) && (cardType != null && cardType.equalsIgnoreCase(this.cardTypeName)))
        {
            flag = true;
            return flag;
        }else{
            return flag;
        }
	}

}
