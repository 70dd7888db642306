/*
 * Each qualifying release builds a new InputPopupMenu for the owning frame and shows it at the
 * pointer; press events are never checked for the trigger.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Opens the paste menu on the input field.
class InputPopupListener extends MouseAdapter {
	final IdentityInputFrame owner;

	InputPopupListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		if (me.isPopupTrigger()) {
			new InputPopupMenu(owner).show(me.getComponent(), me.getX(), me.getY());
		}
	}

}
