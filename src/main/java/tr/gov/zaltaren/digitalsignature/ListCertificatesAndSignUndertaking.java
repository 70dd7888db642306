/*
 * Builds an undecorated window laid out by absolute positions, then starts two background threads.
 * CountdownThread updates a clock and a count of remaining seconds once a second. A reader thread
 * collects the signature certificates from every card slot and passes them to the event thread,
 * which fills a single-selection list and up to thirteen clickable labels; clicking label i
 * selects list row i. The sign button works only while the undertaking box is ticked. Pressing it
 * shows an indeterminate progress dialog and runs SigningWorker, which reaches this window's
 * private state through the static accessors that take the window as an argument.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.bouncycastle.cert.X509CertificateHolder;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.digitalsignature.business.SmartCardSigner;
import tr.gov.zaltaren.digitalsignature.business.TokenManager;
import tr.gov.zaltaren.pki.core.util.SmartCardOperationUtil;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

/**
 * Lists the signature certificates of the cards, takes the PIN and the note, and signs what the verify output asks
 * for (SigningWorker). Its listeners are its nested mouse and key adapters, CertificateCellRenderer (which draws the
 * certificate list) and UndertakingBoxItemListener (on the undertaking check box).
 */
public class ListCertificatesAndSignUndertaking extends JFrame {
    /**
     * Plain label colour; highlight switches a label between this and hoverColor, which is the
     * same orange as the top bar.
     */
    private static final Color labelColor = new Color(85, 84, 84);
    private static final Color hoverColor = new Color(231, 169, 79);

    /**
     * Static and shared by every window: SubjectCellRenderer and CountdownThread both branch on
     * flag.
     */
    static boolean flag;
    static boolean controlFlag;
    static boolean flowFlag;
    static int guard;
    /**
     * Set in the constructor to the newest window; CountdownThread parents the fatal window on it
     * and ShowResultWindowTask disposes it, so with two windows open both act on the later one.
     */
    static JFrame form;

    boolean cancelled;
    boolean closed;

    /**
     * May be null; CountdownThread then keeps its default of 300 seconds unless flag is set.
     */
    final DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput;
    /**
     * The single space in the pattern lets CountdownThread split the text into a day.month.year
     * part and an hours:minutes:seconds part.
     */
    final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    /**
     * These three top-bar labels are written only by CountdownThread.
     */
    JLabel labelWindowTimeCountdownDate;
    JLabel labelWindowTimeCountdownTime;
    JLabel labelWindowTimeCountdownRemainingTimeValue;
    /** Checksums of the documents shown to the user; a document is signed only if its checksum is here. */
    final List<String> toBeDisplayedDocumentHashValueList = Collections.synchronizedList(new ArrayList<>());
    /** The progress window shown while signing. */
    JDialog progressWindow;
    /** The window shown after signing. */
    WarningNotificationScreen resultWindow;

    /**
     * SigningWorker reaches this list through getDocuments.
     */
    private final List<DisplayTextSettings> documents = new ArrayList<>();
    /**
     * Holds the certificate reader thread; getWorkerThreads returns this live list, not a copy.
     */
    private final List<Thread> workerThreads = new ArrayList<>();
    /**
     * One signer per window, which SigningWorker reaches through getSigner.
     */
    private final SmartCardSigner signer = new SmartCardSigner();
    /**
     * StringBuffer synchronizes each append, so the reader thread, the countdown thread and the
     * event thread can all add traces to it.
     */
    private final StringBuffer stackTraceBuffer = new StringBuffer();
    /**
     * Both stay null until prepareSigning runs.
     */
    private CertificateModel certificateModel;
    private CardModel selectedSlot;
    /**
     * Replaced as a whole by setSignedDataMap or resetSignedDataMap, never filled in place here.
     */
    private Map<String, BaseSignedData> signedDataMap = new HashMap<>();

    private JPanel topBar;
    /**
     * Rows keep the order in which certificates were read, so row i matches certificateLabels[i].
     */
    private final DefaultListModel<CardCertificateSelection> certificates = new DefaultListModel<>();
    private JList<CardCertificateSelection> certificateList;
    /**
     * At most thirteen certificates get a label; any further ones appear only in the list.
     */
    private final JLabel[] certificateLabels = new JLabel[13];
    private JTextArea listOfUnauthorizedOperationsUnderTheArea;
    private JPasswordField pinField;
    private JCheckBox undertakingBox;
    private JButton signButton;

