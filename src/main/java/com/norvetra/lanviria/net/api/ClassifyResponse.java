/*
 * Here data is an array, not an object, so it is read with optJSONArray instead of fromData; a
 * missing or non-array data yields null.
 */
package com.norvetra.lanviria.net.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.net.BaseResponse;

import org.json.JSONArray;

import java.util.ArrayList;

/** data is the list of classifies. */
public class ClassifyResponse extends BaseResponse {

    public ArrayList<Classify> getData() {
        JSONArray data = json.optJSONArray("data");
        return data == null ? null
                : new Gson().<ArrayList<Classify>>fromJson(data.toString(), new TypeToken<ArrayList<Classify>>() {}.getType());
    }
}
