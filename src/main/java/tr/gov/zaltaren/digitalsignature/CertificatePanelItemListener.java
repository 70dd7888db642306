package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CertificatePanelItemListener implements ItemListener {

    CertificatePanelItemListener(SmartCardUnlockingScreen certificatePanel) {
        this.certificatePanel = certificatePanel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        SmartCardUnlockingScreen._access$6500(this.certificatePanel, event);
    }

    final SmartCardUnlockingScreen certificatePanel;
}
