/*
 * Checks the splash screen: it runs fullscreen, and after 100 ms of main-looper time it shows 30
 * bubble images, each centred within 10 px of the middle of the screen. The first touch must then
 * start GuideActivity and finish the splash. touch is shared with GuideActivityTest.
 */
package ins.android.disco.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

	@Test
	public void splashShowsBubblesFromTheCentreAndFirstTouchOpensTheGuide() {
		HomeScreenActivity activity = Robolectric.setupActivity(HomeScreenActivity.class);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// Advances the main looper's clock by 100 ms so that the bubbles' posted frame updates
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ViewGroup content = activity.findViewById(android.R.id.content);
		int bubbles = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			// Only ImageView children of the content count as bubbles; any other views there are
			// skipped.
			if (child instanceof ImageView) {
				bubbles++;
				assertTrue(child.isShown());
				// Speeds are at most 0.05 px/ms, so after 100 ms a bubble is within 10 px.
				assertEquals(HomeScreenActivity.width_screen / 2f,
						child.getX() + child.getWidth() / 2f, 10);
				assertEquals(HomeScreenActivity.height_screen / 2f,
						child.getY() + child.getHeight() / 2f, 10);
			}
		}
		assertEquals(30, bubbles);

		touch(activity);
		assertEquals(GuideActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	static void touch(HomeScreenActivity activity) {
		// A single ACTION_DOWN at 10, 10 is all either test sends; no ACTION_UP follows it.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}
}
