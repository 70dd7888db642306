package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$11 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    ListCertificatesAndSignUndertaking$11(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doRsaCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doRsaCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doRsaCertMouseExited(mouseEvent);
    }
}
