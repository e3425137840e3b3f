/*
 * Opens a database whose tables come from a file shipped in the app's assets. Both get…Database
 * calls first ensure that a copy exists in the app's database folder, then let SQLiteOpenHelper
 * open that copy.
 */
package com.norvetra.lanviria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in the app's assets (assets/databases/NAME): the first open copies it
 * to the app's database folder, and every open after that uses the copy.
 */
public class SQLiteAssetHelper extends SQLiteOpenHelper {
    private static final String ASSET_DB_PATH = "databases";

    private final Context context;
    private final String name;

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The copy must exist before super opens the database. Otherwise super would create an
        // empty file and the shipped tables would never be copied.
        copyFromAssetsIfMissing();
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        copyFromAssetsIfMissing();
        return super.getReadableDatabase();
    }

    private void copyFromAssetsIfMissing() {
        File file = context.getDatabasePath(name);
        // Only the file's existence is checked. Once copied, the file is reused as it is and the
        // asset is never read again.
        if (file.exists()) {
            return;
        }
        // The database folder may not exist on a fresh install, and FileOutputStream cannot create
        // it.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(ASSET_DB_PATH + "/" + name);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A half-written copy is removed so that the next open tries the whole copy again
            // instead of opening a broken file.
            file.delete();
            throw new SQLiteException("Missing asset database " + ASSET_DB_PATH + "/" + name, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the shipped file.
    }

    /**
     * Left empty. With a copy already in place, a higher version changes nothing and the old copy
     * stays.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
