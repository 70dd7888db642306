package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$15 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doIndCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doIndCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doIndCertMouseExited(mouseEvent);
    }
    
    ListCertificatesAndSignUndertaking$15(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
}
