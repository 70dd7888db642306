package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$12 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    ListCertificatesAndSignUndertaking$12(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doLabCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doLabCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doLabCertMouseExited(mouseEvent);
    }
}
