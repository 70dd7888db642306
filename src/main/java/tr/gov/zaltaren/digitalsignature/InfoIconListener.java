/*
 * Sends mouse events on the info icon to the owning IdentityInputFrame: a click goes to
 * disableFrameInput, and entering or leaving goes to the matching hover method.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class InfoIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	InfoIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.disableFrameInput(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showInfoIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideInfoIconHover(me);
	}

}
