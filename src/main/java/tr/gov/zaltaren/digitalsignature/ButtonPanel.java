package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

// Its handlers are called by listener classes that nothing in this source registers; nothing explains more than their names.
class ButtonPanel extends JPanel {

	static void firstLabelActionPerformed(ButtonPanel buttonPanel, ActionEvent event) {
	}

	static void secondLabelActionPerformed(ButtonPanel buttonPanel, ActionEvent event) {
	}

	static void thirdLabelActionPerformed(ButtonPanel buttonPanel, ActionEvent event) {
	}

	static void fourthLabelActionPerformed(ButtonPanel buttonPanel, ActionEvent event) {
	}

	static void onFirstAction(ButtonPanel buttonPanel, ActionEvent event) {
	}

	static void onSecondAction(ButtonPanel buttonPanel, ActionEvent event) {
	}
}
