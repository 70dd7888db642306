/*
 * Forwards mouse events on a paste label to SmartCardUnlockingScreen's static lbl_paste_activation
 * handlers. A click empties the first activation password field and pastes the clipboard into it.
 * Entering or leaving switches the label between its hover and normal borders.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PasteActivationLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	PasteActivationLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activationMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activationMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_paste_activationMouseExited(this.owner, me);
	}

}
