package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SmartCardUnlockingScreen$8 extends MouseAdapter {
  SmartCardUnlockingScreen$8(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void mouseClicked(MouseEvent event) {
    SmartCardUnlockingScreen._access$1600(this.screen, event);
  }
  
  @Override
  public void mouseEntered(MouseEvent event) {
    SmartCardUnlockingScreen._access$1700(this.screen, event);
  }
  
  @Override
  public void mouseExited(MouseEvent event) {
    SmartCardUnlockingScreen._access$1800(this.screen, event);
  }
  
  @Override
  public void mousePressed(MouseEvent event) {
    SmartCardUnlockingScreen._access$1900(this.screen, event);
  }
  
  final SmartCardUnlockingScreen screen;
}
