/*
 * Forwards clicks, pointer entry and pointer exit on a SmartCardUnlockingScreen's close label to
 * the screen's matching static handlers, passing the screen given at construction so each handler
 * knows which instance to act on.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	CloseLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_closeMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_closeMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_closeMouseExited(this.owner, me);
	}

}
