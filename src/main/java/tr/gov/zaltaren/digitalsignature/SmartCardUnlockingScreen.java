/*
 * Builds an undecorated 1000×750 window for unlocking a smart card and keeps its card and
 * certificate lists in step with the card terminals. The constructor starts two background
 * threads: CardWatcherThread re-reads the cards when the set of terminals holding a card changes,
 * and CountdownThread shows a clock and counts down the seconds left. Each nested listener keeps
 * the screen it was built with and calls the static handler named after its component, such as
 * lbl_refreshMouseClicked. Cards are paired with library slots by position: the terminal at list
 * index i is slot i + 1 and row i of the card box. An unlock attempt shows a progress window and
 * runs a worker; finishAttempt then closes the attempt's card session and schedules the window's
 * disposal.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import javax.smartcardio.Card;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactory;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.digitalsignature.model.enums.ApplicationCloseMode;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;
import tr.gov.zaltaren.pki.model.enums.EnumSmartCardAccessType;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

/**
 * The smart card unlocking screen, opened for authentication data whose usage type is UNLOCK_SMARTCARD. It lists
 * the cards in the card terminals with their certificates, takes the activation password twice and runs a
 * SmartCardUnlockWorker, which asks the service for a generated password and unlocks the card with it.
 * Its listeners and threads are the static nested classes at the end of the class; they and the worker reach the
 * screen through its static helper methods.
 */
