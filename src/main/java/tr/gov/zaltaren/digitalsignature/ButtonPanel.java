/*
 * A Swing panel type whose six static handlers each take the panel and an ActionEvent as
 * arguments, so a listener that holds a panel can forward its event to one named handler.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

// Nothing creates it, and its handlers are empty.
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
