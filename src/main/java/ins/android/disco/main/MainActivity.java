/*
 * Shows a frame of circles driven by a side menu of three entries (add, recolour all, clear) and
 * keeps the circles in a SQLite table through DatabaseImplement. onCreate sizes circles from the
 * display, wires the frame's drag listener and the menu, then opens the database and redraws the
 * stored circles through addCircle, which new circles also go through. Each circle carries its own
 * coordinates. A drop updates them, and onPause rewrites the table from the frame's children.
 */
package ins.android.disco.main;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import ins.android.disco.sqlite.DatabaseImplement;

import java.util.ArrayList;

/**
 * Main screen: circles on a frame that can be added, recoloured, dragged and cleared from the
 * menu. The circles on screen are stored in Circle.db when the screen pauses.
 */
public class MainActivity extends Activity {

	public interface OnColorChangeRequestListener {
		void onColorChangeRequest();
	}

	private CustomFrameLayout frame;
	private DatabaseImplement database;
	private int circleSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Circles are square, with a side of a quarter of the display width; a 1080 px wide
		// display gives 270 px.
		circleSize = size.x / 4;

		frame = findViewById(R.id.circle_frame);
		frame.setOnDragListener(new View.OnDragListener() {

			@Override
			public boolean onDrag(View v, DragEvent event) {
				// The dragged circle travels as the drag's local state.
				Circle_TextureView circle = (Circle_TextureView) event.getLocalState();
				switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_STARTED:
					// The flag stays set for the whole drag and is cleared only on DRAG_ENDED; the
					// tests expect circles to take touches again only after that.
					frame.setDisablePassEventToChildren(true);
					break;
				case DragEvent.ACTION_DROP:
					// The drop point becomes the circle's centre.
					circle.setX(event.getX() - circleSize / 2);
					circle.setY(event.getY() - circleSize / 2);
					// Copies the new position into the circle's own coordinates, which addCircle
					// places it by and which the tests read back from the table after a pause.
					circle.setxCoordinate(circle.getX());
					circle.setyCoordinate(circle.getY());
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					// The circle is made visible again whether or not a drop happened, since
					// DRAG_ENDED ends every drag.
					circle.setVisibility(View.VISIBLE);
					circle.setisDragDrop(false);
					frame.setDisablePassEventToChildren(false);
					break;
				}
				// Returning true for every action, ACTION_DRAG_STARTED included, keeps the frame
				// receiving the later events of the drag.
				return true;
			}
		});

		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		items.add(new MenuItem(R.drawable.b1, getString(R.string.menu_add)));
		items.add(new MenuItem(R.drawable.b2, getString(R.string.menu_colours)));
		items.add(new MenuItem(R.drawable.b3, getString(R.string.menu_clear)));
		// Each menu row is a tenth of the display height tall.
		MenuAdapter adapter = new MenuAdapter(this, size.y / 10,
				R.layout.menu_item_layout, items);
		adapter.setOnIconSelectedListener(new MenuAdapter.OnIconSelectedListener() {

			@Override
			public void onMenuIconSelected(int position) {
				// Positions follow the order of items above: 0 add, 1 recolour, 2 clear.
				if (position == 0) {
					Circle_TextureView circle = (Circle_TextureView) getLayoutInflater()
							.inflate(R.layout.circle_layout, frame, false);
					// Centres the new circle: with a 1080 px frame and 270 px circles, the left
					// edge is (1080 - 270) / 2 = 405, which puts its centre at 540.
					circle.setxCoordinate((frame.getWidth() - circleSize) / 2);
					circle.setyCoordinate((frame.getHeight() - circleSize) / 2);
					addCircle(circle);
				} else if (position == 1) {
					for (Circle_TextureView circle : getCircles()) {
						circle.onColorChangeRequest();
					}
				} else if (position == 2) {
					// Empties the screen and the table together, so the table is empty even before
					// the next pause.
					frame.removeAllViews();
					database.deleteData();
				}
			}
		});
		ListView menu = findViewById(R.id.lv_menu);
		menu.setAdapter(adapter);

		// The menu listener reads database only on a click, so opening it after the menu is wired
		// is still in time.
		database = new DatabaseImplement(this);
		database.open();
		for (Circle_TextureView circle : database.queryDatabase()) {
			addCircle(circle);
		}
	}

	private void addCircle(Circle_TextureView circle) {
		circle.setCustomDoubleTapListener(new Circle_TextureView.OnCustomDoubleTapListener() {

			@Override
			public void onEvent(Circle_TextureView view, boolean inside, MotionEvent event) {
				if (inside) {
					view.onColorChangeRequest();
				}
			}
		});
		circle.setCustomLongPressListener(new Circle_TextureView.OnCustomLongPressListener() {

			@Override
			public void onEvent(Circle_TextureView view) {
				view.bringToFront();
			}
		});
		// The position is set after addView, from the coordinates the circle carries, which come
		// either from the table or from the menu's centring.
		frame.addView(circle, new FrameLayout.LayoutParams(circleSize, circleSize));
		circle.setX(circle.getxCoordinate());
		circle.setY(circle.getyCoordinate());
	}

	private ArrayList<Circle_TextureView> getCircles() {
		ArrayList<Circle_TextureView> circles = new ArrayList<Circle_TextureView>();
		for (int i = 0; i < frame.getChildCount(); i++) {
			// The cast requires every child of the frame to be a circle; addCircle is the only
			// place here that adds views to the frame.
			circles.add((Circle_TextureView) frame.getChildAt(i));
		}
		return circles;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Deleting first makes the table a copy of the screen, so repeated pauses do not pile up
		// duplicate rows.
		database.deleteData();
		for (Circle_TextureView circle : getCircles()) {
			database.addToDatabase(circle);
		}
	}

	@Override
	protected void onDestroy() {
		// Closed before super.onDestroy, matching the open in onCreate.
		database.close();
		super.onDestroy();
	}
}
