/*
 * Creates and upgrades the SQLite database "skywheel.db" at schema version 16, which holds
 * computed sky events in the single table sw_events. On a fresh install onCreate runs each
 * statement in createStatements in order. On an older install onUpgrade runs only the migration
 * blocks whose version range includes the old version.
 */
package app.astro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDatabaseHelper extends SQLiteOpenHelper {

	public static final String[] createStatements = new String[]{
			"create table sw_events(" +
					"_id integer primary key autoincrement," +
					"event_type integer not null," +
					"place_dependent integer not null," +
					"latitude real," +
					"longitude real," +
					"height integer," +
					"refraction real," +
					"timestamp_utc integer not null," +
					"julian_day_utc real not null," +
					"extra_data text" +
					")"
	};

	public EventDatabaseHelper(Context context) {
		super(context, "skywheel.db", null, 16);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		for (String stmt : createStatements) {
			sqLiteDatabase.execSQL(stmt);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// These checks are not exclusive: from version 1 the first two blocks both run, from 2
		// only the second runs, and from 5 only the delete runs.
		if (oldVersion == 1) {
			sqLiteDatabase.execSQL("alter table sw_events add column height integer");
			sqLiteDatabase.execSQL("alter table sw_events add column refraction real");
			// Only rows that have a latitude get zero defaults; the other rows keep null height
			// and refraction.
			sqLiteDatabase.execSQL("update sw_events set height = 0, refraction = 0.0 where latitude is not null");
		}
		if (oldVersion <= 2) {
			sqLiteDatabase.execSQL("alter table sw_events add column extra_data text");
		}
		if (oldVersion>=3 && oldVersion<=15) {
			// Codes 12 and 13 are the ones EventReader maps to SOLAR_ECLIPSE and LUNAR_ECLIPSE, so
			// rows of those two types cached under versions 3 to 15 are dropped.
			sqLiteDatabase.execSQL("delete from sw_events where event_type in (12, 13)");
		}
	}
}
