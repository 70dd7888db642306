package tr.gov.zaltaren.digitalsignature;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

// Popup menu of the input field: its item clears the field and pastes the clipboard into it.
class InputPopupMenu extends JPopupMenu {
	final IdentityInputFrame inputFrame;

	InputPopupMenu(IdentityInputFrame inputFrame) {
		this.inputFrame = inputFrame;
		// The item's text is the NAME of Swing's shared paste action rather than a literal of its
		// own.
		JMenuItem pasteItem = new JMenuItem((String) TransferHandler.getPasteAction().getValue(Action.NAME));
		pasteItem.addActionListener(new PasteActionListener(this, inputFrame));
		add(pasteItem);
	}
}
