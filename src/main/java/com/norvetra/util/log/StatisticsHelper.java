/*
 * Reads and writes one StatisticsBean as JSON under a single preferences key through the
 * application context, so the counts survive restarts.
 */
package com.norvetra.util.log;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.StatisticsBean;

/**
 * Keeps the reading statistics (the day and how many posts were counted that day) in preferences,
 * as JSON.
 */
public class StatisticsHelper {
    private static final String PREFS = "system_status";
    private static final String KEY = "thread_statistics";

    /** The saved statistics, or empty ones when none were saved yet. */
    public static StatisticsBean getStatistics() {
        String json = PrefsUtil.getString(AppContext.application, PREFS, KEY, "");
        StatisticsBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            // A stored value that Gson cannot parse is logged and treated as missing. It stays
            // stored until the next save overwrites it.
            try {
                bean = new Gson().fromJson(json, StatisticsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean != null ? bean : new StatisticsBean();
    }

    public static void saveStatistics(StatisticsBean bean) {
        PrefsUtil.setString(AppContext.application, PREFS, KEY, new Gson().toJson(bean));
    }

    /** Saves the statistics after a counted read. */
    public static void submitStatistics(StatisticsBean bean) {
        saveStatistics(bean);
    }
}
