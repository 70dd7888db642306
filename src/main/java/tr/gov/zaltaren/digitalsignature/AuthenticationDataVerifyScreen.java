package tr.gov.zaltaren.digitalsignature;

import java.awt.Font;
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
import javax.swing.JTextField;
import javax.swing.text.NumberFormatter;

import org.apache.commons.compress.utils.IOUtils;

import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.model.enums.ApplicationCloseMode;
import tr.gov.zaltaren.digitalsignature.rest.client.EncodedStrings;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalTransactionApplications;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

public class AuthenticationDataVerifyScreen extends JFrame {
    Font authenticationDataFont = ZaltarenDigitalSignature.applicationFont.deriveFont(Font.BOLD, 20);

    protected static javax.swing.JFrame frame;
    private static List<String> toBeIgnoredIpAddresses;

    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lbl_close;
    private javax.swing.JLabel lbl_info;
    private javax.swing.JLabel lbl_minimize;
    private javax.swing.JLabel lbl_verify_authentication_data;
    private javax.swing.JLabel lbl_paste_auth_data;
    private JTextField txt_authentication_data;


public AuthenticationDataVerifyScreen() {
        TimeZone.setDefault(TimeZone.getTimeZone(
                decryptString(430, 7410)));

        initComponents();
        initToBeIgnoredLocalHostAddresses();

        frame = this;
        WindowDragAdapter frameDragListener = new WindowDragAdapter(frame);

        jPanel1.addMouseListener(frameDragListener);
        jPanel1.addMouseMotionListener(frameDragListener);
    }

    private void initToBeIgnoredLocalHostAddresses() {
        toBeIgnoredIpAddresses.add(
                decryptString(420, -14609));
        toBeIgnoredIpAddresses.add(
                decryptString(390, -8377));
        toBeIgnoredIpAddresses.add(
                decryptString(403, -16291));
    }

