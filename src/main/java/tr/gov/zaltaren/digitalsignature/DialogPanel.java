package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

// Nothing creates it, and its handlers are empty.
class DialogPanel extends JPanel {

	/**
	 * Static handler; the panel comes in as the first argument.
	 */
	static void onDialogClick(DialogPanel dialogPanel, MouseEvent event) {
	}
}
