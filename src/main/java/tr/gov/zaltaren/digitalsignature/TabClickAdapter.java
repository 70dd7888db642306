/*
 * Forwards each mouse click to TabPanel's static onTabClick handler, together with the tab panel
 * passed at construction.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabClickAdapter extends MouseAdapter {
	final TabPanel owner;

	TabClickAdapter(TabPanel tabPanel) {
		this.owner = tabPanel;
	}

	@Override
	public void mouseClicked(MouseEvent me) {
			TabPanel.onTabClick(owner, me);
	}

}
