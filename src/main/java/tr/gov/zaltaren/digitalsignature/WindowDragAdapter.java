/*
 * Moves a frame by dragging: a press stores the pointer offset, each drag puts the frame at the
 * screen pointer minus that offset, and a release clears the offset. The static dragEnabled flag
 * is shared by all instances; it flips on construction when SmartCardUnlockingScreen.guard is
 * nonzero, and while set, each drag increments that guard.
 */
package tr.gov.zaltaren.digitalsignature;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

public class WindowDragAdapter extends MouseAdapter {

	private final JFrame frame;
	/**
	 * Null until a press and again after a release; mouseDragged needs it set.
	 */
	private Point mouseDownCompCoords;
	public static boolean dragEnabled = false;

	public WindowDragAdapter(JFrame frame) {
		super();
		boolean wasEnabled = dragEnabled;
		this.mouseDownCompCoords = null;
		this.frame = frame;
		if (SmartCardUnlockingScreen.guard != 0) {
			dragEnabled = !wasEnabled;
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		mouseDownCompCoords = null;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		mouseDownCompCoords = e.getPoint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		boolean wasEnabled = dragEnabled;
		Point currCoords = e.getLocationOnScreen();
		// Pressed at (10, 5) and dragged to screen point (300, 200), the frame moves to (290,
		// 195), so the grab point stays under the pointer.
		frame.setLocation(currCoords.x - mouseDownCompCoords.x, currCoords.y
		    - mouseDownCompCoords.y);
		if (wasEnabled) {
			SmartCardUnlockingScreen.guard++;
		}
	}

}
