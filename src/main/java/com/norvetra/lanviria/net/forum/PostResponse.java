/*
 * getData turns the data object into an AddThread with Gson, returning null when the answer has no
 * data object.
 */
package com.norvetra.lanviria.net.forum;

import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.net.BaseResponse;

/**
 * The answer to a forum post (upload, new or edited thread, reply, report): data holds the
 * attachment or thread it made (aid, name, formhash, tid, status).
 */
public class PostResponse extends BaseResponse {

    public AddThread getData() {
        return json.optJSONObject("data") == null ? null
                : new com.google.gson.Gson().fromJson(json.optJSONObject("data").toString(), AddThread.class);
    }
}
