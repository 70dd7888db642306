/*
 * Forwards mouse events on the paste icon to its IdentityInputFrame. A click calls clearAndPaste,
 * and entering or leaving shows or hides the icon's hover effect.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PasteIconListener extends MouseAdapter {
	final IdentityInputFrame owner;

	PasteIconListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		owner.clearAndPaste(me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		owner.showPasteIconHover(me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		owner.hidePasteIconHover(me);
	}

}
