/*
 * Forwards click, enter and exit events on an image to WarningNotificationScreen's static
 * onImageClick, onImageEnter and onImageExit handlers, passing the screen it was built for.
 * Presses, releases and motion keep MouseAdapter's empty defaults.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageMouseAdapter extends MouseAdapter {
	final WarningNotificationScreen owner;

	ImageMouseAdapter(WarningNotificationScreen screen) {
		this.owner = screen;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		WarningNotificationScreen.onImageClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		WarningNotificationScreen.onImageEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		WarningNotificationScreen.onImageExit(this.owner, me);
	}

}
