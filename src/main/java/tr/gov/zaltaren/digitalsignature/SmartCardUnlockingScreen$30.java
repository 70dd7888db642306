package tr.gov.zaltaren.digitalsignature;

import java.util.Timer;

/**
 * Holds the timer whose task (SmartCardUnlockingScreen$30$1) closes the screen's process screen a while after an
 * unlocking attempt has finished.
 */
class SmartCardUnlockingScreen$30 {

    void schedule() {
        new Timer(true).schedule(new SmartCardUnlockingScreen$30$1(this), 5000L);
    }
}
