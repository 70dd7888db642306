package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BackIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	BackIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.disableFrameInput(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showBackIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideBackIconHover(me);
	}

}
