/*
 * Reads the same data object two ways, its formhash string and the whole object through Gson as a
 * User; both getters need data to be present.
 */
package com.norvetra.lanviria.net.e;

import com.google.gson.Gson;
import com.norvetra.lanviria.db.bean.User;

import com.norvetra.lanviria.net.BaseResponse;

public class FormResponse extends BaseResponse {

    /** get_formhash and login both carry the hash inside their data (see FormhashModel). */
    public String getFormhash() {
        return json.optJSONObject("data").optString("formhash");
    }

    public User getUser() {
        return new Gson().fromJson(json.optJSONObject("data").toString(), User.class);
    }
}
