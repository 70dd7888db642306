package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SmartCardUnlockingScreen$25 extends MouseAdapter {
  SmartCardUnlockingScreen$25(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void mouseClicked(MouseEvent event) {
    SmartCardUnlockingScreen._access$6200(this.screen, event);
  }
  
  @Override
  public void mouseEntered(MouseEvent event) {
    SmartCardUnlockingScreen._access$6300(this.screen, event);
  }
  
  @Override
  public void mouseExited(MouseEvent event) {
    SmartCardUnlockingScreen._access$6400(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
