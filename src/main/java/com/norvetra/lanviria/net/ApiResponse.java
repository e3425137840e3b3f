/*
 * Reads values out of the json held by BaseResponse. It looks under "data" first and then "datas",
 * so one type serves both envelopes.
 */
package com.norvetra.lanviria.net;

import org.json.JSONObject;

/**
 * A response read as plain JSON. The bbs envelope holds its payload under "data", the mall one
 * (HttpResult2) under "datas".
 */
public class ApiResponse extends BaseResponse {

    public String getCode() {
        // optString returns the empty string, not null, when "code" is missing.
        return json.optString("code");
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getData() {
        JSONObject data = json.optJSONObject("data");
        // When "data" exists but is not an object, for example a string, optJSONObject gives null
        // and "datas" is tried instead. The result is null if neither key holds an object.
        return data != null ? data : json.optJSONObject("datas");
    }

    public String getDataString() {
        // Picks the key by presence, not by type, so a "data" holding an object or a number comes
        // back in text form. When neither key exists, the result is the empty string.
        return json.has("data") ? json.optString("data") : json.optString("datas");
    }
}