    /**
     * initComponents must run first, because the top bar, labels and list used below are created
     * there.
     */
    public ListCertificatesAndSignUndertaking(DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput) {
        this.signatureAuthenticationDataVerifyOutput = signatureAuthenticationDataVerifyOutput;
        initComponents();

        // form is assigned before CountdownThread starts, so the fatal window has a parent from
        // the first tick.
        form = this;
        // The same adapter is registered on the top bar for both mouse and motion events; no other
        // area of the window gets it.
        WindowDragAdapter frameDragListener = new WindowDragAdapter(form);
        topBar.addMouseListener(frameDragListener);
        topBar.addMouseMotionListener(frameDragListener);

        // The countdown starts from the current local time.
        new CountdownThread(this, Calendar.getInstance()).start();
        // Card slots are scanned off the event thread so the window can paint while the reads run.
        Thread certificateReader = new Thread(this::readCertificates);
        workerThreads.add(certificateReader);
        certificateReader.start();
    }

    private void initComponents() {
        // Closing this window ends the whole JVM, including the countdown thread.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(157, 187, 194));
        getContentPane().setBackground(new Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        // Frame.setUndecorated throws once the frame is displayable, so this call must stay before
        // pack below.
        setUndecorated(true);
        // Every component is then placed by AbsoluteConstraints of x, y, width and height in
        // pixels.
        getContentPane().setLayout(new AbsoluteLayout());

        topBar = new JPanel(new AbsoluteLayout());
        topBar.setBackground(new Color(231, 169, 79));
        topBar.setPreferredSize(new java.awt.Dimension(1000, 35));
        labelWindowTimeCountdownDate = new JLabel();
        labelWindowTimeCountdownTime = new JLabel();
        labelWindowTimeCountdownRemainingTimeValue = new JLabel();
        topBar.add(labelWindowTimeCountdownDate, new AbsoluteConstraints(10, 8, 100, 20));
        topBar.add(labelWindowTimeCountdownTime, new AbsoluteConstraints(120, 8, 80, 20));
        topBar.add(labelWindowTimeCountdownRemainingTimeValue, new AbsoluteConstraints(210, 8, 60, 20));
        getContentPane().add(topBar, new AbsoluteConstraints(0, 0, 1000, 35));

        // The list shares the certificates model, so rows added in showCertificates appear without
        // further calls.
        certificateList = new JList<>(certificates);
        // Single selection lets prepareSigning take exactly one certificate from getSelectedValue.
        certificateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        certificateList.setCellRenderer(new CertificateCellRenderer(this));
        getContentPane().add(new JScrollPane(certificateList), new AbsoluteConstraints(50, 45, 600, 285));

        // Labels are stacked 22 pixels apart from y = 45: label 12 sits at 45 + 12 * 22 = 309 and
        // ends at 329, within the list's span of 45 to 330. Each one stays hidden until
        // showCertificates fills it.
        for (int i = 0; i < certificateLabels.length; i++) {
            certificateLabels[i] = new JLabel();
            certificateLabels[i].setForeground(labelColor);
            certificateLabels[i].setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
            certificateLabels[i].setVisible(false);
            getContentPane().add(certificateLabels[i], new AbsoluteConstraints(680, 45 + i * 22, 290, 20));
        }
        // Adapter k calls the do…Mouse… methods that are fixed to index k, so label k always acts
        // on list row k.
        certificateLabels[0].addMouseListener(new PoCertMouseAdapter(this));
        certificateLabels[1].addMouseListener(new RsaCertMouseAdapter(this));
        certificateLabels[2].addMouseListener(new LabCertMouseAdapter(this));
        certificateLabels[3].addMouseListener(new SpecialLabCertMouseAdapter(this));
        certificateLabels[4].addMouseListener(new IdCertMouseAdapter(this));
        certificateLabels[5].addMouseListener(new IndCertMouseAdapter(this));
        certificateLabels[6].addMouseListener(new SecureKepCertMouseAdapter(this));
        certificateLabels[7].addMouseListener(new SafeKepCertMouseAdapter(this));
        certificateLabels[8].addMouseListener(new Card1StdPublicCertMouseAdapter(this));
        certificateLabels[9].addMouseListener(new Card1SsCertMouseAdapter(this));
        certificateLabels[10].addMouseListener(new Card1SmPublicCertMouseAdapter(this));
        certificateLabels[11].addMouseListener(new Card1SmSsCertMouseAdapter(this));
        certificateLabels[12].addMouseListener(new Card1OtcStdPublicCertMouseAdapter(this));

        listOfUnauthorizedOperationsUnderTheArea = new JTextArea();
        listOfUnauthorizedOperationsUnderTheArea.setLineWrap(true);
        // Key releases in the note area reach
        // doListOfUnauthorizedOperationsUnderTheAreaKeyReleased.
        listOfUnauthorizedOperationsUnderTheArea.addKeyListener(new UnauthorizedOperationsKeyAdapter(this));
        getContentPane().add(new JScrollPane(listOfUnauthorizedOperationsUnderTheArea), new AbsoluteConstraints(50, 345, 900, 160));

        undertakingBox = new JCheckBox();
        undertakingBox.setOpaque(false);
        undertakingBox.addItemListener(new UndertakingBoxItemListener(this));
        // A width and height of -1 make AbsoluteLayout use the check box's preferred size.
        getContentPane().add(undertakingBox, new AbsoluteConstraints(50, 520, -1, -1));

        pinField = new JPasswordField();
        // The font is derived from the shared applicationFont, which must already be set or this
        // line throws NullPointerException; the result is bold, 20 point.
        pinField.setFont(ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20));
        pinField.setForeground(labelColor);
        getContentPane().add(pinField, new AbsoluteConstraints(390, 560, 190, 40));

        signButton = new JButton();
        // Disabled until the undertaking box is ticked (onItemStateChanged).
        signButton.setEnabled(false);
        signButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        signButton.addActionListener(event -> startSigning());
        getContentPane().add(signButton, new AbsoluteConstraints(440, 630, 90, 40));

        // The progress dialog is owned by this frame and built only once; startSigning shows it
        // again for each signing.
        progressWindow = new JDialog(this);
        progressWindow.setUndecorated(true);
        JProgressBar progressBar = new JProgressBar();
        // Indeterminate, since signing reports no step count to show.
        progressBar.setIndeterminate(true);
        progressWindow.add(progressBar);
        progressWindow.setSize(300, 30);

        // pack makes the frame displayable, which is why setUndecorated must come earlier.
        pack();
    }

