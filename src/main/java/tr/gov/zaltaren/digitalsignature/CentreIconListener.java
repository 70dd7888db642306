/*
 * Sends mouse events on the centre icon to the owning IdentityInputFrame: a click goes to
 * submitIdentity, and entering or leaving goes to the matching hover method.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CentreIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	CentreIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.submitIdentity(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showCentreIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideCentreIconHover(me);
	}

}
