package tr.gov.zaltaren.digitalsignature;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ListCertificatesAndSignUndertaking$23 extends KeyAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    ListCertificatesAndSignUndertaking$23(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
    
    @Override
    public void keyReleased(final KeyEvent keyEvent) {
        this.this$0.doListOfUnauthorizedOperationsUnderTheAreaKeyReleased(keyEvent);
    }
}
