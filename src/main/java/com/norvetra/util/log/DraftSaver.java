/*
 * Turns drafts into JSON with Gson and adds or updates them as rows through a new DraftDao on each
 * call. New rows are labelled with the current local date and time.
 */
package com.norvetra.util.log;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvetra.lanviria.add.ThreadAdapter;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.dao.DraftDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Saves drafts as JSON rows of the draft table (DraftDao), labelled with the time of saving.
 */
public class DraftSaver {

    private static String now(Context context) {
        // The label is the date, two spaces, then the clock time in the device's 12- or 24-hour
        // style.
        long time = System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time))
                + "  " + DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
    }

    /** Adds a draft; returns the new row id, -1 when it was not saved. */
    public static long addDraft(Context context, String json, String type) {
        return new DraftDao(context).add(now(context), json, type);
    }

    /**
     * Unlike addDraft, this uses the time label the caller passes in, not the current time.
     */
    public static boolean updateDraft(int id, String time, String json, String type, Context context) {
        return new DraftDao(context).update(id, time, json, type);
    }

    /** Saves a fishing spot / shop draft; the form hash travels in the shop's hash. */
    public static boolean saveShop(Context context, Shop shop, String formHash, String type) {
        // The caller's shop object is changed: its hash is overwritten before the shop is
        // serialized.
        shop.hash = formHash;
        return addDraft(context, new Gson().toJson(shop), type) != -1;
    }

    public static boolean addShopDraft(Context context, Shop shop, String formHash, String type) {
        return saveShop(context, shop, formHash, type);
    }

    /** Saves the items of a post being written together with its title. */
    public static boolean saveDraft(Context context, List<?> items, ThreadAdapter adapter, String type) {
        Gson gson = new Gson();
        // The stored JSON has a "title" string and a "threads" array that Gson builds from the
        // items by reflection.
        JsonObject draft = new JsonObject();
        draft.addProperty("title", adapter.getTitle());
        draft.add("threads", gson.toJsonTree(items));
        return addDraft(context, gson.toJson(draft), type) != -1;
    }
}
