package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CertificatePanelActionListener implements ActionListener {

    CertificatePanelActionListener(CertificatePanel certificatePanel) {
        this.certificatePanel = certificatePanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        CertificatePanel.onActionPerformed(this.certificatePanel, event);
    }

    final CertificatePanel certificatePanel;
}
