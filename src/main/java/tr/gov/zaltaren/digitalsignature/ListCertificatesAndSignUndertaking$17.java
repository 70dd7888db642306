package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$17 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doSafeKepCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doSafeKepCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doSafeKepCertMouseExited(mouseEvent);
    }
    
    ListCertificatesAndSignUndertaking$17(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
}
