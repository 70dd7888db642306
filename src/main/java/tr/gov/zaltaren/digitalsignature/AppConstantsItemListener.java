package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AppConstantsItemListener implements ItemListener {

    AppConstantsItemListener(ListCertificatesAndSignUndertaking appConstants) {
        this.appConstants = appConstants;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        ListCertificatesAndSignUndertaking.onItemStateChanged(this.appConstants, event);
    }

    final ListCertificatesAndSignUndertaking appConstants;
}
