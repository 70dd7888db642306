package tr.gov.zaltaren.digitalsignature;

class SmartCardUnlockingScreen$3 extends Thread {
  SmartCardUnlockingScreen$3(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  public void run() {
    try {
      do {
        try {
          SmartCardUnlockingScreen._access$000(this.screen);
        } catch (final Exception e) {
          e.printStackTrace();
        }
        SmartCardUnlockingScreen._access$100(this.screen).setVisible(false);
        Thread.sleep(8000);
      } while (true);
    } catch (final Exception e) {
      e.printStackTrace();
      SmartCardUnlockingScreen._access$100(this.screen).setVisible(false);
    }
  }
  
  final SmartCardUnlockingScreen screen;
}
