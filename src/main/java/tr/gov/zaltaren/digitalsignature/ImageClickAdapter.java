/*
 * Sends each mouse click to WarningNotificationScreen.onImageDoubleClick with its screen. No click
 * count is checked here, so single clicks reach the handler too.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageClickAdapter extends MouseAdapter {
	final WarningNotificationScreen owner;

	ImageClickAdapter(WarningNotificationScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
			WarningNotificationScreen.onImageDoubleClick(owner, me);
	}

}
