package tr.gov.zaltaren.digitalsignature;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.Proxy;
import java.net.ProxySelector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tr.gov.zaltaren.digitalsignature.model.enums.ApplicationCloseMode;

// Application class: starts the splash screen and holds the state and window helpers that the screens share.
public class ZaltarenDigitalSignature {

    // Every screen derives its fonts from this one.
    public static Font applicationFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    // The icon's resource path is among the hidden strings, whose tables are empty, so windows keep the default icon.
    static Image applicationIcon;

    public static String clientIp;
    public static String serviceUsername;
    public static String serviceKeyword;
    public static String authenticationData;
    public static String uniqueValue;
    public static boolean isApplicationVerify;
    public static String applicationXMLHashCode;

    public static Proxy proxyForArasInt;
    public static Proxy proxyForZaltaRen;
    public static boolean isProxyRequiredForZaltaRen;
    public static boolean isProxyRequiredForArasInt;
    public static String proxyHost;
    /**
     * Starts at -1 until a port is stored.
     */
    public static int proxyPort = -1;
    public static ProxySelector defaultProxySelector;

    public static String zaltarenRootCaId;
    public static String zaltarenSubCaName;
    public static String sessionId;
    public static String contactNumber;
    public static String contactType;

    public static void main(String[] args) {
        // The splash screen is built on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(() -> {
            SplashScreen splashScreen = new SplashScreen();
            splashScreen.setLocationRelativeTo(null);
            splashScreen.setVisible(true);
        });
    }

    // Shows the message over the owner, then ends the program.
    public static void showFatalWindow(String message, boolean alwaysOnTop, JFrame owner) {
        showMessageWindow(message, JOptionPane.ERROR_MESSAGE, alwaysOnTop, owner);
        // Exits with status 1 only after the modal dialog has been closed.
        System.exit(1);
    }

    public static void showErrorWindow(String message, boolean alwaysOnTop, JFrame owner) {
        showMessageWindow(message, JOptionPane.WARNING_MESSAGE, alwaysOnTop, owner);
    }

    // Shows the information window over the owner and gives control back to the owner when it is closed.
    public static void openInfoScreen(boolean alwaysOnTop, JFrame owner) {
        showMessageWindow(null, JOptionPane.INFORMATION_MESSAGE, alwaysOnTop, owner);
        // Runs after the modal dialog closes, then enables the owner and brings it back to the
        // front.
        owner.setEnabled(true);
        owner.toFront();
    }

    /**
     * Builds a modal option-pane dialog over the owner. setVisible blocks until the dialog is
     * closed, and the dialog is then disposed.
     */
    private static void showMessageWindow(String message, int messageType, boolean alwaysOnTop, JFrame owner) {
        JDialog dialog = new JOptionPane(message, messageType).createDialog(owner, null);
        setApplicationIcon(dialog);
        dialog.setAlwaysOnTop(alwaysOnTop);
        dialog.setVisible(true);
        dialog.dispose();
    }

    public static void windowMinimize(JFrame frame) {
        // The frame is iconified, not closed, so it can be restored.
        frame.setState(Frame.ICONIFIED);
    }

    // Asks with the caller's message before it closes the application.
    public static void closeApplicationButtonEvent(String message, ApplicationCloseMode closeMode, JFrame owner) {
        int answer = JOptionPane.showConfirmDialog(owner, message, null, JOptionPane.YES_NO_OPTION);
        // A No answer, a closed dialog, or any close mode other than EXIT returns without doing
        // anything.
        if (answer == JOptionPane.YES_OPTION && closeMode == ApplicationCloseMode.EXIT) {
            System.exit(0);
        }
    }

    public static void setApplicationIcon(Window window) {
        window.setIconImage(applicationIcon);
    }

    public static Dimension getUserScreenInfo() {
        // This is the full screen size, with task bars not subtracted.
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    // The ATRs of the supported cards are among the hidden strings, whose tables are empty, so no card
    // is added to the library's list.
    public static void addCardAtr() {
    }
}
