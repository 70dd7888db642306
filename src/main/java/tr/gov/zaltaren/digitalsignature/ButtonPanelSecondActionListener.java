/*
 * Passes each action event it receives, along with the ButtonPanel given at construction, to the
 * static ButtonPanel.onSecondAction handler.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanelSecondActionListener implements ActionListener {

    ButtonPanelSecondActionListener(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ButtonPanel.onSecondAction(this.buttonPanel, event);
    }

    final ButtonPanel buttonPanel;
}
