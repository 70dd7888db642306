package tr.gov.zaltaren.digitalsignature;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The web keyword window of the smart card unlocking screen: shows the title it is given over its owner.
 */
public class WebKeywordScreen extends JFrame {

    public WebKeywordScreen(String title, JFrame owner) {
        super(title);
        // Closing this window disposes only this window and leaves the rest of the application
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().add(new JLabel(title, SwingConstants.CENTER));
        setSize(1000, 750);
        // The window is centred on the owner, and a null owner centres it on the screen.
        setLocationRelativeTo(owner);
    }
}
