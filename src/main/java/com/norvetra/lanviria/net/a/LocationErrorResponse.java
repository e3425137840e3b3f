/*
 * Gives callers the stored JSON itself and a Gson reading of its data object as an AddThread,
 * which is null when the answer has no data object.
 */
package com.norvetra.lanviria.net.a;

import org.json.JSONObject;

import com.google.gson.Gson;
import com.norvetra.lanviria.db.bean.AddThread;
import com.norvetra.lanviria.net.BaseResponse;

public class LocationErrorResponse extends BaseResponse {

    /**
     * Returns the stored object itself, so a change a caller makes to it shows through the other
     * getters.
     */
    public JSONObject getJson() {
        return json;
    }

    /** The thread a newthread or editthread post made: data holds its status and tid. */
    public AddThread getThreadResult() {
        return json.optJSONObject("data") == null ? null
                : new Gson().fromJson(json.optJSONObject("data").toString(), AddThread.class);
    }
}
