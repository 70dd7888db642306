package tr.gov.zaltaren.digitalsignature;

import java.util.TimerTask;

class ListCertificatesAndSignUndertaking$24$1 extends TimerTask
{
    final ListCertificatesAndSignUndertaking this$0;
    
    ListCertificatesAndSignUndertaking$24$1(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        this.this$0.previousWindow.dispose();
        ListCertificatesAndSignUndertaking.form.dispose();
        this.this$0.subjectCertValidationProcess1Window.setVisible(true);
    }
}