    public void initializeTxt_Authentication_Data() {
        NumberFormat amountFormat = NumberFormat.getInstance();
        NumberFormatter numberFormatter = new NumberFormatter(amountFormat);
        numberFormatter.setAllowsInvalid(false);
        numberFormatter.setValueClass(Integer.class);
        numberFormatter.setMaximum(15);
        numberFormatter.setMinimum(0);
        txt_authentication_data = new JFormattedTextField(numberFormatter);
    }

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        lbl_info = new javax.swing.JLabel();
        lbl_close = new javax.swing.JLabel();
        lbl_minimize = new javax.swing.JLabel();
        txt_authentication_data = new JTextField();
        lbl_verify_authentication_data = new javax.swing.JLabel();
        lbl_paste_auth_data = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(
                decryptString(405, -32709));
        setBackground(new java.awt.Color(157, 187, 194));
        setMinimumSize(new java.awt.Dimension(1000, 750));
        setUndecorated(true);
        getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(231, 169, 79));
        jPanel1.setMaximumSize(new java.awt.Dimension(1000, 35));
        jPanel1.setMinimumSize(new java.awt.Dimension(1000, 35));
        jPanel1.setPreferredSize(new java.awt.Dimension(1000, 35));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        lbl_info.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(404, -1989))));
        lbl_info.setToolTipText(
                decryptString(387, 15831));
        lbl_info.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lbl_info.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbl_infoMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lbl_infoMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lbl_infoMouseExited(evt);
            }
        });
        jPanel1.add(lbl_info, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 8, -1, -1));

        lbl_close.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(415, 19174))));
        lbl_close.setToolTipText(
                decryptString(398, -32199));
        lbl_close.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lbl_close.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbl_closeMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lbl_closeMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lbl_closeMouseExited(evt);
            }
        });
        jPanel1.add(lbl_close, new org.netbeans.lib.awtextra.AbsoluteConstraints(970, 11, -1, -1));

        lbl_minimize.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(429, -30073))));
        lbl_minimize.setToolTipText(
                decryptString(396, 22809));
        lbl_minimize.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        lbl_minimize.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lbl_minimize.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbl_minimizeMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lbl_minimizeMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lbl_minimizeMouseExited(evt);
            }
        });
        jPanel1.add(lbl_minimize, new org.netbeans.lib.awtextra.AbsoluteConstraints(937, 0, 20, 20));

        getContentPane().add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 1000, 35));

        txt_authentication_data.setColumns(15);
        txt_authentication_data.setFont(authenticationDataFont);
        txt_authentication_data.setForeground(new java.awt.Color(85, 84, 84));
        txt_authentication_data.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                txt_authentication_dataInputMethodTextChanged(evt);
            }
        });
        txt_authentication_data.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txt_authentication_dataActionPerformed(evt);
            }
        });
        txt_authentication_data.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txt_authentication_dataKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txt_authentication_dataKeyReleased(evt);
            }
        });
        getContentPane().add(txt_authentication_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(390, 390, 190, 40));

        lbl_verify_authentication_data.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(408, 4957))));
        lbl_verify_authentication_data.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lbl_verify_authentication_data.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbl_verify_authentication_dataMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lbl_verify_authentication_dataMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lbl_verify_authentication_dataMouseExited(evt);
            }
        });

        lbl_paste_auth_data.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(412, 16158))));
        lbl_paste_auth_data.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        lbl_paste_auth_data.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lbl_paste_auth_dataMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lbl_paste_auth_dataMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lbl_paste_auth_dataMouseExited(evt);
            }
        });
        txt_authentication_data.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                txt_authentication_data.selectAll();
            }
        });
        getContentPane().add(lbl_verify_authentication_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(465, 450, -1, -1));
        getContentPane().add(lbl_paste_auth_data, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 390, -1, -1));

        jLabel1.setIcon(new javax.swing.ImageIcon(getResourceFromJar(
                decryptString(418, -27421))));
        getContentPane().add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 30, 1000, 720));

        pack();
    }

    private void txt_authentication_dataActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void lbl_paste_auth_dataMouseClicked(MouseEvent evt) {
        txt_authentication_data.setText("");
        txt_authentication_data.paste();
    }

    private void lbl_paste_auth_dataMouseEntered(MouseEvent evt) {
        lbl_paste_auth_data.setIcon(new ImageIcon(
                getResourceFromJar(getImagePath().concat(
                        decryptString(407, -4281)))));
    }

    private void lbl_paste_auth_dataMouseExited(MouseEvent evt) {
        lbl_paste_auth_data.setIcon(new ImageIcon(
                getResourceFromJar(getImagePath().concat(
                        decryptString(402, 30594)))));
    }

    private void lbl_verify_authentication_dataMouseClicked(MouseEvent evt) {
        BaseResponseBody authenticationDataVerifyResponseBody;

        if (validateAuthenticationData(txt_authentication_data.getText())) {

            String clientMachineIP = ZaltarenDigitalSignature.clientIp;
            if (clientMachineIP == null || clientMachineIP.equals("")) {
                ZaltarenDigitalSignature.showErrorWindow(
                        decryptString(416, -22845), false, this);
            } else {
                try {
                    String httpRequestParameter = decryptString(406, 19209) + txt_authentication_data.getText() +
                            decryptString(414, -24789) + decryptString(419, -24954)+
                            decryptString(422, 18340) + clientMachineIP +
                            decryptString(397, -11634) + EnumDigitalTransactionApplications.CDS.getValue();

                    authenticationDataVerifyResponseBody =
                            EncodedStrings.sendRequest( decryptString(421, 1518),
                                    httpRequestParameter, null, null, ZaltarenDigitalSignature.serviceUsername,
                                    ZaltarenDigitalSignature.serviceKeyword, txt_authentication_data.getText(),
                                    true, decryptString(395, 32608), true);

                } catch (Exception e) {
                    logToFile(e);
                    ZaltarenDigitalSignature.showErrorWindow(
                            decryptString(384, 14866), false, this);
                    return;
                }

                if (authenticationDataVerifyResponseBody != null &&
                        authenticationDataVerifyResponseBody.getResponseObject() != null) {
                    DigitalSignatureAuthenticationDataVerifyOutput responseObject = (DigitalSignatureAuthenticationDataVerifyOutput) authenticationDataVerifyResponseBody.getResponseObject();
                    ZaltarenDigitalSignature.getUserScreenInfo();
                    ZaltarenDigitalSignature.authenticationData = txt_authentication_data.getText();
                    ZaltarenDigitalSignature.uniqueValue = responseObject.getUniqueValue();
                    if (responseObject.getUsageType().equals(EnumDigitalSignatureUsageType.UNLOCK_SMARTCARD)) {
                        SmartCardUnlockingScreen smartCardUnlockingScreen = new SmartCardUnlockingScreen(responseObject);
                        ZaltarenDigitalSignature.setApplicationIcon(smartCardUnlockingScreen);
                        smartCardUnlockingScreen.setBounds(getBounds().x, getBounds().y, 1000, 750);
                        smartCardUnlockingScreen.setVisible(true);
                        dispose();
                    } else {
                        ListCertificatesAndSignUndertaking listCertificatesAndSignUndertaking = new ListCertificatesAndSignUndertaking(responseObject);
                        ZaltarenDigitalSignature.setApplicationIcon(listCertificatesAndSignUndertaking);
                        listCertificatesAndSignUndertaking.setBounds(getBounds().x, getBounds().y, 1000, 750);
                        listCertificatesAndSignUndertaking.setVisible(true);
                        dispose();
                    }

                } else if (authenticationDataVerifyResponseBody != null &&
                        authenticationDataVerifyResponseBody.getMessage() != null &&
                        authenticationDataVerifyResponseBody.getMessage().getType() != null &&
                        authenticationDataVerifyResponseBody.getMessage().getType().equalsIgnoreCase(
                                decryptString(409, -7877))) {
                    if (authenticationDataVerifyResponseBody.getMessage().getCode().equals(
                            decryptString(417, -7424))) {
                        ZaltarenDigitalSignature.showErrorWindow(
                                decryptString(423, 7770), false, this);
                    } else
                        ZaltarenDigitalSignature.showErrorWindow(
                                decryptString(413, 26354), false, this);
                } else {
                    ZaltarenDigitalSignature.showErrorWindow(
                            decryptString(394, -7466), false, this);
                }
            }
        } else {
            ZaltarenDigitalSignature.showErrorWindow(
                    decryptString(386, 15026), false, this);
            System.out.println(
                    decryptString(410, -24366));
        }
    }

    private static void logToFile(Exception e) {
    }

    public static String getLocalIpAddress() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface networkInterface : Collections.list(interfaces)) {
            try {
                String localIpAddress;
                if ((localIpAddress = getLocalIpAddress(networkInterface)) != null)
                    return localIpAddress;
            } catch (UnknownHostException e) {
                logToFile(e);
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getLocalIpAddress(NetworkInterface networkInterface) throws SocketException, UnknownHostException {
        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
        for (InetAddress address : Collections.list(addresses)) {
            if (address instanceof Inet4Address && !toBeIgnoredIpAddresses.contains(address.getHostAddress())) {
                System.out.println(
                        decryptString(392, -24092) + address.getHostAddress());
                return address.getHostAddress();
            }

        }
        return null;
    }

    private String getImagePath() {
            return decryptString(391, -10646);
    }

    private void lbl_verify_authentication_dataMouseEntered(MouseEvent evt) {
        lbl_verify_authentication_data.setIcon(new ImageIcon(
                getResourceFromJar(getImagePath().concat(
                        decryptString(393, -10841)))));
    }

    private void lbl_verify_authentication_dataMouseExited(MouseEvent evt) {
        lbl_verify_authentication_data.setIcon(new ImageIcon(
                getResourceFromJar(getImagePath().concat(
                        decryptString(385, 18325)))));
    }

    private void txt_authentication_dataInputMethodTextChanged(InputMethodEvent event) {
    }

    private void txt_authentication_dataKeyPressed(KeyEvent evt) {

    }

    private void txt_authentication_dataKeyReleased(KeyEvent evt) {
        int dataLength = txt_authentication_data.getText().length();
        String pressedCharacter = String.valueOf(evt.getKeyChar());

        if (dataLength > 15) {
            txt_authentication_data.setText(txt_authentication_data.getText().substring(0, 15));
            txt_authentication_data.setCaretPosition(txt_authentication_data.getText().length());
        } else if (evt.getKeyChar() >= '0' && evt.getKeyChar() <= '9') {
            txt_authentication_data.setCaretPosition(txt_authentication_data.getText().length());
        } else if (evt.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
            txt_authentication_data.setCaretPosition(txt_authentication_data.getText().length());
        } else if (evt.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
            // removes the typed non-digit character literally, not as a pattern
            String filtered = txt_authentication_data.getText().replace(pressedCharacter, "");
            txt_authentication_data.setText(filtered);
        }
        txt_authentication_data.setCaretPosition(txt_authentication_data.getText().length());
    }

    private void lbl_minimizeMouseExited(MouseEvent e) {
        lbl_minimize.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(411, -10828)))));
    }

    private void lbl_minimizeMouseEntered(MouseEvent e) {
        lbl_minimize.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(428, -7993)))));
    }

    private void lbl_minimizeMouseClicked(MouseEvent e) {
        ZaltarenDigitalSignature.windowMinimize(this);
    }

    private void lbl_closeMouseExited(MouseEvent e) {
        lbl_close.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(400, -25153)))));
    }

    private void lbl_closeMouseEntered(MouseEvent e) {
        lbl_close.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(388, -3321)))));
    }

    private void lbl_closeMouseClicked(MouseEvent e) {
        ZaltarenDigitalSignature.closeApplicationButtonEvent(
                decryptString(431, -3372), ApplicationCloseMode.EXIT, this);
    }

    private void lbl_infoMouseExited(MouseEvent e) {
        lbl_info.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(389, -12329)))));
    }

    private void lbl_infoMouseEntered(MouseEvent e) {
        lbl_info.setIcon(new ImageIcon(getResourceFromJar(getImageURL().concat(
                decryptString(401, 29443)))));
    }

    private void lbl_infoMouseClicked(java.awt.event.MouseEvent evt) {
        disable();
        ZaltarenDigitalSignature.openInfoScreen(false, this);
    }

    private String getImageURL() {
        return decryptString(399, 31150);
    }

    private byte[] getResourceFromJar(String path) {
        try (InputStream inputStream = getClass().getResourceAsStream(path)) {
            return IOUtils.toByteArray(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean validateAuthenticationData(String authenticationData) {
        boolean isDataValid = false;
        try {
            if (authenticationData.length() == 15) {
                Long.valueOf(authenticationData);
                isDataValid = true;
            }
        } catch (Exception e) {
            logToFile(e);
            e.printStackTrace();
        }
        return isDataValid;
    }
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        String[] strings = new String[44];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\t';
        int index = -1;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int position = 0;
            // each chunk is XOR-ed with a repeating seven-value key
            do {
                int key;
                switch (position % 7) {
                    case 0: key = 16; break;
                    case 1: key = 124; break;
                    case 2: key = 106; break;
                    case 3: key = 54; break;
                    case 4: key = 39; break;
                    case 5: key = 50; break;
                    default: key = 29; break;
                }
                chars[position] = (char) (chars[position] ^ key);
            } while (++position < chars.length);
            strings[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < dataLength) {
                // the character following a chunk holds the length of the next chunk
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u000e';
            index = -1;
            lastPart = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[44];
        toBeIgnoredIpAddresses = new ArrayList<String>();
    }

    // decodes the table entry selected by id with a key derived from seed, caching the result
    private static String decryptString(int id, int seed) {
        int index = (id ^ 0x186) & 0xFFFF;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int key;
            switch (0xFF & chars[0]) {
                case   0: key =  93; break;
                case   1: key = 193; break;
                case   2: key =  53; break;
                case   3: key = 234; break;
                case   4: key = 218; break;
                case   5: key =   7; break;
                case   6: key = 181; break;
                case   7: key =  10; break;
                case   8: key = 180; break;
                case   9: key = 164; break;
                case  10: key = 178; break;
                case  11: key =  14; break;
                case  12: key = 194; break;
                case  13: key = 106; break;
                case  14: key =  73; break;
                case  15: key =  65; break;
                case  16: key =  70; break;
                case  17: key =  81; break;
                case  18: key =  77; break;
                case  19: key = 221; break;
                case  20: key = 107; break;
                case  21: key = 119; break;
                case  22: key = 136; break;
                case  23: key = 165; break;
                case  24: key =  60; break;
                case  25: key = 108; break;
                case  26: key = 201; break;
                case  27: key = 248; break;
                case  28: key =  95; break;
                case  29: key =   2; break;
                case  30: key = 251; break;
                case  31: key = 211; break;
                case  32: key = 229; break;
                case  33: key =  29; break;
                case  34: key =  15; break;
                case  35: key = 111; break;
                case  36: key = 130; break;
                case  37: key =  78; break;
                case  38: key = 227; break;
                case  39: key = 239; break;
                case  40: key = 160; break;
                case  41: key =  18; break;
                case  42: key = 214; break;
                case  43: key =  89; break;
                case  44: key = 131; break;
                case  45: key = 170; break;
                case  46: key = 231; break;
                case  47: key =  40; break;
                case  48: key = 157; break;
                case  49: key =  74; break;
                case  50: key =  96; break;
                case  51: key =  11; break;
                case  52: key =  37; break;
                case  53: key =  19; break;
                case  54: key = 232; break;
                case  55: key = 241; break;
                case  56: key = 247; break;
                case  57: key = 184; break;
                case  58: key = 195; break;
                case  59: key =  62; break;
                case  60: key =  32; break;
                case  61: key = 224; break;
                case  62: key =  63; break;
                case  63: key = 175; break;
                case  64: key =  83; break;
                case  65: key =  39; break;
                case  66: key = 212; break;
                case  67: key = 155; break;
                case  68: key =  90; break;
                case  69: key =   3; break;
                case  70: key = 137; break;
                case  71: key = 252; break;
                case  72: key = 135; break;
                case  73: key =  42; break;
                case  74: key = 142; break;
                case  75: key = 115; break;
                case  76: key =  31; break;
                case  77: key =  88; break;
                case  78: key = 243; break;
                case  79: key =  86; break;
                case  80: key = 209; break;
                case  81: key = 167; break;
                case  82: key =  57; break;
                case  83: key =  33; break;
                case  84: key = 159; break;
                case  85: key =  43; break;
                case  86: key =  76; break;
                case  87: key = 240; break;
                case  88: key =  66; break;
                case  89: key =  55; break;
                case  90: key =  21; break;
                case  91: key =  58; break;
                case  92: key = 197; break;
                case  93: key = 103; break;
                case  94: key = 139; break;
                case  95: key = 203; break;
                case  96: key = 226; break;
                case  97: key = 253; break;
                case  98: key = 206; break;
                case  99: key =  34; break;
                case 100: key = 126; break;
                case 101: key = 179; break;
                case 102: key =  59; break;
                case 103: key =  87; break;
                case 104: key = 219; break;
                case 105: key = 132; break;
                case 106: key = 198; break;
                case 107: key =  25; break;
                case 108: key = 113; break;
                case 109: key = 216; break;
                case 110: key = 244; break;
                case 111: key = 189; break;
                case 112: key = 104; break;
                case 113: key = 122; break;
                case 114: key = 158; break;
                case 115: key = 183; break;
                case 116: key =  36; break;
                case 117: key = 145; break;
                case 118: key =  28; break;
                case 119: key =  38; break;
                case 120: key = 143; break;
                case 121: key =  54; break;
                case 122: key = 177; break;
                case 123: key = 100; break;
                case 124: key = 185; break;
                case 125: key = 148; break;
                case 126: key = 102; break;
                case 127: key = 138; break;
                case 128: key = 169; break;
                case 129: key =  97; break;
                case 130: key = 176; break;
                case 131: key = 233; break;
                case 132: key =  85; break;
                case 133: key =   8; break;
                case 134: key = 114; break;
                case 135: key =  13; break;
                case 136: key = 110; break;
                case 137: key = 255; break;
                case 138: key =  69; break;
                case 139: key = 123; break;
                case 140: key = 200; break;
                case 141: key = 124; break;
                case 142: key =  41; break;
                case 143: key = 191; break;
                case 144: key =  20; break;
                case 145: key = 188; break;
                case 146: key =  22; break;
                case 147: key =  46; break;
                case 148: key = 220; break;
                case 149: key = 213; break;
                case 150: key =  45; break;
                case 151: key = 204; break;
                case 152: key = 208; break;
                case 153: key =  47; break;
                case 154: key =  99; break;
                case 155: key = 156; break;
                case 156: key = 225; break;
                case 157: key =  67; break;
                case 158: key =   4; break;
                case 159: key =  50; break;
                case 160: key = 187; break;
                case 161: key = 105; break;
                case 162: key = 182; break;
                case 163: key = 223; break;
                case 164: key = 112; break;
                case 165: key = 162; break;
                case 166: key = 190; break;
                case 167: key = 242; break;
                case 168: key = 149; break;
                case 169: key = 254; break;
                case 170: key =  91; break;
                case 171: key =  56; break;
                case 172: key = 235; break;
                case 173: key = 120; break;
                case 174: key = 215; break;
                case 175: key = 150; break;
                case 176: key = 134; break;
                case 177: key =  94; break;
                case 178: key = 205; break;
                case 179: key = 186; break;
                case 180: key =  52; break;
                case 181: key = 230; break;
                case 182: key =  24; break;
                case 183: key =  48; break;
                case 184: key = 146; break;
                case 185: key =   1; break;
                case 186: key = 245; break;
                case 187: key = 101; break;
                case 188: key = 210; break;
                case 189: key =  49; break;
                case 190: key = 249; break;
                case 191: key = 246; break;
                case 192: key = 207; break;
                case 193: key = 199; break;
                case 194: key = 166; break;
                case 195: key = 173; break;
                case 196: key = 154; break;
                case 197: key = 202; break;
                case 198: key = 168; break;
                case 199: key = 192; break;
                case 200: key = 236; break;
                case 201: key =  72; break;
                case 202: key =  23; break;
                case 203: key = 222; break;
                case 204: key =   0; break;
                case 205: key = 238; break;
                case 206: key = 144; break;
                case 207: key =   6; break;
                case 208: key = 174; break;
                case 209: key = 217; break;
                case 210: key =   9; break;
                case 211: key = 118; break;
                case 212: key =  98; break;
                case 213: key = 228; break;
                case 214: key =  80; break;
                case 215: key = 133; break;
                case 216: key = 127; break;
                case 217: key = 129; break;
                case 218: key =  44; break;
                case 219: key = 128; break;
                case 220: key =   5; break;
                case 221: key =  64; break;
                case 222: key =  71; break;
                case 223: key =  82; break;
                case 224: key = 125; break;
                case 225: key = 172; break;
                case 226: key =  75; break;
                case 227: key =  16; break;
                case 228: key =  92; break;
                case 229: key = 140; break;
                case 230: key =  35; break;
                case 231: key =  12; break;
                case 232: key =  27; break;
                case 233: key =  61; break;
                case 234: key = 161; break;
                case 235: key = 121; break;
                case 236: key = 141; break;
                case 237: key = 237; break;
                case 238: key = 153; break;
                case 239: key = 196; break;
                case 240: key =  68; break;
                case 241: key = 250; break;
                case 242: key =  26; break;
                case 243: key =  84; break;
                case 244: key = 171; break;
                case 245: key = 109; break;
                case 246: key = 147; break;
                case 247: key =  51; break;
                case 248: key = 116; break;
                case 249: key =  17; break;
                case 250: key = 117; break;
                case 251: key =  30; break;
                case 252: key = 152; break;
                case 253: key =  79; break;
                case 254: key = 163; break;
                default:  key = 151; break;
            }
            int value1 = (seed & 0xFF) - key;
            if (value1 < 0) {
                value1 += 256;
            }
            int value2 = ((seed & 0xFFFF) >>> 8) - key;
            if (value2 < 0) {
                value2 += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ value1);
                    value1 = ((value1 >>> 3) | (value1 << 5)) ^ chars[position];
                    value1 &= 0xFF;
                } else {
                    chars[position] = (char) (chars[position] ^ value2);
                    value2 = ((value2 >>> 3) | (value2 << 5)) ^ chars[position];
                    value2 &= 0xFF;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }
}
