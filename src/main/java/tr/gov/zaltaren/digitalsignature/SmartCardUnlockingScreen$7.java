package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SmartCardUnlockingScreen$7 extends MouseAdapter {
  SmartCardUnlockingScreen$7(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void mouseClicked(MouseEvent event) {
    SmartCardUnlockingScreen._access$1300(this.screen, event);
  }
  
  @Override
  public void mouseEntered(MouseEvent event) {
    SmartCardUnlockingScreen._access$1400(this.screen, event);
  }
  
  @Override
  public void mouseExited(MouseEvent event) {
    SmartCardUnlockingScreen._access$1500(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
