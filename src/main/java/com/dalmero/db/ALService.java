/*
 * Stores and looks up per-user alarm reminder rows in the alarms table of the database behind
 * DBOALpenHelper. Callers usually reach it through getInstance, which keeps one shared object,
 * although the public constructor also allows separate instances on the same file. Writes add,
 * change or remove rows keyed by userid together with either alarmid or alarmtime. Reads turn rows
 * into RemindEntity objects, and the getIshas methods only report whether a matching row exists.
 * Each method asks the helper for a database handle on every call rather than holding one.
 */
package com.dalmero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmero.common.Common;
import com.dalmero.common.Logger;
import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.RemindEntity;

import java.util.ArrayList;
import java.util.List;

public class ALService {

	/**
	 * Lazily created shared instance; getInstance is synchronized so two threads cannot both see
	 * null and build two objects.
	 */
	private static ALService instance = null;
	/**
	 * Open-helper that creates the alarms table the first time the database is opened.
	 */
	private DBOALpenHelper dbOpenHelper;

	public ALService(Context context) {
		this.dbOpenHelper = new DBOALpenHelper(context);
	}

	/**
	 * The first Context passed in builds the instance; contexts passed on later calls are ignored.
	 */
	public static synchronized ALService getInstance(Context ctx) {
		if (instance == null) {
			instance = new ALService(ctx);
		}
		return instance;
	}

	/**
	 * 增加
	 */
	public void save(String userid, String alarmtype,String alarmcontent,String alarmid,String alarmtime) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("userid", userid);
		values.put("alarmtype", alarmtype);
		values.put("alarmcontent", alarmcontent);
		values.put("alarmid", alarmid);
		values.put("alarmtime", alarmtime);

