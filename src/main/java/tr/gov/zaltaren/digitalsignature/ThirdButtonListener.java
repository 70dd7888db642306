/*
 * Routes action events from one control of a ButtonPanel to the panel's static
 * thirdLabelActionPerformed handler, passing the panel it was built with.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdButtonListener implements ActionListener {
      final ButtonPanel owner; // Outer panel

      ThirdButtonListener(ButtonPanel owner) {
        this.owner = owner;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        ButtonPanel.thirdLabelActionPerformed(owner, e);
      }
    }
