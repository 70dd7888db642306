package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldMouseAdapter extends MouseAdapter {
	final CertificatePanel owner;

	FieldMouseAdapter(CertificatePanel certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		CertificatePanel.onFieldClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		CertificatePanel.onFieldEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		CertificatePanel.onFieldExit(this.owner, me);
	}

}
