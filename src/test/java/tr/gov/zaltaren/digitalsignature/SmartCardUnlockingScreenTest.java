/*
 * Three tests of SmartCardUnlockingScreen. The first checks how formatSerial turns bytes into hex.
 * The second unlocks a software card in slot 8 through the screen's certificate service and checks
 * that only the new PIN logs in afterwards. The third records, through a global AWT listener, on
 * which thread each WebKeywordScreen becomes visible while a WebKeywordWorker runs. Each finally
 * block disposes the windows it opened and removes the listener, so nothing stays open for later
 * tests.
 */
package tr.gov.zaltaren.digitalsignature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.HierarchyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.security.pkcs11.wrapper.PKCS11Exception;
import tr.gov.norverix.uekae.esya.api.common.license.LicenseUtil;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.CardType;
import tr.gov.norverix.uekae.esya.api.smartcard.pkcs11.SmartCard;
import tr.gov.zaltaren.pki.model.CardModel;
import tr.gov.zaltaren.pki.model.output.DigitalSignatureAuthenticationDataVerifyOutput;

class SmartCardUnlockingScreenTest {

    @Test
    void cardSerialIsFormattedAsTwoHexDigitsPerByte() {
        // 0x00 gives "00", 0x0A gives "0a", (byte) 0x9F gives "9f" and not a sign-extended form,
        // and 0x7F gives "7f", all in lower case.
        assertEquals("000a9f7f", SmartCardUnlockingScreen.formatSerial(null, new byte[] {0x00, 0x0A, (byte) 0x9F, 0x7F}));
    }

    // Needs a display (xvfb-run in CI).
    @Test
    void unlockingTakesTheGeneratedPasswordAndSetsTheNewPin(@TempDir Path dir) throws Exception {
        LicenseUtil.setLicenseFile(Files.createFile(dir.resolve("test.lic")).toFile());
        // Slot 8, PIN "4321"; "so-secret" is the value that later unlocks the card.
        SmartCard token = new SmartCard(new CardType("software"), 8, "4321", "so-secret", null);
        SmartCardUnlockingScreen screen = new SmartCardUnlockingScreen(new DigitalSignatureAuthenticationDataVerifyOutput());
        CardModel card = new CardModel();
        card.setSlotId(8);
        // The card's slot 8 matches the token above; the map pairs it with an empty certificate
        // list.
        SmartCardUnlockingScreen.getCertificateCombo(screen).addItem(Collections.singletonMap(card, new ArrayList<>()));
        try {
            // Wrong unlock bytes must throw before the correct ones are tried.
            assertThrows(Exception.class, () -> SmartCardUnlockingScreen.getCertificateService(screen).unlockCard("wrong".getBytes(), "5678", null));
            SmartCardUnlockingScreen.getCertificateService(screen).unlockCard("so-secret".getBytes(), "5678", null);
            long session = token.openSession();
            // After unlocking, the old PIN "4321" is refused and the new PIN "5678" is accepted.
            assertThrows(PKCS11Exception.class, () -> token.login(session, "4321"));
            token.login(session, "5678");
        } finally {
            screen.dispose();
        }
    }

    // Needs a display (xvfb-run in CI).
    @Test
    void webKeywordWindowIsShownOnTheEventThread() throws Exception {
        // A thread-safe list, because the listener adds entries on the dispatching thread while
        // the test thread reads them.
        List<Boolean> shownOnEventThread = new CopyOnWriteArrayList<>();
        AWTEventListener listener = e -> {
            // The cast holds since the listener is registered for hierarchy events only; the mask
            // keeps just changes in showing state.
            if (e.getSource() instanceof WebKeywordScreen && (((HierarchyEvent) e).getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                shownOnEventThread.add(SwingUtilities.isEventDispatchThread());
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.HIERARCHY_EVENT_MASK);
        SmartCardUnlockingScreen screen = new SmartCardUnlockingScreen(new DigitalSignatureAuthenticationDataVerifyOutput());
        try {
            SmartCardUnlockingScreen.WebKeywordWorker worker = new SmartCardUnlockingScreen.WebKeywordWorker(screen);
            worker.execute();
            // get blocks until the worker's background work ends and rethrows any exception it
            // raised.
            worker.get();
            // Exactly one show, on the event thread; a second show or any show off that thread
            // fails.
            assertEquals(List.of(true), shownOnEventThread);
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
            // Disposes any WebKeywordScreen the worker left open.
            for (Window window : Window.getWindows()) {
                if (window instanceof WebKeywordScreen) {
                    window.dispose();
                }
            }
            screen.dispose();
        }
    }
}
