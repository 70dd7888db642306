package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CertificatePanelActionListener implements ActionListener {

    CertificatePanelActionListener(SmartCardUnlockingScreen certificatePanel) {
        this.certificatePanel = certificatePanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        SmartCardUnlockingScreen.onActionPerformed(this.certificatePanel, event);
    }

    final SmartCardUnlockingScreen certificatePanel;
}