		// Nothing here blocks two rows with the same userid and alarmid; getIshas can test for one
		// first. The id column is filled by autoincrement, and the row id insert returns is not
		// used.
		db.insert("alarms", null, values);
	}

	/**
	 * 删除
	 */
	public void delete(String userid, String alarmtime) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// The match on alarmtime is by exact text, so the time must be formatted the same way it
		// was when saved.
		db.delete("alarms", "userid=? and alarmtime=?",
				new String[] { userid,alarmtime });
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// An empty where clause is treated as no clause, so every row for every user is deleted.
		db.delete("alarms", "", null);
	}

	/**
	 * 获取list集合
	 */

	public List<RemindEntity> getAllData(String userid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<RemindEntity> remindList = null;
		try {
			// The user id is bound as a parameter; the query has no ORDER BY, so row order is not
			// fixed.
			cursor = db.rawQuery("select * from alarms where userid=?", new String[]{userid});
			// Created before the loop, so a user with no rows gets an empty list rather than null.
			remindList = new ArrayList<RemindEntity>();
			while (cursor.moveToNext()) {
				// Logs the global Common.USERID for each row, not the userid argument.
				Logger.e("TAG1","------strtiemid-----moveToNext---moveToNext-->"+Common.USERID);
				// The userid argument is reused instead of reading the column, since the where
				// clause makes them equal.
				remindList.add(new RemindEntity(userid, cursor.getString(cursor
						.getColumnIndex("alarmtype")), cursor.getString(cursor
						.getColumnIndex("alarmcontent")), cursor.getString(cursor
								.getColumnIndex("alarmid")),cursor.getString(cursor
										.getColumnIndex("alarmtime"))));
			}

		} finally {

			cursor.close();

		}
		return remindList;
	}

	/**
	 * 根据alarmid获取内容
	 */
	public RemindEntity getData(String userid, String alarmid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		RemindEntity remindE = null;
		try {
			// If several rows share this user and alarmid, each pass overwrites remindE, so the
			// last row read wins; with no rows, null is returned.
			cursor = db.rawQuery("select * from alarms where userid=? and alarmid=?", new String[]{userid,alarmid});
			while (cursor.moveToNext()) {
				// The alarmid argument stands in for the column value, which the where clause
				// makes equal.
				remindE = new RemindEntity(userid, cursor.getString(cursor
						.getColumnIndex("alarmtype")), cursor.getString(cursor
								.getColumnIndex("alarmcontent")), alarmid
								,cursor.getString(cursor
										.getColumnIndex("alarmtime")));
			}
		} finally {
			cursor.close();
		}
		return remindE;
	}

	/**
	 * 根据alarmtime获取内容
	 */
	public RemindEntity getDataFTime(String userid, String alarmtime) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		RemindEntity remindE = null;
		try {
			// Same last-row-wins rule as getData, matching on the exact alarmtime text instead of
			// alarmid.
			cursor = db.rawQuery("select * from alarms where userid=? and alarmtime=?", new String[]{userid,alarmtime});
			while (cursor.moveToNext()) {
				remindE = new RemindEntity(userid, cursor.getString(cursor
						.getColumnIndex("alarmtype")), cursor.getString(cursor
								.getColumnIndex("alarmcontent")), cursor
								.getString(cursor.getColumnIndex("alarmid")),cursor.getString(cursor
										.getColumnIndex("alarmtime")));
			}
		} finally {
			cursor.close();
		}
		return remindE;
	}

	public List<AlarmsEntity> getScrollData(int currentPage, int lineSize,
			String msg_id) {

		// Turns a 1-based page into a row offset: page 3 with 20 lines gives 40, so the limit
		// string becomes "40,20", skipping 40 rows and taking 20.
		int firstResult = (currentPage - 1) * lineSize;

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<AlarmsEntity> alarmsE = null;

		try {
			// Only a null or empty msg_id runs a query; any other value leaves cursor null, the
			// loop is skipped and an empty list is returned.
			if (msg_id == null || "".equals(msg_id)) {
				cursor = db
						.query("messages",
								new String[] { "id,title,alarmid,belongto,alarm_desc,investid,marketid,invest_type,groupid,alarm_date,alarm_time,content,versionid,isread" },
								null, null, null, null, "id DESC",
								firstResult + "," + lineSize);
			}

			alarmsE = new ArrayList<AlarmsEntity>();
			while (cursor != null && cursor.moveToNext()) {
				alarmsE.add(new AlarmsEntity(cursor.getInt(cursor
						.getColumnIndex("id")), cursor.getString(cursor
						.getColumnIndex("alarmid")), cursor.getString(cursor
						.getColumnIndex("title")), cursor.getString(cursor
						.getColumnIndex("alarm_desc")), cursor
						.getString(cursor.getColumnIndex("belongto")), cursor
						.getString(cursor.getColumnIndex("investid")), cursor
						.getString(cursor.getColumnIndex("marketid")), cursor
						.getString(cursor.getColumnIndex("invest_type")),
						cursor.getString(cursor.getColumnIndex("groupid")),
						cursor.getString(cursor.getColumnIndex("alarm_date")),
						cursor.getString(cursor.getColumnIndex("alarm_time")),
						cursor.getString(cursor.getColumnIndex("versionid")),
						cursor.getString(cursor.getColumnIndex("content")),
						cursor.getString(cursor.getColumnIndex("isread"))));
			}
			// Returning from inside try still runs the finally block below, which closes the
			// cursor.
			return alarmsE;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * 修改
	 */
	public void update(String userid, String alarmid,String alarmcontent) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("alarmcontent", alarmcontent);
		// Changes only alarmcontent on rows matching both user and alarm id; zero matching rows is
		// not an error.
		db.update("alarms", values, "userid=? and alarmid=?",
				new String[] { userid, alarmid });
	}
	/**
	 * 修改--alarmid
	 */
	public void update1(String userid, String alarmid,String newalarmid) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Rewrites the alarmid key itself, so later lookups for these rows must use newalarmid.
		values.put("alarmid", newalarmid);
		db.update("alarms", values, "userid=? and alarmid=?",
				new String[] { userid, alarmid });
	}

	/**
	 * 查询是否包含此id数据
	 */
	public boolean getIshas(String userid, String alarmid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from alarms where userid=? and alarmid=?",
				new String[] { userid, alarmid });
		try {
			// moveToFirst is true when at least one row matched; the cursor is still closed in
			// finally after the return value is taken.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * 查询是否包含此alarmtime数据
	 */
	public boolean getIshasDate(String userid, String alarmtime) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from alarms where userid=? and alarmtime=?",
				new String[] { userid, alarmtime });
		try {
			// Same existence test as getIshas, keyed on the exact alarmtime text.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}
}
