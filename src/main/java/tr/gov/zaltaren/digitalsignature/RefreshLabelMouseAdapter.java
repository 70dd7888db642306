/*
 * Forwards mouse events on a refresh label to SmartCardUnlockingScreen's static lbl_refresh
 * handlers. A click re-creates the terminal list and reads every card and its certificates again,
 * and hovering changes the label's border.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RefreshLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	RefreshLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_refreshMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_refreshMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_refreshMouseExited(this.owner, me);
	}

}
