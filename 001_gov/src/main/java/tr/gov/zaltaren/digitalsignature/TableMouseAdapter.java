package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseAdapter extends MouseAdapter {
	final CertificatePanel owner;

	TableMouseAdapter(CertificatePanel certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		CertificatePanel.onTableClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		CertificatePanel.onTableEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		CertificatePanel.onTableExit(this.owner, me);
	}

}
