/*
 * Gives the app one shared helper for a local SQLite database named lanviria_city, opened through
 * SQLiteAssetHelper at schema version 1.
 */
package com.norvetra.lanviria.db;

import com.norvetra.lanviria.common.AppContext;

public class BaseDatabase extends SQLiteAssetHelper {
    private static BaseDatabase instance;

    public static BaseDatabase getInstance() {
        // The helper is built on the first call and the same object is returned after that, so
        // AppContext.application must already be set by then.
        if (instance == null) {
            instance = new BaseDatabase();
        }
        return instance;
    }

    private BaseDatabase() {
        super(AppContext.application, "lanviria_city", null, 1);
    }
}
