/*
 * Saves, loads and clears circles in the CIRCLE table through DatabaseHelper. open must be called
 * before addToDatabase, queryDatabase or deleteData, which all use the database field it fills,
 * and close releases the helper's connection. Each circle is stored as its color and its x and y.
 * Loading inflates a fresh Circle_TextureView from circle_layout for each row and copies those
 * values back.
 */
package ins.android.disco.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;

import ins.android.disco.main.Circle_TextureView;
import ins.android.disco.main.R;

import java.util.ArrayList;

public class DatabaseImplement {
	/*
	 * THIS IS THE IMPLEMENTATION OF THE FUNCTION CLASS. CREATE A NEW CLASS LIKE
	 * THIS FOR MORE CUSTOM FEATURE
	 */

	private DatabaseHelper dbHelper;
	/**
	 * Null until open is called.
	 */
	private SQLiteDatabase database;
	private LayoutInflater inflater;

	public DatabaseImplement(Context context) {
		dbHelper = new DatabaseHelper(context);
		inflater = LayoutInflater.from(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void addToDatabase(Circle_TextureView circle) {
		ContentValues values = new ContentValues();
		values.put(DatabaseHelper.COLUMN_COLOR, circle.getColor());
		values.put(DatabaseHelper.COLUMN_X, circle.getxCoordinate());
		values.put(DatabaseHelper.COLUMN_Y, circle.getyCoordinate());
		database.insert(DatabaseHelper.TABLE_NAME, null, values);
	}

	public ArrayList<Circle_TextureView> queryDatabase() {
		ArrayList<Circle_TextureView> circleList = new ArrayList<Circle_TextureView>();
		// Null selection, grouping and ordering return every row in no set order.
		Cursor cursor = database.query(DatabaseHelper.TABLE_NAME,
				DatabaseHelper.ALL_DATABASE_COLUMN, null, null, null, null,
				null);
		// On an empty table the cursor starts after the last row, so an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Circle_TextureView circle = parseCircle(cursor);
			circleList.add(circle);
			cursor.moveToNext();
		}
		cursor.close();
		return circleList;
	}

	private Circle_TextureView parseCircle(Cursor cursor) {
		Circle_TextureView circle = (Circle_TextureView) inflater.inflate(
				R.layout.circle_layout, null, false);
		circle.setColor(cursor.getString(0));// color
		circle.setxCoordinate(cursor.getFloat(1));// x
		circle.setyCoordinate(cursor.getFloat(2));// y
		return circle;
	}

	public void deleteData() {
		// Removes every row but keeps the table.
		database.execSQL("DELETE FROM " + DatabaseHelper.TABLE_NAME);
	}
}
