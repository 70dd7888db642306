package tr.gov.zaltaren.digitalsignature;

import java.util.Calendar;

import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

class ListCertificatesAndSignUndertaking$2 extends Thread
{
    final Calendar cal;
    final ListCertificatesAndSignUndertaking outer;
    private static final String fatalWindowTitle;
    
    ListCertificatesAndSignUndertaking$2(final ListCertificatesAndSignUndertaking this$0, final Calendar cal) {
        super();
        this.outer = this$0;
        this.cal = cal;
    }
    
    @Override
    public void run() {
        int remainingTime = 300;
        try {
            final DigitalSignatureAuthenticationDataVerifyOutput signatureAuthenticationDataVerifyOutput = this.outer.signatureAuthenticationDataVerifyOutput;
            if (ListCertificatesAndSignUndertaking.flag || signatureAuthenticationDataVerifyOutput != null) {
                try {
                    remainingTime = Integer.parseInt(this.outer.signatureAuthenticationDataVerifyOutput.getRemainingTime());
                }
                catch (Exception e) {
                    this.outer.capturePrintedStackTraceBuffer(e);
                    e.printStackTrace();
                }
            }
            boolean fatalWindowShownOnce = false;
            while (true) {
                final String[] split = this.outer.format.format(this.cal.getTime()).split(" ");
                try {
                    this.outer.labelWindowTimeCountdownDate.setText(split[0]);
                    this.outer.labelWindowTimeCountdownTime.setText(split[1]);
                    this.outer.labelWindowTimeCountdownRemainingTimeValue.setText(String.valueOf(remainingTime));
                    Thread.sleep(1000L);
                    if (remainingTime > 0) {
                        --remainingTime;
                        if (ListCertificatesAndSignUndertaking.flag) {
                            continue;
                        }
                    }
                    else {
                        // the fatal window is shown once when the countdown has run out
                        if (ListCertificatesAndSignUndertaking.flag || !fatalWindowShownOnce) {
                            if (!ListCertificatesAndSignUndertaking.flag) {
                                fatalWindowShownOnce = true;
                            }
                            ZaltarenDigitalSignature.showFatalWindow(ListCertificatesAndSignUndertaking$2.fatalWindowTitle, true, ListCertificatesAndSignUndertaking.form);
                        }
                    }
                }
                catch (Exception ex) {
                    throw ex;
                }
                this.cal.add(13, 1);
            }
        }
        catch (InterruptedException e) {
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
        fatalWindowTitle = new String(charArray).intern();
    }
}
