package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

// Its handlers are called by listener classes that nothing in this source registers; nothing explains more than their names.
class DialogPanel extends JPanel {

	static void onDialogClick(DialogPanel dialogPanel, MouseEvent event) {
	}
}
