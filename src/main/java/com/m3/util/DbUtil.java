/*
 * Static data access over yunshi.db. initDatabase replaces the file with a copy joined from the
 * assets, and the other methods read and write the user, selusername and dateinfos tables. Each
 * method opens the database through the shared DbHelper, runs one query or write, and closes it
 * before returning. initDatabase has to run before the other methods.
 */
package com.m3.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.m3.yunshi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class DbUtil {
    /**
     * The one DbHelper, created on first use by DbHelper.getInstance.
     */
    static DbHelper instance = null;

    public static final void initDatabase(Context context) {
        File file = context.getDatabasePath("yunshi.db");
        // Any existing file is deleted first, so each call discards the rows written since the
        // last copy.
        if (file.exists()) {
            file.delete();
        }
        try {
            // Creates the databases folder, which may not exist yet, before the copy writes into
            // it.
            file.getParentFile().mkdirs();
            copyDatabaseFiles(context);
        } catch (IOException e) {
            // A failed copy shows a toast and leaves the database missing or partly written.
            Toast.makeText(context, R.string.creategetDBMSg, Toast.LENGTH_LONG).show();
        }
    }

    public static final void deleteUser(Context context, int id) {
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        // Removes the user row with this id; if no row matches, nothing is deleted.
        db.delete("user", "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public static final void insertUser(Context context, UserInfo userInfo) {
        // Only name, birthday and constellation are written; the id field of userInfo is not used.
        ContentValues values = new ContentValues();
        values.put("name", userInfo.name);
        values.put("birthday ", userInfo.birthday);
        values.put("xingzuo", userInfo.constellation);
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        db.insert("user", null, values);
        db.close();
    }

    public static final void insertSelectedUser(Context context, String selName) {
        // Adds a row to selusername while earlier rows stay; getSelectedUser reads the last row
        // its query returns.
        ContentValues values = new ContentValues();
        values.put("name", selName);
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        db.insert("selusername", null, values);
        db.close();
    }

    public static final UserInfo getSelectedUser(Context context) {
        // The result holds only a name, taken from the last selusername row returned, or is null
        // when the table is empty.
        UserInfo userInfo = null;
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query("selusername", new String[]{"name"}, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                userInfo = new UserInfo();
                userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        db.close();
        return userInfo;
    }

    public static final UserInfo getUserByName(Context context, String userName) {
        // Matches the exact name; if several rows share it, the last one returned wins, and null
        // means there was no match.
        UserInfo userInfo = null;
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query("user", new String[]{"id", "name", "birthday", "xingzuo"}, "name=?", new String[]{userName}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                userInfo = new UserInfo();
                userInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
                userInfo.birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                userInfo.constellation = cursor.getString(cursor.getColumnIndex("xingzuo"));
            }
            cursor.close();
        }
        db.close();
        return userInfo;
    }

    public static final void updateUser(Context context, UserInfo userInfo) {
        ContentValues values = new ContentValues();
        values.put("name", userInfo.name);
        values.put("birthday ", userInfo.birthday);
        values.put("xingzuo", userInfo.constellation);
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        // Rewrites the row whose id equals userInfo.id; if no row has that id, nothing changes.
        db.update("user", values, "id=?", new String[]{String.valueOf(userInfo.id)});
        db.close();
    }

    public static final String getJiantiName(Context context, String dateid) {
        // Stays an empty string when no dateinfos row has this id.
        String jianti = "";
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query("dateinfos", new String[]{"id", "jiantiname"}, "id=?", new String[]{dateid}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                jianti = cursor.getString(cursor.getColumnIndex("jiantiname"));
            }
            cursor.close();
        }
        db.close();
        return jianti;
    }

    public static final List getAllUsers(Context context) {
        // Only id and name are filled. An empty table gives an empty list; null comes back only if
        // the query returns no cursor.
        List<UserInfo> list = null;
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query("user", new String[]{"id", "name"}, null, null, null, null, null);
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                UserInfo userInfo = new UserInfo();
                userInfo.id = cursor.getInt(cursor.getColumnIndex("id"));
                userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
                list.add(userInfo);
            }
            cursor.close();
        }
        db.close();
        return list;
    }

    public static final UserInfo getFirstUser(Context context) {
        UserInfo userInfo = null;
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        // Looks only at id 1 and fills only the name, so if row 1 is deleted the result is null
        // even when other users exist.
        Cursor cursor = db.query("user", new String[]{"id", "name"}, "id=?", new String[]{"1"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                userInfo = new UserInfo();
                userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
            }
            cursor.close();
        }
        db.close();
        return userInfo;
    }

    public static final String getFantiName(Context context, String dateid) {
        // Stays an empty string when no dateinfos row has this id.
        String fanti = "";
        SQLiteDatabase db = DbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = db.query("dateinfos", new String[]{"id", "fantiname"}, "id=?", new String[]{dateid}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                fanti = cursor.getString(cursor.getColumnIndex("fantiname"));
            }
            cursor.close();
        }
        db.close();
        return fanti;
    }

    // Joins the split database parts from the assets into one file.
    private static final void copyDatabaseFiles(Context context) throws IOException {
        OutputStream databaseFile = new FileOutputStream(context.getDatabasePath("yunshi.db"));
        // i runs from 1 to 2, so yunshi.db.001 and then yunshi.db.002 are appended in that order.
        for (int i = 1; i < 3; i++) {
            InputStream dbFile = context.getAssets().open("yunshi.db.00" + i);
            byte[] buffer = new byte[1024];
            while (true) {
                int readSize = dbFile.read(buffer);
                // read returns -1 at the end of a part; the check also stops on a read of 0 bytes.
                if (readSize <= 0) {
                    break;
                }
                databaseFile.write(buffer, 0, readSize);
                databaseFile.flush();
            }
            dbFile.close();
        }
        databaseFile.close();
    }
}
