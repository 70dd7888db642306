package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteActionListener implements ActionListener {
  final IdentityInputFrame inputPanel;
  final EditorPanel ownerPanel;

  PasteActionListener(EditorPanel ownerPanel, IdentityInputFrame inputPanel) {
    this.ownerPanel = ownerPanel;
    this.inputPanel = inputPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    IdentityInputFrame.getInputField(ownerPanel.inputFrame).setText("");
    IdentityInputFrame.getInputField(ownerPanel.inputFrame).paste();
  }
}
