package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressMouseAdapter extends MouseAdapter {
	final CertificatePanel owner;

	PressMouseAdapter(CertificatePanel certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		CertificatePanel.onPressClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		CertificatePanel.onPressEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		CertificatePanel.onPressExit(this.owner, me);
	}

	@Override
	public void mousePressed(MouseEvent me) {
		CertificatePanel.onPressDown(this.owner, me);
	}

}
