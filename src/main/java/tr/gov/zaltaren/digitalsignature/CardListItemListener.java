/*
 * Passes every item-state change of the card list, along with the screen given at construction, to
 * SmartCardUnlockingScreen's static cmb_cardsItemStateChanged.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CardListItemListener implements ItemListener {

    CardListItemListener(SmartCardUnlockingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        SmartCardUnlockingScreen.cmb_cardsItemStateChanged(this.screen, event);
    }

    final SmartCardUnlockingScreen screen;
}
