/*
 * Runs a smart-card unlock as a Swing background task. doInBackground waits on the unlocking
 * screen's static busy flags, then loads terminals and cards and checks that the two activation
 * fields match. It selects the card, retrying once and then falling back to PKCS11, and finds the
 * signing certificate. It then asks the service for a generated password, first with the
 * asynchronous body and then with the synchronous one. On a success code,
 * processSuccessfulBaseResponseBody unlocks the card with that password and reports back. Each
 * outcome is a Pair of message type and message, which done reads on the event thread to pick an
 * info, error or fatal window, and most literal text comes from decode's lazily built string
 * table.
 */
package tr.gov.zaltaren.digitalsignature;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;
import javax.swing.SwingWorker;

import org.apache.http.client.ClientProtocolException;

import tr.gov.zaltaren.core.model.BaseResponseBody;
import tr.gov.zaltaren.digitalsignature.rest.client.EncodedStrings;
import tr.gov.zaltaren.pki.core.util.SmartCardOperationUtil;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.CertificateModel;
import tr.gov.zaltaren.pki.model.enums.EnumSmartCardAccessType;
import tr.gov.zaltaren.pki.model.enums.EnumSubCa;
import tr.gov.zaltaren.pki.model.input.GeneratePasswordInput;
import tr.gov.zaltaren.pki.model.input.PasswordGenerationInput;
import tr.gov.zaltaren.pki.model.output.GeneratePasswordOutput;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

/**
 * Once this worker starts, it waits while SmartCardUnlockingScreen.busyWaitFlag
 * is set, then requests a generated password and unlocks the selected card.
 */
class SmartCardUnlockWorker extends SwingWorker<Pair<String, String>, Void> {

    /**
     * Unmasked table entries filled once by the static initializer; decode maps an id to an index
     * here and applies a second, seed-dependent pass.
     */
    private static final String[] PACKED_STRINGS;
    /**
     * Per-index cache of fully decoded text; a slot stays null until decode first asks for that
     * index, and from then on the cached string is returned regardless of the seed passed.
     */
    private static final String[] STRING_CACHE;

