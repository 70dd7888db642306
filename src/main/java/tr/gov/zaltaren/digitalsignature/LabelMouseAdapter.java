package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelMouseAdapter extends MouseAdapter {
	final SmartCardUnlockingScreen owner;

	LabelMouseAdapter(SmartCardUnlockingScreen certificatePanel) {
		this.owner = certificatePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		SmartCardUnlockingScreen._access$1300(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		SmartCardUnlockingScreen._access$1400(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		SmartCardUnlockingScreen._access$1500(this.owner, me);
	}

}
