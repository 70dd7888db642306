/*
 * Sends key presses on the field to the owning frame's onKeyPressed and key releases to
 * filterDigitsInput, which runs after the key has been delivered.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DigitKeyListener extends KeyAdapter {
	final IdentityInputFrame owner;

	DigitKeyListener(IdentityInputFrame identityInputFrame) {
		this.owner = identityInputFrame;
	}

	@Override
	public void keyPressed(KeyEvent ke) {
		owner.onKeyPressed(ke);
	}

	@Override
	public void keyReleased(KeyEvent ke) {
		owner.filterDigitsInput(ke);
	}

}
