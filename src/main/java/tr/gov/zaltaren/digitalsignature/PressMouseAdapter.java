package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	PressMouseAdapter(SmartCardUnlockingScreen certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen._access$1600(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen._access$1700(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen._access$1800(this.owner, me);
	}

	@Override
	public void mousePressed(MouseEvent me) {
		SmartCardUnlockingScreen._access$1900(this.owner, me);
	}

}