public class SmartCardUnlockingScreen extends JFrame {
    /**
     * Bold, 20-point variant of the application font, set on both activation password fields so
     * the two entries render alike.
     */
    Font activationPasswordFont = ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20);

    // Obfuscator counters, read and changed by the model classes, the drag adapter and EncodedStrings.
    public static int counter;
    static int guard;
    public static int signalCount;
    public static int mode;

    // The worker waits while busyWaitFlag is set and gives up once exitFromBusyWaitFlag is set.
    static boolean busyWaitFlag;
    static boolean exitFromBusyWaitFlag;
    static String smsOtpValue;
    static String webKeywordValue;
    /**
     * Progress window of the latest unlocking attempt. It is static, so each startUnlocking call
     * replaces the reference, and CloseProcessScreenTask disposes whichever window is stored when
     * its timer fires.
     */
    static JWindow processScreen;
    /**
     * Seconds left on the countdown. CountdownThread sets it to 300 or to the verify output's
     * remaining time, then lowers it by one per second until it reaches 0.
     */
    static int backTimer;
    /**
     * The most recently constructed screen. The countdown's fatal window and the web keyword
     * screen are placed relative to it.
     */
    private static JFrame frame;

    /**
     * CountdownThread splits this pattern's output at its single space, taking the date part
     * before the space and the time part after it.
     */
    final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private final DigitalSignatureAuthenticationDataVerifyOutput verifyOutput;
    /**
     * Built with this screen so that unlockCard can ask selectedCard which card to unlock.
     */
    private final SmartCardCertificateService certificateService = new SmartCardCertificateService(this);
    /**
     * Terminals that held a card at the last readCards, in list order. Index i matches row i of
     * cmb_cards and library slot i + 1.
     */
    private final List<CardTerminal> terminals = new ArrayList<>();
    /**
     * Replaced by initTerminals. readCards reads it, so initTerminals must have run at least once
     * before any read.
     */
    private CardTerminals cardTerminals;
    /**
     * Historical bytes of the selected card's answer to reset. selectCard sets it and resetAttempt
     * clears it.
     */
    private byte[] cardSerial;
    /**
     * Counts tries within one attempt. resetAttempt sets it to 0 and incrementRetryCount raises
     * it.
     */
    private int retryCount;
    /**
     * Card opened by openCard for the current attempt. While it is non-null, openedSession holds a
     * session that finishAttempt still has to close.
     */
    private SmartCard openedCard;
    private long openedSession;

    private javax.swing.JPanel jPanel1;
    private JLabel lbl_info;
    private JLabel lbl_close;
    private JLabel lbl_minimize;
    private JLabel lbl_date;
    private JLabel lbl_time;
    private JLabel lbl_remaining_time;
    private JComboBox<String> cmb_cards;
    private JLabel lbl_refresh;
    private JProgressBar pb_reading;
    private JComboBox<Object> cmb_certificates;
    private JPasswordField pwd_activation;
    private JLabel lbl_paste_activation;
    private JPasswordField pwd_activation_again;
    private JLabel lbl_paste_activation_again;
    private JLabel lbl_unlock;
    private JLabel lbl_web_keyword;

    /**
     * Order matters here. initComponents must create jPanel1 before the drag listener can be
     * attached, and frame is set before the threads start, because the countdown's fatal window is
     * parented to getFrame().
     */
    public SmartCardUnlockingScreen(DigitalSignatureAuthenticationDataVerifyOutput verifyOutput) {
        this.verifyOutput = verifyOutput;
        initComponents();

        frame = this;
        // One adapter is registered for both button and motion events on the title bar, which is
        // the only surface of the undecorated window that takes drag events.
        WindowDragAdapter frameDragListener = new WindowDragAdapter(frame);
        jPanel1.addMouseListener(frameDragListener);
        jPanel1.addMouseMotionListener(frameDragListener);

        // The clock starts at the server time when the verify output carries one, otherwise at
        // local time. CountdownThread then advances this same Calendar one second per tick.
        Calendar cal = Calendar.getInstance();
        if (verifyOutput != null && verifyOutput.getServerDateTime() != null) {
            cal.setTime(verifyOutput.getServerDateTime());
        }
        // Each thread loops until interrupted or until an exception escapes its loop, so each
        // screen gets one watcher and one countdown of its own.
        new CardWatcherThread(this).start();
        new CountdownThread(this, cal).start();
    }

    /**
     * Places every component at fixed pixel coordinates with AbsoluteLayout. jPanel1 is a 35-pixel
     * bar across the top that carries the info, minimize and close labels in place of native
     * window decoration.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        lbl_info = new JLabel();
        lbl_close = new JLabel();
        lbl_minimize = new JLabel();
        lbl_date = new JLabel();
        lbl_time = new JLabel();
        lbl_remaining_time = new JLabel();
        cmb_cards = new JComboBox<>();
        lbl_refresh = new JLabel();
        pb_reading = new JProgressBar();
        cmb_certificates = new JComboBox<>();
        pwd_activation = new JPasswordField();
        lbl_paste_activation = new JLabel();
        pwd_activation_again = new JPasswordField();
        lbl_paste_activation_again = new JLabel();
        lbl_unlock = new JLabel();
        lbl_web_keyword = new JLabel();

        // EXIT_ON_CLOSE ends the JVM when the system closes the window. The close label goes
        // through closeApplicationButtonEvent instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(157, 187, 194));
        getContentPane().setBackground(new Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        // Must run before pack() makes the frame displayable, because decoration can no longer be
        // changed after that.
        setUndecorated(true);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new Color(231, 169, 79));
        jPanel1.setPreferredSize(new java.awt.Dimension(1000, 35));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        // Each clickable label gets a hand cursor and starts with the dark-gray border that
        // hover(label, false) also restores when the pointer leaves.
        for (JLabel label : new JLabel[] {lbl_info, lbl_close, lbl_minimize, lbl_refresh, lbl_paste_activation,
                lbl_paste_activation_again, lbl_unlock, lbl_web_keyword}) {
            label.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
            hover(label, false);
        }
        lbl_info.addMouseListener(new InfoMouseAdapter(this));
        jPanel1.add(lbl_info, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 8, 20, 20));
        lbl_close.addMouseListener(new CloseMouseAdapter(this));
        jPanel1.add(lbl_close, new org.netbeans.lib.awtextra.AbsoluteConstraints(970, 8, 20, 20));
        lbl_minimize.addMouseListener(new MinimizeMouseAdapter(this));
        jPanel1.add(lbl_minimize, new org.netbeans.lib.awtextra.AbsoluteConstraints(937, 8, 20, 20));
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1000, 35));

        getContentPane().add(lbl_date, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 150, 25));
        getContentPane().add(lbl_time, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 50, 150, 25));
        getContentPane().add(lbl_remaining_time, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 50, 100, 25));

        // Stays disabled until readCards finds at least one terminal with a card.
        cmb_cards.setEnabled(false);
        cmb_cards.addItemListener(new CardsItemListener(this));
        getContentPane().add(cmb_cards, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 200, 400, 35));
        lbl_refresh.addMouseListener(new RefreshMouseAdapter(this));
        getContentPane().add(lbl_refresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 200, 35, 35));
        // The indeterminate bar starts hidden. refreshCardsIfChanged shows it just before a read,
        // and CardWatcherThread hides it after every pass.
        pb_reading.setIndeterminate(true);
        pb_reading.setVisible(false);
        getContentPane().add(pb_reading, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 238, 400, 8));
        // Each item is a singleton map from a CardModel holding the slot to that card's
        // certificate list. slotOf, selectedCard and cmb_cardsItemStateChanged all depend on this
        // shape.
        getContentPane().add(cmb_certificates, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 250, 400, 35));

        // One adapter serves both password fields. The handler selects the text of the component
        // named in the event, so each field selects its own text.
        ActivationFocusAdapter selectOnFocus = new ActivationFocusAdapter(this);
        pwd_activation.setFont(activationPasswordFont);
        pwd_activation.addFocusListener(selectOnFocus);
        getContentPane().add(pwd_activation, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 330, 190, 40));
        lbl_paste_activation.addMouseListener(new PasteActivationMouseAdapter(this));
        getContentPane().add(lbl_paste_activation, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 330, 40, 40));
        pwd_activation_again.setFont(activationPasswordFont);
        pwd_activation_again.addFocusListener(selectOnFocus);
        getContentPane().add(pwd_activation_again, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 390, 190, 40));
        lbl_paste_activation_again.addMouseListener(new PasteActivationAgainMouseAdapter(this));
        getContentPane().add(lbl_paste_activation_again, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 390, 40, 40));

        lbl_unlock.addMouseListener(new UnlockMouseAdapter(this));
        getContentPane().add(lbl_unlock, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 460, 70, 40));
        lbl_web_keyword.addMouseListener(new WebKeywordMouseAdapter(this));
        getContentPane().add(lbl_web_keyword, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 700, 35, 35));

        // Sizes the frame from its components, while setMinimumSize keeps it at least 1000×750.
        pack();
    }

    /**
     * entered = true draws a 2-pixel white line border, false a 1-pixel dark-gray one. Every hover
     * handler on the screen uses this method.
     */
    private static void hover(JComponent component, boolean entered) {
        component.setBorder(entered ? BorderFactory.createLineBorder(Color.WHITE, 2)
                : BorderFactory.createLineBorder(Color.DARK_GRAY));
    }

    /**
     * JTextComponent.paste inserts at the caret or replaces only the selection, so the field is
     * emptied first and the clipboard text becomes the whole entry.
     */
    private static void paste(JTextField field) {
        field.setText("");
        field.paste();
    }

    /**
     * The worker is executed only after processScreen holds the new 300×20 progress window, so the
     * worker's finishAttempt always finds the window to close. Each call creates a new window and
     * worker.
     */
    private void startUnlocking() {
        SmartCardUnlockWorker worker = new SmartCardUnlockWorker(this);
        processScreen = new JWindow(this);
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        processScreen.getContentPane().add(progressBar);
        processScreen.setSize(300, 20);
        processScreen.setLocationRelativeTo(this);
        processScreen.setVisible(true);
        worker.execute();
    }

    /**
     * The item must be a non-empty map keyed by a CardModel, as readCards builds it. The slot id
     * of its first and only key is returned, for example 2 for the entry of the second terminal
     * with a card.
     */
    private static long slotOf(Object certificateComboItem) {
        return ((CardModel) ((Map<?, ?>) certificateComboItem).keySet().iterator().next()).getSlotId();
    }

    // The card of the selected certificate entry (its slot's token), or null.
    SmartCard selectedCard() {
        Object item = cmb_certificates.getSelectedItem();
        // Returns null when nothing is selected or the selection is not a non-empty map. Otherwise
        // it asks the library for the card in that entry's slot.
        return item instanceof Map && !((Map<?, ?>) item).isEmpty() ? SmartCard.getCard(slotOf(item)) : null;
    }

    /**
     * Names are kept in list order, so two lists compare equal only when they hold the same
     * terminals in the same order.
     */
    private static List<String> names(List<CardTerminal> list) {
        return list.stream().map(CardTerminal::getName).collect(Collectors.toList());
    }

    // An action on the screen (UnlockActionListener) starts the unlocking.
    static void onActionPerformed(SmartCardUnlockingScreen screen, ActionEvent event) {
        screen.startUnlocking();
    }

    // Run every few seconds by CardWatcherThread: reads the cards again when the cards in the terminals have changed.
    static void refreshCardsIfChanged(SmartCardUnlockingScreen screen) throws CardException {
        // The terminal list is rebuilt and compared by name with the terminals from the last read.
        // For example, taking the card out of reader B of A and B gives [A] against [A, B], so the
        // cards are read again. With no change, nothing is read and the combo boxes keep their
        // selection.
        initTerminals(screen);
        if (!names(screen.cardTerminals.list(CardTerminals.State.CARD_PRESENT)).equals(names(screen.terminals))) {
            // Shown before the read starts. The calling CardWatcherThread hides it again after
            // this method returns or throws.
            screen.pb_reading.setVisible(true);
            readCards(screen);
        }
    }

    /**
     * CardWatcherThread uses this to hide the reading bar after each pass and when it stops.
     */
    static JProgressBar getReadingProgressBar(SmartCardUnlockingScreen screen) {
        return screen.pb_reading;
    }

    /**
     * May return null. The constructor and CountdownThread both check for that before reading from
     * it.
     */
    static DigitalSignatureAuthenticationDataVerifyOutput getVerifyOutput(SmartCardUnlockingScreen screen) {
        return screen.verifyOutput;
    }

    static JLabel getDateLabel(SmartCardUnlockingScreen screen) {
        return screen.lbl_date;
    }

    static JLabel getTimeLabel(SmartCardUnlockingScreen screen) {
        return screen.lbl_time;
    }

    static JLabel getRemainingTimeLabel(SmartCardUnlockingScreen screen) {
        return screen.lbl_remaining_time;
    }

    /**
     * Returns the last screen constructed, which is not necessarily the one whose handler is
     * running.
     */
    static JFrame getFrame() {
        return frame;
    }

    // The information button.
    static void lbl_infoMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Input on this screen is disabled, then the info screen is opened with this screen passed
        // to it.
        screen.setEnabled(false);
        ZaltarenDigitalSignature.openInfoScreen(false, screen);
    }

    static void lbl_infoMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_info, true);
    }

    static void lbl_infoMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_info, false);
    }

    // The close button.
    static void lbl_closeMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Passes no event and the EXIT close mode, with this screen as the window concerned.
        ZaltarenDigitalSignature.closeApplicationButtonEvent(null, ApplicationCloseMode.EXIT, screen);
    }

    static void lbl_closeMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_close, true);
    }

    static void lbl_closeMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_close, false);
    }

    // The minimize button.
    static void lbl_minimizeMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        ZaltarenDigitalSignature.windowMinimize(screen);
    }

    static void lbl_minimizeMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_minimize, true);
    }

    static void lbl_minimizeMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_minimize, false);
    }

    // The unlock button.
    static void lbl_unlockMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // A click has the same effect as the action handled by onActionPerformed: a new progress
        // window and worker.
        screen.startUnlocking();
    }

    static void lbl_unlockMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_unlock, true);
    }

    static void lbl_unlockMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_unlock, false);
    }

    static void lbl_unlockMousePressed(SmartCardUnlockingScreen screen, MouseEvent event) {
        // No release handler is registered, so the lowered bevel stays until the pointer leaves
        // and lbl_unlockMouseExited restores the normal border.
        screen.lbl_unlock.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    // The refresh button of the card list.
    static void lbl_refreshMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Unlike refreshCardsIfChanged, this reads the cards even when nothing has changed, and it
        // does not show the reading bar.
        initTerminals(screen);
        readCards(screen);
    }

    static void lbl_refreshMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_refresh, true);
    }

    static void lbl_refreshMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_refresh, false);
    }

    // The activation password fields.
    static void pwd_activationFocusGained(SmartCardUnlockingScreen screen, FocusEvent event) {
        ((JTextField) event.getComponent()).selectAll();
    }

    /**
     * Focus loss does nothing, so whatever selection the field holds is left in place.
     */
    static void pwd_activationFocusLost(SmartCardUnlockingScreen screen, FocusEvent event) {
    }

    // Pastes into the activation password field.
    static void lbl_paste_activationMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Empties the first password field and pastes the clipboard text into it, so the clipboard
        // replaces the whole entry.
        paste(screen.pwd_activation);
    }

    static void lbl_paste_activationMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation, true);
    }

    static void lbl_paste_activationMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation, false);
    }

    // Shows the web keyword screen (WebKeywordWorker).
    static void lbl_web_keywordMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Each click runs a new worker, so repeated clicks open further web keyword screens.
        new WebKeywordWorker(screen).execute();
    }

    static void lbl_web_keywordMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_web_keyword, true);
    }

    static void lbl_web_keywordMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_web_keyword, false);
    }

    // A card chosen in the card list selects that card's certificate entry.
    static void cmb_cardsItemStateChanged(SmartCardUnlockingScreen screen, ItemEvent event) {
        // Only SELECTED events act, because the combo box also reports DESELECTED for the item it
        // leaves. Card row i maps to slot i + 1: choosing the second card (index 1) selects the
        // certificate entry with slot 2. A card without an entry, because it was absent from the
        // library or unreadable, leaves the certificate selection unchanged.
        for (int i = 0; event.getStateChange() == ItemEvent.SELECTED && i < screen.cmb_certificates.getItemCount(); i++) {
            if (slotOf(screen.cmb_certificates.getItemAt(i)) == screen.cmb_cards.getSelectedIndex() + 1) {
                screen.cmb_certificates.setSelectedIndex(i);
            }
        }
    }

    // Pastes into the repeated activation password field.
    static void lbl_paste_activation_againMouseClicked(SmartCardUnlockingScreen screen, MouseEvent event) {
        // Empties the repeated password field and pastes the clipboard text into it, so the
        // clipboard replaces the whole entry.
        paste(screen.pwd_activation_again);
    }

    static void lbl_paste_activation_againMouseEntered(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation_again, true);
    }

    static void lbl_paste_activation_againMouseExited(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation_again, false);
    }

    // Initialises the card terminals.
    static void initTerminals(SmartCardUnlockingScreen screen) {
        // Takes the terminal list from the platform's default TerminalFactory. Both refresh paths
        // call this before reading.
        screen.cardTerminals = TerminalFactory.getDefault().terminals();
    }

    // Reads the cards again: the terminals with a card (slot = position + 1) and each card's certificates.
    static void readCards(SmartCardUnlockingScreen screen) {
        // The terminals and both combo boxes are emptied first, so a failed listing below leaves
        // an empty, disabled card box.
        screen.terminals.clear();
        screen.cmb_cards.removeAllItems();
        screen.cmb_certificates.removeAllItems();
        try {
            // Only terminals holding a card are listed. If listing fails, terminals stays empty
            // and the loop below adds nothing.
            screen.terminals.addAll(screen.cardTerminals.list(CardTerminals.State.CARD_PRESENT));
        } catch (CardException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < screen.terminals.size(); i++) {
            // Every terminal with a card gets a row, even one whose certificates fail to load.
            // When the first row is added, the box selects it before its certificate entry exists;
            // the certificate box then selects its own first entry as soon as one is added.
            screen.cmb_cards.addItem(screen.terminals.get(i).getName());
            // Pairs terminal position with library slot number, so the first listed terminal is
            // slot 1.
            SmartCard card = SmartCard.getCard(i + 1);
            List<CertificateModel> certificates = new ArrayList<>();
            // When the library reports no card in that slot, the terminal still has a row in
            // cmb_cards but gets no certificate entry.
            if (card == null) {
                continue;
            }
            try {
                long session = card.openSession();
                // Each certificate is Base64-encoded into a CertificateModel, the form that
                // findSigningCertificate decodes again.
                for (byte[] certificate : card.getSignatureCertificates(session)) {
                    CertificateModel model = new CertificateModel();
                    model.setCertBase64Value(java.util.Base64.getEncoder().encodeToString(certificate));
                    certificates.add(model);
                }
                card.closeSession(session);
            } catch (Exception e) {
                e.printStackTrace();
                // A card whose certificates cannot be read gets no entry, the same as a card the
                // library does not report.
                continue;
            }
            CardModel cardModel = new CardModel();
            cardModel.setSlotId(i + 1);
            // The entry is a singleton map, so slotOf always finds exactly one key.
            screen.cmb_certificates.addItem(Collections.singletonMap(cardModel, certificates));
        }
        // The box is enabled only when at least one terminal with a card was listed.
        screen.cmb_cards.setEnabled(screen.cmb_cards.getItemCount() > 0);
    }

    static void resetAttempt(SmartCardUnlockingScreen screen) {
        // Starts a new attempt with no tries counted and no card serial read.
        screen.retryCount = 0;
        screen.cardSerial = null;
    }

    static JComboBox<String> getCardCombo(SmartCardUnlockingScreen screen) {
        return screen.cmb_cards;
    }

    static JTextField getActivationField(SmartCardUnlockingScreen screen) {
        return screen.pwd_activation;
    }

    static JTextField getActivationAgainField(SmartCardUnlockingScreen screen) {
        return screen.pwd_activation_again;
    }

    // Goes on only when both activation password entries are the same.
    static boolean passwordsMatch(SmartCardUnlockingScreen screen, String activationPassword, String repeated) {
        // A plain case-sensitive equals with nothing trimmed, so "1234" and "1234 " differ.
        // activationPassword must not be null.
        return activationPassword.equals(repeated);
    }

    static CardTerminal getSelectedTerminal(SmartCardUnlockingScreen screen) {
        // Returns null when no row is selected (index −1). Otherwise it returns the terminal at
        // the same index, since readCards fills the rows and terminals from the same list.
        int index = screen.cmb_cards.getSelectedIndex();
        return index < 0 ? null : screen.terminals.get(index);
    }

    // Selects the card in the terminal and reads its serial from the card's answer to reset.
    static boolean selectCard(SmartCardUnlockingScreen screen, CardTerminal terminal) {
        try {
            // "*" accepts any protocol. The historical bytes of the answer to reset become the
            // serial, and disconnect(false) leaves the card without resetting it.
            Card card = terminal.connect("*");
            screen.cardSerial = card.getATR().getHistoricalBytes();
            card.disconnect(false);
            return true;
        } catch (Exception e) {
            // On any failure the method returns false and cardSerial keeps its previous value.
            e.printStackTrace();
            return false;
        }
    }

    // Opens the selected card through the e-signature library (PKCS#11); the session stays open until finish.
    static boolean openCard(SmartCardUnlockingScreen screen, EnumSmartCardAccessType accessType) {
        // The session opened here is stored in openedSession and closed only by finishAttempt.
        // When no card is selected or opening fails, nothing is stored and false is returned.
        SmartCard card = screen.selectedCard();
        if (card == null) {
            return false;
        }
        try {
            screen.openedSession = card.openSession();
            screen.openedCard = card;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // The selected card's certificate (DER), read from the card; null when it cannot be read.
    static byte[] readSelectedCertificate(SmartCardUnlockingScreen screen) {
        SmartCard card = screen.selectedCard();
        if (card == null) {
            return null;
        }
        try {
            long session = card.openSession();
            try {
                // Takes the first signature certificate. An empty list throws here and, like any
                // other failure, yields null, while the finally still closes the session.
                return card.getSignatureCertificates(session).get(0);
            } finally {
                card.closeSession(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static JComboBox<Object> getCertificateCombo(SmartCardUnlockingScreen screen) {
        return screen.cmb_certificates;
    }

    static SmartCardCertificateService getCertificateService(SmartCardUnlockingScreen screen) {
        return screen.certificateService;
    }

    static byte[] getCardSerial(SmartCardUnlockingScreen screen) {
        return screen.cardSerial;
    }

    static String formatSerial(SmartCardUnlockingScreen screen, byte[] serial) {
        // Turns the serial bytes into text through HexConverter.bytesToHex.
        return HexConverter.bytesToHex(serial);
    }

    static int getRetryCount(SmartCardUnlockingScreen screen) {
        return screen.retryCount;
    }

    static int incrementRetryCount(SmartCardUnlockingScreen screen) {
        // Returns the count before it is increased, so the first call after resetAttempt returns 0
        // and leaves the count at 1.
        return screen.retryCount++;
    }

    // The attempt is over: closes the card opened for it and, a while later, the process screen.
    static void finishAttempt(SmartCardUnlockingScreen screen) {
        // Closes the session left open by openCard, if there is one. openedCard is cleared even
        // when closing fails, so a later finishAttempt never closes the same session twice.
        if (screen.openedCard != null) {
            try {
                screen.openedCard.closeSession(screen.openedSession);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screen.openedCard = null;
        }
        // The progress window is not disposed at once. A daemon timer disposes it five seconds
        // later.
        if (processScreen != null) {
            new ProcessScreenCloser().schedule();
        }
    }

    /**
     * Polls the terminals. Each pass refreshes the card list when needed, hides the reading bar
     * and sleeps eight seconds. An exception inside one pass is printed and the loop continues,
     * but an interrupt during the sleep ends the thread.
     */
    static class CardWatcherThread extends Thread {
        CardWatcherThread(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void run() {
            try {
                do {
                    try {
                        SmartCardUnlockingScreen.refreshCardsIfChanged(this.screen);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    // The bar is hidden after every pass, whether or not a read took place.
                    SmartCardUnlockingScreen.getReadingProgressBar(this.screen).setVisible(false);
                    Thread.sleep(8000);
                } while (true);
            } catch (final Exception e) {
                e.printStackTrace();
                // Hides the bar when the thread stops, so a read cut short does not leave it
                // showing.
                SmartCardUnlockingScreen.getReadingProgressBar(this.screen).setVisible(false);
            }
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Each second it shows the clock and the remaining seconds, then counts down. At 0 the fatal
     * window appears once, while the clock keeps advancing.
     */
    static class CountdownThread extends Thread {
        CountdownThread(final SmartCardUnlockingScreen screen, final Calendar cal) {
            this.screen = screen;
            this.cal = cal;
        }

        @Override
        public void run() {
            try {
                boolean fatalWindowShownOnce = false;
                // 300 seconds is the default when there is no verify output or its remaining time
                // does not parse as an integer. For example, "120" gives 120, while "abc" or a
                // null value leaves 300.
                SmartCardUnlockingScreen.backTimer = 300;

                if (SmartCardUnlockingScreen.getVerifyOutput(this.screen) != null)
                    try {
                        SmartCardUnlockingScreen.backTimer = Integer.parseInt(SmartCardUnlockingScreen.getVerifyOutput(this.screen).getRemainingTime());
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                do {
                    // Splits the formatted clock at its single space into the date and the time.
                    final String[] dateAndTime = screen.format.format(cal.getTime()).split(" ");
                    SmartCardUnlockingScreen.getDateLabel(screen).setText(dateAndTime[0]);
                    SmartCardUnlockingScreen.getTimeLabel(screen).setText(dateAndTime[1]);
                    SmartCardUnlockingScreen.getRemainingTimeLabel(screen).setText(String.valueOf(SmartCardUnlockingScreen.backTimer));
                    // The label shows the value before the decrement. Starting from 2, it shows 2,
                    // 1 and 0, and the fatal window appears one sleep after 0 was shown.
                    Thread.sleep(1000);
                    if (SmartCardUnlockingScreen.backTimer > 0) {
                        --SmartCardUnlockingScreen.backTimer;
                    } else if (!fatalWindowShownOnce) {
                        ZaltarenDigitalSignature.showFatalWindow(CountdownThread.message, true, SmartCardUnlockingScreen.getFrame());
                        // The flag stops the fatal window from appearing again, while the label
                        // stays at 0.
                        fatalWindowShownOnce = true;
                    }
                    // The clock advances by exactly one second per pass instead of re-reading a
                    // clock, so it counts from the start time given to the thread.
                    cal.add(Calendar.SECOND, 1);
                } while (true);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        final SmartCardUnlockingScreen screen;

        final Calendar cal;

        /**
         * Text of the fatal window shown when the countdown runs out, assembled once by the static
         * initialiser below.
         */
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

    /**
     * Sends info-label clicks and hover changes to the static lbl_info handlers.
     */
    static class InfoMouseAdapter extends MouseAdapter {
        InfoMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_infoMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_infoMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_infoMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends close-label clicks and hover changes to the static lbl_close handlers.
     */
    static class CloseMouseAdapter extends MouseAdapter {
        CloseMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_closeMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_closeMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_closeMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends minimize-label clicks and hover changes to the static lbl_minimize handlers.
     */
    static class MinimizeMouseAdapter extends MouseAdapter {
        MinimizeMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_minimizeMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_minimizeMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_minimizeMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends unlock-label events to the lbl_unlock handlers. It is the only adapter here that also
     * reacts to a press, which draws the lowered bevel.
     */
    static class UnlockMouseAdapter extends MouseAdapter {
        UnlockMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_unlockMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_unlockMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_unlockMouseExited(this.screen, event);
        }

        @Override
        public void mousePressed(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_unlockMousePressed(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends refresh-label clicks and hover changes to the static lbl_refresh handlers.
     */
    static class RefreshMouseAdapter extends MouseAdapter {
        RefreshMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_refreshMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_refreshMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_refreshMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Registered on both activation password fields. Focus gain selects the text of the field that
     * gained it, and focus loss does nothing.
     */
    static class ActivationFocusAdapter extends FocusAdapter {
        ActivationFocusAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void focusGained(FocusEvent event) {
            SmartCardUnlockingScreen.pwd_activationFocusGained(this.screen, event);
        }

        @Override
        public void focusLost(FocusEvent event) {
            SmartCardUnlockingScreen.pwd_activationFocusLost(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends clicks and hover changes on the first paste label to the lbl_paste_activation
     * handlers.
     */
    static class PasteActivationMouseAdapter extends MouseAdapter {
        PasteActivationMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activationMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activationMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activationMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends web keyword label events to its handlers, where a click runs a new WebKeywordWorker.
     */
    static class WebKeywordMouseAdapter extends MouseAdapter {
        WebKeywordMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_web_keywordMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_web_keywordMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_web_keywordMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Passes every selection change of the card box to cmb_cardsItemStateChanged, which acts only
     * on SELECTED events.
     */
    static class CardsItemListener implements ItemListener {
        CardsItemListener(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void itemStateChanged(ItemEvent event) {
            SmartCardUnlockingScreen.cmb_cardsItemStateChanged(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Sends clicks and hover changes on the second paste label to the lbl_paste_activation_again
     * handlers.
     */
    static class PasteActivationAgainMouseAdapter extends MouseAdapter {
        PasteActivationAgainMouseAdapter(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        public void mouseClicked(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activation_againMouseClicked(this.screen, event);
        }

        @Override
        public void mouseEntered(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activation_againMouseEntered(this.screen, event);
        }

        @Override
        public void mouseExited(MouseEvent event) {
            SmartCardUnlockingScreen.lbl_paste_activation_againMouseExited(this.screen, event);
        }

        final SmartCardUnlockingScreen screen;
    }

    /**
     * Runs off the event thread but builds and shows the window on it through invokeAndWait, so
     * doInBackground returns only after that code has finished.
     */
    static class WebKeywordWorker extends SwingWorker {
        WebKeywordWorker(final SmartCardUnlockingScreen screen) {
            this.screen = screen;
        }

        @Override
        protected Object doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
                final WebKeywordScreen webKeywordScreen = new WebKeywordScreen(WebKeywordWorker.title, SmartCardUnlockingScreen.getFrame());
                ZaltarenDigitalSignature.setApplicationIcon(webKeywordScreen);
                // Centres the window's current size on the frame, then fixes it at 1000×750. For
                // example, with the frame at x 100 and 1000 wide and the window 1000 wide, x = 100
                // + 500 − 500 = 100.
                webKeywordScreen.setBounds(
                        SmartCardUnlockingScreen.getFrame().getBounds().x + SmartCardUnlockingScreen.getFrame().getBounds().width / 2 - webKeywordScreen.getSize().width / 2,
                        SmartCardUnlockingScreen.getFrame().getBounds().y + SmartCardUnlockingScreen.getFrame().getBounds().height / 2 - webKeywordScreen.getSize().height / 2, 1000,
                        750);
                // Keeps the web keyword screen above the frame and other windows.
                webKeywordScreen.setAlwaysOnTop(true);
                webKeywordScreen.setVisible(true);
            });

            return null;
        }

        final SmartCardUnlockingScreen screen;

        /**
         * Title passed to WebKeywordScreen, assembled once by the static initialiser below.
         */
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

    /**
     * Holds the timer whose task (CloseProcessScreenTask) closes the screen's process screen a while after an
     * unlocking attempt has finished.
     */
    static class ProcessScreenCloser {

        /**
         * Each call creates a daemon Timer, whose thread does not keep the JVM running, and runs
         * one CloseProcessScreenTask after 5000 ms.
         */
        void schedule() {
            new Timer(true).schedule(new CloseProcessScreenTask(this), 5000L);
        }
    }

    static class CloseProcessScreenTask extends TimerTask {
        CloseProcessScreenTask(final ProcessScreenCloser outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            // Reads the static processScreen when the task runs rather than when it was scheduled,
            // and disposes that window.
            SmartCardUnlockingScreen.processScreen.dispose();
        }

        final ProcessScreenCloser outer;
    }
}
