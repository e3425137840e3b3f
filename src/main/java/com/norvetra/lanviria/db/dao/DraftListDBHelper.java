/*
 * Opens the SQLite file draft.db2 at schema version 1 and builds a single draft_list table with an
 * autoincrementing id and three text columns named time, type and String; SQLiteOpenHelper runs
 * onCreate only when the file is first created.
 */
package com.norvetra.lanviria.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DraftListDBHelper extends SQLiteOpenHelper {
    public DraftListDBHelper(Context context) {
        super(context, "draft.db2", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table draft_list(id integer primary key autoincrement," +
                "time text,type text,String text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
