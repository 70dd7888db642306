package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	TableMouseAdapter(SmartCardUnlockingScreen certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen._access$6200(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen._access$6300(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen._access$6400(this.owner, me);
	}

}
