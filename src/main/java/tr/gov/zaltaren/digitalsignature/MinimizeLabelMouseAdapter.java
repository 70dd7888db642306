/*
 * Forwards mouse events on a minimize label to SmartCardUnlockingScreen's static lbl_minimize
 * handlers, passing the screen given at construction. A click minimizes that screen, and entering
 * or leaving switches the label between its hover and normal borders.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MinimizeLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	MinimizeLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_minimizeMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_minimizeMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_minimizeMouseExited(this.owner, me);
	}

}
