package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SmartCardUnlockingScreen$5 extends MouseAdapter {
  SmartCardUnlockingScreen$5(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void mouseClicked(MouseEvent event) {
    SmartCardUnlockingScreen._access$700(this.screen, event);
  }
  
  @Override
  public void mouseEntered(MouseEvent event) {
    SmartCardUnlockingScreen._access$800(this.screen, event);
  }
  
  @Override
  public void mouseExited(MouseEvent event) {
    SmartCardUnlockingScreen._access$900(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
