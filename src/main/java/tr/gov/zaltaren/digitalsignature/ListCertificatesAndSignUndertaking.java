package tr.gov.zaltaren.digitalsignature;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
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
 * for (SigningWorker). Its listeners are the ListCertificatesAndSignUndertaking$N classes, CertificateCellRenderer
 * and AppConstantsItemListener; it has no anonymous classes of its own.
 */
public class ListCertificatesAndSignUndertaking extends JFrame {
    private static final Color labelColor = new Color(85, 84, 84);
    private static final Color hoverColor = new Color(231, 169, 79);

    static boolean flag;
    static boolean controlFlag;
    static boolean flowFlag;
    static int guard;
    static JFrame form;

    boolean cancelled;
    boolean closed;

    final DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput;
    final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    JLabel labelWindowTimeCountdownDate;
    JLabel labelWindowTimeCountdownTime;
    JLabel labelWindowTimeCountdownRemainingTimeValue;
    /** Checksums of the documents shown to the user; a document is signed only if its checksum is here. */
    final List<String> toBeDisplayedDocumentHashValueList = Collections.synchronizedList(new ArrayList<>());
    /** The progress window shown while signing. */
    JDialog previousWindow;
    /** The window shown after signing. */
    WarningNotificationScreen subjectCertValidationProcess1Window;

    private final List<DisplayTextSettings> documents = new ArrayList<>();
    private final List<Thread> workerThreads = new ArrayList<>();
    private final SmartCardSigner signer = new SmartCardSigner();
    private final StringBuffer stackTraceBuffer = new StringBuffer();
    private CertificateModel certificateModel;
    private CardModel selectedSlot;
    private Map<String, BaseSignedData> signedDataMap = new HashMap<>();

    private JPanel topBar;
    private final DefaultListModel<CardCertificateSelection> certificates = new DefaultListModel<>();
    private JList<CardCertificateSelection> certificateList;
    private final JLabel[] certificateLabels = new JLabel[13];
    private JTextArea listOfUnauthorizedOperationsUnderTheArea;
    private JPasswordField pinField;
    private JCheckBox undertakingBox;
    private JButton signButton;

    public ListCertificatesAndSignUndertaking(DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput) {
        this.signatureAuthenticationDataVerifyOutput = signatureAuthenticationDataVerifyOutput;
        initComponents();

        form = this;
        WindowDragAdapter frameDragListener = new WindowDragAdapter(form);
        topBar.addMouseListener(frameDragListener);
        topBar.addMouseMotionListener(frameDragListener);

        new ListCertificatesAndSignUndertaking$2(this, Calendar.getInstance()).start();
        Thread certificateReader = new Thread(this::readCertificates);
        workerThreads.add(certificateReader);
        certificateReader.start();
    }

    private void initComponents() {
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(157, 187, 194));
        getContentPane().setBackground(new Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        setUndecorated(true);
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

        certificateList = new JList<>(certificates);
        certificateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        certificateList.setCellRenderer(new CertificateCellRenderer(this));
        getContentPane().add(new JScrollPane(certificateList), new AbsoluteConstraints(50, 45, 600, 285));

        for (int i = 0; i < certificateLabels.length; i++) {
            certificateLabels[i] = new JLabel();
            certificateLabels[i].setForeground(labelColor);
            certificateLabels[i].setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
            certificateLabels[i].setVisible(false);
            getContentPane().add(certificateLabels[i], new AbsoluteConstraints(680, 45 + i * 22, 290, 20));
        }
        certificateLabels[0].addMouseListener(new ListCertificatesAndSignUndertaking$10(this));
        certificateLabels[1].addMouseListener(new ListCertificatesAndSignUndertaking$11(this));
        certificateLabels[2].addMouseListener(new ListCertificatesAndSignUndertaking$12(this));
        certificateLabels[3].addMouseListener(new ListCertificatesAndSignUndertaking$13(this));
        certificateLabels[4].addMouseListener(new ListCertificatesAndSignUndertaking$14(this));
        certificateLabels[5].addMouseListener(new ListCertificatesAndSignUndertaking$15(this));
        certificateLabels[6].addMouseListener(new ListCertificatesAndSignUndertaking$16(this));
        certificateLabels[7].addMouseListener(new ListCertificatesAndSignUndertaking$17(this));
        certificateLabels[8].addMouseListener(new ListCertificatesAndSignUndertaking$18(this));
        certificateLabels[9].addMouseListener(new ListCertificatesAndSignUndertaking$19(this));
        certificateLabels[10].addMouseListener(new ListCertificatesAndSignUndertaking$20(this));
        certificateLabels[11].addMouseListener(new ListCertificatesAndSignUndertaking$21(this));
        certificateLabels[12].addMouseListener(new ListCertificatesAndSignUndertaking$22(this));

        listOfUnauthorizedOperationsUnderTheArea = new JTextArea();
        listOfUnauthorizedOperationsUnderTheArea.setLineWrap(true);
        listOfUnauthorizedOperationsUnderTheArea.addKeyListener(new ListCertificatesAndSignUndertaking$23(this));
        getContentPane().add(new JScrollPane(listOfUnauthorizedOperationsUnderTheArea), new AbsoluteConstraints(50, 345, 900, 160));

        undertakingBox = new JCheckBox();
        undertakingBox.setOpaque(false);
        undertakingBox.addItemListener(new AppConstantsItemListener(this));
        getContentPane().add(undertakingBox, new AbsoluteConstraints(50, 520, -1, -1));

        pinField = new JPasswordField();
        pinField.setFont(ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20));
        pinField.setForeground(labelColor);
        getContentPane().add(pinField, new AbsoluteConstraints(390, 560, 190, 40));

