package tr.gov.zaltaren.digitalsignature;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListCertificatesAndSignUndertaking$19 extends MouseAdapter
{
    final ListCertificatesAndSignUndertaking this$0;
    
    @Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        this.this$0.doCard1SsCertMouseClicked(mouseEvent);
    }
    
    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        this.this$0.doCard1SsCertMouseEntered(mouseEvent);
    }
    
    @Override
    public void mouseExited(final MouseEvent mouseEvent) {
        this.this$0.doCard1SsCertMouseExited(mouseEvent);
    }
    
    ListCertificatesAndSignUndertaking$19(final ListCertificatesAndSignUndertaking this$0) {
        super();
        this.this$0 = this$0;
    }
}
