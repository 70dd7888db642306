/*
 * Sends mouse events on the close icon to the owning IdentityInputFrame: a click goes to
 * exitApplication, and entering or leaving goes to the matching hover method.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	CloseIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.exitApplication(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showCloseIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideCloseIconHover(me);
	}

}
