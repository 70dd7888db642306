package tr.gov.zaltaren.digitalsignature;

import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import tr.gov.zaltaren.digitalsignature.business.TokenManager;
import tr.gov.zaltaren.pki.model.DigitalSignatureDetailModel;
import tr.gov.zaltaren.pki.model.enums.EnumDigitalSignatureUsageType;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.common.util.Base64;
import tr.gov.norverix.uekae.esya.api.common.util.bag.Pair;

class SignUndertakingWorker extends SwingWorker<Pair<String, String>, Void> {
    final ListCertificatesAndSignUndertaking window;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the encrypted string table read by decryptString.
    static {
        String[] strings = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char segmentLength = '\u0005';
        int position = -1;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 35;
                        break;
                    case 1:
                        mask = 30;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 23;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 10;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
                j++;
            } while (j < chars.length);
            strings[count++] = new String(chars).intern();
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            lastPart = true;
            packed = "";
            packedLength = "".length();
            segmentLength = '\u0010';
            position = -1;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[20];
    }

    SignUndertakingWorker(ListCertificatesAndSignUndertaking window) {
        this.window = window;
    }

    @Override
    protected Pair<String, String> doInBackground() throws Exception {
        boolean controlFlag = ListCertificatesAndSignUndertaking.controlFlag;
        Pair<String, String> pair = new Pair<>();
        checkThreadListAndAddSleepIfNeeded();
        ListCertificatesAndSignUndertaking.prepareSigning(window);
        boolean missingInput = ListCertificatesAndSignUndertaking.getCertificateModel(window).equals("");
        if (!controlFlag) {
            if (missingInput) {
                pair.setObject1(decryptString(20600, 6880));
                pair.setObject2(decryptString(20603, 28260));
            }
            missingInput = ListCertificatesAndSignUndertaking.getPinField(window).getText().equals("");
        }
        if (missingInput) {
            pair.setObject1(decryptString(20600, 6880));
            pair.setObject2(decryptString(20583, 433));
            return pair;
        }
        try {
            Map signedDataMap = new HashMap<>();
            int i = 0;
            Iterator iterator = ListCertificatesAndSignUndertaking.getVerifyOutput(window).getDigitalSignatureDetailList().iterator();
            signing:
            {
                while (iterator.hasNext()) {
                    DigitalSignatureDetailModel digitalSignatureDetailModel = (DigitalSignatureDetailModel) iterator.next();
                    byte[] dataToSign = null;
                    if (controlFlag) {
                        break signing;
                    }
                    if (!ListCertificatesAndSignUndertaking.getVerifyOutput(window).getUsageType().equals(EnumDigitalSignatureUsageType.CONFIRM_FILE)) {
                        dataToSign = (new String(Base64.decode(digitalSignatureDetailModel.getTextToBeSigned()), decryptString(20607, 21494))
                                + decryptString(20582, 5041)
                                + ListCertificatesAndSignUndertaking.getListOfUnauthorizedOperationsUnderTheArea(window).getText())
                                .getBytes(decryptString(20593, 29161));
                    } else {
                        try {
                            if (ListCertificatesAndSignUndertaking.getDocuments(window).size() > 0) {
                                if (!window.toBeDisplayedDocumentHashValueList.contains(digitalSignatureDetailModel.getDocumentToBeSignedCheckSum())) {
                                    throw new Exception();
                                }
                                dataToSign = Files.readAllBytes(Paths.get(DisplayTextSettings.readPrefix(
                                        ListCertificatesAndSignUndertaking.getDocuments(window).get(i))));
                            }
                        } catch (Exception e) {
                            ListCertificatesAndSignUndertaking.captureStackTrace(window, e);
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (ListCertificatesAndSignUndertaking.getCertificateModel(window).getCertBase64Value() == null) {
                            ListCertificatesAndSignUndertaking.getSigner(window).logout();
                            pair.setObject1(decryptString(20600, 6880));
                            pair.setObject2(decryptString(20592, -31563));
                            return pair;
                        }
                        ECertificate eCertificate = new ECertificate(Base64.decode(ListCertificatesAndSignUndertaking.getCertificateModel(window).getCertBase64Value()));
                        if (!eCertificate.getSubject().getSerialNumberAttribute().equals(ListCertificatesAndSignUndertaking.getVerifyOutput(window).getUniqueValue())
                                && !eCertificate.getSubject().getSerialNumberAttribute().equals(ListCertificatesAndSignUndertaking.getVerifyOutput(window).getUniqueValue())) {
                            throw new Exception(decryptString(20581, -6447));
                        }
                        BaseSignedData signedData;
                        switch (EnumOrdinalMaps.signatureTypeOrdinals[digitalSignatureDetailModel.getSignatureType().ordinal()]) {
                            case 1:
                                signedData = ListCertificatesAndSignUndertaking.getSigner(window).sign(ListCertificatesAndSignUndertaking.getCertificateModel(window), dataToSign, ListCertificatesAndSignUndertaking.getPinField(window).getText(), digitalSignatureDetailModel.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getEnumMultipleSignatureScheme());
                                break;
                            case 2:
                                signedData = ListCertificatesAndSignUndertaking.getSigner(window).coSign(ListCertificatesAndSignUndertaking.getCertificateModel(window), dataToSign, ListCertificatesAndSignUndertaking.getPinField(window).getText(), digitalSignatureDetailModel.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getEnumMultipleSignatureScheme());
                                break;
                            case 3:
                                signedData = ListCertificatesAndSignUndertaking.getSigner(window).counterSign(ListCertificatesAndSignUndertaking.getCertificateModel(window), dataToSign, ListCertificatesAndSignUndertaking.getPinField(window).getText(), digitalSignatureDetailModel.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getEnumMultipleSignatureScheme());
                                break;
                            case 4:
                                signedData = ListCertificatesAndSignUndertaking.getSigner(window).timeStampSign(ListCertificatesAndSignUndertaking.getCertificateModel(window), dataToSign, ListCertificatesAndSignUndertaking.getPinField(window).getText(), digitalSignatureDetailModel.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getEnumMultipleSignatureScheme());
                                break;
                            default:
                                signedData = ListCertificatesAndSignUndertaking.getSigner(window).sign(ListCertificatesAndSignUndertaking.getCertificateModel(window), dataToSign, ListCertificatesAndSignUndertaking.getPinField(window).getText(), digitalSignatureDetailModel.getSignatureKind(), ListCertificatesAndSignUndertaking.getSelectedSlot(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getEnumMultipleSignatureScheme());
                                break;
                        }
                        if (signedData == null) {
                            ListCertificatesAndSignUndertaking.getSigner(window).logout();
                            pair.setObject1(decryptString(20600, 6880));
                            System.out.println(decryptString(20594, -27284));
                            pair.setObject2(decryptString(20580, 4752));
                            return pair;
                        }
                        signedDataMap.put(String.valueOf(digitalSignatureDetailModel.getId()), signedData);
                        ListCertificatesAndSignUndertaking.setSignedDataMap(window, signedDataMap);
                    } catch (Exception e2) {
                        ListCertificatesAndSignUndertaking.captureStackTrace(window, e2);
                        if (decryptString(20597, -3298).equals(e2.getLocalizedMessage())) {
                            ListCertificatesAndSignUndertaking.getSigner(window).logout();
                            pair.setObject1(decryptString(20605, 22695));
                            pair.setObject2(decryptString(20602, 3081));
                            return pair;
                        }
                        e2.printStackTrace();
                        ListCertificatesAndSignUndertaking.getSigner(window).logout();
                        pair.setObject1(decryptString(20600, 6880));
                        pair.setObject2(decryptString(20580, 4752));
                        return pair;
                    }
                    i++;
                }
                TokenManager.getInstance(ListCertificatesAndSignUndertaking.getSelectedSlot(window).getSlotId()).logout();
                TokenManager.getInstance(ListCertificatesAndSignUndertaking.getSelectedSlot(window).getSlotId()).getCard().closeSession();
                ListCertificatesAndSignUndertaking.getSigner(window).logout();
                pair.setObject1(decryptString(20595, 29701));
                pair.setObject2(decryptString(20604, 11958));
            }
            ListCertificatesAndSignUndertaking.resetSignedDataMap(window, new HashMap<>());
            for (Map.Entry entry : (Set<Map.Entry>) signedDataMap.entrySet()) {
                ListCertificatesAndSignUndertaking.getSignedDataMap(window).put(entry.getKey(), new BaseSignedData(((BaseSignedData) entry.getValue()).getEncoded()));
                if (controlFlag) {
                    return pair;
                }
            }
            Map.Entry next = (Map.Entry) ListCertificatesAndSignUndertaking.getSignedDataMap(window).entrySet().iterator().next();
            ListCertificatesAndSignUndertaking.finishSigning(window, signedDataMap, ListCertificatesAndSignUndertaking.getVerifyOutput(window).getUsageType().equals(EnumDigitalSignatureUsageType.CONFIRM_FILE));
            return pair;
        } catch (Exception e) {
            ListCertificatesAndSignUndertaking.captureStackTrace(window, e);
            pair.setObject1(decryptString(20605, 22695));
            pair.setObject2(decryptString(20580, 4752));
            return pair;
        }
    }

    private void checkThreadListAndAddSleepIfNeeded() {
        boolean controlFlag = ListCertificatesAndSignUndertaking.controlFlag;
        Iterator iterator = ListCertificatesAndSignUndertaking.getWorkerThreads(window).iterator();
        threads:
        while (iterator.hasNext()) {
            Thread thread = (Thread) iterator.next();
            while (thread.getState().name().equals(decryptString(20596, -2324))) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    ListCertificatesAndSignUndertaking.captureStackTrace(window, e);
                    e.printStackTrace();
                    if (controlFlag) {
                        return;
                    }
                    continue;
                }
                if (controlFlag) {
                    continue threads;
                }
            }
            if (controlFlag) {
                return;
            }
        }
    }

    @Override
    protected void done() {
        boolean controlFlag = ListCertificatesAndSignUndertaking.controlFlag;
        Pair<String, String> pair = new Pair<>();
        try {
            pair = get();
        } catch (InterruptedException e) {
            ListCertificatesAndSignUndertaking.captureStackTrace(window, e);
            e.printStackTrace();
        } catch (ExecutionException e) {
            ListCertificatesAndSignUndertaking.captureStackTrace(window, e);
            e.printStackTrace();
        }
        if (controlFlag) {
            ZaltarenDigitalSignature.showFatalWindow((String) (Object) pair, false, ListCertificatesAndSignUndertaking.getForm());
            return;
        }
        if (pair == null || pair.getObject1() == null || pair.getObject1() == "") {
            ZaltarenDigitalSignature.showFatalWindow(decryptString(20601, -12867), false, ListCertificatesAndSignUndertaking.getForm());
            return;
        }
        if (pair.getObject1().equals(decryptString(20606, 9200))) {
            ListCertificatesAndSignUndertaking.setResultWindow(window, new WarningNotificationScreen(pair.getObject2(), ListCertificatesAndSignUndertaking.getSignedDataMap(window), ListCertificatesAndSignUndertaking.getDocuments(window), ListCertificatesAndSignUndertaking.getVerifyOutput(window).getUsageType().toString()));
            ZaltarenDigitalSignature.setApplicationIcon(ListCertificatesAndSignUndertaking.getResultWindow(window));
            Dimension userScreenInfo = ZaltarenDigitalSignature.getUserScreenInfo();
            ListCertificatesAndSignUndertaking.getResultWindow(window).setBounds((userScreenInfo.width / 2) - (ListCertificatesAndSignUndertaking.getResultWindow(window).getSize().width / 2), (userScreenInfo.height / 2) - (ListCertificatesAndSignUndertaking.getResultWindow(window).getSize().height / 2), 1000, 750);
            ZaltarenDigitalSignature.setApplicationIcon(ListCertificatesAndSignUndertaking.getResultWindow(window));
            ListCertificatesAndSignUndertaking.getResultWindow(window).setBounds((ListCertificatesAndSignUndertaking.getForm().getBounds().x + (ListCertificatesAndSignUndertaking.getForm().getBounds().width / 2)) - (ListCertificatesAndSignUndertaking.getResultWindow(window).getSize().width / 2), (ListCertificatesAndSignUndertaking.getForm().getBounds().y + (ListCertificatesAndSignUndertaking.getForm().getBounds().height / 2)) - (ListCertificatesAndSignUndertaking.getResultWindow(window).getSize().height / 2), 1000, 750);
            new Timer().schedule(new ListCertificatesAndSignUndertaking.ShowResultWindowTask(this.window), 5000L);
            return;
        }
        if (pair.getObject1().equals(decryptString(20598, 10808))) {
            ListCertificatesAndSignUndertaking.getProgressWindow(window).dispose();
            ZaltarenDigitalSignature.showErrorWindow(pair.getObject2(), true, ListCertificatesAndSignUndertaking.getForm());
            ListCertificatesAndSignUndertaking.resetPinEntry(window);
            return;
        }
        if (!pair.getObject1().equals(decryptString(20599, -1392))) {
            return;
        }
        ListCertificatesAndSignUndertaking.getProgressWindow(window).dispose();
        ZaltarenDigitalSignature.showFatalWindow(pair.getObject2(), false, ListCertificatesAndSignUndertaking.getForm());
    }

    private static String decryptString(int id, int key) {
        int index = (id ^ 0x5077) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] charArray = encryptedStrings[index].toCharArray();
            int seed;
            switch (charArray[0] & 0xff) {
                case 0:
                    seed = 18;
                    break;
                case 1:
                    seed = 42;
                    break;
                case 2:
                    seed = 9;
                    break;
                case 3:
                    seed = 73;
                    break;
                case 4:
                    seed = 123;
                    break;
                case 5:
                    seed = 1;
                    break;
                case 6:
                    seed = 231;
                    break;
                case 7:
                    seed = 72;
                    break;
                case 8:
                    seed = 88;
                    break;
                case 9:
                    seed = 66;
                    break;
                case 10:
                    seed = 30;
                    break;
                case 11:
                    seed = 112;
                    break;
                case 12:
                    seed = 77;
                    break;
                case 13:
                    seed = 85;
                    break;
                case 14:
                    seed = 103;
                    break;
                case 15:
                    seed = 26;
                    break;
                case 16:
                    seed = 233;
                    break;
                case 17:
                    seed = 43;
                    break;
                case 18:
                    seed = 215;
                    break;
                case 19:
                    seed = 142;
                    break;
                case 20:
                    seed = 75;
                    break;
                case 21:
                    seed = 162;
                    break;
                case 22:
                    seed = 161;
                    break;
                case 23:
                    seed = 51;
                    break;
                case 24:
                    seed = 0;
                    break;
                case 25:
                    seed = 157;
                    break;
                case 26:
                    seed = 254;
                    break;
                case 27:
                    seed = 179;
                    break;
                case 28:
                    seed = 124;
                    break;
                case 29:
                    seed = 223;
                    break;
                case 30:
                    seed = 192;
                    break;
                case 31:
                    seed = 239;
                    break;
                case 32:
                    seed = 139;
                    break;
                case 33:
                    seed = 131;
                    break;
                case 34:
                    seed = 28;
                    break;
                case 35:
                    seed = 126;
                    break;
                case 36:
                    seed = 4;
                    break;
                case 37:
                    seed = 50;
                    break;
                case 38:
                    seed = 168;
                    break;
                case 39:
                    seed = 2;
                    break;
                case 40:
                    seed = 237;
                    break;
                case 41:
                    seed = 146;
                    break;
                case 42:
                    seed = 62;
                    break;
                case 43:
                    seed = 141;
                    break;
                case 44:
                    seed = 213;
                    break;
                case 45:
                    seed = 240;
                    break;
                case 46:
                    seed = 15;
                    break;
                case 47:
                    seed = 174;
                    break;
                case 48:
                    seed = 32;
                    break;
                case 49:
                    seed = 14;
                    break;
                case 50:
                    seed = 115;
                    break;
                case 51:
                    seed = 221;
                    break;
                case 52:
                    seed = 253;
                    break;
                case 53:
                    seed = 173;
                    break;
                case 54:
                    seed = 209;
                    break;
                case 55:
                    seed = 8;
                    break;
                case 56:
                    seed = 130;
                    break;
                case 57:
                    seed = 122;
                    break;
                case 58:
                    seed = 225;
                    break;
                case 59:
                    seed = 138;
                    break;
                case 60:
                    seed = 71;
                    break;
                case 61:
                    seed = 40;
                    break;
                case 62:
                    seed = 186;
                    break;
                case 63:
                    seed = 104;
                    break;
                case 64:
                    seed = 100;
                    break;
                case 65:
                    seed = 86;
                    break;
                case 66:
                    seed = 91;
                    break;
                case 67:
                    seed = 17;
                    break;
                case 68:
                    seed = 188;
                    break;
                case 69:
                    seed = 82;
                    break;
                case 70:
                    seed = 5;
                    break;
                case 71:
                    seed = 33;
                    break;
                case 72:
                    seed = 107;
                    break;
                case 73:
                    seed = 45;
                    break;
                case 74:
                    seed = 61;
                    break;
                case 75:
                    seed = 194;
                    break;
                case 76:
                    seed = 102;
                    break;
                case 77:
                    seed = 48;
                    break;
                case 78:
                    seed = 147;
                    break;
                case 79:
                    seed = 29;
                    break;
                case 80:
                    seed = 226;
                    break;
                case 81:
                    seed = 144;
                    break;
                case 82:
                    seed = 121;
                    break;
                case 83:
                    seed = 64;
                    break;
                case 84:
                    seed = 206;
                    break;
                case 85:
                    seed = 167;
                    break;
                case 86:
                    seed = 134;
                    break;
                case 87:
                    seed = 202;
                    break;
                case 88:
                    seed = 114;
                    break;
                case 89:
                    seed = 214;
                    break;
                case 90:
                    seed = 34;
                    break;
                case 91:
                    seed = 89;
                    break;
                case 92:
                    seed = 220;
                    break;
                case 93:
                    seed = 155;
                    break;
                case 94:
                    seed = 99;
                    break;
                case 95:
                    seed = 198;
                    break;
                case 96:
                    seed = 106;
                    break;
                case 97:
                    seed = 234;
                    break;
                case 98:
                    seed = 195;
                    break;
                case 99:
                    seed = 35;
                    break;
                case 100:
                    seed = 151;
                    break;
                case 101:
                    seed = 190;
                    break;
                case 102:
                    seed = 111;
                    break;
                case 103:
                    seed = 255;
                    break;
                case 104:
                    seed = 135;
                    break;
                case 105:
                    seed = 57;
                    break;
                case 106:
                    seed = 166;
                    break;
                case 107:
                    seed = 153;
                    break;
                case 108:
                    seed = 10;
                    break;
                case 109:
                    seed = 250;
                    break;
                case 110:
                    seed = 219;
                    break;
                case 111:
                    seed = 16;
                    break;
                case 112:
                    seed = 22;
                    break;
                case 113:
                    seed = 11;
                    break;
                case 114:
                    seed = 116;
                    break;
                case 115:
                    seed = 127;
                    break;
                case 116:
                    seed = 92;
                    break;
                case 117:
                    seed = 12;
                    break;
                case 118:
                    seed = 211;
                    break;
                case 119:
                    seed = 137;
                    break;
                case 120:
                    seed = 218;
                    break;
                case 121:
                    seed = 143;
                    break;
                case 122:
                    seed = 53;
                    break;
                case 123:
                    seed = 52;
                    break;
                case 124:
                    seed = 108;
                    break;
                case 125:
                    seed = 31;
                    break;
                case 126:
                    seed = 203;
                    break;
                case 127:
                    seed = 110;
                    break;
                case 128:
                    seed = 81;
                    break;
                case 129:
                    seed = 36;
                    break;
                case 130:
                    seed = 136;
                    break;
                case 131:
                    seed = 172;
                    break;
                case 132:
                    seed = 243;
                    break;
                case 133:
                    seed = 175;
                    break;
                case 134:
                    seed = 83;
                    break;
                case 135:
                    seed = 132;
                    break;
                case 136:
                    seed = 178;
                    break;
                case 137:
                    seed = 164;
                    break;
                case 138:
                    seed = 65;
                    break;
                case 139:
                    seed = 199;
                    break;
                case 140:
                    seed = 140;
                    break;
                case 141:
                    seed = 207;
                    break;
                case 142:
                    seed = 154;
                    break;
                case 143:
                    seed = 69;
                    break;
                case 144:
                    seed = 128;
                    break;
                case 145:
                    seed = 21;
                    break;
                case 146:
                    seed = 171;
                    break;
                case 147:
                    seed = 41;
                    break;
                case 148:
                    seed = 54;
                    break;
                case 149:
                    seed = 25;
                    break;
                case 150:
                    seed = 44;
                    break;
                case 151:
                    seed = 98;
                    break;
                case 152:
                    seed = 193;
                    break;
                case 153:
                    seed = 227;
                    break;
                case 154:
                    seed = 181;
                    break;
                case 155:
                    seed = 251;
                    break;
                case 156:
                    seed = 101;
                    break;
                case 157:
                    seed = 105;
                    break;
                case 158:
                    seed = 80;
                    break;
                case 159:
                    seed = 27;
                    break;
                case 160:
                    seed = 159;
                    break;
                case 161:
                    seed = 93;
                    break;
                case 162:
                    seed = 242;
                    break;
                case 163:
                    seed = 97;
                    break;
                case 164:
                    seed = 245;
                    break;
                case 165:
                    seed = 49;
                    break;
                case 166:
                    seed = 185;
                    break;
                case 167:
                    seed = 20;
                    break;
                case 168:
                    seed = 23;
                    break;
                case 169:
                    seed = 96;
                    break;
                case 170:
                    seed = 67;
                    break;
                case 171:
                    seed = 208;
                    break;
                case 172:
                    seed = 160;
                    break;
                case 173:
                    seed = 230;
                    break;
                case 174:
                    seed = 212;
                    break;
                case 175:
                    seed = 133;
                    break;
                case 176:
                    seed = 156;
                    break;
                case 177:
                    seed = 70;
                    break;
                case 178:
                    seed = 59;
                    break;
                case 179:
                    seed = 176;
                    break;
                case 180:
                    seed = 95;
                    break;
                case 181:
                    seed = 228;
                    break;
                case 182:
                    seed = 187;
                    break;
                case 183:
                    seed = 182;
                    break;
                case 184:
                    seed = 119;
                    break;
                case 185:
                    seed = 191;
                    break;
                case 186:
                    seed = 117;
                    break;
                case 187:
                    seed = 229;
                    break;
                case 188:
                    seed = 197;
                    break;
                case 189:
                    seed = 200;
                    break;
                case 190:
                    seed = 158;
                    break;
                case 191:
                    seed = 19;
                    break;
                case 192:
                    seed = 118;
                    break;
                case 193:
                    seed = 205;
                    break;
                case 194:
                    seed = 244;
                    break;
                case 195:
                    seed = 224;
                    break;
                case 196:
                    seed = 90;
                    break;
                case 197:
                    seed = 204;
                    break;
                case 198:
                    seed = 24;
                    break;
                case 199:
                    seed = 125;
                    break;
                case 200:
                    seed = 79;
                    break;
                case 201:
                    seed = 87;
                    break;
                case 202:
                    seed = 247;
                    break;
                case 203:
                    seed = 58;
                    break;
                case 204:
                    seed = 177;
                    break;
                case 205:
                    seed = 149;
                    break;
                case 206:
                    seed = 150;
                    break;
                case 207:
                    seed = 120;
                    break;
                case 208:
                    seed = 38;
                    break;
                case 209:
                    seed = 68;
                    break;
                case 210:
                    seed = 6;
                    break;
                case 211:
                    seed = 236;
                    break;
                case 212:
                    seed = 196;
                    break;
                case 213:
                    seed = 222;
                    break;
                case 214:
                    seed = 169;
                    break;
                case 215:
                    seed = 232;
                    break;
                case 216:
                    seed = 165;
                    break;
                case 217:
                    seed = 148;
                    break;
                case 218:
                    seed = 113;
                    break;
                case 219:
                    seed = 78;
                    break;
                case 220:
                    seed = 152;
                    break;
                case 221:
                    seed = 74;
                    break;
                case 222:
                    seed = 249;
                    break;
                case 223:
                    seed = 180;
                    break;
                case 224:
                    seed = 217;
                    break;
                case 225:
                    seed = 7;
                    break;
                case 226:
                    seed = 248;
                    break;
                case 227:
                    seed = 55;
                    break;
                case 228:
                    seed = 63;
                    break;
                case 229:
                    seed = 37;
                    break;
                case 230:
                    seed = 238;
                    break;
                case 231:
                    seed = 189;
                    break;
                case 232:
                    seed = 109;
                    break;
                case 233:
                    seed = 13;
                    break;
                case 234:
                    seed = 183;
                    break;
                case 235:
                    seed = 56;
                    break;
                case 236:
                    seed = 170;
                    break;
                case 237:
                    seed = 39;
                    break;
                case 238:
                    seed = 145;
                    break;
                case 239:
                    seed = 46;
                    break;
                case 240:
                    seed = 216;
                    break;
                case 241:
                    seed = 210;
                    break;
                case 242:
                    seed = 184;
                    break;
                case 243:
                    seed = 76;
                    break;
                case 244:
                    seed = 201;
                    break;
                case 245:
                    seed = 241;
                    break;
                case 246:
                    seed = 235;
                    break;
                case 247:
                    seed = 163;
                    break;
                case 248:
                    seed = 252;
                    break;
                case 249:
                    seed = 94;
                    break;
                case 250:
                    seed = 60;
                    break;
                case 251:
                    seed = 84;
                    break;
                case 252:
                    seed = 246;
                    break;
                case 253:
                    seed = 47;
                    break;
                case 254:
                    seed = 3;
                    break;
                default:
                    seed = 129;
                    break;
            }
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < charArray.length; j++) {
                char c = charArray[j];
                if (j % 2 == 0) {
                    charArray[j] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[j]) & 0xff;
                } else {
                    charArray[j] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[j]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(charArray).intern();
        }
        return decryptedStrings[index];
    }
}
