/*
 * Forwards input method text changes to IdentityInputFrame's static inputMethodTextChanged
 * handler, together with the frame this listener was built for.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

class InputTextListener implements InputMethodListener {
  final IdentityInputFrame owner;

  InputTextListener(IdentityInputFrame main) {
    this.owner = main;
  }

  /**
   * Caret moves are ignored; only text changes reach the frame.
   */
  @Override
  public void caretPositionChanged(InputMethodEvent event) {
  }

  @Override
  public void inputMethodTextChanged(InputMethodEvent event) {
    IdentityInputFrame.inputMethodTextChanged(owner, event);
  }
}
