/*
 * Checks that MenuAdapter reports a row's position when either its icon or its label is clicked,
 * also after getView reuses the same row view for another position. The listener writes into
 * selected, which starts at -1 so that a missing callback fails the check.
 */
package ins.android.disco.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {
	private int selected = -1;

	@Test
	public void iconAndLabelReportTheirRowsPositionAlsoWhenTheRowIsReused() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(R.drawable.b1, "one"));
		items.add(new MenuItem(R.drawable.b2, "two"));
		items.add(new MenuItem(R.drawable.b3, "three"));
		// 40 is the row height, passed where MainActivity passes a tenth of the display height.
		MenuAdapter adapter = new MenuAdapter(context, 40, R.layout.menu_item_layout, items);
		adapter.setOnIconSelectedListener(new MenuAdapter.OnIconSelectedListener() {
			@Override
			public void onMenuIconSelected(int position) {
				selected = position;
			}
		});
		ListView parent = new ListView(context);

		View row = adapter.getView(1, null, parent);
		row.findViewById(R.id.image_item).performClick();
		assertEquals(1, selected);
		row.findViewById(R.id.tv_decription).performClick();
		assertEquals(1, selected);

		// Passing the earlier row as convertView expects that row back, so its click handlers must
		// be bound to position 2 rather than kept from position 1.
		View reused = adapter.getView(2, row, parent);
		assertEquals(row, reused);
		reused.findViewById(R.id.image_item).performClick();
		assertEquals(2, selected);
		reused.findViewById(R.id.tv_decription).performClick();
		assertEquals(2, selected);
	}
}
