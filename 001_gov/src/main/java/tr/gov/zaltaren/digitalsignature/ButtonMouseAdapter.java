package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseAdapter extends MouseAdapter {
	final CertificatePanel owner;

	ButtonMouseAdapter(CertificatePanel certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		CertificatePanel.onButtonClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		CertificatePanel.onButtonEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		CertificatePanel.onButtonExit(this.owner, me);
	}

}
