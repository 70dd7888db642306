package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExitIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	ExitIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.minimizeWindow(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showExitIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideExitIconHover(me);
	}

}
