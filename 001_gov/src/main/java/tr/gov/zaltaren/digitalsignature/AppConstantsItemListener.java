package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AppConstantsItemListener implements ItemListener {

    AppConstantsItemListener(AppConstants appConstants) {
        this.appConstants = appConstants;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        AppConstants.onItemStateChanged(this.appConstants, event);
    }

    final AppConstants appConstants;
}