        signButton = new JButton();
        signButton.setEnabled(false);
        signButton.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        signButton.addActionListener(event -> startSigning());
        getContentPane().add(signButton, new AbsoluteConstraints(440, 630, 90, 40));

        previousWindow = new JDialog(this);
        previousWindow.setUndecorated(true);
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        previousWindow.add(progressBar);
        previousWindow.setSize(300, 30);

        pack();
    }

    /** Reads the signature certificates of the cards in the slots (worker thread). */
    private void readCertificates() {
        List<CardCertificateSelection> read = new ArrayList<>();
        try {
            SmartCardOperationUtil.setLicenseFile();
            for (long slotId : SmartCard.getSlotList()) {
                for (byte[] certificate : TokenManager.getInstance(slotId).getCard().readSignatatureCertificates()) {
                    read.add(selection(slotId, certificate));
                }
            }
        } catch (Exception e) {
            capturePrintedStackTraceBuffer(e);
            e.printStackTrace();
        }
        SwingUtilities.invokeLater(() -> showCertificates(read));
    }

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

    private void showCertificates(List<CardCertificateSelection> read) {
        for (CardCertificateSelection selection : read) {
            certificates.addElement(selection);
        }
        for (int i = 0; i < certificateLabels.length && i < read.size(); i++) {
            certificateLabels[i].setText(read.get(i).getCertificateModel().getCertSubject());
            certificateLabels[i].setVisible(true);
        }
    }

    private void startSigning() {
        SigningWorker signingWorker = new SigningWorker(this);
        signButton.setEnabled(false);
        previousWindow.setLocationRelativeTo(this);
        previousWindow.setVisible(true);
        signingWorker.execute();
    }

    /** Takes the selected certificate and its card for signing; an empty certificate when none is selected. */
    private void prepareSigning() {
        CardCertificateSelection selection = certificateList.getSelectedValue();
        certificateModel = selection == null ? new CertificateModel() : selection.getCertificateModel();
        selectedSlot = selection == null ? new CardModel() : selection.getCardModel();
    }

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
        if (i < certificates.size()) {
            certificateList.setSelectedIndex(i);
        }
    }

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
        w.signButton.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
    }

    static DigitalSignatureAuthenticationDataVerifyOutput _access$000(ListCertificatesAndSignUndertaking w) {
        return w.signatureAuthenticationDataVerifyOutput;
    }

    static void _access$100(ListCertificatesAndSignUndertaking w, Exception e) {
        w.capturePrintedStackTraceBuffer(e);
    }

    static JTextArea _access$200(ListCertificatesAndSignUndertaking w) {
        return w.listOfUnauthorizedOperationsUnderTheArea;
    }

    static JFrame _access$500() {
        return form;
    }

    static void _access$6400(ListCertificatesAndSignUndertaking w) {
        w.prepareSigning();
    }

    static CertificateModel _access$6500(ListCertificatesAndSignUndertaking w) {
        return w.certificateModel;
    }

    static JPasswordField _access$6600(ListCertificatesAndSignUndertaking w) {
        return w.pinField;
    }

    static List<DisplayTextSettings> _access$6700(ListCertificatesAndSignUndertaking w) {
        return w.documents;
    }

    static CardModel _access$6900(ListCertificatesAndSignUndertaking w) {
        return w.selectedSlot;
    }

    static SmartCardSigner _access$7000(ListCertificatesAndSignUndertaking w) {
        return w.signer;
    }

    @SuppressWarnings("unchecked")
    static Map _access$7102(ListCertificatesAndSignUndertaking w, Map signedData) {
        return w.signedDataMap = signedData;
    }

    @SuppressWarnings("rawtypes")
    static Map _access$7200(ListCertificatesAndSignUndertaking w) {
        return w.signedDataMap;
    }

    @SuppressWarnings("unchecked")
    static Map _access$7202(ListCertificatesAndSignUndertaking w, Map signedData) {
        return w.signedDataMap = signedData;
    }

    /** Nothing more to do here: the signatures are in signedDataMap, which the window shown after signing gets. */
    static void _access$7300(ListCertificatesAndSignUndertaking w, Map<String, BaseSignedData> signedData, boolean isConfirmFile) {
    }

    static List<Thread> _access$7400(ListCertificatesAndSignUndertaking w) {
        return w.workerThreads;
    }

    static WarningNotificationScreen _access$7500(ListCertificatesAndSignUndertaking w) {
        return w.subjectCertValidationProcess1Window;
    }

    static WarningNotificationScreen _access$7502(ListCertificatesAndSignUndertaking w, WarningNotificationScreen window) {
        return w.subjectCertValidationProcess1Window = window;
    }

    static JDialog _access$7600(ListCertificatesAndSignUndertaking w) {
        return w.previousWindow;
    }

    /** After a failed signing the screen takes a new PIN. */
    static void _access$7700(ListCertificatesAndSignUndertaking w) {
        w.pinField.setText("");
        w.signButton.setEnabled(w.undertakingBox.isSelected());
    }
}
