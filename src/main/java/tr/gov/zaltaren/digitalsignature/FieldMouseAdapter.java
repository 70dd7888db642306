package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	FieldMouseAdapter(SmartCardUnlockingScreen certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen._access$1000(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen._access$1100(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen._access$1200(this.owner, me);
	}

}
