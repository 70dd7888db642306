package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TreeMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	TreeMouseAdapter(SmartCardUnlockingScreen certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen._access$6600(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen._access$6700(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen._access$6800(this.owner, me);
	}

}
