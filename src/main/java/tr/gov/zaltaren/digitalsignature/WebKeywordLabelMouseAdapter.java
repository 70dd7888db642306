/*
 * Routes click, enter and exit events from the web keyword label to static handlers of the owning
 * unlocking screen. Presses and releases fall through to the adapter's empty defaults.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WebKeywordLabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	WebKeywordLabelMouseAdapter(SmartCardUnlockingScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_web_keywordMouseClicked(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_web_keywordMouseEntered(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen.lbl_web_keywordMouseExited(this.owner, me);
	}

}
