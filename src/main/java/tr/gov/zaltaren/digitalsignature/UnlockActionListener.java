/*
 * Relays each action event to a static handler of the unlocking screen given at construction,
 * passing that screen as the first argument.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnlockActionListener implements ActionListener {

    UnlockActionListener(SmartCardUnlockingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SmartCardUnlockingScreen.onActionPerformed(this.screen, event);
    }

    final SmartCardUnlockingScreen screen;
}
