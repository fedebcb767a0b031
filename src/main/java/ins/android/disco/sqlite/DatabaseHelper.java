/*
 * Defines the Circle.db SQLite database with one CIRCLE table that holds a color as text and x and
 * y as reals per row. The platform helper calls onCreate only when the database file is first
 * created.
 */
package ins.android.disco.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "Circle.db";
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_NAME = "CIRCLE";

	public static final String COLUMN_COLOR = "_color";
	public static final String COLUMN_X = "_x";
	public static final String COLUMN_Y = "_y";
	/**
	 * parseCircle in DatabaseImplement reads columns by index in this order, so reordering it
	 * shifts color, x and y.
	 */
	public static final String[] ALL_DATABASE_COLUMN = { COLUMN_COLOR,
			COLUMN_X, COLUMN_Y };
	private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NAME
			+ "(" + COLUMN_COLOR + " text, " + COLUMN_X + " real, "
			+ COLUMN_Y + " real);";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
