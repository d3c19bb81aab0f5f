/*
 * Opens XGMessage.db at version 1 and creates the messages table that MessageService uses. Every
 * column except the autoincrement id is text, isread included, and MessageService counts unread
 * rows by matching the string "0". The empty onUpgrade leaves the table unchanged if the version
 * is raised.
 */
package com.dalmero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context) {
		super(context, "XGMessage.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE messages (id integer primary key autoincrement,"
				+ "userid text,"
				+ "title text,"
				+ "alarmid text,"
				+ "belongto text,"
				+ "alarm_desc text,"
				+ "investid text,"
				+ "marketid text,"
				+ "invest_type text,"
				+ "groupid text,"
				+ "alarm_date text,"
				+ "alarm_time text,"
				+ "content text,"
				+ "versionid text,"
				+ "isread text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
