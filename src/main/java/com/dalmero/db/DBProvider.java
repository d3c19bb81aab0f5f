/*
 * Static helpers that open investg.db through DBHelper and close a handle again; callers pass the
 * handle from open back to close.
 */
package com.dalmero.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBProvider {

    public DBProvider() {}

    public static SQLiteDatabase open(Context context) {
        DBHelper dbhelper = null;
        SQLiteDatabase sdb=null;
        dbhelper = new DBHelper(context);
        try {
            // If getting a writable handle throws, the catch retries with getReadableDatabase; if
            // that throws too, the exception leaves open.
            sdb = dbhelper.getWritableDatabase();
        }catch(Exception e) {
            e.printStackTrace();
            if (dbhelper != null)
            	sdb = dbhelper.getReadableDatabase();
        }

        return sdb;

    }

    public static void close(SQLiteDatabase sdb) {
        // A null or already closed handle is skipped.
        if (sdb != null && sdb.isOpen()) {
            try {
                sdb.close();
                // Asks SQLite to free non-essential memory after closing; any failure is only
                // printed.
                SQLiteDatabase.releaseMemory();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    } 
}
