/*
 * Passes each action event it receives, along with the ButtonPanel given at construction, to the
 * static ButtonPanel.onFirstAction handler.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanelFirstActionListener implements ActionListener {

    ButtonPanelFirstActionListener(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ButtonPanel.onFirstAction(this.buttonPanel, event);
    }

    final ButtonPanel buttonPanel;
}
