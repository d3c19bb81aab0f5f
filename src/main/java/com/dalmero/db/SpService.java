/*
 * Keeps per-user speech settings in the speechs table behind DBOSPpenHelper, one row per userid,
 * investtype, marketid and investid. save adds a row, delete and deleteAll remove rows, getAllData
 * maps one user's rows to SetSpeechEntity, getIshas tests for a user and investid pair, and
 * getCount counts every row. getInstance keeps one shared object. saveAll and getScrollData
 * address a table named messages with AlarmsEntity fields, in the same way as the MessageService
 * methods of those names.
 */
package com.dalmero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmero.entity.AlarmsEntity;
import com.dalmero.entity.SetSpeechEntity;

import java.util.ArrayList;
import java.util.List;

public class SpService {

	/**
	 * Lazily created shared instance guarded by the synchronized getInstance.
	 */
	private static SpService instance = null;
	private DBOSPpenHelper dbOpenHelper;

	public SpService(Context context) {
		this.dbOpenHelper = new DBOSPpenHelper(context);
	}

	/**
	 * The first Context builds the instance; contexts passed on later calls are ignored.
	 */
	public static synchronized SpService getInstance(Context ctx) {
		if (instance == null) {
			instance = new SpService(ctx);
		}
		return instance;
	}

	/**
	 * 增加
	 */
	public void save(String userid, String investtype,String marketid,String investid) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("userid", userid);
		values.put("investtype", investtype);
		values.put("marketid", marketid);
		values.put("investid", investid);

		// No duplicate check is made here; getIshas reports whether this user already has a row
		// for the investid.
		db.insert("speechs", null, values);
	}
	/**
	 * 增加
	 */
	public void saveAll(List<AlarmsEntity> lista,String isread,String userid) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// One ContentValues is reused; every key is put again on each pass, so no value leaks from
		// the previous entity.
		ContentValues values = new ContentValues();
		// A null or empty list writes nothing.
		if (lista != null && lista.size() >0) {
			AlarmsEntity alarmsE;
			for (int i = 0; i < lista.size(); i++) {
				alarmsE = lista.get(i);
				values.put("userid", userid);
				values.put("title", alarmsE.getALARMTITLE());
				values.put("alarm_desc", alarmsE.getALARMDESC());
				values.put("alarmid", alarmsE.getALARMID());
				values.put("belongto", alarmsE.getBELONGTO());
				values.put("investid", alarmsE.getINVESTID());
				values.put("marketid", alarmsE.getMARKETID());
				values.put("invest_type", alarmsE.getINVESTTYPE());
				values.put("groupid", alarmsE.getGROUPID());
				values.put("alarm_date", alarmsE.getALARMDATE());
				values.put("alarm_time", alarmsE.getALARMTIME());
				values.put("versionid", alarmsE.getVERSIONID());
				values.put("content", alarmsE.getCONTENT());
				values.put("isread", isread);
				
				// insert returns -1 on a failed row and the loop continues with the next entity.
				db.insert("messages", null, values);
			}
		}
	}

	/**
	 * 删除
	 */
	public void delete(String investid) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// The where clause has no userid, so rows with this investid are removed for every user.
		db.delete("speechs", "investid=?", new String[] {investid });
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// An empty where clause is treated as no clause, so the whole table is cleared.
		db.delete("speechs", "", null);
	}

	/**
	 * 获取list集合
	 */

	public List<SetSpeechEntity> getAllData(String userid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<SetSpeechEntity> setsplist = null;
		try {
			// The user id is bound as a parameter; there is no ORDER BY, so row order is not
			// fixed.
			cursor = db.rawQuery("select * from speechs where userid=?", new String[]{userid});
			// A user with no rows gets an empty list rather than null.
			setsplist = new ArrayList<SetSpeechEntity>();
			while (cursor.moveToNext()) {
				// Only the three setting columns go into SetSpeechEntity; userid is not carried
				// over.
				setsplist.add(new SetSpeechEntity(cursor.getString(cursor
						.getColumnIndex("investtype")), cursor.getString(cursor
						.getColumnIndex("marketid")), cursor.getString(cursor
						.getColumnIndex("investid"))
						));
			}

		} finally {

			cursor.close();

		}
		return setsplist;
	}

	/**
	 * 获取list集合
	 */
	
	public List<AlarmsEntity> getScrollData(int currentPage, int lineSize,
			String msg_id) {

		// Page 2 with 10 lines gives offset 10, so the limit "10,10" returns rows 11 to 20 by
		// descending id.
		int firstResult = (currentPage - 1) * lineSize;

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<AlarmsEntity> alarmsE = null;

		try {
			// Any non-empty msg_id skips the query, leaving cursor null, and an empty list is
			// returned.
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
			// Returning inside try still runs the finally that closes the cursor.
			return alarmsE;

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

	}

	/**
	 * 查询是否包含此id数据
	 */
	public boolean getIshas(String userid, String investid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from speechs where userid=? and investid=?",
				new String[] { userid, investid });
		try {
			// True when at least one row matches the user and investid; the cursor is closed in
			// finally.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * 查询数据条数
	 */
	public int getCount() {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select count(*) from speechs", null);
	    try
	    {   
	        cursor.moveToFirst();   
	        // count(*) yields one row, so column 0 holds the total, 0 for an empty table.
	        return cursor.getInt(0);   
	    }finally   
	    {   
	        cursor.close();   
	    } 
		 
	}
}
