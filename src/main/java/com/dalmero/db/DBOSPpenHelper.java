/*
 * Opens IVSpeech.db at version 1 and creates the speechs table used by SpService: an autoincrement
 * id with text userid, investtype, marketid and investid. The empty onUpgrade leaves the table
 * unchanged if the version is raised.
 */
package com.dalmero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOSPpenHelper extends SQLiteOpenHelper {

	public DBOSPpenHelper(Context context) {
		super(context, "IVSpeech.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE speechs (id integer primary key autoincrement,"
				+ "userid text,"
				+ "investtype text,"
				+ "marketid text,"
				+ "investid text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
