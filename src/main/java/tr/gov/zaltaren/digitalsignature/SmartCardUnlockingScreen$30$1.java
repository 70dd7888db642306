package tr.gov.zaltaren.digitalsignature;

import java.util.TimerTask;

class SmartCardUnlockingScreen$30$1 extends TimerTask {
  SmartCardUnlockingScreen$30$1(final SmartCardUnlockingScreen$30 outer) {
    this.outer = outer;
  }
  
  @Override
  public void run() {
    SmartCardUnlockingScreen.processScreen.dispose();
  }
  
  final SmartCardUnlockingScreen$30 outer;
}
