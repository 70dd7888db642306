package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

// Nothing creates it, and its handlers are empty.
class TabPanel extends JPanel {

	/**
	 * Takes the panel as an argument so that a forwarding listener can pass it in.
	 */
	static void onTabClick(TabPanel tabPanel, MouseEvent event) {
	}
}
