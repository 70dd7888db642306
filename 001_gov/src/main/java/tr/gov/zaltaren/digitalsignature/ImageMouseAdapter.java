package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageMouseAdapter extends MouseAdapter {
	final ImagePanel owner;

	ImageMouseAdapter(ImagePanel imagePanel) {
		this.owner = imagePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		ImagePanel.onImageClick(this.owner, me);
	}

	@Override
	public void mouseEntered(MouseEvent me) {
		ImagePanel.onImageEnter(this.owner, me);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		ImagePanel.onImageExit(this.owner, me);
	}

}
