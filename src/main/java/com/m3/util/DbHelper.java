/*
 * Keeps one shared SQLiteOpenHelper for yunshi.db at schema version 2 and stores it in
 * DbUtil.instance. onCreate and onUpgrade create nothing; the file's contents come from
 * DbUtil.initDatabase.
 */
package com.m3.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbHelper extends SQLiteOpenHelper {
    private DbHelper(Context context) {
        super(context, "yunshi.db", null, 2);
    }

    public static DbHelper getInstance(Context context) {
        // The first caller's context is the one kept, and later contexts are ignored.
        if (DbUtil.instance == null) {
            DbUtil.instance = new DbHelper(context);
        }
        return DbUtil.instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }
}
