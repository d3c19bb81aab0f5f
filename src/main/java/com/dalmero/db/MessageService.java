/*
 * Persists alarm messages, one AlarmsEntity per row, in the messages table behind DBOpenHelper,
 * each tagged with a user id and an isread flag. getInstance keeps one shared object, and each
 * call fetches its database from the helper. Rows are written by save or saveAll, read back as
 * AlarmsEntity lists either for one user or a page at a time newest first, marked by update, and
 * counted by getCount and getIsReadCount. isread is kept as text, and the unread count matches the
 * value "0".
 */
package com.dalmero.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalmero.entity.AlarmsEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageService {

	/**
	 * Lazily created shared instance guarded by the synchronized getInstance.
	 */
	private static MessageService instance = null;
	private DBOpenHelper dbOpenHelper;

	public MessageService(Context context) {
		this.dbOpenHelper = new DBOpenHelper(context);
	}

	/**
	 * The first Context builds the instance; contexts passed on later calls are ignored.
	 */
	public static synchronized MessageService getInstance(Context ctx) {
		if (instance == null) {
			instance = new MessageService(ctx);
		}
		return instance;
	}

	/**
	 * 增加
	 */
	public void save(AlarmsEntity alarmsE,String isread,String userid) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		// The user id comes from the argument, not the entity, so the same entity can be filed
		// under different users.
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
		// isread is supplied by the caller rather than the entity; getIsReadCount treats "0" as
		// unread.
		values.put("isread", isread);

		db.insert("messages", null, values);
	}
	/**
	 * 增加
	 */
	public void saveAll(List<AlarmsEntity> lista,String isread,String userid) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// One ContentValues is reused for every row; each key is put again on every pass, so
		// nothing from the previous entity carries over.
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
				
				// Each insert is its own statement with no surrounding transaction; a row that
				// fails makes insert return -1 and the loop carries on with the next.
				db.insert("messages", null, values);
			}	
		}	
	}
	
	/**
	 * 删除
	 * 
	 * @param id
	 */
	public void delete(Integer id) {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// id is the autoincrement key; a null Integer throws on toString before any delete runs.
		db.delete("messages", "id=?", new String[] { id.toString() });
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {

		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// An empty where clause is treated as no clause, clearing messages for every user.
		db.delete("messages", "", null);
	}

	/**
	 * 获取list集合
	 */

	public List<AlarmsEntity> getAllData(String userid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<AlarmsEntity> alarmsE = null;
		try {
			// The column names travel as one comma-joined string, which still forms a valid select
			// list; userid is selected here, unlike in getScrollData.
			cursor = db.query("messages", new String[] { "id,userid,title,alarmid,belongto,alarm_desc,investid,marketid,invest_type,groupid,alarm_date,alarm_time,content,versionid,isread" },
					"userid=?", new String[] { userid }, null, null, null);
			// A user with no messages gets an empty list, not null.
			alarmsE = new ArrayList<AlarmsEntity>();
			while (cursor.moveToNext()) {
				// Constructor order differs from the column order: id, alarmid, title, alarm_desc,
				// belongto, investid, marketid, invest_type, groupid, alarm_date, alarm_time,
				// versionid, content, isread.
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

		} finally {

			cursor.close();

		}
		return alarmsE;
	}

	/**
	 * 获取list集合
	 */
	
	public List<AlarmsEntity> getScrollData(int currentPage, int lineSize,
			String msg_id) {

		// Page 1 gives offset 0; page 2 with 15 lines gives 15, so the limit "15,15" returns rows
		// 16 to 30 by descending id.
		int firstResult = (currentPage - 1) * lineSize;

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();
		Cursor cursor = null;
		List<AlarmsEntity> alarmsE = null;

		try {
			// Any non-empty msg_id skips the query and an empty list is returned; the query has no
			// userid filter, so a page mixes all users.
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
	 * 修改
	 */
	public void update(String alarmId,String isRead) {
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("isread", isRead);
		// alarmId is matched against the autoincrement id column, not the alarmid column; if no
		// row matches, nothing changes.
		db.update("messages", values, "id=?",new String[] { alarmId });
	}
	
	/**
	 * 查询数据：未读alarm
	 */
	public int getIsReadCount(String userid) {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

		// "0" is bound as text to match how isread is stored; rows holding any other value, or
		// null, are not counted.
		Cursor cursor = db.rawQuery("select count(*) from messages where isread=? and userid=?", new String[] { "0", userid });
        
	    try
	    {   
	        // count(*) yields exactly one row, so moveToFirst succeeds and column 0 holds the
	        // count, 0 for an empty table.
	        cursor.moveToFirst();   
	        return cursor.getInt(0);   
	    }finally   
	    {   
	        cursor.close();   
	    } 
	}

	/**
	 * 查询数据条数
	 */
	public int getCount() {

		SQLiteDatabase db = dbOpenHelper.getReadableDatabase();

		// Counts every message across all users.
		Cursor cursor = db.rawQuery("select count(*) from messages", null);
	    try
	    {   
	        cursor.moveToFirst();   
	        return cursor.getInt(0);   
	    }finally   
	    {   
	        cursor.close();   
	    } 
		 
	}
}