    static {
        // Seventy slots, matching STRING_CACHE, so every index decode can produce must fall below
        // 70.
        String[] strings = new String[70];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk of each packed source has a fixed length; every later chunk's length is
        // read from the single char placed just before it.
        int chunkLength = 24;
        // Starting at -1 lets the position++ at the top of the loop land on 0 for the first chunk
        // and skip the length char for each later one.
        int position = -1;
        boolean secondPart = false;
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            strings[count++] = unmask(chunk);
            // After this step position points at the next length char, or at or past the end when
            // the source is used up.
            position += chunkLength;
            if (position < packedLength) {
                // the next chunk's length is stored in front of it
                chunkLength = packed.charAt(position);
                continue;
            }
            // Two packed sources are read in turn; the second pass ends the loop, and all chunks
            // from both land in one array in order.
            if (secondPart) {
                break;
            }
            secondPart = true;
            packed = "";
            packedLength = packed.length();
            // The second source's first chunk is 15 chars long instead of 24.
            chunkLength = 15;
            position = -1;
        }
        PACKED_STRINGS = strings;
        STRING_CACHE = new String[70];
    }

    /**
     * Screen whose static helpers this worker calls for every UI read and update; it is fixed by
     * the constructor and shared between doInBackground and done.
     */
    final SmartCardUnlockingScreen unlockingScreen;

    SmartCardUnlockWorker(SmartCardUnlockingScreen screen) {
        super();
        this.unlockingScreen = screen;
    }

    /**
     * Runs off the event thread and returns null for a silent stop or a disabled card list.
     * Otherwise it returns a Pair whose first element is a message type and whose second is the
     * text that done shows.
     */
    @Override
    protected Pair<String, String> doInBackground() throws Exception {

        // Polls once per second while the screen's busy flag is set; setting exitFromBusyWaitFlag
        // ends the wait early, and the check below turns that into a null result, which done
        // ignores.
        while (SmartCardUnlockingScreen.busyWaitFlag) {
            if (SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
                break;
            }
            TimeUnit.SECONDS.sleep(1);
        }

        if (SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
            return null;
        }

        // License and proxy setup must precede terminal and card reading; the proxy is cleared
        // again just before the service requests below.
        SmartCardOperationUtil.setLicenseFile();
        ProxySelector.setDefault(ZaltarenDigitalSignature.defaultProxySelector);
        SmartCardUnlockingScreen.initTerminals(unlockingScreen);
        Pair<String, String> resultsPair = new Pair<String, String>();

        SmartCardUnlockingScreen.readCards(unlockingScreen);
        // Each early return below calls finishAttempt after resetAttempt here, so every started
        // attempt is closed on the screen.
        SmartCardUnlockingScreen.resetAttempt(unlockingScreen);

        // if both activation passfield is same do continue.
        boolean doContinueOperation = false;
        // A disabled card list returns null rather than a Pair; done then shows the fatal window
        // unless the exit flag is set.
        if (SmartCardUnlockingScreen.getCardCombo(unlockingScreen).isEnabled()) {
            doContinueOperation = SmartCardUnlockingScreen.passwordsMatch(unlockingScreen,
                    SmartCardUnlockingScreen.getActivationField(unlockingScreen).getText(),
                    SmartCardUnlockingScreen.getActivationAgainField(unlockingScreen).getText());
        } else {
            return null;
        }

        if (!doContinueOperation) {
            // Same message type as the card-load failure and the final fallback, with a message
            // specific to mismatched activation fields.
            resultsPair.setObject1(decode(16116, 3724));
            resultsPair.setObject2(decode(16111, 30475));

            SmartCardUnlockingScreen.finishAttempt(unlockingScreen);

            return resultsPair;
        }

        System.out.println(decode(16073, 10448) + System.currentTimeMillis() + decode(16115, -2709));
        // Card loading runs in up to three tries: selectCard on the chosen terminal, selectCard
        // once more, then openCard with PKCS11 access. Only when all three fail does the worker
        // give up.
        boolean isSuccessFullyLoaded = SmartCardUnlockingScreen.selectCard(unlockingScreen,
                SmartCardUnlockingScreen.getSelectedTerminal(unlockingScreen));

        System.out.println(decode(16118, -19853) + System.currentTimeMillis() + decode(16089, -18157) + isSuccessFullyLoaded);
        if (!isSuccessFullyLoaded) {
            System.out.println(decode(16102, 14022) + SmartCardUnlockingScreen.getSelectedTerminal(unlockingScreen).getName() + decode(16086, 30450));

            System.out.println(decode(16081, -10309));
            isSuccessFullyLoaded = SmartCardUnlockingScreen.selectCard(unlockingScreen,
                    SmartCardUnlockingScreen.getSelectedTerminal(unlockingScreen));
            if (!isSuccessFullyLoaded) {
                System.out.println(decode(16087, -28908) + SmartCardUnlockingScreen.getSelectedTerminal(unlockingScreen).getName() + decode(16098, -1269));

                System.out.println(decode(16119, 8855));
            }
        }

        if (!isSuccessFullyLoaded) {
            isSuccessFullyLoaded = SmartCardUnlockingScreen.openCard(unlockingScreen,
                    EnumSmartCardAccessType.PKCS11);
        }

        if (!isSuccessFullyLoaded) {
            resultsPair.setObject1(decode(16116, 3724));
            resultsPair.setObject2(decode(16124, -6002));

            SmartCardUnlockingScreen.finishAttempt(unlockingScreen);
            return resultsPair;
        }
        // A read or parse failure only prints the stack trace, so encryptionCertificate stays
        // null; this certificate, not the signing one, is what processSuccessfulBaseResponseBody
        // receives.
        ECertificate encryptionCertificate = null;
        try {
            encryptionCertificate = new ECertificate(SmartCardUnlockingScreen.readSelectedCertificate(unlockingScreen));
        } catch (ESYAException ex) {
            ex.printStackTrace();
        }

        SmartCardOperationUtil.setLicenseFile();
        List chain = null;

        System.out.println(decode(16082, 11580) + SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getSelectedIndex());

        // A combo item may be a Map; its first value is taken as the certificate chain. Any other
        // item type leaves chain null, which leads to the missing-signing-certificate result
        // below.
        Object selectedObject = SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getItemAt(SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getSelectedIndex());

        if (selectedObject instanceof Map) {
            @SuppressWarnings("rawtypes")
            Map comboMap = (Map) SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getItemAt(SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getSelectedIndex());
            Collection<Object> values = comboMap.values();
            selectedObject = values.iterator().next();
            chain = (List) selectedObject;
        }

        ECertificate signingCertificate = null;

        if (chain != null) {
            signingCertificate = SmartCardUnlockingScreen.getCertificateService(unlockingScreen).findSigningCertificate(chain);
        }

        // Covers both a non-Map combo item and a chain in which the certificate service finds no
        // signing certificate.
        if (signingCertificate == null) {
            resultsPair.setObject1(decode(16072, -5851));
            resultsPair.setObject2(decode(16095, -19270));

            SmartCardUnlockingScreen.finishAttempt(unlockingScreen);
            return resultsPair;
        }

        // The same combo item is read again as a typed map: its first key supplies the slot id and
        // its first value list supplies the certificate logged below.
        Map<CardModel, List<CertificateModel>> selectedEntry = (Map<CardModel, List<CertificateModel>>) SmartCardUnlockingScreen.getCertificateCombo(unlockingScreen).getSelectedItem();
        long slotId = (selectedEntry.keySet().iterator().next()).getSlotId();
        List<CertificateModel> certsList = selectedEntry.values().iterator().next();
        ECertificate certificate = new ECertificate(certsList.get(0).getCertBase64Value());
        TerminalFactory ctf = TerminalFactory.getDefault();
        List<CardTerminal> list = ctf.terminals().list();
        System.out.println(decode(16085, -21905) + slotId);
        System.out.println(decode(16122, 14673));
        System.out.println(decode(16088, 16214) + list.size());
        // Slot ids are treated as 1-based terminal positions: slot 3 picks list.get(2), so the
        // terminal list must hold at least slotId entries.
        CardTerminal selectedTerminal = list.get((int) slotId - 1);
        System.out.println(selectedTerminal.getName());

        System.out.println(SmartCardUnlockingScreen.formatSerial(unlockingScreen, SmartCardUnlockingScreen.getCardSerial(unlockingScreen)));
        System.out.println(certificate.getSerialNumberHex());

        System.out.println(certificate.getSerialNumberHex());

        // Request bodies are built by joining decoded separators with card serial, authentication
        // data, the subject serial-number attribute, the certificate serial in hex, root CA id,
        // OTP, session id, contact details and web keyword; this synchronous body omits the sub-CA
        // name.
        String synchronousRequestBody = decode(16123, 11832) + SmartCardUnlockingScreen.formatSerial(unlockingScreen, SmartCardUnlockingScreen.getCardSerial(unlockingScreen)) + decode(16094, -21981) + ZaltarenDigitalSignature.authenticationData + decode(16070, 22615) + signingCertificate.getSubject().getSerialNumberAttribute() + decode(16076, 29977) + signingCertificate.getSerialNumberHex() + decode(16099, -10386) + ZaltarenDigitalSignature.zaltarenRootCaId + decode(16120, 14203) + SmartCardUnlockingScreen.smsOtpValue + decode(16105, 16849) + ZaltarenDigitalSignature.sessionId + decode(16054, 1283) + ZaltarenDigitalSignature.contactNumber + decode(16100, 3131) + ZaltarenDigitalSignature.contactType + decode(16103, -16942) + SmartCardUnlockingScreen.webKeywordValue;

        // Differs from the synchronous body only by also carrying the sub-CA name after the root
        // CA id; it is the one sent first.
        String asynchronousRequestBody = decode(16077, 10186) + SmartCardUnlockingScreen.formatSerial(unlockingScreen, SmartCardUnlockingScreen.getCardSerial(unlockingScreen)) + decode(16121, -6878) + ZaltarenDigitalSignature.authenticationData + decode(16051, 4722) + signingCertificate.getSubject().getSerialNumberAttribute() + decode(16068, -23153) + signingCertificate.getSerialNumberHex() + decode(16067, 10709) + ZaltarenDigitalSignature.zaltarenRootCaId + decode(16117, -9874) + ZaltarenDigitalSignature.zaltarenSubCaName + decode(16066, -16005) + SmartCardUnlockingScreen.smsOtpValue + decode(16096, 27126) + ZaltarenDigitalSignature.sessionId + decode(16078, 30031) + ZaltarenDigitalSignature.contactNumber + decode(16090, -15022) + ZaltarenDigitalSignature.contactType + decode(16104, -13502) + SmartCardUnlockingScreen.webKeywordValue;

        // Clears the default proxy set at the start, so the requests below use no ProxySelector.
        ProxySelector.setDefault(null);
        BaseResponseBody receivedResponseBody = EncodedStrings.sendRequest(decode(16106, 30305), asynchronousRequestBody, null, null, ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(16083, 18359), true);

        Logger.getLogger(SmartCardUnlockingScreen.class.getName()).log(Level.INFO, decode(16075, -24312) + SmartCardUnlockingScreen.getCardSerial(unlockingScreen));

        // A response counts as successful only when the body, its message and its code are all
        // non-null and the code equals the expected decoded value; any gap falls through to the
        // synchronous request.
        if (receivedResponseBody != null && receivedResponseBody.getMessage() != null
                && receivedResponseBody.getMessage().getCode() != null
                && receivedResponseBody.getMessage().getCode().equals(decode(16091, 23728))) {
            try {
                processSuccessfulBaseResponseBody(resultsPair, encryptionCertificate, receivedResponseBody);
                return resultsPair;
            } catch (Exception ex) {
                // If unlockCard succeeded before the exception, resultsPair already holds a type,
                // so the retry skips unlocking and only repeats the follow-up requests. An
                // exception thrown by the retry itself escapes doInBackground.
                String exceptionMessage = ex.getMessage();
                // retry while the screen's retry counter is below two
                if (exceptionMessage != null && exceptionMessage.endsWith(decode(16107, -29746))
                        && SmartCardUnlockingScreen.getRetryCount(unlockingScreen) < 2) {
                    SmartCardUnlockingScreen.incrementRetryCount(unlockingScreen);
                    processSuccessfulBaseResponseBody(resultsPair, encryptionCertificate, receivedResponseBody);
                    return resultsPair;
                }

                Logger.getLogger(SmartCardUnlockingScreen.class.getName()).log(Level.SEVERE, null, ex);
                resultsPair.setObject1(decode(16072, -5851));
                // The cause's message chooses between two failure messages; an exception without a
                // cause always gets the second one.
                if (ex.getMessage() != null && ex.getCause() != null && ex.getCause().getMessage() != null
                        && ex.getCause().getMessage().equals(decode(16114, -30240))) {
                    resultsPair.setObject2(decode(16112, 26211));
                } else {
                    resultsPair.setObject2(decode(16065, 10819));
                }
                SmartCardUnlockingScreen.finishAttempt(unlockingScreen);
                return resultsPair;
            }
        }

        // Only reached when the asynchronous request gave no success code; it sends the
        // synchronous body to a different decoded method.
        receivedResponseBody = EncodedStrings.sendRequest(decode(16126, 5011), synchronousRequestBody, null, null, ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(16071, -2547), true);

        if (receivedResponseBody != null && receivedResponseBody.getMessage() != null
                && receivedResponseBody.getMessage().getCode() != null
                && receivedResponseBody.getMessage().getCode().equals(decode(16069, 13950))) {
            try {
                processSuccessfulBaseResponseBody(resultsPair, encryptionCertificate, receivedResponseBody);
                return resultsPair;
            } catch (Exception ex) {
                String exceptionMessage = ex.getMessage();
                // retry while the screen's retry counter is below two
                if (exceptionMessage != null && exceptionMessage.endsWith(decode(16097, -4043))
                        && SmartCardUnlockingScreen.getRetryCount(unlockingScreen) < 2) {
                    SmartCardUnlockingScreen.incrementRetryCount(unlockingScreen);
                    processSuccessfulBaseResponseBody(resultsPair, encryptionCertificate, receivedResponseBody);
                    return resultsPair;
                }

                Logger.getLogger(SmartCardUnlockingScreen.class.getName()).log(Level.SEVERE, null, ex);
                resultsPair.setObject1(decode(16072, -5851));
                // Unlike the asynchronous branch, only the cause is checked here, not
                // ex.getMessage().
                if (ex.getCause() != null && ex.getCause().getMessage() != null
                        && ex.getCause().getMessage().equals(decode(16127, -1659))) {
                    resultsPair.setObject2(decode(16084, 964));
                } else {
                    resultsPair.setObject2(decode(16101, 17247));
                }
                SmartCardUnlockingScreen.finishAttempt(unlockingScreen);
                return resultsPair;
            }
        }

        // Reached when neither request returned the expected success code.
        resultsPair.setObject1(decode(16116, 3724));
        resultsPair.setObject2(decode(16092, 28822));

        SmartCardUnlockingScreen.finishAttempt(unlockingScreen);
        return resultsPair;
    }

    /**
     * Unlocks the card with the generated password from the response and the activation field
     * text, marks resultsPair as success, then reports the result to the service. A first
     * follow-up request whose response code matches one of two decoded values ends the method; any
     * other outcome sends a second report built from GeneratePasswordInput.
     */
    private void processSuccessfulBaseResponseBody(Pair<String, String> resultsPair, ECertificate certificate, BaseResponseBody receivedResponseBody) throws Exception, ClientProtocolException, IOException {
        // The response object is cast without a check, so a different payload type throws
        // ClassCastException, which the callers' catch blocks handle.
        GeneratePasswordOutput generatePasswordOutput = (GeneratePasswordOutput) receivedResponseBody.getResponseObject();

        System.out.println(decode(16080, -26354));
        // A retry after the card was unlocked (its password is cleared below) does not unlock it again
        if (resultsPair.getObject1() == null) {
            SmartCardUnlockingScreen.getCertificateService(unlockingScreen).unlockCard(generatePasswordOutput.getGeneratedPassword(), SmartCardUnlockingScreen.getActivationField(unlockingScreen).getText(), SmartCardUnlockingScreen.getCardSerial(unlockingScreen));
        }
        // The success type is set after the unlock, so a failed unlockCard leaves object1 null and
        // a retry will attempt the unlock again.
        resultsPair.setObject1(decode(16048, -21371));
        resultsPair.setObject2(decode(16050, -8331));
        // Drops the generated password from the response object once the card has been unlocked
        // with it.
        generatePasswordOutput.setGeneratedPassword(null);
        PasswordGenerationInput passwordGenerationInput = buildPasswordGenerationInput(certificate);
        String requestURL = decode(16110, 31047);
        String methodName = decode(16079, -8287);

        // A null body, a null message or a null code all leave messageCode null, which makes the
        // method go on to the second report.
        BaseResponseBody emptyBaseResponseBody = EncodedStrings.sendRequest(methodName, requestURL, passwordGenerationInput, null, ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(16071, -2547), true);
        String messageCode = null;

        if (emptyBaseResponseBody != null) {
            if (emptyBaseResponseBody.getMessage() != null) {
                messageCode = emptyBaseResponseBody.getMessage().getCode();
            }

        }

        if (messageCode != null && (messageCode.equals(decode(16069, 13950)) || messageCode.equals(decode(16093, -27871)))) {
            return;
        }

        // messageCode is reused to hold the second argument of the follow-up request below, not a
        // response code.
        messageCode = decode(16049, 3042);

        methodName = decode(16074, 4158);

        // Built from the certificate passed in, the formatted card serial and shared
        // authentication and root CA values, with the decoded method name.
        GeneratePasswordInput successInput = new GeneratePasswordInput(methodName, SmartCardUnlockingScreen.formatSerial(unlockingScreen, SmartCardUnlockingScreen.getCardSerial(unlockingScreen)), ZaltarenDigitalSignature.authenticationData, certificate.getSubject().getSerialNumberAttribute(), certificate.getSerialNumberHex(), ZaltarenDigitalSignature.zaltarenRootCaId);
        EncodedStrings.sendRequest(decode(16055, 29015), messageCode, successInput, null, ZaltarenDigitalSignature.serviceUsername, ZaltarenDigitalSignature.serviceKeyword, ZaltarenDigitalSignature.authenticationData, true, decode(16071, -2547), true);
    }

    /**
     * Fills a PasswordGenerationInput from shared session values, the formatted card serial and
     * the given certificate's subject serial attribute and hex serial.
     */
    private PasswordGenerationInput buildPasswordGenerationInput(ECertificate certificate) {
        PasswordGenerationInput passwordGenerationInput = new PasswordGenerationInput();
        passwordGenerationInput.setAuthenticationCode(ZaltarenDigitalSignature.authenticationData);
        // EnumSubCa.valueOf throws IllegalArgumentException when the configured sub-CA name
        // matches no constant, and NullPointerException when it is null.
        passwordGenerationInput.setEnumSubCa(EnumSubCa.valueOf(ZaltarenDigitalSignature.zaltarenSubCaName));
        passwordGenerationInput.setKullaniciKartSeriNo(SmartCardUnlockingScreen.formatSerial(unlockingScreen, SmartCardUnlockingScreen.getCardSerial(unlockingScreen)));
        passwordGenerationInput.setKullaniciKartTipi(decode(16113, 21875));
        passwordGenerationInput.setKullaniciKimlikNo(certificate.getSubject().getSerialNumberAttribute());
        passwordGenerationInput.setKullaniciSertifikaSeriNo(certificate.getSerialNumberHex());
        passwordGenerationInput.setRootCaOfUserCertificate(ZaltarenDigitalSignature.zaltarenRootCaId);
        return passwordGenerationInput;
    }

    /**
     * Runs on the event thread after doInBackground ends. If get() throws, the empty Pair created
     * here remains, its type is null, and the fatal window is shown unless the exit flag is set.
     */
    @Override
    protected void done() {
        Pair<String, String> resultsPair = new Pair<String, String>();
        try {
            resultsPair = this.get();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } catch (ExecutionException ex) {
            ex.printStackTrace();
        }

        // A null result covers both an early exit and a disabled card list; only the second one
        // produces the fatal window.
        if (resultsPair == null || resultsPair.getObject1() == null) {
            if (SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
                return;
            }
            ZaltarenDigitalSignature.showFatalWindow(decode(16109, 8236), false, SmartCardUnlockingScreen.getFrame());
        } else {
            String messageType = resultsPair.getObject1();
            // An empty type is treated like a missing one.
            if (messageType.equals("")) {
                if (SmartCardUnlockingScreen.exitFromBusyWaitFlag) {
                    return;
                }
                ZaltarenDigitalSignature.showFatalWindow(decode(16109, 8236), false, SmartCardUnlockingScreen.getFrame());
            } else {
                // The info type shows a notification centered on the current frame's bounds, then
                // sized to 1000 by 750. The frame is disposed right away, and a daemon timer
                // re-enables it after 5000 ms.
                if (messageType.equals(decode(16108, -389))) {
                    String infoMessage = resultsPair.getObject2();
                    InfoNotificationScreen infoNotificationScreen = new InfoNotificationScreen(infoMessage);
                    ZaltarenDigitalSignature.setApplicationIcon(infoNotificationScreen);
                    infoNotificationScreen.setBounds((SmartCardUnlockingScreen.getFrame().getBounds().x + SmartCardUnlockingScreen.getFrame().getBounds().width / 2) - infoNotificationScreen.getSize().width / 2,
                            (SmartCardUnlockingScreen.getFrame().getBounds().y + SmartCardUnlockingScreen.getFrame().getBounds().height / 2) - infoNotificationScreen.getSize().height / 2, 1000, 750);
                    Timer timer = new Timer(true);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            SmartCardUnlockingScreen.getFrame().setEnabled(true);
                        }
                    }, 5000L);
                    SmartCardUnlockingScreen.getFrame().dispose();
                    infoNotificationScreen.setVisible(true);
                } else {
                    String fatalMessage;
                    // Two other types first dispose the process screen, then show the message as
                    // an error or as a fatal window; any other type shows nothing.
                    if (resultsPair.getObject1().equals(decode(16125, 16080))) {
                        SmartCardUnlockingScreen.processScreen.dispose();
                        ZaltarenDigitalSignature.showErrorWindow(resultsPair.getObject2(), false, SmartCardUnlockingScreen.getFrame());
                    } else if (resultsPair.getObject1().equals(decode(16064, -5097))) {
                        SmartCardUnlockingScreen.processScreen.dispose();
                        fatalMessage = resultsPair.getObject2();
                        ZaltarenDigitalSignature.showFatalWindow(fatalMessage, false, SmartCardUnlockingScreen.getFrame());
                    }
                }
            }
        }
    }

    /**
     * Reverses the fixed per-position masking applied to the packed string table.
     */
    private static String unmask(String chunk) {
        // Each char is XORed with a mask that cycles every seven positions: index 9 gives 9 % 7 =
        // 2 and mask 62. The do-while reads chars[0] before testing the length, so a chunk must
        // hold at least one char.
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 62;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 80;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 62;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        // Interning makes equal table entries share one String instance.
        return new String(chars).intern();
    }

    /**
     * Decodes and caches one entry of the packed string table.
     */
    private static String decode(int id, int seed) {
        // The id is XORed with 0x3ef2 to get the table index: 16116 is 0x3EF4, giving 6, and 16048
        // is 0x3EB0, giving 0x42, which is 66.
        int index = (id ^ 0x3ef2) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] chars = PACKED_STRINGS[index].toCharArray();
            int mask;
            // The low byte of the entry's first stored char selects one of 256 mask values from
            // this table before any char is changed.
            switch (chars[0] & 0xff) {
                case 0: mask = 161; break;
                case 1: mask = 123; break;
                case 2: mask = 182; break;
                case 3: mask = 146; break;
                case 4: mask = 223; break;
                case 5: mask = 181; break;
                case 6: mask = 207; break;
                case 7: mask = 69; break;
                case 8: mask = 92; break;
                case 9: mask = 118; break;
                case 10: mask = 95; break;
                case 11: mask = 213; break;
                case 12: mask = 28; break;
                case 13: mask = 140; break;
                case 14: mask = 31; break;
                case 15: mask = 220; break;
                case 16: mask = 65; break;
                case 17: mask = 155; break;
                case 18: mask = 139; break;
                case 19: mask = 54; break;
                case 20: mask = 106; break;
                case 21: mask = 235; break;
                case 22: mask = 183; break;
                case 23: mask = 170; break;
                case 24: mask = 192; break;
                case 25: mask = 19; break;
                case 26: mask = 57; break;
                case 27: mask = 239; break;
                case 28: mask = 5; break;
                case 29: mask = 63; break;
                case 30: mask = 78; break;
                case 31: mask = 22; break;
                case 32: mask = 248; break;
                case 33: mask = 56; break;
                case 34: mask = 10; break;
                case 35: mask = 101; break;
                case 36: mask = 88; break;
                case 37: mask = 225; break;
                case 38: mask = 105; break;
                case 39: mask = 60; break;
                case 40: mask = 154; break;
                case 41: mask = 242; break;
                case 42: mask = 231; break;
                case 43: mask = 150; break;
                case 44: mask = 232; break;
                case 45: mask = 33; break;
                case 46: mask = 66; break;
                case 47: mask = 222; break;
                case 48: mask = 27; break;
                case 49: mask = 187; break;
                case 50: mask = 190; break;
                case 51: mask = 227; break;
                case 52: mask = 79; break;
                case 53: mask = 191; break;
                case 54: mask = 115; break;
                case 55: mask = 204; break;
                case 56: mask = 243; break;
                case 57: mask = 1; break;
                case 58: mask = 149; break;
                case 59: mask = 215; break;
                case 60: mask = 41; break;
                case 61: mask = 3; break;
                case 62: mask = 135; break;
                case 63: mask = 244; break;
                case 64: mask = 17; break;
                case 65: mask = 53; break;
                case 66: mask = 160; break;
                case 67: mask = 13; break;
                case 68: mask = 200; break;
                case 69: mask = 89; break;
                case 70: mask = 167; break;
                case 71: mask = 14; break;
                case 72: mask = 205; break;
                case 73: mask = 55; break;
                case 74: mask = 169; break;
                case 75: mask = 134; break;
                case 76: mask = 237; break;
                case 77: mask = 152; break;
                case 78: mask = 49; break;
                case 79: mask = 124; break;
                case 80: mask = 96; break;
                case 81: mask = 74; break;
                case 82: mask = 48; break;
                case 83: mask = 147; break;
                case 84: mask = 61; break;
                case 85: mask = 197; break;
                case 86: mask = 133; break;
                case 87: mask = 229; break;
                case 88: mask = 255; break;
                case 89: mask = 177; break;
                case 90: mask = 93; break;
                case 91: mask = 109; break;
                case 92: mask = 172; break;
                case 93: mask = 86; break;
                case 94: mask = 171; break;
                case 95: mask = 2; break;
                case 96: mask = 199; break;
                case 97: mask = 144; break;
                case 98: mask = 178; break;
                case 99: mask = 98; break;
                case 100: mask = 119; break;
                case 101: mask = 43; break;
                case 102: mask = 42; break;
                case 103: mask = 130; break;
                case 104: mask = 163; break;
                case 105: mask = 25; break;
                case 106: mask = 84; break;
                case 107: mask = 201; break;
                case 108: mask = 6; break;
                case 109: mask = 87; break;
                case 110: mask = 12; break;
                case 111: mask = 164; break;
                case 112: mask = 103; break;
                case 113: mask = 90; break;
                case 114: mask = 251; break;
                case 115: mask = 7; break;
                case 116: mask = 245; break;
                case 117: mask = 76; break;
                case 118: mask = 221; break;
                case 119: mask = 185; break;
                case 120: mask = 234; break;
                case 121: mask = 142; break;
                case 122: mask = 145; break;
                case 123: mask = 58; break;
                case 124: mask = 217; break;
                case 125: mask = 202; break;
                case 126: mask = 141; break;
                case 127: mask = 102; break;
                case 128: mask = 129; break;
                case 129: mask = 208; break;
                case 130: mask = 176; break;
                case 131: mask = 122; break;
                case 132: mask = 45; break;
                case 133: mask = 8; break;
                case 134: mask = 121; break;
                case 135: mask = 238; break;
                case 136: mask = 99; break;
                case 137: mask = 112; break;
                case 138: mask = 51; break;
                case 139: mask = 179; break;
                case 140: mask = 195; break;
                case 141: mask = 59; break;
                case 142: mask = 85; break;
                case 143: mask = 70; break;
                case 144: mask = 26; break;
                case 145: mask = 218; break;
                case 146: mask = 194; break;
                case 147: mask = 198; break;
                case 148: mask = 228; break;
                case 149: mask = 120; break;
                case 150: mask = 168; break;
                case 151: mask = 159; break;
                case 152: mask = 73; break;
                case 153: mask = 108; break;
                case 154: mask = 136; break;
                case 155: mask = 16; break;
                case 156: mask = 64; break;
                case 157: mask = 138; break;
                case 158: mask = 36; break;
                case 159: mask = 241; break;
                case 160: mask = 77; break;
                case 161: mask = 186; break;
                case 162: mask = 236; break;
                case 163: mask = 233; break;
                case 164: mask = 174; break;
                case 165: mask = 71; break;
                case 166: mask = 52; break;
                case 167: mask = 110; break;
                case 168: mask = 24; break;
                case 169: mask = 30; break;
                case 170: mask = 165; break;
                case 171: mask = 117; break;
                case 172: mask = 29; break;
                case 173: mask = 111; break;
                case 174: mask = 38; break;
                case 175: mask = 128; break;
                case 176: mask = 156; break;
                case 177: mask = 32; break;
                case 178: mask = 100; break;
                case 179: mask = 173; break;
                case 180: mask = 240; break;
                case 181: mask = 47; break;
                case 182: mask = 189; break;
                case 183: mask = 180; break;
                case 184: mask = 127; break;
                case 185: mask = 226; break;
                case 186: mask = 246; break;
                case 187: mask = 80; break;
                case 188: mask = 114; break;
                case 189: mask = 91; break;
                case 190: mask = 39; break;
                case 191: mask = 113; break;
                case 192: mask = 193; break;
                case 193: mask = 148; break;
                case 194: mask = 254; break;
                case 195: mask = 230; break;
                case 196: mask = 62; break;
                case 197: mask = 137; break;
                case 198: mask = 196; break;
                case 199: mask = 131; break;
                case 200: mask = 175; break;
                case 201: mask = 97; break;
                case 202: mask = 11; break;
                case 203: mask = 162; break;
                case 204: mask = 153; break;
                case 205: mask = 35; break;
                case 206: mask = 203; break;
                case 207: mask = 249; break;
                case 208: mask = 0; break;
                case 209: mask = 107; break;
                case 210: mask = 206; break;
                case 211: mask = 72; break;
                case 212: mask = 211; break;
                case 213: mask = 253; break;
                case 214: mask = 94; break;
                case 215: mask = 252; break;
                case 216: mask = 23; break;
                case 217: mask = 158; break;
                case 218: mask = 20; break;
                case 219: mask = 212; break;
                case 220: mask = 216; break;
                case 221: mask = 219; break;
                case 222: mask = 40; break;
                case 223: mask = 104; break;
                case 224: mask = 143; break;
                case 225: mask = 37; break;
                case 226: mask = 81; break;
                case 227: mask = 15; break;
                case 228: mask = 157; break;
                case 229: mask = 126; break;
                case 230: mask = 151; break;
                case 231: mask = 184; break;
                case 232: mask = 4; break;
                case 233: mask = 83; break;
                case 234: mask = 68; break;
                case 235: mask = 44; break;
                case 236: mask = 125; break;
                case 237: mask = 34; break;
                case 238: mask = 75; break;
                case 239: mask = 18; break;
                case 240: mask = 50; break;
                case 241: mask = 46; break;
                case 242: mask = 166; break;
                case 243: mask = 188; break;
                case 244: mask = 132; break;
                case 245: mask = 214; break;
                case 246: mask = 224; break;
                case 247: mask = 116; break;
                case 248: mask = 247; break;
                case 249: mask = 250; break;
                case 250: mask = 67; break;
                case 251: mask = 210; break;
                case 252: mask = 9; break;
                case 253: mask = 21; break;
                case 254: mask = 209; break;
                default: mask = 82; break;
            }
            // The seed's low byte minus the mask, wrapped into 0..255, keys the even positions:
            // seed 3724 is 0x0E8C, so with a mask of 200 the even key is 140 - 200 + 256 = 196.
            int evenKey = (seed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The seed's second byte keys the odd positions, and masking with 0xffff keeps
            // negative seeds in range: -2709 becomes 0xF56B, giving 245 before the mask is
            // subtracted.
            int oddKey = ((seed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each carry their own running key. After every char, that key
            // is rotated right by three bits within a byte and XORed with the just-decoded char,
            // so each output depends on all earlier chars in its lane; for example, 196 rotates to
            // 152 before the XOR.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Only the first call per index stores a result, so later seeds are ignored; in this
            // class each id is always passed with the same seed.
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }
}