    /** Reads the signature certificates of the cards in the slots (worker thread). */
    private void readCertificates() {
        // Certificates go into a local list first, because the Swing model may only be changed on
        // the event thread.
        List<CardCertificateSelection> read = new ArrayList<>();
        try {
            // The license file is set before any SmartCard call in this method.
            SmartCardOperationUtil.setLicenseFile();
            // Each slot's card is asked for its signature certificates. An exception in any slot
            // or certificate ends the whole scan, but the certificates already collected are kept.
            for (long slotId : SmartCard.getSlotList()) {
                for (byte[] certificate : TokenManager.getInstance(slotId).getCard().readSignatatureCertificates()) {
                    read.add(selection(slotId, certificate));
                }
            }
        } catch (Exception e) {
            // The trace is both kept in stackTraceBuffer and printed to standard error.
            capturePrintedStackTraceBuffer(e);
            e.printStackTrace();
        }
        // Posted in every case, even after a failure, so the window shows whatever was read, which
        // may be nothing.
        SwingUtilities.invokeLater(() -> showCertificates(read));
    }

    /**
     * Parses the same certificate bytes twice: X509CertificateHolder gives the subject text and
     * ECertificate gives the serial-number attribute used as the identity. The Base64 copy and the
     * slot id record what to sign with and on which card. Bytes that fail to parse throw, which
     * ends the caller's scan.
     */
    private static CardCertificateSelection selection(long slotId, byte[] certificate) throws Exception {
        CertificateModel certificateModel = new CertificateModel();
        certificateModel.setCertSubject(new X509CertificateHolder(certificate).getSubject().toString());
        certificateModel.setSubjectIdentity(new ECertificate(certificate).getSubject().getSerialNumberAttribute());
        certificateModel.setCertBase64Value(Base64.encode(certificate));
        CardModel cardModel = new CardModel();
        cardModel.setSlotId(slotId);
        CardCertificateSelection selection = new CardCertificateSelection();
        selection.setCardModel(cardModel);
        selection.setCertificateModel(certificateModel);
        return selection;
    }

