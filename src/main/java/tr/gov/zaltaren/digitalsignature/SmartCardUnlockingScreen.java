package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
 * Its listeners are the SmartCardUnlockingScreen$N classes; they and the worker reach the screen through the
 * static _access$N methods.
 */
public class SmartCardUnlockingScreen extends JFrame {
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
    static JWindow processScreen;
    static int backTimer;
    private static JFrame frame;

    final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    private final DigitalSignatureAuthenticationDataVerifyOutput verifyOutput;
    private final SmartCardCertificateService certificateService = new SmartCardCertificateService(this);
    private final List<CardTerminal> terminals = new ArrayList<>();
    private CardTerminals cardTerminals;
    private byte[] cardSerial;
    private int retryCount;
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

    public SmartCardUnlockingScreen(DigitalSignatureAuthenticationDataVerifyOutput verifyOutput) {
        this.verifyOutput = verifyOutput;
        initComponents();

        frame = this;
        WindowDragAdapter frameDragListener = new WindowDragAdapter(frame);
        jPanel1.addMouseListener(frameDragListener);
        jPanel1.addMouseMotionListener(frameDragListener);

        Calendar cal = Calendar.getInstance();
        if (verifyOutput != null && verifyOutput.getServerDateTime() != null) {
            cal.setTime(verifyOutput.getServerDateTime());
        }
        new SmartCardUnlockingScreen$3(this).start();
        new SmartCardUnlockingScreen$4(this, cal).start();
    }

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

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(157, 187, 194));
        getContentPane().setBackground(new Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        setUndecorated(true);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new Color(231, 169, 79));
        jPanel1.setPreferredSize(new java.awt.Dimension(1000, 35));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        for (JLabel label : new JLabel[] {lbl_info, lbl_close, lbl_minimize, lbl_refresh, lbl_paste_activation,
                lbl_paste_activation_again, lbl_unlock, lbl_web_keyword}) {
            label.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
            hover(label, false);
        }
        lbl_info.addMouseListener(new SmartCardUnlockingScreen$5(this));
        jPanel1.add(lbl_info, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 8, 20, 20));
        lbl_close.addMouseListener(new SmartCardUnlockingScreen$6(this));
        jPanel1.add(lbl_close, new org.netbeans.lib.awtextra.AbsoluteConstraints(970, 8, 20, 20));
        lbl_minimize.addMouseListener(new SmartCardUnlockingScreen$7(this));
        jPanel1.add(lbl_minimize, new org.netbeans.lib.awtextra.AbsoluteConstraints(937, 8, 20, 20));
        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1000, 35));

        getContentPane().add(lbl_date, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, 150, 25));
        getContentPane().add(lbl_time, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 50, 150, 25));
        getContentPane().add(lbl_remaining_time, new org.netbeans.lib.awtextra.AbsoluteConstraints(880, 50, 100, 25));

        cmb_cards.setEnabled(false);
        cmb_cards.addItemListener(new SmartCardUnlockingScreen$26(this));
        getContentPane().add(cmb_cards, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 200, 400, 35));
        lbl_refresh.addMouseListener(new SmartCardUnlockingScreen$9(this));
        getContentPane().add(lbl_refresh, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 200, 35, 35));
        pb_reading.setIndeterminate(true);
        pb_reading.setVisible(false);
        getContentPane().add(pb_reading, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 238, 400, 8));
        getContentPane().add(cmb_certificates, new org.netbeans.lib.awtextra.AbsoluteConstraints(300, 250, 400, 35));

        SmartCardUnlockingScreen$23 selectOnFocus = new SmartCardUnlockingScreen$23(this);
        pwd_activation.setFont(activationPasswordFont);
        pwd_activation.addFocusListener(selectOnFocus);
        getContentPane().add(pwd_activation, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 330, 190, 40));
        lbl_paste_activation.addMouseListener(new SmartCardUnlockingScreen$24(this));
        getContentPane().add(lbl_paste_activation, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 330, 40, 40));
        pwd_activation_again.setFont(activationPasswordFont);
        pwd_activation_again.addFocusListener(selectOnFocus);
        getContentPane().add(pwd_activation_again, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 390, 190, 40));
        lbl_paste_activation_again.addMouseListener(new SmartCardUnlockingScreen$27(this));
        getContentPane().add(lbl_paste_activation_again, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 390, 40, 40));

        lbl_unlock.addMouseListener(new SmartCardUnlockingScreen$8(this));
        getContentPane().add(lbl_unlock, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 460, 70, 40));
        lbl_web_keyword.addMouseListener(new SmartCardUnlockingScreen$25(this));
        getContentPane().add(lbl_web_keyword, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 700, 35, 35));

        pack();
    }

    private static void hover(JComponent component, boolean entered) {
        component.setBorder(entered ? BorderFactory.createLineBorder(Color.WHITE, 2)
                : BorderFactory.createLineBorder(Color.DARK_GRAY));
    }

    private static void paste(JTextField field) {
        field.setText("");
        field.paste();
    }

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

    private static long slotOf(Object certificateComboItem) {
        return ((CardModel) ((Map<?, ?>) certificateComboItem).keySet().iterator().next()).getSlotId();
    }

    // The card of the selected certificate entry (its slot's token), or null.
    SmartCard selectedCard() {
        Object item = cmb_certificates.getSelectedItem();
        return item instanceof Map && !((Map<?, ?>) item).isEmpty() ? SmartCard.getCard(slotOf(item)) : null;
    }

    private static List<String> names(List<CardTerminal> list) {
        return list.stream().map(CardTerminal::getName).collect(Collectors.toList());
    }

    // An action on the screen (CertificatePanelActionListener) starts the unlocking.
    static void onActionPerformed(SmartCardUnlockingScreen screen, ActionEvent event) {
        screen.startUnlocking();
    }

    // $3, every few seconds: reads the cards again when the cards in the terminals have changed.
    static void _access$000(SmartCardUnlockingScreen screen) throws CardException {
        _access$6900(screen);
        if (!names(screen.cardTerminals.list(CardTerminals.State.CARD_PRESENT)).equals(names(screen.terminals))) {
            screen.pb_reading.setVisible(true);
            _access$7000(screen);
        }
    }

    static JProgressBar _access$100(SmartCardUnlockingScreen screen) {
        return screen.pb_reading;
    }

    static DigitalSignatureAuthenticationDataVerifyOutput _access$200(SmartCardUnlockingScreen screen) {
        return screen.verifyOutput;
    }

    static JLabel _access$300(SmartCardUnlockingScreen screen) {
        return screen.lbl_date;
    }

    static JLabel _access$400(SmartCardUnlockingScreen screen) {
        return screen.lbl_time;
    }

    static JLabel _access$500(SmartCardUnlockingScreen screen) {
        return screen.lbl_remaining_time;
    }

    static JFrame _access$600() {
        return frame;
    }

    // $5: the information button.
    static void _access$700(SmartCardUnlockingScreen screen, MouseEvent event) {
        screen.setEnabled(false);
        ZaltarenDigitalSignature.openInfoScreen(false, screen);
    }

    static void _access$800(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_info, true);
    }

    static void _access$900(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_info, false);
    }

    // $6: the close button; the confirmation text is a hidden string, not in this source.
    static void _access$1000(SmartCardUnlockingScreen screen, MouseEvent event) {
        ZaltarenDigitalSignature.closeApplicationButtonEvent(null, ApplicationCloseMode.EXIT, screen);
    }

    static void _access$1100(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_close, true);
    }

    static void _access$1200(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_close, false);
    }

    // $7: the minimize button.
    static void _access$1300(SmartCardUnlockingScreen screen, MouseEvent event) {
        ZaltarenDigitalSignature.windowMinimize(screen);
    }

    static void _access$1400(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_minimize, true);
    }

    static void _access$1500(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_minimize, false);
    }

    // $8: the unlock button.
    static void _access$1600(SmartCardUnlockingScreen screen, MouseEvent event) {
        screen.startUnlocking();
    }

    static void _access$1700(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_unlock, true);
    }

    static void _access$1800(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_unlock, false);
    }

    static void _access$1900(SmartCardUnlockingScreen screen, MouseEvent event) {
        screen.lbl_unlock.setBorder(BorderFactory.createLoweredBevelBorder());
    }

    // $9: the refresh button of the card list.
    static void _access$2000(SmartCardUnlockingScreen screen, MouseEvent event) {
        _access$6900(screen);
        _access$7000(screen);
    }

    static void _access$2100(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_refresh, true);
    }

    static void _access$2200(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_refresh, false);
    }

    // $23: the activation password fields.
    static void _access$5700(SmartCardUnlockingScreen screen, FocusEvent event) {
        ((JTextField) event.getComponent()).selectAll();
    }

    static void _access$5800(SmartCardUnlockingScreen screen, FocusEvent event) {
    }

    // $24: pastes into the activation password field.
    static void _access$5900(SmartCardUnlockingScreen screen, MouseEvent event) {
        paste(screen.pwd_activation);
    }

    static void _access$6000(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation, true);
    }

    static void _access$6100(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation, false);
    }

    // $25: shows the web keyword screen ($29).
    static void _access$6200(SmartCardUnlockingScreen screen, MouseEvent event) {
        new SmartCardUnlockingScreen$29(screen).execute();
    }

    static void _access$6300(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_web_keyword, true);
    }

    static void _access$6400(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_web_keyword, false);
    }

    // $26: a card chosen in the card list selects that card's certificate entry.
    static void _access$6500(SmartCardUnlockingScreen screen, ItemEvent event) {
        for (int i = 0; event.getStateChange() == ItemEvent.SELECTED && i < screen.cmb_certificates.getItemCount(); i++) {
            if (slotOf(screen.cmb_certificates.getItemAt(i)) == screen.cmb_cards.getSelectedIndex() + 1) {
                screen.cmb_certificates.setSelectedIndex(i);
            }
        }
    }

    // $27: pastes into the repeated activation password field.
    static void _access$6600(SmartCardUnlockingScreen screen, MouseEvent event) {
        paste(screen.pwd_activation_again);
    }

    static void _access$6700(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation_again, true);
    }

    static void _access$6800(SmartCardUnlockingScreen screen, MouseEvent event) {
        hover(screen.lbl_paste_activation_again, false);
    }

    // Initialises the card terminals.
    static void _access$6900(SmartCardUnlockingScreen screen) {
        screen.cardTerminals = TerminalFactory.getDefault().terminals();
    }

    // Reads the cards again: the terminals with a card (slot = position + 1) and each card's certificates.
    static void _access$7000(SmartCardUnlockingScreen screen) {
        screen.terminals.clear();
        screen.cmb_cards.removeAllItems();
        screen.cmb_certificates.removeAllItems();
        try {
            screen.terminals.addAll(screen.cardTerminals.list(CardTerminals.State.CARD_PRESENT));
        } catch (CardException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < screen.terminals.size(); i++) {
            screen.cmb_cards.addItem(screen.terminals.get(i).getName());
            SmartCard card = SmartCard.getCard(i + 1);
            List<CertificateModel> certificates = new ArrayList<>();
            if (card == null) {
                continue;
            }
            try {
                long session = card.openSession();
                for (byte[] certificate : card.getSignatureCertificates(session)) {
                    CertificateModel model = new CertificateModel();
                    model.setCertBase64Value(java.util.Base64.getEncoder().encodeToString(certificate));
                    certificates.add(model);
                }
                card.closeSession(session);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            CardModel cardModel = new CardModel();
            cardModel.setSlotId(i + 1);
            screen.cmb_certificates.addItem(Collections.singletonMap(cardModel, certificates));
        }
        screen.cmb_cards.setEnabled(screen.cmb_cards.getItemCount() > 0);
    }

    static void _access$7100(SmartCardUnlockingScreen screen) {
        screen.retryCount = 0;
        screen.cardSerial = null;
    }

    static JComboBox<String> _access$7200(SmartCardUnlockingScreen screen) {
        return screen.cmb_cards;
    }

    static JTextField _access$7300(SmartCardUnlockingScreen screen) {
        return screen.pwd_activation;
    }

    static JTextField _access$7400(SmartCardUnlockingScreen screen) {
        return screen.pwd_activation_again;
    }

    // Goes on only when both activation password entries are the same.
    static boolean _access$7500(SmartCardUnlockingScreen screen, String activationPassword, String repeated) {
        return activationPassword.equals(repeated);
    }

    static CardTerminal _access$7600(SmartCardUnlockingScreen screen) {
        int index = screen.cmb_cards.getSelectedIndex();
        return index < 0 ? null : screen.terminals.get(index);
    }

    // Selects the card in the terminal and reads its serial from the card's answer to reset.
    static boolean _access$7700(SmartCardUnlockingScreen screen, CardTerminal terminal) {
        try {
            Card card = terminal.connect("*");
            screen.cardSerial = card.getATR().getHistoricalBytes();
            card.disconnect(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Opens the selected card through the e-signature library (PKCS#11); the session stays open until finish.
    static boolean _access$7700(SmartCardUnlockingScreen screen, EnumSmartCardAccessType accessType) {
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
    static byte[] _access$7800(SmartCardUnlockingScreen screen) {
        SmartCard card = screen.selectedCard();
        if (card == null) {
            return null;
        }
        try {
            long session = card.openSession();
            try {
                return card.getSignatureCertificates(session).get(0);
            } finally {
                card.closeSession(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static JComboBox<Object> _access$7900(SmartCardUnlockingScreen screen) {
        return screen.cmb_certificates;
    }

    static SmartCardCertificateService _access$8000(SmartCardUnlockingScreen screen) {
        return screen.certificateService;
    }

    static byte[] _access$8100(SmartCardUnlockingScreen screen) {
        return screen.cardSerial;
    }

    static String _access$8200(SmartCardUnlockingScreen screen, byte[] serial) {
        return HexConverter.bytesToHex(serial);
    }

    static int _access$8300(SmartCardUnlockingScreen screen) {
        return screen.retryCount;
    }

    static int _access$8308(SmartCardUnlockingScreen screen) {
        return screen.retryCount++;
    }

    // The attempt is over: closes the card opened for it and, a while later, the process screen.
    static void _access$8400(SmartCardUnlockingScreen screen) {
        if (screen.openedCard != null) {
            try {
                screen.openedCard.closeSession(screen.openedSession);
            } catch (Exception e) {
                e.printStackTrace();
            }
            screen.openedCard = null;
        }
        if (processScreen != null) {
            new SmartCardUnlockingScreen$30().schedule();
        }
    }
}
