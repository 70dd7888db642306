package tr.gov.zaltaren.digitalsignature;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows the message it is given (the outcome of the card unlocking) in a window of its own.
 */
public class InfoNotificationScreen extends JFrame {

    public InfoNotificationScreen(String message) {
        // Closing disposes only this window and does not exit the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(new JLabel(message, SwingConstants.CENTER));
        setSize(1000, 750);
    }
}
