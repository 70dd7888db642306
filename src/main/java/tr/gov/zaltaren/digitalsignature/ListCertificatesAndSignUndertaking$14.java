package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$14 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doIdCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doIdCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doIdCertMouseExited(mouseEvent);
    }
    
    ListCertificatesAndSignUndertaking$14(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
}
