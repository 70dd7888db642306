package tr.gov.zaltaren.digitalsignature;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SmartCardUnlockingScreen$23 extends FocusAdapter {
  SmartCardUnlockingScreen$23(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void focusGained(FocusEvent event) {
    SmartCardUnlockingScreen._access$5700(this.screen, event);
  }
  
  @Override
  public void focusLost(FocusEvent event) {
    SmartCardUnlockingScreen._access$5800(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
