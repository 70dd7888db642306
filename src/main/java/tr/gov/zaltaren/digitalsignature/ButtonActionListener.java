/*
 * Routes action events from one control of a ButtonPanel to the panel's static
 * firstLabelActionPerformed handler, passing the panel it was built with.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
      final ButtonPanel owner; // Outer panel

      ButtonActionListener(ButtonPanel owner) {
        this.owner = owner;
      }

      @Override
      public void actionPerformed(ActionEvent e) {
        ButtonPanel.firstLabelActionPerformed(owner, e);
      }
    }
