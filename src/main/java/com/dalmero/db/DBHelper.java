/*
 * Creates investg.db at schema version 3 with two tables: menu, keyed on _id, and message, keyed
 * on the pair _id and time. DBProvider opens this database. onUpgrade is empty, so a device
 * holding an older version gets only its version number raised, with no change to the tables.
 */
package com.dalmero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE="investg.db";

    private static final int Version=3;

    public DBHelper(Context context)
    {
        super(context,DATABASE,null,Version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	initTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void initTable(SQLiteDatabase sdb) {

        // Guards direct calls; SQLiteOpenHelper hands onCreate a non-null database.
        if(sdb==null)return;

        String push="CREATE TABLE IF NOT EXISTS menu" +
                "(" +
                " _id text," +
                "name text," +
                "icon text," +
                "isnew text,"+
                "isshow text," +
                "PRIMARY KEY (_id)" +
        		" )";
        
        // The composite key lets the same _id appear once for each distinct time value.
        String message="CREATE TABLE IF NOT EXISTS message" +
                "(" +
                " _id text," +
                "title text," +
                "time text," +
                "PRIMARY KEY (_id,time)" +
        		" )";
        

         sdb.execSQL(push);
         sdb.execSQL(message);
    }
   
}
