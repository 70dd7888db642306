/*
 * Shows an undecorated 1000x750 Swing window where the user types or pastes a 15-character number.
 * It checks the number locally, sends it with the client IP to a remote verification call, and
 * opens either a smart-card unlocking screen or a certificate list screen, depending on the usage
 * type returned. Listener objects built in initComponents receive this frame and call back into
 * its handlers, reaching private ones through static bridge methods. Titles, messages, endpoint
 * pieces and resource paths come from decryptString, which lazily unpacks entries from tables that
 * the static initializer fills before any instance exists.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.NumberFormatter;

import org.apache.commons.compress.utils.IOUtils;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.model.enums.ApplicationCloseMode;
import tr.gov.zaltaren.digitalsignature.ssl.HttpCaller;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalTransactionApplications;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

/**
 * Frame whose handler methods are driven by separate listener objects; it also owns the static
 * string tables and the address ignore list used by its static helpers.
 */
@SuppressWarnings({"all"})
public class IdentityInputFrame extends javax.swing.JFrame {

    // Created as a plain JTextField by initComponents; the reference is swapped only if
    // createIdField runs afterwards.
    private JTextField idField;
    // Set to the most recently constructed instance at the end of the constructor; disposeFrame
    // acts on it, so it must not be called before any frame has been built.
    protected static JFrame frame;
    // Created empty in the static initializer and filled by initToBeIgnoredLocalHostAddresses, so
    // an address lookup made before the first construction excludes nothing; each later
    // construction appends the same three entries again, which does not change contains results.
    private static List<String> toBeIgnoredIpAddresses;
    // Instance initializers run before the constructor body, so
    // ZaltarenDigitalSignature.applicationFont must already be set when the frame is created;
    // initComponents later applies this font to idField.
    Font inputFont = ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20);

    // Lets other code close the current input window through the static reference without holding
    // the instance itself.
    public static void disposeFrame() {
        frame.dispose();
    }

    public IdentityInputFrame() {
        // Tarih ayarlarini yapiyoruz.
        TimeZone.setDefault(TimeZone.getTimeZone(decryptString(5704, -15990)));
        // Components must exist before the drag adapter is attached to topBar further down.
        initComponents();
        // Fills the shared ignore list that findLocalIpv4 consults.
        initToBeIgnoredLocalHostAddresses();
        // A later construction overwrites this, so disposeFrame always targets the newest frame.
        frame = this;
        // One adapter instance is registered for both button and motion events of topBar, so it
        // sees the press and the drags that follow it; topBar is the only area it listens to,
        // since the window has no native title bar.
        WindowDragAdapter dragAdapter = new WindowDragAdapter(frame);
        this.topBar.addMouseListener(dragAdapter);
        this.topBar.addMouseMotionListener(dragAdapter);
    }

    private void initToBeIgnoredLocalHostAddresses() {
        // Three fixed entries are appended on every call, so repeated construction leaves
        // duplicates in the list.
        toBeIgnoredIpAddresses.add(decryptString(5697, -19142));
        toBeIgnoredIpAddresses.add(decryptString(5703, 6396));
        toBeIgnoredIpAddresses.add(decryptString(5754, -30703));
    }

    /* Clears the field and pastes the clipboard contents into it. */
    void clearAndPaste(MouseEvent e) {
        // Clearing first means paste() inserts the clipboard text into an empty field, so the
        // result is only the clipboard content, not an insertion at the caret into earlier text.
        idField.setText("");
        idField.paste();

    }

    // Formratlanacak alanda sadece rakam girisine izin verimesi icin.
    public void createIdField() {
        // Uses the default locale's number format, so grouping and digit rules follow the platform
        // locale.
        NumberFormat format = NumberFormat.getInstance();
        NumberFormatter formatt = new NumberFormatter(format);
        // Integer as value class, bounds 0 to 15 on the parsed numeric value (not on the character
        // count), and setAllowsInvalid(false) make the formatter refuse, as typed, any edit that
        // would produce an unparsable or out-of-range value.
        formatt.setValueClass(Integer.class);
        formatt.setMinimum(0);
        formatt.setMaximum(15);
        formatt.setAllowsInvalid(false);
        // Only the field reference changes; the component already added to the content pane and
        // the listeners attached in initComponents stay with the earlier JTextField.
        idField = new JFormattedTextField(formatt);
    }

    /* Verifies the entered number with the service and opens the matching window. */
    void submitIdentity(MouseEvent e) {
        // Local check first: exactly 15 characters that parse as a long. Anything else skips the
        // network call and goes straight to the error branch at the end.
        if (isValidIdNumber(idField.getText())) {
            // The client IP comes from shared application state, not from getLocalIpAddress; a
            // null or empty value stops the flow with its own error window.
            String clientMachineIP = ZaltarenDigitalSignature.clientIp;
            if (clientMachineIP != null && !clientMachineIP.equals("")) {
                BaseResponseBody response;
                try {
                    // The query text is built by concatenating fixed pieces with the raw field
                    // text, the client IP and the value of the CDS application enum, in that
                    // order.
                    String endpoint = decryptString(5701, -7770) + idField.getText() + decryptString(5720, -29338)
                            + decryptString(5750, -10732) + decryptString(5752, 6184) + clientMachineIP
                            + decryptString(5698, 25449) + EnumDigitalTransactionApplications.CDS.getValue();
                    // Passes the service credentials held in ZaltarenDigitalSignature and the
                    // entered number as further arguments. Any exception thrown here ends the
                    // method after one error window, and the frame stays open.
                    response = HttpCaller.send(decryptString(5748, -4591), endpoint, null, null,
                            ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, idField.getText(), true,
                            decryptString(5758, 21024), true);
                } catch (Exception ex) {
                    logException(ex);
                    // The window is shown with this frame passed in, and the early return keeps
                    // response from being read when it was never assigned.
                    ZaltarenDigitalSignature.showErrorWindow(decryptString(5711, 29153), false, this);
                    return;
                }
                // A missing response and a missing payload are both treated as rejection. The
                // message is chosen in steps: a missing message, a missing type, or a type not
                // equal (ignoring case) to the expected one gives the first text; otherwise a code
                // equal to the expected one gives the second text, and any other code gives the
                // third.
                if (response == null || response.getResponseObject() == null) {
                    ZaltarenDigitalSignature.showErrorWindow((response == null || response.getMessage() == null
                                    || response.getMessage().getType() == null || !response
                                    .getMessage().getType().equalsIgnoreCase(decryptString(5710, -4162)))
                                    ? decryptString(5705, -864)
                                    : (response.getMessage().getCode().equals(decryptString(5700, -7416))
                                    ? decryptString(5751, -21426)
                                    : decryptString(5706, 19242)), false, this);
                } else {
                    // The payload is taken to be DigitalSignatureAuthenticationDataVerifyOutput;
                    // this cast sits outside the try block above.
                    DigitalSignatureAuthenticationDataVerifyOutput verifyOutput = (DigitalSignatureAuthenticationDataVerifyOutput) response
                            .getResponseObject();
                    // Shared state is updated before either next screen is built, so any code
                    // those constructors run sees the new authenticationData and uniqueValue.
                    ZaltarenDigitalSignature.getUserScreenInfo();
                    ZaltarenDigitalSignature.authenticationData = idField.getText();
                    ZaltarenDigitalSignature.uniqueValue = verifyOutput.getUniqueValue();
                    // UNLOCK_SMARTCARD opens the unlocking screen; every other usage type goes to
                    // the certificate list screen.
                    if (verifyOutput.getUsageType().equals(EnumDigitalSignatureUsageType.UNLOCK_SMARTCARD)) {
                        SmartCardUnlockingScreen smartCardUnlockingScreen = new SmartCardUnlockingScreen(verifyOutput);
                        ZaltarenDigitalSignature.setApplicationIcon(smartCardUnlockingScreen);
                        // The new screen takes this window's top-left corner and the fixed
                        // 1000x750 size, so the switch happens in place on screen.
                        smartCardUnlockingScreen.setBounds(this.getBounds().x, this.getBounds().y, 1000, 750);
                        smartCardUnlockingScreen.setVisible(true);
                        // This frame is disposed only after the next screen has been made visible.
                        dispose();
                    } else {
                        ListCertificatesAndSignUndertaking listCertificatesAndSignUndertaking = new ListCertificatesAndSignUndertaking(verifyOutput);
                        // The list screen can flag itself cancelled or closed while it is being
                        // constructed; in either case it is never shown, this frame is not
                        // disposed, and the user stays on the input window to try again.
                        if (!listCertificatesAndSignUndertaking.cancelled) {
                            if (!listCertificatesAndSignUndertaking.closed) {
                                ZaltarenDigitalSignature.setApplicationIcon(listCertificatesAndSignUndertaking);
                                listCertificatesAndSignUndertaking.setBounds(this.getBounds().x, this.getBounds().y, 1000, 750);
                                listCertificatesAndSignUndertaking.setVisible(true);
                                dispose();
                            }
                        }
                    }
                }
            } else {
                // Reached when the shared client IP is null or empty.
                ZaltarenDigitalSignature.showErrorWindow(decryptString(5756, -27028), false, this);
            }
        } else {
            // Reached when the entered text fails isValidIdNumber; a console line is printed as
            // well.
            ZaltarenDigitalSignature.showErrorWindow(decryptString(5708, 25959), false, this);
            System.out.println(decryptString(5757, 19064));
        }
    }

    // Intentionally does nothing.
    private static void logException(Exception ex) {
    }

    // Walks the interfaces in the order the platform reports them and returns the first IPv4
    // address that is not on the ignore list, or null when no interface has one. An
    // UnknownHostException from one interface is printed and the walk moves on; a SocketException
    // propagates to the caller.
    public static String getLocalIpAddress() throws SocketException {
        /* Returns an enumeration for all the available
         * network interfaces*/
        Enumeration<NetworkInterface> interfaces
                = NetworkInterface.getNetworkInterfaces();
        // Collections.list copies the enumeration into a list so that the enhanced for loop can be
        // used.
        for (NetworkInterface networkInterface : Collections.list(interfaces)) {
            try {
                String value = findLocalIpv4(networkInterface);
                // The first interface that yields an address wins; later interfaces are not
                // examined.
                if (value != null) {
                    return value;
                }
            } catch (UnknownHostException e) {
                logException(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    // Returns the first Inet4Address of this interface whose textual form is not in the ignore
    // list, printing it first; IPv6 addresses are always passed over, and null means this
    // interface has no qualifying address.
    private static String findLocalIpv4(NetworkInterface networkInterface) throws SocketException, UnknownHostException {
        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
        for (InetAddress address : Collections.list(addresses)) {
            if (address instanceof Inet4Address
                    && !(toBeIgnoredIpAddresses.contains(address.getHostAddress()))) {
                System.out.println(decryptString(5718, 31779) + address.getHostAddress());
                return address.getHostAddress();
            }
        }
        return null;
    }

    // Path prefix shared by the centre and paste icons; the hover handlers append a state suffix
    // to it.
    private String getSecondaryIconBase() {
        return decryptString(5717, 14492);
    }

    // Adjusts the field after each key event. Text longer than 15 characters is cut back, digit
    // and backspace keys only move the caret to the end, and any other typed character is stripped
    // from the text.
    void filterDigitsInput(KeyEvent e) {
        char keyChar = e.getKeyChar();
        // When the text is too long, only the first 15 characters are kept and the typed key
        // itself is not examined.
        if (idField.getText().length() > 15) {
            idField.setText(idField.getText().substring(0, 15));
            idField.setCaretPosition(idField.getText().length());
        } else if (keyChar >= KeyEvent.VK_0 && keyChar <= KeyEvent.VK_9) {
            idField.setCaretPosition(idField.getText().length());
        } else if (keyChar == KeyEvent.VK_BACK_SPACE) {
            idField.setCaretPosition(idField.getText().length());
        } else {
            // Removes the character everywhere it occurs, not only where it was just typed; for
            // example, typing 'x' while the text reads 12x4x leaves 124.
            String filtered = idField.getText().replace(String.valueOf(keyChar), "");
            idField.setText(filtered);
            // Every branch puts the caret at the end, so the next character is always appended.
            idField.setCaretPosition(idField.getText().length());
        }
    }

    void showMinimizeIconHover(MouseEvent e) {
        // Hover icons are read again from the classpath on each event by joining the primary base
        // path with a state suffix; nothing is cached between events.
        minimizeLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5715, -32421)))));
    }

    void hideMinimizeIconHover(MouseEvent e) {
        // Restores the normal minimize icon when the pointer leaves, using the same base path with
        // a different suffix.
        minimizeLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5723, 1266)))));
    }

    void disableFrameInput(MouseEvent e) {
        // disable() has the effect of setEnabled(false), so the frame stops taking input while the
        // info screen is opened with this frame passed in.
        disable();
        ZaltarenDigitalSignature.openInfoScreen(false, this);
    }

    void minimizeWindow(MouseEvent e) {
        // Minimizing is delegated to the shared application helper, which receives this frame.
        ZaltarenDigitalSignature.windowMinimize(this);
    }

    void showCloseIconHover(MouseEvent e) {
        // Close icon hover state, built from the primary base path like the minimize and info
        // icons.
        closeLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5709, 22670)))));
    }

    void hideCloseIconHover(MouseEvent e) {
        closeLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5721, 22007)))));
    }

    void exitApplication(MouseEvent e) {
        // Closing goes through the shared close routine with EXIT mode and this frame, rather than
        // disposing the frame directly.
        ZaltarenDigitalSignature.closeApplicationButtonEvent(decryptString(5716, 16168), ApplicationCloseMode.EXIT, this);
    }

    void showInfoIconHover(MouseEvent e) {
        // Info icon hover state; the matching restore follows below.
        infoLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5726, 18709)))));
    }

    void hideInfoIconHover(MouseEvent e) {
        infoLabel.setIcon(new ImageIcon(loadResourceBytes(getPrimaryIconBase().concat(decryptString(5725, 17417)))));
    }

    private void onActionFired(ActionEvent e) {
    }

    void showCentreIconHover(MouseEvent e) {
        // Centre and paste icons use the secondary base path; the other top-bar icons use the
        // primary one.
        centreLabel.setIcon(new ImageIcon(loadResourceBytes(getSecondaryIconBase().concat(decryptString(5714, -17466)))));
    }

    void hideCentreIconHover(MouseEvent e) {
        centreLabel.setIcon(new ImageIcon(loadResourceBytes(getSecondaryIconBase().concat(decryptString(5755, 11078)))));
    }

    private String getPrimaryIconBase() {
        // Path prefix for the top-bar icons: info, minimize and close.
        return decryptString(5724, -29152);
    }

    void showPasteIconHover(MouseEvent e) {
        // Paste icon hover state; clicking that label leads to clearAndPaste through its listener.
        pasteLabel.setIcon(new ImageIcon(loadResourceBytes(getSecondaryIconBase().concat(decryptString(5722, -21833)))));
    }

    void hidePasteIconHover(MouseEvent e) {
        pasteLabel.setIcon(new ImageIcon(loadResourceBytes(getSecondaryIconBase().concat(decryptString(5712, 23420)))));
    }

    void onKeyPressed(KeyEvent e) {
    }

    private byte[] loadResourceBytes(String filename) {
        // Class.getResourceAsStream resolves a name without a leading slash relative to this
        // class's package. try-with-resources closes the stream whether or not reading succeeds.
        try (InputStream inputStream = getClass().getResourceAsStream(filename)) {
            return IOUtils.toByteArray(inputStream);
        } catch (IOException e) {
            // On an IOException the trace is printed and null is returned to the caller, which
            // passes it straight to ImageIcon.
            e.printStackTrace();
        }
        return null;
    }

    private void onInputMethodChanged(InputMethodEvent e) {
    }

    static void inputMethodTextChanged(IdentityInputFrame frame, InputMethodEvent e) {
        // Static bridges like this one let listener objects in the package reach the frame's
        // private handlers by passing the frame in explicitly.
        frame.onInputMethodChanged(e);
    }

    static void textFieldActionPerformed(IdentityInputFrame frame, ActionEvent e) {
        // Forwards action events from the field, such as Enter being pressed, to the private
        // handler.
        frame.onActionFired(e);
    }

    static JTextField getInputField(IdentityInputFrame frame) {
        // Gives listener objects the field itself, so they can read or change its text.
        return frame.idField;
    }

    // Valid means exactly 15 characters that Long.valueOf accepts. A long holds up to 19 digits,
    // so no 15-digit string can overflow. A null argument throws at length() and, like any parse
    // failure, is caught and yields false.
    private boolean isValidIdNumber(String authenticationData) {
        boolean valid = false;
        try {
            if (authenticationData.length() == 15) {
                // The parsed value is thrown away; only whether parsing throws matters.
                Long.valueOf(authenticationData);
                valid = true;
            }
        } catch (Exception e) {
            logException(e);
            e.printStackTrace();
        }
        return valid;
    }


    /* PENCERENİN KABUK KODLARI */

    private JLabel backgroundLabel;
    private JLabel centreLabel;
    private JLabel closeLabel;
    private JLabel minimizeLabel;
    private JLabel infoLabel;
    // Top strip that holds the window controls and receives the drag adapter in the constructor.
    private JPanel topBar;
    private JLabel pasteLabel;

    // Creates every component, then places each one with AbsoluteConstraints at fixed pixel
    // coordinates; a width or height of -1 tells the layout to use that component's preferred
    // size.
    private void initComponents() {
        topBar = new JPanel();
        infoLabel = new JLabel();
        closeLabel = new JLabel();
        minimizeLabel = new JLabel();
        // The field starts as a plain JTextField; only createIdField would swap in a formatted
        // one.
        idField = new JTextField();
        centreLabel = new JLabel();
        pasteLabel = new JLabel();
        backgroundLabel = new JLabel();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // Title text still reaches taskbars and window lists even though the frame has no title
        // bar.
        setTitle(decryptString(5753, -4030));
        setBackground(new Color(157, 187, 194));
        setMinimumSize(new Dimension(1000, 750));
        // With no native decoration, the labels on topBar provide the info, minimize and close
        // controls, and the drag adapter provides window movement.
        setUndecorated(true);
        Container contentPane = getContentPane();
        // Absolute layout keeps every coordinate below fixed, so moving a control means editing
        // its constraint numbers.
        contentPane.setLayout(new AbsoluteLayout());

        //======== topBar ========
        {
            // The same 1000x35 size is given as minimum, preferred and maximum so that the bar's
            // size never changes.
            topBar.setBackground(new Color(231, 169, 79));
            topBar.setMaximumSize(new Dimension(1000, 35));
            topBar.setMinimumSize(new Dimension(1000, 35));
            topBar.setPreferredSize(new Dimension(1000, 35));
            topBar.setLayout(new AbsoluteLayout());

            //---- infoLabel ----
            infoLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5727, 21418))));
            // Each label gets a tooltip and a hand cursor to mark it as clickable.
            infoLabel.setToolTipText(decryptString(5702, 11643));
            infoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            // Each top-bar listener receives this frame so it can call the matching hover and
            // click handlers.
            infoLabel.addMouseListener(new InfoIconListener(this));
            topBar.add(infoLabel, new AbsoluteConstraints(10, 8, -1, -1));

            //---- closeLabel ----
            closeLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5759, -11736))));
            closeLabel.setToolTipText(decryptString(5707, -17916));
            closeLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            closeLabel.addMouseListener(new CloseIconListener(this));
            // At x 970 the close icon sits near the right end of the 1000-pixel bar; minimize
            // follows at x 937 with a fixed 20x20 box.
            topBar.add(closeLabel, new AbsoluteConstraints(970, 11, -1, -1));

            //---- minimizeLabel ----
            minimizeLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5696, 801))));
            minimizeLabel.setToolTipText(decryptString(5699, -10297));
            minimizeLabel.setVerticalAlignment(SwingConstants.BOTTOM);
            minimizeLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
            minimizeLabel.addMouseListener(new MinimizeIconListener(this));
            topBar.add(minimizeLabel, new AbsoluteConstraints(937, 0, 20, 20));
        }
        // topBar covers y 0 to 35 while backgroundLabel starts at y 30, so the two overlap by 5
        // pixels and topBar, added earlier, is drawn on top.
        contentPane.add(topBar, new AbsoluteConstraints(0, 0, 1000, 35));

        //---- idField ----
        idField.setColumns(15);
        // Font, colour and 15 columns set how the field looks; they do not limit how many
        // characters it accepts.
        idField.setFont(inputFont);
        idField.setForeground(new Color(85, 84, 84));
        // Input-method, action and key listeners each receive this frame and forward events to the
        // handlers above.
        idField.addInputMethodListener(new InputTextListener(this));
        idField.addActionListener(new FieldActionListener(this));
        idField.addKeyListener(new DigitKeyListener(this));
        // The field spans x 390 to 580; the paste icon at x 590 sits 10 pixels to its right, and
        // the centre icon at y 450 lies below it.
        contentPane.add(idField, new AbsoluteConstraints(390, 390, 190, 40));

        //---- centreLabel ----
        centreLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5749, 8857))));
        centreLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        centreLabel.addMouseListener(new CentreIconListener(this));
        contentPane.add(centreLabel, new AbsoluteConstraints(465, 450, -1, -1));

        //---- pasteLabel ----
        pasteLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5713, 12524))));
        pasteLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        pasteLabel.addMouseListener(new PasteIconListener(this));
        contentPane.add(pasteLabel, new AbsoluteConstraints(590, 390, -1, -1));
        // The field also gets its own mouse listener, bound to this frame like the others.
        idField.addMouseListener(new InputPopupListener(this));

        //---- backgroundLabel ----
        backgroundLabel.setIcon(new ImageIcon(loadResourceBytes(decryptString(5719, -7770))));
        // Added last, so it has the lowest z-order and is painted behind every earlier component;
        // adding it first would cover them.
        contentPane.add(backgroundLabel, new AbsoluteConstraints(0, 30, 1000, 720));

        // pack sizes the frame from the layout's preferred size, with the 1000x750 minimum set
        // earlier as a floor.
        pack();
    }

    // One packed entry per table index, filled once by the static initializer and read by
    // decryptString.
    @SuppressWarnings("all")
    private static final String[] encodedStrings;
    // Lazily filled cache holding the unpacked form of each encodedStrings entry at the same
    // index.
    @SuppressWarnings("all")
    private static final String[] decodedStrings;

    // Unpacks the encoded string table: each chunk is prefixed by its length and XOR-masked.
    static {
        // Room for 44 entries; more chunks than that across all blobs would overflow this array.
        String[] unpacked = new String[44];
        int count = 0;
        String[] blobs = {"", ""};
        // Only the first chunk length of each blob is given here; each later length is read from
        // the single character that follows the previous chunk.
        int[] firstChunkLengths = {15, 108};
        for (int blobIndex = 0; blobIndex < blobs.length; blobIndex++) {
            String blob = blobs[blobIndex];
            int chunkLength = firstChunkLengths[blobIndex];
            int offset = 0;
            while (true) {
                // For example, with a first length of 15 the entry is characters 0 to 14; the
                // character at offset 15 gives the next length n, and the next entry is characters
                // 16 to 15+n.
                char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int key;
                    // The mask cycles every 7 positions and restarts for each chunk, because pos
                    // starts again at 0.
                    switch (pos % 7) {
                        case 0:
                            key = 86;
                            break;
                        case 1:
                            key = 108;
                            break;
                        case 2:
                            key = 107;
                            break;
                        case 3:
                            key = 3;
                            break;
                        case 4:
                            key = 25;
                            break;
                        case 5:
                            key = 31;
                            break;
                        default:
                            key = 110;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                // Entries are interned and stored in blob order, so table indexes continue from
                // the first blob into the second.
                unpacked[count++] = new String(chars).intern();
                offset += chunkLength;
                // Reaching the end of the blob ends that blob's chunks; otherwise the next
                // character is consumed as a length before the next chunk is read.
                if (offset >= blob.length()) {
                    break;
                }
                chunkLength = blob.charAt(offset);
                offset++;
            }
        }
        encodedStrings = unpacked;
        decodedStrings = new String[44];
        // The ignore list is created here, before any constructor can add entries to it.
        toBeIgnoredIpAddresses = new ArrayList<>();
    }

    // Maps a token to a table index, returns the cached text when present, and otherwise unpacks
    // the entry with two running byte keys derived from the seed and from the entry's first
    // character, then caches the result.
    private static String decryptString(final int stringToken, final int seed) {
        // Worked example with seed -15990: masked to 16 bits it becomes 49546, which is 0xC18A, so
        // highByte is 0xC1 (193) and lowByte is 0x8A (138).
        final long seedBits = seed & 0xFFFFL;
        final int highByte = (int) ((seedBits & 0xFF00) >>> 8);
        final int lowByte = (int) (seed & 0xffL);
        // Example: token 5704 is 0x1648, and XOR with 0x165d gives 0x15, which is index 21. The
        // result must lie in 0 to 43 to fit the tables.
        final int index = ((stringToken) ^ 0x165d) & 0xFFFF;
        // A cached entry is returned as is, so after the first call the seed passed for that token
        // has no effect.
        String sentence = decodedStrings[index];
        if (sentence == null) {
            final char[] menu = encodedStrings[index].toCharArray();
            final int seedShadow;
            // The low byte of the entry's first character selects one of 256 table values; the
            // default branch covers 255.
            switch (menu[0] & 0xFF) {
                case 0:
                    seedShadow = 84;
                    break;
                case 1:
                    seedShadow = 22;
                    break;
                case 2:
                    seedShadow = 244;
                    break;
                case 3:
                    seedShadow = 227;
                    break;
                case 4:
                    seedShadow = 224;
                    break;
                case 5:
                    seedShadow = 167;
                    break;
                case 6:
                    seedShadow = 229;
                    break;
                case 7:
                    seedShadow = 86;
                    break;
                case 8:
                    seedShadow = 242;
                    break;
                case 9:
                    seedShadow = 92;
                    break;
                case 10:
                    seedShadow = 1;
                    break;
                case 11:
                    seedShadow = 4;
                    break;
                case 12:
                    seedShadow = 79;
                    break;
                case 13:
                    seedShadow = 109;
                    break;
                case 14:
                    seedShadow = 194;
                    break;
                case 15:
                    seedShadow = 190;
                    break;
                case 16:
                    seedShadow = 7;
                    break;
                case 17:
                    seedShadow = 70;
                    break;
                case 18:
                    seedShadow = 40;
                    break;
                case 19:
                    seedShadow = 206;
                    break;
                case 20:
                    seedShadow = 161;
                    break;
                case 21:
                    seedShadow = 66;
                    break;
                case 22:
                    seedShadow = 241;
                    break;
                case 23:
                    seedShadow = 35;
                    break;
                case 24:
                    seedShadow = 249;
                    break;
                case 25:
                    seedShadow = 105;
                    break;
                case 26:
                    seedShadow = 52;
                    break;
                case 27:
                    seedShadow = 253;
                    break;
                case 28:
                    seedShadow = 119;
                    break;
                case 29:
                    seedShadow = 58;
                    break;
                case 30:
                    seedShadow = 54;
                    break;
                case 31:
                    seedShadow = 173;
                    break;
                case 32:
                    seedShadow = 175;
                    break;
                case 33:
                    seedShadow = 42;
                    break;
                case 34:
                    seedShadow = 2;
                    break;
                case 35:
                    seedShadow = 160;
                    break;
                case 36:
                    seedShadow = 23;
                    break;
                case 37:
                    seedShadow = 19;
                    break;
                case 38:
                    seedShadow = 184;
                    break;
                case 39:
                    seedShadow = 103;
                    break;
                case 40:
                    seedShadow = 178;
                    break;
                case 41:
                    seedShadow = 177;
                    break;
                case 42:
                    seedShadow = 195;
                    break;
                case 43:
                    seedShadow = 90;
                    break;
                case 44:
                    seedShadow = 60;
                    break;
                case 45:
                    seedShadow = 239;
                    break;
                case 46:
                    seedShadow = 53;
                    break;
                case 47:
                    seedShadow = 132;
                    break;
                case 48:
                    seedShadow = 76;
                    break;
                case 49:
                    seedShadow = 43;
                    break;
                case 50:
                    seedShadow = 3;
                    break;
                case 51:
                    seedShadow = 219;
                    break;
                case 52:
                    seedShadow = 87;
                    break;
                case 53:
                    seedShadow = 34;
                    break;
                case 54:
                    seedShadow = 6;
                    break;
                case 55:
                    seedShadow = 170;
                    break;
                case 56:
                    seedShadow = 117;
                    break;
                case 57:
                    seedShadow = 255;
                    break;
                case 58:
                    seedShadow = 36;
                    break;
                case 59:
                    seedShadow = 13;
                    break;
                case 60:
                    seedShadow = 21;
                    break;
                case 61:
                    seedShadow = 230;
                    break;
                case 62:
                    seedShadow = 38;
                    break;
                case 63:
                    seedShadow = 193;
                    break;
                case 64:
                    seedShadow = 180;
                    break;
                case 65:
                    seedShadow = 56;
                    break;
                case 66:
                    seedShadow = 134;
                    break;
                case 67:
                    seedShadow = 164;
                    break;
                case 68:
                    seedShadow = 205;
                    break;
                case 69:
                    seedShadow = 111;
                    break;
                case 70:
                    seedShadow = 83;
                    break;
                case 71:
                    seedShadow = 185;
                    break;
                case 72:
                    seedShadow = 251;
                    break;
                case 73:
                    seedShadow = 65;
                    break;
                case 74:
                    seedShadow = 112;
                    break;
                case 75:
                    seedShadow = 18;
                    break;
                case 76:
                    seedShadow = 49;
                    break;
                case 77:
                    seedShadow = 187;
                    break;
                case 78:
                    seedShadow = 51;
                    break;
                case 79:
                    seedShadow = 149;
                    break;
                case 80:
                    seedShadow = 82;
                    break;
                case 81:
                    seedShadow = 207;
                    break;
                case 82:
                    seedShadow = 218;
                    break;
                case 83:
                    seedShadow = 57;
                    break;
                case 84:
                    seedShadow = 200;
                    break;
                case 85:
                    seedShadow = 248;
                    break;
                case 86:
                    seedShadow = 10;
                    break;
                case 87:
                    seedShadow = 237;
                    break;
                case 88:
                    seedShadow = 101;
                    break;
                case 89:
                    seedShadow = 213;
                    break;
                case 90:
                    seedShadow = 223;
                    break;
                case 91:
                    seedShadow = 12;
                    break;
                case 92:
                    seedShadow = 121;
                    break;
                case 93:
                    seedShadow = 98;
                    break;
                case 94:
                    seedShadow = 159;
                    break;
                case 95:
                    seedShadow = 77;
                    break;
                case 96:
                    seedShadow = 168;
                    break;
                case 97:
                    seedShadow = 20;
                    break;
                case 98:
                    seedShadow = 235;
                    break;
                case 99:
                    seedShadow = 140;
                    break;
                case 100:
                    seedShadow = 14;
                    break;
                case 101:
                    seedShadow = 209;
                    break;
                case 102:
                    seedShadow = 199;
                    break;
                case 103:
                    seedShadow = 125;
                    break;
                case 104:
                    seedShadow = 188;
                    break;
                case 105:
                    seedShadow = 113;
                    break;
                case 106:
                    seedShadow = 93;
                    break;
                case 107:
                    seedShadow = 186;
                    break;
                case 108:
                    seedShadow = 115;
                    break;
                case 109:
                    seedShadow = 179;
                    break;
                case 110:
                    seedShadow = 146;
                    break;
                case 111:
                    seedShadow = 214;
                    break;
                case 112:
                    seedShadow = 212;
                    break;
                case 113:
                    seedShadow = 181;
                    break;
                case 114:
                    seedShadow = 78;
                    break;
                case 115:
                    seedShadow = 61;
                    break;
                case 116:
                    seedShadow = 203;
                    break;
                case 117:
                    seedShadow = 135;
                    break;
                case 118:
                    seedShadow = 211;
                    break;
                case 119:
                    seedShadow = 155;
                    break;
                case 120:
                    seedShadow = 50;
                    break;
                case 121:
                    seedShadow = 11;
                    break;
                case 122:
                    seedShadow = 17;
                    break;
                case 123:
                    seedShadow = 128;
                    break;
                case 124:
                    seedShadow = 47;
                    break;
                case 125:
                    seedShadow = 162;
                    break;
                case 126:
                    seedShadow = 131;
                    break;
                case 127:
                    seedShadow = 208;
                    break;
                case 128:
                    seedShadow = 63;
                    break;
                case 129:
                    seedShadow = 116;
                    break;
                case 130:
                    seedShadow = 215;
                    break;
                case 131:
                    seedShadow = 154;
                    break;
                case 132:
                    seedShadow = 62;
                    break;
                case 133:
                    seedShadow = 127;
                    break;
                case 134:
                    seedShadow = 96;
                    break;
                case 135:
                    seedShadow = 147;
                    break;
                case 136:
                    seedShadow = 48;
                    break;
                case 137:
                    seedShadow = 232;
                    break;
                case 138:
                    seedShadow = 183;
                    break;
                case 139:
                    seedShadow = 74;
                    break;
                case 140:
                    seedShadow = 16;
                    break;
                case 141:
                    seedShadow = 114;
                    break;
                case 142:
                    seedShadow = 9;
                    break;
                case 143:
                    seedShadow = 216;
                    break;
                case 144:
                    seedShadow = 33;
                    break;
                case 145:
                    seedShadow = 153;
                    break;
                case 146:
                    seedShadow = 222;
                    break;
                case 147:
                    seedShadow = 152;
                    break;
                case 148:
                    seedShadow = 104;
                    break;
                case 149:
                    seedShadow = 233;
                    break;
                case 150:
                    seedShadow = 198;
                    break;
                case 151:
                    seedShadow = 15;
                    break;
                case 152:
                    seedShadow = 182;
                    break;
                case 153:
                    seedShadow = 142;
                    break;
                case 154:
                    seedShadow = 145;
                    break;
                case 155:
                    seedShadow = 156;
                    break;
                case 156:
                    seedShadow = 192;
                    break;
                case 157:
                    seedShadow = 166;
                    break;
                case 158:
                    seedShadow = 245;
                    break;
                case 159:
                    seedShadow = 118;
                    break;
                case 160:
                    seedShadow = 250;
                    break;
                case 161:
                    seedShadow = 172;
                    break;
                case 162:
                    seedShadow = 102;
                    break;
                case 163:
                    seedShadow = 171;
                    break;
                case 164:
                    seedShadow = 46;
                    break;
                case 165:
                    seedShadow = 243;
                    break;
                case 166:
                    seedShadow = 75;
                    break;
                case 167:
                    seedShadow = 110;
                    break;
                case 168:
                    seedShadow = 143;
                    break;
                case 169:
                    seedShadow = 55;
                    break;
                case 170:
                    seedShadow = 197;
                    break;
                case 171:
                    seedShadow = 174;
                    break;
                case 172:
                    seedShadow = 129;
                    break;
                case 173:
                    seedShadow = 107;
                    break;
                case 174:
                    seedShadow = 27;
                    break;
                case 175:
                    seedShadow = 41;
                    break;
                case 176:
                    seedShadow = 139;
                    break;
                case 177:
                    seedShadow = 151;
                    break;
                case 178:
                    seedShadow = 169;
                    break;
                case 179:
                    seedShadow = 220;
                    break;
                case 180:
                    seedShadow = 148;
                    break;
                case 181:
                    seedShadow = 150;
                    break;
                case 182:
                    seedShadow = 25;
                    break;
                case 183:
                    seedShadow = 37;
                    break;
                case 184:
                    seedShadow = 45;
                    break;
                case 185:
                    seedShadow = 210;
                    break;
                case 186:
                    seedShadow = 120;
                    break;
                case 187:
                    seedShadow = 141;
                    break;
                case 188:
                    seedShadow = 228;
                    break;
                case 189:
                    seedShadow = 225;
                    break;
                case 190:
                    seedShadow = 32;
                    break;
                case 191:
                    seedShadow = 85;
                    break;
                case 192:
                    seedShadow = 26;
                    break;
                case 193:
                    seedShadow = 144;
                    break;
                case 194:
                    seedShadow = 64;
                    break;
                case 195:
                    seedShadow = 201;
                    break;
                case 196:
                    seedShadow = 68;
                    break;
                case 197:
                    seedShadow = 158;
                    break;
                case 198:
                    seedShadow = 5;
                    break;
                case 199:
                    seedShadow = 100;
                    break;
                case 200:
                    seedShadow = 31;
                    break;
                case 201:
                    seedShadow = 217;
                    break;
                case 202:
                    seedShadow = 95;
                    break;
                case 203:
                    seedShadow = 108;
                    break;
                case 204:
                    seedShadow = 29;
                    break;
                case 205:
                    seedShadow = 254;
                    break;
                case 206:
                    seedShadow = 191;
                    break;
                case 207:
                    seedShadow = 73;
                    break;
                case 208:
                    seedShadow = 91;
                    break;
                case 209:
                    seedShadow = 234;
                    break;
                case 210:
                    seedShadow = 246;
                    break;
                case 211:
                    seedShadow = 99;
                    break;
                case 212:
                    seedShadow = 247;
                    break;
                case 213:
                    seedShadow = 236;
                    break;
                case 214:
                    seedShadow = 80;
                    break;
                case 215:
                    seedShadow = 71;
                    break;
                case 216:
                    seedShadow = 189;
                    break;
                case 217:
                    seedShadow = 89;
                    break;
                case 218:
                    seedShadow = 126;
                    break;
                case 219:
                    seedShadow = 39;
                    break;
                case 220:
                    seedShadow = 97;
                    break;
                case 221:
                    seedShadow = 163;
                    break;
                case 222:
                    seedShadow = 130;
                    break;
                case 223:
                    seedShadow = 204;
                    break;
                case 224:
                    seedShadow = 157;
                    break;
                case 225:
                    seedShadow = 44;
                    break;
                case 226:
                    seedShadow = 137;
                    break;
                case 227:
                    seedShadow = 122;
                    break;
                case 228:
                    seedShadow = 67;
                    break;
                case 229:
                    seedShadow = 124;
                    break;
                case 230:
                    seedShadow = 0;
                    break;
                case 231:
                    seedShadow = 94;
                    break;
                case 232:
                    seedShadow = 69;
                    break;
                case 233:
                    seedShadow = 226;
                    break;
                case 234:
                    seedShadow = 252;
                    break;
                case 235:
                    seedShadow = 176;
                    break;
                case 236:
                    seedShadow = 28;
                    break;
                case 237:
                    seedShadow = 8;
                    break;
                case 238:
                    seedShadow = 106;
                    break;
                case 239:
                    seedShadow = 30;
                    break;
                case 240:
                    seedShadow = 231;
                    break;
                case 241:
                    seedShadow = 81;
                    break;
                case 242:
                    seedShadow = 136;
                    break;
                case 243:
                    seedShadow = 24;
                    break;
                case 244:
                    seedShadow = 165;
                    break;
                case 245:
                    seedShadow = 59;
                    break;
                case 246:
                    seedShadow = 202;
                    break;
                case 247:
                    seedShadow = 72;
                    break;
                case 248:
                    seedShadow = 123;
                    break;
                case 249:
                    seedShadow = 238;
                    break;
                case 250:
                    seedShadow = 196;
                    break;
                case 251:
                    seedShadow = 221;
                    break;
                case 252:
                    seedShadow = 240;
                    break;
                case 253:
                    seedShadow = 88;
                    break;
                case 254:
                    seedShadow = 138;
                    break;
                default:
                    seedShadow = 133;
                    break;
            }
            // Subtraction binds tighter than &, so this is (lowByte - seedShadow) masked to
            // 0..255. For example, 138 - 150 = -12, which masks to 244.
            int evenKey = lowByte - seedShadow & 0xFF;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key is formed the same way from the seed's high byte.
            int oddKey = highByte - seedShadow & 0xFF;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions are unmasked with evenKey and odd positions with oddKey; each key
            // then advances separately, so every character's result depends on the characters
            // decoded before it at the same parity.
            for (int position = 0; position < menu.length; position++) {
                final int parity = position % 2;
                if (parity == 0) {
                    menu[position] = (char) (menu[position] ^ evenKey);
                    // ((k << 5) | (k >>> 3)) & 0xFF rotates the 8-bit key left by 5, e.g. 0x01
                    // becomes 0x20, and the character just produced is then XORed in.
                    evenKey = (((evenKey << 5) | (evenKey >>> 3)) ^ menu[position]) & 0xFF;
                } else {
                    menu[position] = (char) (menu[position] ^ oddKey);
                    oddKey = (((oddKey << 5) | (oddKey >>> 3)) ^ menu[position]) & 0xFF;
                }
            }
            // The interned result is stored at the same index, so every later call with this token
            // skips the unpacking.
            decodedStrings[index] = new String(menu).intern();
            sentence = decodedStrings[index];
        }
        return sentence;
    }

}