    /**
     * Runs on the event thread. Rows are appended to whatever the model already holds, and labels
     * are set for the first min(13, read.size()) entries: with 15 certificates all 15 become rows
     * but only labels 0 to 12 are shown.
     */
    private void showCertificates(List<CardCertificateSelection> read) {
        for (CardCertificateSelection selection : read) {
            certificates.addElement(selection);
        }
        for (int i = 0; i < certificateLabels.length && i < read.size(); i++) {
            certificateLabels[i].setText(read.get(i).getCertificateModel().getCertSubject());
            certificateLabels[i].setVisible(true);
        }
    }

    /**
     * The button is disabled before the worker starts, so a second click cannot start a second
     * signing; it becomes enabled again only through resetPinEntry or onItemStateChanged.
     */
    private void startSigning() {
        SigningWorker signingWorker = new SigningWorker(this);
        signButton.setEnabled(false);
        // The dialog is placed over the window before it is shown.
        progressWindow.setLocationRelativeTo(this);
        progressWindow.setVisible(true);
        signingWorker.execute();
    }

    /** Takes the selected certificate and its card for signing; an empty certificate when none is selected. */
    private void prepareSigning() {
        // Reached through the static prepareSigning; it must run before getCertificateModel or
        // getSelectedSlot, which return null until then.
        CardCertificateSelection selection = certificateList.getSelectedValue();
        certificateModel = selection == null ? new CertificateModel() : selection.getCertificateModel();
        selectedSlot = selection == null ? new CardModel() : selection.getCardModel();
    }

    /**
     * Each call appends a whole printed trace, so the buffer grows with every failure and is never
     * cleared here; any thread may call it.
     */
    void capturePrintedStackTraceBuffer(Exception e) {
        StringWriter printed = new StringWriter();
        e.printStackTrace(new PrintWriter(printed));
        stackTraceBuffer.append(printed);
    }

    /** The label of certificate i: the pointer over it highlights it. */
    private void highlight(int i, boolean on) {
        certificateLabels[i].setForeground(on ? hoverColor : labelColor);
    }

    /** A click on the label of certificate i selects that certificate in the list. */
    private void selectCertificate(int i) {
        // Comparing with the model size means only an existing row can be selected.
        if (i < certificates.size()) {
            certificateList.setSelectedIndex(i);
        }
    }

    /**
     * Each group of three handlers is fixed to one label index, from 0 to 12: a click selects that
     * row, and entering or leaving turns the label's highlight on or off.
     */
    void doPoCertMouseClicked(MouseEvent e) { selectCertificate(0); }
    void doPoCertMouseEntered(MouseEvent e) { highlight(0, true); }
    void doPoCertMouseExited(MouseEvent e) { highlight(0, false); }
    void doRsaCertMouseClicked(MouseEvent e) { selectCertificate(1); }
    void doRsaCertMouseEntered(MouseEvent e) { highlight(1, true); }
    void doRsaCertMouseExited(MouseEvent e) { highlight(1, false); }
    void doLabCertMouseClicked(MouseEvent e) { selectCertificate(2); }
    void doLabCertMouseEntered(MouseEvent e) { highlight(2, true); }
    void doLabCertMouseExited(MouseEvent e) { highlight(2, false); }
    void doSpecialLabCertMouseClicked(MouseEvent e) { selectCertificate(3); }
    void doSpecialLabCertMouseEntered(MouseEvent e) { highlight(3, true); }
    void doSpecialLabCertMouseExited(MouseEvent e) { highlight(3, false); }
    void doIdCertMouseClicked(MouseEvent e) { selectCertificate(4); }
    void doIdCertMouseEntered(MouseEvent e) { highlight(4, true); }
    void doIdCertMouseExited(MouseEvent e) { highlight(4, false); }
    void doIndCertMouseClicked(MouseEvent e) { selectCertificate(5); }
    void doIndCertMouseEntered(MouseEvent e) { highlight(5, true); }
    void doIndCertMouseExited(MouseEvent e) { highlight(5, false); }
    void doSecureKepCertMouseClicked(MouseEvent e) { selectCertificate(6); }
    void doSecureKepCertMouseEntered(MouseEvent e) { highlight(6, true); }
    void doSecureKepCertMouseExited(MouseEvent e) { highlight(6, false); }
    void doSafeKepCertMouseClicked(MouseEvent e) { selectCertificate(7); }
    void doSafeKepCertMouseEntered(MouseEvent e) { highlight(7, true); }
    void doSafeKepCertMouseExited(MouseEvent e) { highlight(7, false); }
    void doCard1StdPublicCertMouseClicked(MouseEvent e) { selectCertificate(8); }
    void doCard1StdPublicCertMouseEntered(MouseEvent e) { highlight(8, true); }
    void doCard1StdPublicCertMouseExited(MouseEvent e) { highlight(8, false); }
    void doCard1SsCertMouseClicked(MouseEvent e) { selectCertificate(9); }
    void doCard1SsCertMouseEntered(MouseEvent e) { highlight(9, true); }
    void doCard1SsCertMouseExited(MouseEvent e) { highlight(9, false); }
    void doCard1SmPublicCertMouseClicked(MouseEvent e) { selectCertificate(10); }
    void doCard1SmPublicCertMouseEntered(MouseEvent e) { highlight(10, true); }
    void doCard1SmPublicCertMouseExited(MouseEvent e) { highlight(10, false); }
    void doCard1SmSsCertMouseClicked(MouseEvent e) { selectCertificate(11); }
    void doCard1SmSsCertMouseEntered(MouseEvent e) { highlight(11, true); }
    void doCard1SmSsCertMouseExited(MouseEvent e) { highlight(11, false); }
    void doCard1OtcStdPublicCertMouseClicked(MouseEvent e) { selectCertificate(12); }
    void doCard1OtcStdPublicCertMouseEntered(MouseEvent e) { highlight(12, true); }
    void doCard1OtcStdPublicCertMouseExited(MouseEvent e) { highlight(12, false); }

