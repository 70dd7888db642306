/*
 * Forwards mouse events on a paste label to SmartCardUnlockingScreen's static
 * lbl_paste_activation_again handlers. A click empties the repeated activation password field and
 * pastes the clipboard into it. Entering or leaving switches the label's border between its hover
 * and normal look.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PasteActivationAgainLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	PasteActivationAgainLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activation_againMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activation_againMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activation_againMouseExited(this.owner, me);
	}

}
