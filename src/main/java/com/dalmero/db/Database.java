package com.dalmero.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 手势密码设置，存在 investg.db (DBProvider) 的单行表 ssmm 里：ssmm 手势密码，isssmm 是否开启
 * ("1" 开 / "0" 关)，number 剩余尝试次数
 */
public class Database {

	private static final String TABLE = "ssmm";
	/** 唯一那一行的 id */
	private static final String ROW_ID = "1";

	private Context context;

	public Database(Context context) {
		this.context = context;
	}

	/**
	 * DBHelper 不建这张表，所以每次打开时补建
	 */
	private SQLiteDatabase open() {
		SQLiteDatabase db = DBProvider.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(" +
				" _id text," +
				"ssmm text," +
				"isssmm text," +
				"number text," +
				"PRIMARY KEY (_id)" +
				" )");
		return db;
	}

	/**
	 * 写入 (或覆盖) 全部三项
	 */
	public void Savessmm(String ssmm, String isssmm, String number) {
		SQLiteDatabase db = open();
		try {
			db.execSQL("INSERT OR REPLACE INTO " + TABLE + "(_id, ssmm, isssmm, number) VALUES (?, ?, ?, ?)",
					new Object[] { ROW_ID, ssmm, isssmm, number });
		} finally {
			DBProvider.close(db);
		}
	}

	/**
	 * 读出设置；没有保存过时各项为 ""。不返回 null
	 */
	public SsmmReson getSsmm() {
		SsmmReson sm = new SsmmReson();
		SQLiteDatabase db = open();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT ssmm, isssmm, number FROM " + TABLE + " WHERE _id=?",
					new String[] { ROW_ID });
			if (cursor.moveToFirst()) {
				if (!cursor.isNull(0)) {
					sm.setSsmm(cursor.getString(0));
				}
				if (!cursor.isNull(1)) {
					sm.setIsssmm(cursor.getString(1));
				}
				if (!cursor.isNull(2)) {
					sm.setNumber(cursor.getString(2));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			DBProvider.close(db);
		}
		return sm;
	}

	/**
	 * 只改开关 isssmm
	 */
	public void upIsssmm(String isssmm) {
		SQLiteDatabase db = open();
		try {
			db.execSQL("UPDATE " + TABLE + " SET isssmm=? WHERE _id=?", new Object[] { isssmm, ROW_ID });
		} finally {
			DBProvider.close(db);
		}
	}
}
