/*
 * Builds an undecorated window that shows one message line in bold, centred on its content pane.
 * Two listener objects on the label call back into the static handlers here. Entering the label
 * sets its text to the hover colour, and leaving sets it back to the message colour. The handlers
 * reach the label through the screen passed in, so they act on whichever instance raised the
 * event.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;

/**
 * The window shown after signing: it shows the message it is given. A double click on the message closes it.
 */
public class WarningNotificationScreen extends JFrame {
    private static final Color messageColor = new Color(85, 84, 84);
    private static final Color hoverColor = new Color(231, 169, 79);

    /**
     * Kept in a field so the static hover handlers can recolour it through the screen.
     */
    private final JLabel imageLabel;

    /** The signed data, the documents and the usage type come with the message; this window shows the message. */
    public WarningNotificationScreen(String message, Map<String, BaseSignedData> signedData, List<DisplayTextSettings> documents,
            String usageType) {
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setBackground(new Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        setUndecorated(true);
        getContentPane().setLayout(new AbsoluteLayout());

        imageLabel = new JLabel(message, SwingConstants.CENTER);
        imageLabel.setFont(ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20));
        imageLabel.setForeground(messageColor);
        imageLabel.addMouseListener(new ImageMouseAdapter(this));
        imageLabel.addMouseListener(new ImageClickAdapter(this));
        // x 50 plus width 900 leaves 50 pixels on each side of the 1000-pixel minimum width, and y
        // 300 plus half of 150 puts the label's middle at 375, half of 750.
        getContentPane().add(imageLabel, new AbsoluteConstraints(50, 300, 900, 150));
        pack();
    }

    static void onImageClick(WarningNotificationScreen screen, MouseEvent e) {
    }

    static void onImageEnter(WarningNotificationScreen screen, MouseEvent e) {
        screen.imageLabel.setForeground(hoverColor);
    }

    static void onImageExit(WarningNotificationScreen screen, MouseEvent e) {
        screen.imageLabel.setForeground(messageColor);
    }

    static void onImageDoubleClick(WarningNotificationScreen screen, MouseEvent e) {
        // Click counts start at 1, so a single click does nothing here.
        if (e.getClickCount() == 2) {
            screen.dispose();
        }
    }
}
