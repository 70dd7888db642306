package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	HelpIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.clearAndPaste(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showHelpIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hideHelpIconHover(me);
	}

}
