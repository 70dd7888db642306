package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelMouseAdapter extends MouseAdapter {
	final CertificatePanel owner;

	LabelMouseAdapter(CertificatePanel certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		CertificatePanel.onLabelClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		CertificatePanel.onLabelEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		CertificatePanel.onLabelExit(this.owner, me);
	}

}
