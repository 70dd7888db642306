/*
 * Forwards mouse clicks to DialogPanel's static onDialogClick handler, together with the panel
 * this adapter was created for.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DialogClickAdapter extends MouseAdapter {
	final DialogPanel owner;

	DialogClickAdapter(DialogPanel dialogPanel) {
		this.owner = dialogPanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		DialogPanel.onDialogClick(this.owner, me);
	}

}