    void doListOfUnauthorizedOperationsUnderTheAreaKeyReleased(KeyEvent e) {
    }

    /** Signing is offered once the undertaking is ticked. */
    static void onItemStateChanged(ListCertificatesAndSignUndertaking w, ItemEvent e) {
        // Ticking the box enables signing and unticking disables it; any other state change counts
        // as unticked.
        w.signButton.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
    }

    /**
     * These static accessors take the window explicitly and give SigningWorker and the nested
     * classes access to the private fields; each returns the live object, not a copy.
     */
    static DigitalSignatureAuthenticationDataVerifyOutput getVerifyOutput(ListCertificatesAndSignUndertaking w) {
        return w.signatureAuthenticationDataVerifyOutput;
    }

    static void captureStackTrace(ListCertificatesAndSignUndertaking w, Exception e) {
        w.capturePrintedStackTraceBuffer(e);
    }

    static JTextArea getListOfUnauthorizedOperationsUnderTheArea(ListCertificatesAndSignUndertaking w) {
        return w.listOfUnauthorizedOperationsUnderTheArea;
    }

    static JFrame getForm() {
        return form;
    }

    static void prepareSigning(ListCertificatesAndSignUndertaking w) {
        w.prepareSigning();
    }

    static CertificateModel getCertificateModel(ListCertificatesAndSignUndertaking w) {
        return w.certificateModel;
    }

    static JPasswordField getPinField(ListCertificatesAndSignUndertaking w) {
        return w.pinField;
    }

    static List<DisplayTextSettings> getDocuments(ListCertificatesAndSignUndertaking w) {
        return w.documents;
    }

    static CardModel getSelectedSlot(ListCertificatesAndSignUndertaking w) {
        return w.selectedSlot;
    }

    static SmartCardSigner getSigner(ListCertificatesAndSignUndertaking w) {
        return w.signer;
    }

    /**
     * setSignedDataMap and resetSignedDataMap perform the same assignment and return the stored
     * map. The raw Map parameter accepts any map, whose values are still typed as BaseSignedData
     * in the field.
     */
    @SuppressWarnings("unchecked")
    static Map setSignedDataMap(ListCertificatesAndSignUndertaking w, Map signedData) {
        return w.signedDataMap = signedData;
    }

    @SuppressWarnings("rawtypes")
    static Map getSignedDataMap(ListCertificatesAndSignUndertaking w) {
        return w.signedDataMap;
    }

    @SuppressWarnings("unchecked")
    static Map resetSignedDataMap(ListCertificatesAndSignUndertaking w, Map signedData) {
        return w.signedDataMap = signedData;
    }

