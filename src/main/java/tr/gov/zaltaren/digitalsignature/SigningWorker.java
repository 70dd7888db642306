package tr.gov.zaltaren.digitalsignature;

import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import tr.gov.zaltaren.digitalsignature.business.TokenManager;
import tr.gov.zaltaren.pki.model.DigitalSignatureDetailModel;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.NotSignedDataException;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

class SigningWorker extends SwingWorker<Pair<String, String>, Void>{
    final ListCertificatesAndSignUndertaking window;
    private final static String[] encodedStrings;
    private final static String[] decodedStrings;

    SigningWorker(ListCertificatesAndSignUndertaking window) {
        this.window = window;
    }

    @Override
    protected Pair<String, String> doInBackground() throws Exception {
        Pair<String, String> resultPair = new Pair<>();
        waitForThreads();
        ListCertificatesAndSignUndertaking.prepareSigning(window);

        if (ListCertificatesAndSignUndertaking.getCertificateModel(window).equals("")) {
            resultPair.setObject1(decodeString(-20988,-32389));
            resultPair.setObject2(decodeString(-20978,3762));
        }
        if (ListCertificatesAndSignUndertaking.getPinField(window).getText().equals("")) {
            resultPair.setObject1(decodeString(-20988,-32389));
            resultPair.setObject2(decodeString(-20986,16669));
            return resultPair;
        }
        try {
            SignatureCounts sigCounts = new SignatureCounts();
            Map<String, BaseSignedData> signedDataMap = new HashMap<>();
            int index = 0;
            sigCounts.setParallelSignatureCount(0);
            sigCounts.setSerialSignatureCount(0);
            List<DigitalSignatureDetailModel> dsDetailList = ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getDigitalSignatureDetailList();
            for (DigitalSignatureDetailModel dsDetail : dsDetailList) {
                byte[] fileBytes = null;
                try {
                    if (ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUsageType().equals(EnumDigitalSignatureUsageType.CONFIRM_FILE)) {
                        if (ListCertificatesAndSignUndertaking.getDocuments(this.window).size() > 0) {
                            boolean checkValidDigest = this.window.toBeDisplayedDocumentHashValueList.contains(dsDetail.getDocumentToBeSignedCheckSum());
                            if (checkValidDigest) {
                                DisplayTextSettings displayTextSettings = ListCertificatesAndSignUndertaking.getDocuments(this.window).get(index);
                                fileBytes = Files.readAllBytes(Paths.get(DisplayTextSettings.readPrefix(displayTextSettings)));
                            } else {
                                throw new Exception();
                            }
                        }
                    } else {
                        String textToBeSigned = new String(Base64.decode(dsDetail.getTextToBeSigned()), decodeString(-20982,-30850)) + decodeString(-20991,-24677) + ListCertificatesAndSignUndertaking.getListOfUnauthorizedOperationsUnderTheArea(this.window).getText();
                        fileBytes = textToBeSigned.getBytes(decodeString(-20967,22033));
                    }
                } catch (Exception ex) {
                    ListCertificatesAndSignUndertaking.captureStackTrace(this.window, ex);
                    ex.printStackTrace();
                }

                try {
                    BaseSignedData bs = null;
                    if(ListCertificatesAndSignUndertaking.getCertificateModel(window).getCertBase64Value() != null) {
                        ECertificate signingCert = new ECertificate(Base64.decode(ListCertificatesAndSignUndertaking.getCertificateModel(this.window).getCertBase64Value()));
                        boolean keyEquals = signingCert.getSubject().getSerialNumberAttribute().equals(ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUniqueValue());
                        if(!keyEquals) {
                            keyEquals = signingCert.getSubject().getSerialNumberAttribute().equals(ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUniqueValue());
                            if(!keyEquals)
                                throw new Exception(decodeString(-20989,-5090));
                        }
                        switch (dsDetail.getSignatureType()) {
                            case BES:
                                bs =  ListCertificatesAndSignUndertaking.getSigner(this.window).sign(ListCertificatesAndSignUndertaking.getCertificateModel(this.window), fileBytes, ListCertificatesAndSignUndertaking.getPinField(this.window).getText(), dsDetail.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getEnumMultipleSignatureScheme());
                                break;
                            case EST:
                                bs = ListCertificatesAndSignUndertaking.getSigner(this.window).coSign(ListCertificatesAndSignUndertaking.getCertificateModel(this.window), fileBytes, ListCertificatesAndSignUndertaking.getPinField(this.window).getText(), dsDetail.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getEnumMultipleSignatureScheme());
                                break;
                            case XLONG:
                                bs = ListCertificatesAndSignUndertaking.getSigner(this.window).counterSign(ListCertificatesAndSignUndertaking.getCertificateModel(this.window), fileBytes, ListCertificatesAndSignUndertaking.getPinField(this.window).getText(), dsDetail.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getEnumMultipleSignatureScheme());
                                break;
                            case ARCHIVE:
                                bs = ListCertificatesAndSignUndertaking.getSigner(this.window).timeStampSign(ListCertificatesAndSignUndertaking.getCertificateModel(this.window), fileBytes, ListCertificatesAndSignUndertaking.getPinField(this.window).getText(), dsDetail.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getEnumMultipleSignatureScheme());
                                break;
                            default:
                                bs = ListCertificatesAndSignUndertaking.getSigner(this.window).sign(ListCertificatesAndSignUndertaking.getCertificateModel(this.window), fileBytes, ListCertificatesAndSignUndertaking.getPinField(this.window).getText(), dsDetail.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getEnumMultipleSignatureScheme());
                                break;
                        }
                        if (bs == null) {
                            ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
                            resultPair.setObject1(decodeString(-20988,-32389));
                            System.out.println(decodeString(-20980,-15049));
                            resultPair.setObject2(decodeString(-20966,19124));
                            return resultPair;
                        }
                        signedDataMap.put(String.valueOf(dsDetail.getId()), bs);

                        if (ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUsageType().equals(EnumDigitalSignatureUsageType.CONFIRM_FILE)){
                            DisplayTextSettings displayTextSettings = ListCertificatesAndSignUndertaking.getDocuments(this.window).get(index);
                            String base64EncodedSigned = Base64.encode(bs.getEncoded());
                            displayTextSettings.setTitle(base64EncodedSigned);
                        }
                        ListCertificatesAndSignUndertaking.setSignedDataMap(this.window, signedDataMap);
                    }
                    else {
                        ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
                        resultPair.setObject1(decodeString(-20988,-32389));
                        resultPair.setObject2(decodeString(-20968,5797));
                        return resultPair;
                    }
                } catch (NotSignedDataException ex2) {
                    ex2.printStackTrace();
                    if (!ex2.getLocalizedMessage().equals(decodeString(-20965,-29301))) {
                        ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
                        resultPair.setObject1(decodeString(-20988,-32389));
                        resultPair.setObject2(decodeString(-20984,32398));
                        return resultPair;
                    }
                } catch (Exception checkException) {
                    ListCertificatesAndSignUndertaking.captureStackTrace(this.window, checkException);
                    if (decodeString(-20965,-29301).equals(checkException.getLocalizedMessage())) {
                        ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
                        resultPair.setObject1(decodeString(-20962,18164));
                        resultPair.setObject2(decodeString(-20981,-16539));
                        return resultPair;
                    }
                    checkException.printStackTrace();
                    ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
                    resultPair.setObject1(decodeString(-20988,-32389));
                    resultPair.setObject2(decodeString(-20966,19124));
                    return resultPair;
                }
                index++;
            }
            TokenManager.getInstance(ListCertificatesAndSignUndertaking.getSelectedSlot(this.window).getSlotId()).logout();
            TokenManager.getInstance(ListCertificatesAndSignUndertaking.getSelectedSlot(this.window).getSlotId()).getCard().closeSession();
            ListCertificatesAndSignUndertaking.getSigner(this.window).logout();
            resultPair.setObject1(decodeString(-20977,7940));
            resultPair.setObject2(decodeString(-20992,-12627));
            ListCertificatesAndSignUndertaking.resetSignedDataMap(this.window, new HashMap<>());
            long count = 0;

            for (Map.Entry<String, BaseSignedData> item : signedDataMap.entrySet()){
                ListCertificatesAndSignUndertaking.getSignedDataMap(this.window).put(item.getKey(), new BaseSignedData(item.getValue().getEncoded()));
                count = count + 1;
            }
            ListCertificatesAndSignUndertaking.finishSigning(this.window, signedDataMap, ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUsageType().equals(EnumDigitalSignatureUsageType.CONFIRM_FILE));
            return resultPair;
        } catch (Exception ex) {
            ListCertificatesAndSignUndertaking.captureStackTrace(this.window, ex);
            resultPair.setObject1(decodeString(-20962,18164));
            resultPair.setObject2(decodeString(-20966,19124));
            return resultPair;
        }
    }

