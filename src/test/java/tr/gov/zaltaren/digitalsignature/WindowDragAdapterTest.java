/*
 * Checks that a WindowDragAdapter on a panel inside a frame moves the frame by the distance the
 * pointer travels between a button press and a drag.
 */
package tr.gov.zaltaren.digitalsignature;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

// Needs a display (xvfb-run in CI).
class WindowDragAdapterTest {

    @Test
    void draggingTheTitleBarMovesTheWindow() {
        JFrame frame = new JFrame();
        JPanel topBar = new JPanel();
        frame.add(topBar);
        frame.setLocation(0, 0);
        WindowDragAdapter dragAdapter = new WindowDragAdapter(frame);
        // The press reaches the adapter as a MouseListener and the drag as a MouseMotionListener,
        // so both registrations are needed.
        topBar.addMouseListener(dragAdapter);
        topBar.addMouseMotionListener(dragAdapter);

        topBar.dispatchEvent(new MouseEvent(topBar, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 5, 5, 1, false, MouseEvent.BUTTON1));
        // Component coordinates stay at (5, 5); only the screen coordinates move, from (5, 5) to
        // (105, 55), a shift of (100, 50) from the frame's start at (0, 0).
        topBar.dispatchEvent(new MouseEvent(topBar, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 5, 105, 55, 1, false, MouseEvent.BUTTON1));

        assertEquals(new Point(100, 50), frame.getLocation());
        frame.dispose();
    }
}