    /** The signatures stay in signedDataMap, which the window shown after signing gets. */
    static void finishSigning(ListCertificatesAndSignUndertaking w, Map<String, BaseSignedData> signedData, boolean isConfirmFile) {
    }

    /**
     * The list is a plain ArrayList, so callers on other threads share it without synchronization.
     */
    static List<Thread> getWorkerThreads(ListCertificatesAndSignUndertaking w) {
        return w.workerThreads;
    }

    static WarningNotificationScreen getResultWindow(ListCertificatesAndSignUndertaking w) {
        return w.resultWindow;
    }

    /**
     * Returns the window it stored, so a caller can assign and use it in one expression.
     */
    static WarningNotificationScreen setResultWindow(ListCertificatesAndSignUndertaking w, WarningNotificationScreen window) {
        return w.resultWindow = window;
    }

    static JDialog getProgressWindow(ListCertificatesAndSignUndertaking w) {
        return w.progressWindow;
    }

    /** After a failed signing the screen takes a new PIN. */
    static void resetPinEntry(ListCertificatesAndSignUndertaking w) {
        // The PIN is cleared, and the button comes back only if the undertaking is still ticked.
        w.pinField.setText("");
        w.signButton.setEnabled(w.undertakingBox.isSelected());
    }

    /**
     * Draws a list value that is a Map by showing the first CertificateModel among its values;
     * values of other types keep the default rendering from the superclass.
     */
    static class SubjectCellRenderer extends DefaultListCellRenderer
    {
        final ListCertificatesAndSignUndertaking window;
        private static final String subjectSeparator;

        SubjectCellRenderer(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }

        @Override
        public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
            // When flag is set, super is not called, so the returned component keeps the text and
            // colours of the last cell it drew.
            if (!ListCertificatesAndSignUndertaking.flag) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof Map) {
                    // Only the first value by iteration order is used. An empty map throws
                    // NoSuchElementException, and a value that is not a CertificateModel throws
                    // ClassCastException.
                    final CertificateModel certModel = (CertificateModel) ((Map<?, ?>) value).values().iterator().next();
                    // only the subject is shown when it exists without an identity
                    if (certModel.getCertSubject() != null && certModel.getSubjectIdentity() == null) {
                        this.setText(certModel.getCertSubject());
                    }
                    else {
                        // Otherwise subject and identity are joined with subjectSeparator; string
                        // concatenation writes a null part as the text null.
                        this.setText(certModel.getCertSubject() + SubjectCellRenderer.subjectSeparator + certModel.getSubjectIdentity());
                    }
                }
            }
            return this;
        }

        static {
            final char[] charArray = "".toCharArray();
            final int length = charArray.length;
            int index = 0;
            // each character is XOR-ed with a repeating seven-value key
            do {
                final int key;
                switch (index % 7) {
                    case 0: {
                        key = 120;
                        break;
                    }
                    case 1: {
                        key = 36;
                        break;
                    }
                    case 2: {
                        key = 52;
                        break;
                    }
                    case 3: {
                        key = 95;
                        break;
                    }
                    case 4: {
                        key = 123;
                        break;
                    }
                    case 5: {
                        key = 103;
                        break;
                    }
                    default: {
                        key = 113;
                        break;
                    }
                }
                charArray[index] = (char)(charArray[index] ^ key);
                ++index;
            } while (index < length);
            // Computed once when the class loads, interned, and used as the join in
            // getListCellRendererComponent.
            subjectSeparator = new String(charArray).intern();
        }
    }

    /**
     * Runs for the window's whole life. It is not a daemon thread and its loop has no exit, so
     * only an interrupt, an escaping exception or the end of the JVM stops it.
     */
    static class CountdownThread extends Thread
    {
        /**
         * The displayed time, advanced by exactly one second per loop instead of being read again
         * from the system clock.
         */
        final Calendar cal;
        final ListCertificatesAndSignUndertaking outer;
        private static final String fatalWindowTitle;

        CountdownThread(final ListCertificatesAndSignUndertaking window, final Calendar cal) {
            super();
            this.outer = window;
            this.cal = cal;
        }

        @Override
        public void run() {
            // Default of 300 seconds, kept when there is no verify output or its value does not
            // parse.
            int remainingTime = 300;
            try {
                final DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput = this.outer.signatureAuthenticationDataVerifyOutput;
                // With flag set and no verify output, the call below throws NullPointerException,
                // which is caught, so 300 stays. A text such as abc, or null, makes parseInt throw
                // NumberFormatException, with the same result.
                if (ListCertificatesAndSignUndertaking.flag || signatureAuthenticationDataVerifyOutput != null) {
                    try {
                        remainingTime = Integer.parseInt(this.outer.signatureAuthenticationDataVerifyOutput.getRemainingTime());
                    }
                    catch (Exception e) {
                        this.outer.capturePrintedStackTraceBuffer(e);
                        e.printStackTrace();
                    }
                }
                // Records that the fatal window has been shown once without flag, so it is not
                // raised again.
                boolean fatalWindowShownOnce = false;
                while (true) {
                    // split[0] is the day.month.year part and split[1] is the
                    // hours:minutes:seconds part.
                    final String[] split = this.outer.format.format(this.cal.getTime()).split(" ");
                    try {
                        // The labels are written from this thread directly, not through the event
                        // queue.
                        this.outer.labelWindowTimeCountdownDate.setText(split[0]);
                        this.outer.labelWindowTimeCountdownTime.setText(split[1]);
                        this.outer.labelWindowTimeCountdownRemainingTimeValue.setText(String.valueOf(remainingTime));
                        // The thread sleeps before counting down, so each value stays on screen
                        // for about one second: 300 is shown first, then 299 is set and shown on
                        // the next pass.
                        Thread.sleep(1000L);
                        if (remainingTime > 0) {
                            --remainingTime;
                            // With flag set, continue skips the cal.add below, so the displayed
                            // clock stops while the remaining count keeps falling.
                            if (ListCertificatesAndSignUndertaking.flag) {
                                continue;
                            }
                        }
                        else {
                            // the fatal window is shown once when the countdown has run out
                            if (ListCertificatesAndSignUndertaking.flag || !fatalWindowShownOnce) {
                                // With flag set, fatalWindowShownOnce stays false, so after zero
                                // the fatal window is raised on every pass, once a second.
                                if (!ListCertificatesAndSignUndertaking.flag) {
                                    fatalWindowShownOnce = true;
                                }
                                // Parented on the static form, which is the newest window, not
                                // necessarily outer.
                                ZaltarenDigitalSignature.showFatalWindow(CountdownThread.fatalWindowTitle, true, ListCertificatesAndSignUndertaking.form);
                            }
                        }
                    }
                    catch (Exception ex) {
                        // The rethrow passes InterruptedException from sleep to the outer catch; a
                        // runtime exception rethrown here ends the thread.
                        throw ex;
                    }
                    // Reached on every pass except the continue above, so normally the clock gains
                    // one second per loop.
                    this.cal.add(Calendar.SECOND, 1);
                }
            }
            catch (InterruptedException e) {
                // An interrupt during sleep is recorded and printed, and the thread then ends.
                this.outer.capturePrintedStackTraceBuffer(e);
                e.printStackTrace();
            }
        }

        static {
            final char[] charArray = ""
                    .toCharArray();
            final int length = charArray.length;
            int index = 0;
            // each character is XOR-ed with a repeating seven-value key
            do {
                final int key;
                switch (index % 7) {
                    case 0: {
                        key = 93;
                        break;
                    }
                    case 1: {
                        key = 107;
                        break;
                    }
                    case 2: {
                        key = 86;
                        break;
                    }
                    case 3: {
                        key = 16;
                        break;
                    }
                    case 4: {
                        key = 44;
                        break;
                    }
                    case 5: {
                        key = 34;
                        break;
                    }
                    default: {
                        key = 57;
                        break;
                    }
                }
                charArray[index] = (char)(charArray[index] ^ key);
                ++index;
            } while (index < length);
            // Computed once when the class loads and used as the title of each fatal window this
            // thread raises.
            fatalWindowTitle = new String(charArray).intern();
        }
    }

    /**
     * Sends label 0's click, enter and exit to the window's doPoCert… methods, which select row 0
     * or set its highlight.
     */
    static class PoCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doPoCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doPoCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doPoCertMouseExited(mouseEvent);
        }

        PoCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 1's click, enter and exit to the doRsaCert… methods for row 1.
     */
    static class RsaCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        RsaCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doRsaCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doRsaCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doRsaCertMouseExited(mouseEvent);
        }
    }

    /**
     * Sends label 2's click, enter and exit to the doLabCert… methods for row 2.
     */
    static class LabCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        LabCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doLabCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doLabCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doLabCertMouseExited(mouseEvent);
        }
    }

    /**
     * Sends label 3's click, enter and exit to the doSpecialLabCert… methods for row 3.
     */
    static class SpecialLabCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doSpecialLabCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doSpecialLabCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doSpecialLabCertMouseExited(mouseEvent);
        }

        SpecialLabCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 4's click, enter and exit to the doIdCert… methods for row 4.
     */
    static class IdCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doIdCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doIdCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doIdCertMouseExited(mouseEvent);
        }

        IdCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 5's click, enter and exit to the doIndCert… methods for row 5.
     */
    static class IndCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doIndCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doIndCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doIndCertMouseExited(mouseEvent);
        }

        IndCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 6's click, enter and exit to the doSecureKepCert… methods for row 6.
     */
    static class SecureKepCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doSecureKepCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doSecureKepCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doSecureKepCertMouseExited(mouseEvent);
        }

        SecureKepCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 7's click, enter and exit to the doSafeKepCert… methods for row 7.
     */
    static class SafeKepCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doSafeKepCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doSafeKepCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doSafeKepCertMouseExited(mouseEvent);
        }

        SafeKepCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 8's click, enter and exit to the doCard1StdPublicCert… methods for row 8.
     */
    static class Card1StdPublicCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doCard1StdPublicCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doCard1StdPublicCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doCard1StdPublicCertMouseExited(mouseEvent);
        }

        Card1StdPublicCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 9's click, enter and exit to the doCard1SsCert… methods for row 9.
     */
    static class Card1SsCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doCard1SsCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doCard1SsCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doCard1SsCertMouseExited(mouseEvent);
        }

        Card1SsCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 10's click, enter and exit to the doCard1SmPublicCert… methods for row 10.
     */
    static class Card1SmPublicCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doCard1SmPublicCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doCard1SmPublicCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doCard1SmPublicCertMouseExited(mouseEvent);
        }

        Card1SmPublicCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 11's click, enter and exit to the doCard1SmSsCert… methods for row 11.
     */
    static class Card1SmSsCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doCard1SmSsCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doCard1SmSsCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doCard1SmSsCertMouseExited(mouseEvent);
        }

        Card1SmSsCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Sends label 12's click, enter and exit to the doCard1OtcStdPublicCert… methods for row 12,
     * the last label.
     */
    static class Card1OtcStdPublicCertMouseAdapter extends MouseAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            this.window.doCard1OtcStdPublicCertMouseClicked(mouseEvent);
        }

        @Override
        public void mouseEntered(final MouseEvent mouseEvent) {
            this.window.doCard1OtcStdPublicCertMouseEntered(mouseEvent);
        }

        @Override
        public void mouseExited(final MouseEvent mouseEvent) {
            this.window.doCard1OtcStdPublicCertMouseExited(mouseEvent);
        }

        Card1OtcStdPublicCertMouseAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }
    }

    /**
     * Passes key releases in the note area to the window's handler for that area.
     */
    static class UnauthorizedOperationsKeyAdapter extends KeyAdapter
    {
        final ListCertificatesAndSignUndertaking window;

        UnauthorizedOperationsKeyAdapter(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }

        @Override
        public void keyReleased(final KeyEvent keyEvent) {
            this.window.doListOfUnauthorizedOperationsUnderTheAreaKeyReleased(keyEvent);
        }
    }

    /**
     * Meant for a java.util.Timer, so run executes on the timer's thread, not the event thread.
     * resultWindow must already be set through setResultWindow, or the last step throws
     * NullPointerException.
     */
    static class ShowResultWindowTask extends TimerTask
    {
        final ListCertificatesAndSignUndertaking window;

        ShowResultWindowTask(final ListCertificatesAndSignUndertaking window) {
            super();
            this.window = window;
        }

        @Override
        public void run() {
            // The progress dialog is closed first, so it never stays on top of the result window.
            this.window.progressWindow.dispose();
            // Disposes the static form, the newest window, which differs from this.window only if
            // more than one window was built.
            ListCertificatesAndSignUndertaking.form.dispose();
            // Shown last, after both other windows have been closed.
            this.window.resultWindow.setVisible(true);
        }
    }
}
