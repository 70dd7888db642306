/*
 * Passes each item state change to a static handler of the window given at construction, along
 * with the event.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UndertakingBoxItemListener implements ItemListener {

    UndertakingBoxItemListener(ListCertificatesAndSignUndertaking window) {
        this.window = window;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        ListCertificatesAndSignUndertaking.onItemStateChanged(this.window, event);
    }

    /**
     * Set once in the constructor and never replaced.
     */
    final ListCertificatesAndSignUndertaking window;
}
