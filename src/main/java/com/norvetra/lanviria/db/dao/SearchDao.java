/*
 * Reads and writes rows of the search_history table through the shared BaseDatabase helper. Each
 * instance is scoped to one type value fixed when it is built. Every method opens the database,
 * runs one query or change and closes it before returning, so no connection is held between calls.
 * getKeywords lists the type's keywords with the latest time first, insertOrUpdate refreshes or
 * adds a single row, and delete removes every row of the instance's type.
 */
package com.norvetra.lanviria.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvetra.lanviria.db.BaseDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history, kept apart for each search type (1 forum, 2 store), newest first.
 */
public class SearchDao {

    private static final String TABLE_NAME = "search_history";

    private final int type;

    private SearchDao(int type) {
        this.type = type;
    }

    /**
     * With no argument the history of type 1 is used.
     */
    public static SearchDao getInstance() {
        return getInstance(1);
    }

    /**
     * Each call builds a new instance rather than returning a cached one. An instance holds only
     * its type, so several can exist side by side.
     */
    public static SearchDao getInstance(int type) {
        return new SearchDao(type);
    }

    public List<String> getKeywords() {
        SQLiteDatabase db = BaseDatabase.getInstance().getReadableDatabase();
        List<String> keywords = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, new String[]{"keyword"}, "type = ?", new String[]{String.valueOf(type)},
                null, null, "time DESC");
        // Column 0 is keyword, the only column requested. No matching rows gives an empty list,
        // never null.
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return keywords;
    }

    /**
     * A keyword searched again moves to the top instead of appearing twice.
     */
    public void insertOrUpdate(String keyword) {
        SQLiteDatabase db = BaseDatabase.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("time", System.currentTimeMillis());
        // The update first writes only the time column, so an existing row keeps its keyword and
        // type. Zero rows updated means the keyword is new for this type. For example, the first
        // search of "abc" under type 2 inserts keyword, type and time together, and a later search
        // of "abc" only moves its time forward.
        int updated = db.update(TABLE_NAME, values, "keyword = ? AND type = ?", new String[]{keyword, String.valueOf(type)});
        if (updated == 0) {
            values.put("keyword", keyword);
            values.put("type", type);
            db.insert(TABLE_NAME, null, values);
        }
        db.close();
    }

    public void delete() {
        SQLiteDatabase db = BaseDatabase.getInstance().getWritableDatabase();
        db.delete(TABLE_NAME, "type = ?", new String[]{String.valueOf(type)});
        db.close();
    }
}
