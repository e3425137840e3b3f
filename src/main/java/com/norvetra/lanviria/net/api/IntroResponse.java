/*
 * Both getters parse their member of data with fromData on every call, giving null when data or
 * that member is missing.
 */
package com.norvetra.lanviria.net.api;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Classify;
import com.norvetra.lanviria.db.bean.Intro;
import com.norvetra.lanviria.net.ApiResponse;

import java.util.ArrayList;

/** data.classify and data.list. */
public class IntroResponse extends ApiResponse {

    public ArrayList<Classify> getClassifies() {
        return fromData("classify", new TypeToken<ArrayList<Classify>>() {}.getType());
    }

    public ArrayList<Intro> getIntros() {
        return fromData("list", new TypeToken<ArrayList<Intro>>() {}.getType());
    }
}
