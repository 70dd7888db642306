package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ImageClickAdapter extends MouseAdapter {
	final ImagePanel owner;

	ImageClickAdapter(ImagePanel imagePanel) {
		this.owner = imagePanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
			ImagePanel.onImageDoubleClick(owner, me);
	}

}
