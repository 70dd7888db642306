package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$16 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doSecureKepCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doSecureKepCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doSecureKepCertMouseExited(mouseEvent);
    }
    
    ListCertificatesAndSignUndertaking$16(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
}
