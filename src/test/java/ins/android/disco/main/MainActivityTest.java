/*
 * Exercises MainActivity through its views. Menu clicks go to the icon of a ListView row, touches
 * and drags are dispatched to the circle frame, and stored() reads the circle table through a
 * separate DatabaseImplement. Each test starts from a freshly set-up activity, and table checks
 * come after controller.pause(), since the activity writes the table on pause. The tests cover
 * adding and clearing, recolouring by tap and by menu, dragging to a drop point, and restoring
 * circles after the activity is destroyed and created again.
 */
package ins.android.disco.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import ins.android.disco.sqlite.DatabaseImplement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Menu row positions, in the order in which MainActivity adds its items.
	 */
	private static final int ADD = 0, COLOURS = 1, CLEAR = 2;

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private CustomFrameLayout frame;

	@Before
	public void open() {
		// setup() takes the activity through create, start and resume, so the menu rows and the
		// frame are laid out before any test clicks them.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frame = activity.findViewById(R.id.circle_frame);
	}

	@Test
	public void addTwiceGivesTwoCirclesAndClearEmptiesScreenAndTable() {
		menu(ADD);
		menu(ADD);
		assertEquals(2, frame.getChildCount());
		Circle_TextureView circle = circle(0);
		// The centre checks allow 1 px for the integer halving in MainActivity's centring.
		assertEquals(frame.getWidth() / 2f, circle.getX() + circle.getWidth() / 2f, 1);
		assertEquals(frame.getHeight() / 2f, circle.getY() + circle.getHeight() / 2f, 1);
		controller.pause();
		// The table holds the circles only once the activity has paused.
		assertEquals(2, stored().size());
		controller.resume();

		menu(CLEAR);
		assertEquals(0, frame.getChildCount());
		// CLEAR empties the table at once, without waiting for a pause.
		assertEquals(0, stored().size());
	}

	@Test
	public void tapInsideRecoloursTheCircleColoursRecoloursAllAndEdgeTouchDoesNothing() {
		menu(ADD);
		Circle_TextureView circle = circle(0);
		int size = circle.getWidth();
		Set<String> colours = new HashSet<String>();
		for (int i = 0; i < 5; i++) {
			touch(circle, size / 2, size / 2);
			assertTrue(ColorTable.COLOR_TABLE.contains(circle.getColor()));
			colours.add(circle.getColor());
		}
		// All colours come from ColorTable; if five recolourings gave only one colour, this check
		// would fail.
		assertTrue(colours.size() > 1);

		String before = circle.getColor();
		// A point 2 px in from the left edge, at mid height, counts as outside the circle, so no
		// recolour is expected.
		touch(circle, 2, size / 2);
		assertEquals(before, circle.getColor());

		menu(ADD);
		Set<String> first = new HashSet<String>(), second = new HashSet<String>();
		for (int i = 0; i < 5; i++) {
			// Each COLOURS click recolours every circle, so both circles must show more than one
			// colour over five clicks.
			menu(COLOURS);
			first.add(circle(0).getColor());
			second.add(circle(1).getColor());
		}
		assertTrue(first.size() > 1);
		assertTrue(second.size() > 1);
	}

	@Test
	public void dropMovesTheCircleToTheDropPointAndShowsItAgain() {
		menu(ADD);
		Circle_TextureView circle = circle(0);
		int size = circle.getWidth();
		float x = circle.getX() + size / 2, y = circle.getY() + size / 2;
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A move of 10 px or less is no drag.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 6, y + 8, 0));
		assertEquals(View.VISIBLE, circle.getVisibility());
		// A 20 px move is past the threshold, so it starts a drag that hides the circle.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 20, y, 0));
		assertEquals(View.GONE, circle.getVisibility());

		// Drag events are dispatched by hand, with the circle as local state, which is where
		// MainActivity's listener looks for it.
		drag(DragEvent.ACTION_DRAG_STARTED, circle, 0, 0);
		assertTrue(frame.isDisablePassEventToChildren());
		// Dropping at 50, 60 should put the circle's centre there, so its X becomes 50 - size / 2.
		drag(DragEvent.ACTION_DROP, circle, 50, 60);
		drag(DragEvent.ACTION_DRAG_ENDED, circle, 0, 0);
		// Runs any work posted by the drag's end before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, circle.getVisibility());
		assertEquals(50, circle.getX() + size / 2f, 1);
		assertEquals(60, circle.getY() + size / 2f, 1);
		assertTrue(!frame.isDisablePassEventToChildren());
		// The circle takes touches again: a new move starts a new drag.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 70, 60, 0));
		assertEquals(View.GONE, circle.getVisibility());

		controller.pause();
		Circle_TextureView saved = stored().get(0);
		// The stored coordinates must equal the view position, which the drop copied into the
		// circle.
		assertEquals(circle.getX(), saved.getxCoordinate(), 0);
		assertEquals(circle.getY(), saved.getyCoordinate(), 0);
	}

	@Test
	public void circlesComeBackWithTheirColoursAndPositions() {
		menu(ADD);
		menu(ADD);
		Circle_TextureView moved = circle(1);
		drag(DragEvent.ACTION_DRAG_STARTED, moved, 0, 0);
		drag(DragEvent.ACTION_DROP, moved, 100, 120);
		drag(DragEvent.ACTION_DRAG_ENDED, moved, 0, 0);
		// Captured before any pause, so it reflects what was on screen.
		List<String> before = describe();
		// A second pause replaces the stored circles instead of adding to them.
		controller.pause().resume();
		// A full teardown closes the activity's database; the new activity built below reads the
		// same table.
		controller.pause().stop().destroy();

		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frame = activity.findViewById(R.id.circle_frame);
		// Runs pending main-looper work before the positions are compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, describe());
		// The two entries differ, so a matching list also shows that each circle came back in its
		// own place and order.
		assertNotEquals(before.get(0), before.get(1));
	}

	/**
	 * Describes each circle as its colour and position, in child order, so restored circles must
	 * come back in the same order.
	 */
	private List<String> describe() {
		List<String> circles = new ArrayList<String>();
		for (int i = 0; i < frame.getChildCount(); i++) {
			Circle_TextureView circle = circle(i);
			circles.add(circle.getColor() + " " + circle.getX() + " " + circle.getY());
		}
		return circles;
	}

	private Circle_TextureView circle(int index) {
		return (Circle_TextureView) frame.getChildAt(index);
	}

	private void menu(int position) {
		ListView menu = activity.findViewById(R.id.lv_menu);
		// Clicks the row's icon, one of the two views in a row that report its position.
		menu.getChildAt(position).findViewById(R.id.image_item).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(Circle_TextureView circle, float x, float y) {
		// Converts a point given relative to the circle into frame coordinates, since events are
		// dispatched to the frame.
		float frameX = circle.getX() + x, frameY = circle.getY() + y;
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frameX, frameY, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, frameX, frameY, 0));
	}

	private void drag(int action, Circle_TextureView circle, float x, float y) {
		frame.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
				.setLocalState(circle).setX(x).setY(y).build());
	}

	private List<Circle_TextureView> stored() {
		// A second DatabaseImplement, opened on the activity, reads the table independently of the
		// activity's own connection.
		DatabaseImplement database = new DatabaseImplement(activity);
		database.open();
		List<Circle_TextureView> circles = database.queryDatabase();
		database.close();
		return circles;
	}
}
