/*
 * Drives the guide screen. Its four pictures must be squares a seventh of the display height on
 * each side, and its five texts must be shown in the same non-default font as the got-it button.
 * Clicking got-it must store "OK" under IS-FIRST in the is-first preferences, start MainActivity
 * and finish the guide. A splash screen started afterwards then goes to MainActivity on touch,
 * because the preference is still set within the test.
 */
package ins.android.disco.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void guideShowsItsPicturesAndGotItLeadsToTheMainScreenFromNowOn() {
		GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
		Point size = new Point();
		guide.getWindowManager().getDefaultDisplay().getSize(size);
		for (int id : new int[] { R.id.iv_guide_1, R.id.iv_guide_2, R.id.iv_guide_3, R.id.iv_guide_4 }) {
			// This is integer division, so an 800 px tall display expects 114 px.
			assertEquals(size.y / 7, guide.findViewById(id).getWidth());
			assertEquals(size.y / 7, guide.findViewById(id).getHeight());
		}
		Typeface font = ((TextView) guide.findViewById(R.id.bt_got_it)).getTypeface();
		assertNotEquals(Typeface.DEFAULT, font);
		for (int id : new int[] { R.id.tv_guide_1, R.id.tv_guide_2, R.id.tv_guide_3_1, R.id.tv_guide_3_2, R.id.tv_guide_4 }) {
			TextView text = guide.findViewById(id);
			assertTrue(text.isShown());
			assertEquals(font, text.getTypeface());
		}

		guide.findViewById(R.id.bt_got_it).performClick();
		assertEquals("OK", guide.getSharedPreferences("is-first", Context.MODE_PRIVATE)
				.getString("IS-FIRST", null));
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// touch is the helper from HomeScreenActivityTest; the target here differs from that
		// test's only because the preference is now set.
		HomeScreenActivity splash = Robolectric.setupActivity(HomeScreenActivity.class);
		HomeScreenActivityTest.touch(splash);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
