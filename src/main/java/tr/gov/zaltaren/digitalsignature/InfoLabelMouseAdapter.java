/*
 * Forwards clicks, pointer entry and pointer exit on a SmartCardUnlockingScreen's info label to
 * the screen's matching static handlers, passing the screen given at construction so each handler
 * acts on the right instance.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InfoLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	InfoLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_infoMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_infoMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_infoMouseExited(this.owner, me);
	}

}
