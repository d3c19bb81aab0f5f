/*
 * Opens IVAlarm.db at version 1 and creates the alarms table that ALService reads and writes: an
 * autoincrement id plus five text columns. onUpgrade is empty, so raising the version leaves the
 * table unchanged.
 */
package com.dalmero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOALpenHelper extends SQLiteOpenHelper {

	public DBOALpenHelper(Context context) {
		super(context, "IVAlarm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarms (id integer primary key autoincrement,"
				+ "userid text,"
				+ "alarmtype text,"
				+ "alarmcontent text,"
				+ "alarmid text,"
				+ "alarmtime text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
