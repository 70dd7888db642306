package tr.gov.zaltaren.digitalsignature;

import java.util.TimerTask;

class ListCertificatesAndSignUndertaking$24$1 extends TimerTask
{
    final ListCertificatesAndSignUndertaking$24 this$1;
    
    ListCertificatesAndSignUndertaking$24$1(final ListCertificatesAndSignUndertaking$24 this$1) {
        super();
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        this.this$1.this$0.previousWindow.dispose();
        ListCertificatesAndSignUndertaking.form.dispose();
        this.this$1.this$0.subjectCertValidationProcess1Window.setVisible(true);
    }
}
