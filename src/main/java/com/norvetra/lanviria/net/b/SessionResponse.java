/*
 * Gson reads the whole data object as a Config; data must be present, since the result of
 * optJSONObject is used without a null check.
 */
package com.norvetra.lanviria.net.b;

import com.google.gson.Gson;
import com.norvetra.lanviria.db.bean.Config;

import com.norvetra.lanviria.net.BaseResponse;

public class SessionResponse extends BaseResponse {

    public Config getConfig() {
        return new Gson().fromJson(json.optJSONObject("data").toString(), Config.class);
    }
}
