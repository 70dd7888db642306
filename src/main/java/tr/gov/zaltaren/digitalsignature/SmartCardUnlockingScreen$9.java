package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SmartCardUnlockingScreen$9 extends MouseAdapter {
  SmartCardUnlockingScreen$9(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void mouseClicked(MouseEvent event) {
    SmartCardUnlockingScreen._access$2000(this.screen, event);
  }
  
  @Override
  public void mouseEntered(MouseEvent event) {
    SmartCardUnlockingScreen._access$2100(this.screen, event);
  }
  
  @Override
  public void mouseExited(MouseEvent event) {
    SmartCardUnlockingScreen._access$2200(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