    private void waitForThreads() {
        List<Thread> threadList = ListCertificatesAndSignUndertaking.getWorkerThreads(this.window);
        for (Thread th : threadList) {
            while (th.getState().name().equals(decodeString(-20979,31948))) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    ListCertificatesAndSignUndertaking.captureStackTrace(this.window, ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void done() {
        Pair<String, String> resultPair = new Pair<>();
        try {
            resultPair = get();
        } catch (InterruptedException ex) {
            ListCertificatesAndSignUndertaking.captureStackTrace(this.window, ex);
            ex.printStackTrace();
        } catch (ExecutionException ex) {
            ListCertificatesAndSignUndertaking.captureStackTrace(this.window, ex);
            ex.printStackTrace();
        }

        if (resultPair != null && resultPair.getObject1() != null && resultPair.getObject1() != "") {
            if (resultPair.getObject1().equals(decodeString(-20983,-14804))) {
                ListCertificatesAndSignUndertaking.setResultWindow(this.window, new WarningNotificationScreen(resultPair.getObject2(), ListCertificatesAndSignUndertaking.getSignedDataMap(this.window), ListCertificatesAndSignUndertaking.getDocuments(this.window), ListCertificatesAndSignUndertaking.getVerifyOutput(this.window).getUsageType().toString()));
                ZaltarenDigitalSignature.setApplicationIcon(ListCertificatesAndSignUndertaking.getResultWindow(this.window));
                Dimension localSize = ZaltarenDigitalSignature.getUserScreenInfo();
                ListCertificatesAndSignUndertaking.getResultWindow(this.window).setBounds(localSize.width / 2 - ListCertificatesAndSignUndertaking.getResultWindow(this.window).getSize().width / 2,
                        localSize.height / 2 - ListCertificatesAndSignUndertaking.getResultWindow(this.window).getSize().height / 2, 1000, 750);
                ZaltarenDigitalSignature.setApplicationIcon(ListCertificatesAndSignUndertaking.getResultWindow(this.window));
                ListCertificatesAndSignUndertaking.getResultWindow(this.window).setBounds(ListCertificatesAndSignUndertaking.getForm().getBounds().x + ListCertificatesAndSignUndertaking.getForm().getBounds().width / 2 - ListCertificatesAndSignUndertaking.getResultWindow(this.window).getSize().width / 2,
                        ListCertificatesAndSignUndertaking.getForm().getBounds().y + ListCertificatesAndSignUndertaking.getForm().getBounds().height / 2 - ListCertificatesAndSignUndertaking.getResultWindow(this.window).getSize().height / 2, 1000, 750);
                new Timer().schedule(new ListCertificatesAndSignUndertaking.ShowResultWindowTask(this.window), 5000);

            } else if (resultPair.getObject1().equals(decodeString(-20985,-2537))) {
                ListCertificatesAndSignUndertaking.getProgressWindow(this.window).dispose();
                ZaltarenDigitalSignature.showErrorWindow(resultPair.getObject2(), true, ListCertificatesAndSignUndertaking.getForm());
                ListCertificatesAndSignUndertaking.resetPinEntry(this.window);
            } else if (resultPair.getObject1().equals(decodeString(-20987,-30070))) {
                ListCertificatesAndSignUndertaking.getProgressWindow(this.window).dispose();
                ZaltarenDigitalSignature.showFatalWindow(resultPair.getObject2(), false, ListCertificatesAndSignUndertaking.getForm());
            }
        }
        else {
            ZaltarenDigitalSignature.showFatalWindow(decodeString(-20990,-1904), false, ListCertificatesAndSignUndertaking.getForm());
        }
    }

    static {
        String[] strings = new String[21];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0005';
        int position = -1;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int charIndex = 0;
            // every character is masked with a repeating 7-value key
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 93;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 80;
                        break;
                    case 4:
                        mask = 118;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ mask);
                charIndex++;
            } while (charIndex < chars.length);
            strings[count++] = new String(chars).intern();
            // the length of the next part is stored in front of it
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "";
            packedLength = "".length();
            partLength = '\u0005';
            position = -1;
        }
        encodedStrings = strings;
        decodedStrings = new String[21];
    }

