package tr.gov.zaltaren.digitalsignature;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

class SmartCardUnlockingScreen$29 extends SwingWorker {
  SmartCardUnlockingScreen$29(final SmartCardUnlockingScreen screen) {
    this.screen = screen;
  }
  
  @Override
  protected Object doInBackground() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      final WebKeywordScreen disclaimer = new WebKeywordScreen(SmartCardUnlockingScreen$29.title, SmartCardUnlockingScreen._access$600());
      ZaltarenDigitalSignature.setApplicationIcon(disclaimer);
      disclaimer.setBounds(
          SmartCardUnlockingScreen._access$600().getBounds().x + SmartCardUnlockingScreen._access$600().getBounds().width / 2 - disclaimer.getSize().width / 2,
          SmartCardUnlockingScreen._access$600().getBounds().y + SmartCardUnlockingScreen._access$600().getBounds().height / 2 - disclaimer.getSize().height / 2, 1000,
          750);
      disclaimer.setAlwaysOnTop(true);
      disclaimer.setVisible(true);
    });
    
    return null;
  }
  
  final SmartCardUnlockingScreen screen;
  
  private static final String title;
  
  static {
    final char[] encryptedChars = "".toCharArray();
    // Each character is XOR-ed with a seven-value rotating key
    for (int i = 0; i < encryptedChars.length; i++) {
      final int key;
      switch (i % 7) {
        case 0:
          key = 31;
          break;
        case 1:
          key = 35;
          break;
        case 2:
          key = 53;
          break;
        case 3:
          key = 52;
          break;
        case 4:
          key = 67;
          break;
        case 5:
          key = 67;
          break;
        default:
          key = 14;
          break;
      }
      encryptedChars[i] = (char) (encryptedChars[i] ^ key);
    }
    title = new String(encryptedChars).intern();
  }
}
