package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SmartCardUnlockingScreen$26 implements ItemListener {
  SmartCardUnlockingScreen$26(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    SmartCardUnlockingScreen._access$6500(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