    private static String decodeString(int encodedIndex, int key) {
        int index = (encodedIndex ^ 0xffffae0a) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] encodedChars = encodedStrings[index].toCharArray();
            int keyByte1 = 0;
            switch (encodedChars[0] & 0xff) {
                case 0:
                    keyByte1 = 0xbd;
                    break;
                case 1:
                    keyByte1 = 0x63;
                    break;
                case 2:
                    keyByte1 = 0xa3;
                    break;
                case 3:
                    keyByte1 = 0xe5;
                    break;
                case 4:
                    keyByte1 = 0x65;
                    break;
                case 5:
                    keyByte1 = 0x0;
                    break;
                case 6:
                    keyByte1 = 0xc0;
                    break;
                case 7:
                    keyByte1 = 0x15;
                    break;
                case 8:
                    keyByte1 = 0xab;
                    break;
                case 9:
                    keyByte1 = 0x72;
                    break;
                case 10:
                    keyByte1 = 0xc2;
                    break;
                case 11:
                    keyByte1 = 0x1f;
                    break;
                case 12:
                    keyByte1 = 0xca;
                    break;
                case 13:
                    keyByte1 = 0xa9;
                    break;
                case 14:
                    keyByte1 = 0x47;
                    break;
                case 15:
                    keyByte1 = 0x5f;
                    break;
                case 16:
                    keyByte1 = 0xe7;
                    break;
                case 17:
                    keyByte1 = 0x97;
                    break;
                case 18:
                    keyByte1 = 0xd;
                    break;
                case 19:
                    keyByte1 = 0x8;
                    break;
                case 20:
                    keyByte1 = 0xfd;
                    break;
                case 21:
                    keyByte1 = 0x14;
                    break;
                case 22:
                    keyByte1 = 0x10;
                    break;
                case 23:
                    keyByte1 = 0x53;
                    break;
                case 24:
                    keyByte1 = 0xe8;
                    break;
                case 25:
                    keyByte1 = 0x71;
                    break;
                case 26:
                    keyByte1 = 0xda;
                    break;
                case 27:
                    keyByte1 = 0x41;
                    break;
                case 28:
                    keyByte1 = 0xf0;
                    break;
                case 29:
                    keyByte1 = 0xaa;
                    break;
                case 30:
                    keyByte1 = 0x11;
                    break;
                case 31:
                    keyByte1 = 0xb0;
                    break;
                case 32:
                    keyByte1 = 0xee;
                    break;
                case 33:
                    keyByte1 = 0xea;
                    break;
                case 34:
                    keyByte1 = 0x7a;
                    break;
                case 35:
                    keyByte1 = 0xfc;
                    break;
                case 36:
                    keyByte1 = 0x4f;
                    break;
                case 37:
                    keyByte1 = 0xbf;
                    break;
                case 38:
                    keyByte1 = 0x3b;
                    break;
                case 39:
                    keyByte1 = 0xb3;
                    break;
                case 40:
                    keyByte1 = 0x73;
                    break;
                case 41:
                    keyByte1 = 0xf9;
                    break;
                case 42:
                    keyByte1 = 0x1e;
                    break;
                case 43:
                    keyByte1 = 0x7;
                    break;
                case 44:
                    keyByte1 = 0x82;
                    break;
                case 45:
                    keyByte1 = 0x9e;
                    break;
                case 46:
                    keyByte1 = 0xec;
                    break;
                case 47:
                    keyByte1 = 0xad;
                    break;
                case 48:
                    keyByte1 = 0x8b;
                    break;
                case 49:
                    keyByte1 = 0x49;
                    break;
                case 50:
                    keyByte1 = 0x66;
                    break;
                case 51:
                    keyByte1 = 0xfb;
                    break;
                case 52:
                    keyByte1 = 0xbb;
                    break;
                case 53:
                    keyByte1 = 0xa0;
                    break;
                case 54:
                    keyByte1 = 0xb8;
                    break;
                case 55:
                    keyByte1 = 0x68;
                    break;
                case 56:
                    keyByte1 = 0x77;
                    break;
                case 57:
                    keyByte1 = 0x8c;
                    break;
                case 58:
                    keyByte1 = 0x9f;
                    break;
                case 59:
                    keyByte1 = 0x2c;
                    break;
                case 60:
                    keyByte1 = 0x60;
                    break;
                case 61:
                    keyByte1 = 0xce;
                    break;
                case 62:
                    keyByte1 = 0x32;
                    break;
                case 63:
                    keyByte1 = 0xc7;
                    break;
                case 64:
                    keyByte1 = 0x6b;
                    break;
                case 65:
                    keyByte1 = 0x70;
                    break;
                case 66:
                    keyByte1 = 0xdc;
                    break;
                case 67:
                    keyByte1 = 0xa;
                    break;
                case 68:
                    keyByte1 = 0x42;
                    break;
                case 69:
                    keyByte1 = 0x9c;
                    break;
                case 70:
                    keyByte1 = 0xef;
                    break;
                case 71:
                    keyByte1 = 0x2;
                    break;
                case 72:
                    keyByte1 = 0x18;
                    break;
                case 73:
                    keyByte1 = 0x35;
                    break;
                case 74:
                    keyByte1 = 0x5;
                    break;
                case 75:
                    keyByte1 = 0xf3;
                    break;
                case 76:
                    keyByte1 = 0xc8;
                    break;
                case 77:
                    keyByte1 = 0x88;
                    break;
                case 78:
                    keyByte1 = 0x50;
                    break;
                case 79:
                    keyByte1 = 0x79;
                    break;
                case 80:
                    keyByte1 = 0x9;
                    break;
                case 81:
                    keyByte1 = 0x44;
                    break;
                case 82:
                    keyByte1 = 0xb4;
                    break;
                case 83:
                    keyByte1 = 0x1b;
                    break;
                case 84:
                    keyByte1 = 0x4d;
                    break;
                case 85:
                    keyByte1 = 0xcc;
                    break;
                case 86:
                    keyByte1 = 0xe2;
                    break;
                case 87:
                    keyByte1 = 0x52;
                    break;
                case 88:
                    keyByte1 = 0x9a;
                    break;
                case 89:
                    keyByte1 = 0x96;
                    break;
                case 90:
                    keyByte1 = 0x6d;
                    break;
                case 91:
                    keyByte1 = 0x6;
                    break;
                case 92:
                    keyByte1 = 0x98;
                    break;
                case 93:
                    keyByte1 = 0x74;
                    break;
                case 94:
                    keyByte1 = 0xd4;
                    break;
                case 95:
                    keyByte1 = 0xd7;
                    break;
                case 96:
                    keyByte1 = 0x95;
                    break;
                case 97:
                    keyByte1 = 0xdd;
                    break;
                case 98:
                    keyByte1 = 0xf;
                    break;
                case 99:
                    keyByte1 = 0x92;
                    break;
                case 100:
                    keyByte1 = 0x7e;
                    break;
                case 101:
                    keyByte1 = 0x48;
                    break;
                case 102:
                    keyByte1 = 0xe3;
                    break;
                case 103:
                    keyByte1 = 0x56;
                    break;
                case 104:
                    keyByte1 = 0xc9;
                    break;
                case 105:
                    keyByte1 = 0xb7;
                    break;
                case 106:
                    keyByte1 = 0x17;
                    break;
                case 107:
                    keyByte1 = 0xbe;
                    break;
                case 108:
                    keyByte1 = 0xbc;
                    break;
                case 109:
                    keyByte1 = 0x4c;
                    break;
                case 110:
                    keyByte1 = 0x3e;
                    break;
                case 111:
                    keyByte1 = 0xcb;
                    break;
                case 112:
                    keyByte1 = 0xd0;
                    break;
                case 113:
                    keyByte1 = 0xe6;
                    break;
                case 114:
                    keyByte1 = 0xfe;
                    break;
                case 115:
                    keyByte1 = 0x24;
                    break;
                case 116:
                    keyByte1 = 0xac;
                    break;
                case 117:
                    keyByte1 = 0x8d;
                    break;
                case 118:
                    keyByte1 = 0x1d;
                    break;
                case 119:
                    keyByte1 = 0x46;
                    break;
                case 120:
                    keyByte1 = 0x75;
                    break;
                case 121:
                    keyByte1 = 0x51;
                    break;
                case 122:
                    keyByte1 = 0xa4;
                    break;
                case 123:
                    keyByte1 = 0x20;
                    break;
                case 124:
                    keyByte1 = 0xf1;
                    break;
                case 125:
                    keyByte1 = 0xb9;
                    break;
                case 126:
                    keyByte1 = 0xf7;
                    break;
                case 127:
                    keyByte1 = 0x80;
                    break;
                case 128:
                    keyByte1 = 0x21;
                    break;
                case 129:
                    keyByte1 = 0xe;
                    break;
                case 130:
                    keyByte1 = 0xeb;
                    break;
                case 131:
                    keyByte1 = 0x54;
                    break;
                case 132:
                    keyByte1 = 0x64;
                    break;
                case 133:
                    keyByte1 = 0x5e;
                    break;
                case 134:
                    keyByte1 = 0xaf;
                    break;
                case 135:
                    keyByte1 = 0x81;
                    break;
                case 136:
                    keyByte1 = 0x84;
                    break;
                case 137:
                    keyByte1 = 0xf8;
                    break;
                case 138:
                    keyByte1 = 0xb1;
                    break;
                case 139:
                    keyByte1 = 0xd1;
                    break;
                case 140:
                    keyByte1 = 0x89;
                    break;
                case 141:
                    keyByte1 = 0x6c;
                    break;
                case 142:
                    keyByte1 = 0xc6;
                    break;
                case 143:
                    keyByte1 = 0x16;
                    break;
                case 144:
                    keyByte1 = 0xa7;
                    break;
                case 145:
                    keyByte1 = 0x29;
                    break;
                case 146:
                    keyByte1 = 0x83;
                    break;
                case 147:
                    keyByte1 = 0x76;
                    break;
                case 148:
                    keyByte1 = 0x5d;
                    break;
                case 149:
                    keyByte1 = 0xf6;
                    break;
                case 150:
                    keyByte1 = 0xc;
                    break;
                case 151:
                    keyByte1 = 0x36;
                    break;
                case 152:
                    keyByte1 = 0x6f;
                    break;
                case 153:
                    keyByte1 = 0xa8;
                    break;
                case 154:
                    keyByte1 = 0x34;
                    break;
                case 155:
                    keyByte1 = 0xcd;
                    break;
                case 156:
                    keyByte1 = 0xe4;
                    break;
                case 157:
                    keyByte1 = 0x30;
                    break;
                case 158:
                    keyByte1 = 0x85;
                    break;
                case 159:
                    keyByte1 = 0x3a;
                    break;
                case 160:
                    keyByte1 = 0xb6;
                    break;
                case 161:
                    keyByte1 = 0x19;
                    break;
                case 162:
                    keyByte1 = 0x12;
                    break;
                case 163:
                    keyByte1 = 0xff;
                    break;
                case 164:
                    keyByte1 = 0x57;
                    break;
                case 165:
                    keyByte1 = 0xd5;
                    break;
                case 166:
                    keyByte1 = 0x37;
                    break;
                case 167:
                    keyByte1 = 0x59;
                    break;
                case 168:
                    keyByte1 = 0xcf;
                    break;
                case 169:
                    keyByte1 = 0x5b;
                    break;
                case 170:
                    keyByte1 = 0x69;
                    break;
                case 171:
                    keyByte1 = 0x94;
                    break;
                case 172:
                    keyByte1 = 0xae;
                    break;
                case 173:
                    keyByte1 = 0x28;
                    break;
                case 174:
                    keyByte1 = 0x4;
                    break;
                case 175:
                    keyByte1 = 0xde;
                    break;
                case 176:
                    keyByte1 = 0x33;
                    break;
                case 177:
                    keyByte1 = 0x31;
                    break;
                case 178:
                    keyByte1 = 0x9b;
                    break;
                case 179:
                    keyByte1 = 0x2e;
                    break;
                case 180:
                    keyByte1 = 0xc3;
                    break;
                case 181:
                    keyByte1 = 0x7d;
                    break;
                case 182:
                    keyByte1 = 0x61;
                    break;
                case 183:
                    keyByte1 = 0x8a;
                    break;
                case 184:
                    keyByte1 = 0x55;
                    break;
                case 185:
                    keyByte1 = 0xb5;
                    break;
                case 186:
                    keyByte1 = 0xdb;
                    break;
                case 187:
                    keyByte1 = 0x90;
                    break;
                case 188:
                    keyByte1 = 0xfa;
                    break;
                case 189:
                    keyByte1 = 0x78;
                    break;
                case 190:
                    keyByte1 = 0x3d;
                    break;
                case 191:
                    keyByte1 = 0x87;
                    break;
                case 192:
                    keyByte1 = 0x25;
                    break;
                case 193:
                    keyByte1 = 0x2b;
                    break;
                case 194:
                    keyByte1 = 0x38;
                    break;
                case 195:
                    keyByte1 = 0xa5;
                    break;
                case 196:
                    keyByte1 = 0x91;
                    break;
                case 197:
                    keyByte1 = 0xed;
                    break;
                case 198:
                    keyByte1 = 0x86;
                    break;
                case 199:
                    keyByte1 = 0xd6;
                    break;
                case 200:
                    keyByte1 = 0x27;
                    break;
                case 201:
                    keyByte1 = 0x3f;
                    break;
                case 202:
                    keyByte1 = 0xe0;
                    break;
                case 203:
                    keyByte1 = 0x2d;
                    break;
                case 204:
                    keyByte1 = 0x39;
                    break;
                case 205:
                    keyByte1 = 0x7f;
                    break;
                case 206:
                    keyByte1 = 0x43;
                    break;
                case 207:
                    keyByte1 = 0xc5;
                    break;
                case 208:
                    keyByte1 = 0xd9;
                    break;
                case 209:
                    keyByte1 = 0x26;
                    break;
                case 210:
                    keyByte1 = 0x9d;
                    break;
                case 211:
                    keyByte1 = 0xf4;
                    break;
                case 212:
                    keyByte1 = 0x99;
                    break;
                case 213:
                    keyByte1 = 0xa2;
                    break;
                case 214:
                    keyByte1 = 0x23;
                    break;
                case 215:
                    keyByte1 = 0x1c;
                    break;
                case 216:
                    keyByte1 = 0x5c;
                    break;
                case 217:
                    keyByte1 = 0x40;
                    break;
                case 218:
                    keyByte1 = 0xb;
                    break;
                case 219:
                    keyByte1 = 0x2a;
                    break;
                case 220:
                    keyByte1 = 0x7c;
                    break;
                case 221:
                    keyByte1 = 0xdf;
                    break;
                case 222:
                    keyByte1 = 0xf5;
                    break;
                case 223:
                    keyByte1 = 0x58;
                    break;
                case 224:
                    keyByte1 = 0x1;
                    break;
                case 225:
                    keyByte1 = 0x13;
                    break;
                case 226:
                    keyByte1 = 0xd2;
                    break;
                case 227:
                    keyByte1 = 0xe1;
                    break;
                case 228:
                    keyByte1 = 0xa6;
                    break;
                case 229:
                    keyByte1 = 0x4b;
                    break;
                case 230:
                    keyByte1 = 0x8f;
                    break;
                case 231:
                    keyByte1 = 0x93;
                    break;
                case 232:
                    keyByte1 = 0xc1;
                    break;
                case 233:
                    keyByte1 = 0x1a;
                    break;
                case 234:
                    keyByte1 = 0x6e;
                    break;
                case 235:
                    keyByte1 = 0xe9;
                    break;
                case 236:
                    keyByte1 = 0xb2;
                    break;
                case 237:
                    keyByte1 = 0xd3;
                    break;
                case 238:
                    keyByte1 = 0x6a;
                    break;
                case 239:
                    keyByte1 = 0x45;
                    break;
                case 240:
                    keyByte1 = 0x8e;
                    break;
                case 241:
                    keyByte1 = 0xba;
                    break;
                case 242:
                    keyByte1 = 0x5a;
                    break;
                case 243:
                    keyByte1 = 0x7b;
                    break;
                case 244:
                    keyByte1 = 0x4e;
                    break;
                case 245:
                    keyByte1 = 0x22;
                    break;
                case 246:
                    keyByte1 = 0x2f;
                    break;
                case 247:
                    keyByte1 = 0x3;
                    break;
                case 248:
                    keyByte1 = 0x62;
                    break;
                case 249:
                    keyByte1 = 0xd8;
                    break;
                case 250:
                    keyByte1 = 0xf2;
                    break;
                case 251:
                    keyByte1 = 0x4a;
                    break;
                case 252:
                    keyByte1 = 0xa1;
                    break;
                case 253:
                    keyByte1 = 0x67;
                    break;
                case 254:
                    keyByte1 = 0x3c;
                    break;
                case 255:
                    keyByte1 = 0xc4;
                    break;
            }
            int keyByte2 = key & 0xff;
            keyByte2 = (keyByte2 - keyByte1);
            if (keyByte2 < 0)
                keyByte2 = (keyByte2 + 256);

            int keyByte3 = (key & 0xffff) >>> 8;
            keyByte3 = (keyByte3 - keyByte1);
            if (keyByte3 < 0)
                keyByte3 = (keyByte3 + 256);

            for (int position = 0; position < encodedChars.length; position++) {
                if (0 == position % 2) {
                    int rotated = (keyByte2 >>> 3) | (keyByte2 << 5);
                    encodedChars[position] = (char) (encodedChars[position] ^ keyByte2);
                    keyByte2 = rotated;
                    keyByte2 = (keyByte2 ^ encodedChars[position]) & 0xff;
                } else {
                    int rotated = (keyByte3 >>> 3) | (keyByte3 << 5);
                    encodedChars[position] = (char) (encodedChars[position] ^ keyByte3);
                    keyByte3 = rotated;
                    keyByte3 = (keyByte3 ^ encodedChars[position]) & 0xff;
                }
            }
            decodedStrings[index] = new String(encodedChars).intern();
        }
        return decodedStrings[index];
    }
}
