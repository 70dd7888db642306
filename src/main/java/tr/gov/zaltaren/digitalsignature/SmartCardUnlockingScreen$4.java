package tr.gov.zaltaren.digitalsignature;

import java.util.Calendar;

class SmartCardUnlockingScreen$4 extends Thread {
  SmartCardUnlockingScreen$4(final SmartCardUnlockingScreen screen, final Calendar cal) {
    this.screen = screen;
    this.cal = cal;
  }
  
  @Override
  public void run() {
    try {
      boolean waitingError = false;
      SmartCardUnlockingScreen.backTimer = 300;
      
      if (SmartCardUnlockingScreen._access$200(this.screen) != null)
        try {
          SmartCardUnlockingScreen.backTimer = Integer.parseInt(SmartCardUnlockingScreen._access$200(this.screen).getRemainingTime());
        } catch (final Exception e) {
          e.printStackTrace();
        }
      
      do {
        final String[] dateAndTime = screen.format.format(cal.getTime()).split(" ");
        SmartCardUnlockingScreen._access$300(screen).setText(dateAndTime[0]);
        SmartCardUnlockingScreen._access$400(screen).setText(dateAndTime[1]);
        SmartCardUnlockingScreen._access$500(screen).setText(String.valueOf(SmartCardUnlockingScreen.backTimer));
        Thread.sleep(1000);
        if (SmartCardUnlockingScreen.backTimer > 0) {
          --SmartCardUnlockingScreen.backTimer;
        } else if (!waitingError) {
          ZaltarenDigitalSignature.showFatalWindow(SmartCardUnlockingScreen$4.message, true, SmartCardUnlockingScreen._access$600());
          waitingError = true;
        }
        cal.add(Calendar.SECOND, 1);
      } while (true);
    } catch (final InterruptedException e) {
      e.printStackTrace();
    }
  }
  
  final SmartCardUnlockingScreen screen;
  
  final Calendar cal;
  
  private static final String message;
  
  static {
    final char[] encryptedChars = "".toCharArray();
    // Each character is XOR-ed with a seven-value rotating key
    for (int i = 0; i < encryptedChars.length; i++) {
      final int key;
      switch (i % 7) {
        case 0:
          key = 11;
          break;
        case 1:
          key = 34;
          break;
        case 2:
          key = 7;
          break;
        case 3:
          key = 45;
          break;
        case 4:
          key = 53;
          break;
        case 5:
          key = 42;
          break;
        default:
          key = 127;
          break;
      }
      encryptedChars[i] = (char) (encryptedChars[i] ^ key);
    }
    message = new String(encryptedChars).intern();
  }
}
