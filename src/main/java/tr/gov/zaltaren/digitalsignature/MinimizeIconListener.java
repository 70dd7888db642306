/*
 * Forwards mouse events on the minimize icon to the owning IdentityInputFrame. A click minimizes
 * the window, and entering or leaving the icon shows or hides its hover effect.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MinimizeIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	MinimizeIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.minimizeWindow(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showMinimizeIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideMinimizeIconHover(me);
	}

}
