/*
 * Passes action events to IdentityInputFrame's static textFieldActionPerformed handler, along with
 * the frame this listener was constructed for.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldActionListener implements ActionListener {
  final IdentityInputFrame owner;

  FieldActionListener(IdentityInputFrame main) {
    this.owner = main;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    IdentityInputFrame.textFieldActionPerformed(owner, evt);
  }
}
