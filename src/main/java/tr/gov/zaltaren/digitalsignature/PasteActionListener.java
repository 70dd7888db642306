/*
 * Handles a popup menu action that empties the input field of the menu's IdentityInputFrame and
 * then pastes into it.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteActionListener implements ActionListener {
  final IdentityInputFrame inputFrame;
  final InputPopupMenu menu;

  PasteActionListener(InputPopupMenu menu, IdentityInputFrame inputFrame) {
    this.menu = menu;
    this.inputFrame = inputFrame;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Clearing first makes the pasted content replace the field instead of joining existing text.
    // The field is reached through menu.inputFrame on each call.
    IdentityInputFrame.getInputField(menu.inputFrame).setText("");
    IdentityInputFrame.getInputField(menu.inputFrame).paste();
  }
}
