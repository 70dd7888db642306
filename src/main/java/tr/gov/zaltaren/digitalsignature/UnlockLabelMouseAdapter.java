/*
 * Routes click, enter, exit and press events from the unlock label to four static handlers of the
 * owning unlocking screen, passing the owner with each event.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UnlockLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	UnlockLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_unlockMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_unlockMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_unlockMouseExited(this.owner, me);
	}

	/**
	 * In a normal click the press arrives before the click, so the screen gets two handler calls
	 * for one click.
	 */
	@Override
	public void mousePressed(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_unlockMousePressed(this.owner, me);
	}

}
