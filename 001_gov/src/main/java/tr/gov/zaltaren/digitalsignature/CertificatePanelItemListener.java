package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CertificatePanelItemListener implements ItemListener {

    CertificatePanelItemListener(CertificatePanel certificatePanel) {
        this.certificatePanel = certificatePanel;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        CertificatePanel.onItemStateChanged(this.certificatePanel, event);
    }

    final CertificatePanel certificatePanel;
}
