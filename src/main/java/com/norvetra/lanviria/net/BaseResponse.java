/*
 * Holds a response body parsed once by parse, which HttpClient calls before any getter; json stays
 * null until then. Subclasses read fields from it directly or through fromData.
 */
package com.norvetra.lanviria.net;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * The JSON body of an old-style response. Both server envelopes carry a status or code and a
 * message beside the payload.
 */
public class BaseResponse {

    protected JSONObject json;

    protected void parse(String body) throws JSONException {
        json = new JSONObject(body);
    }

    public String getStatus() {
        return json.optString("status");
    }

    public String getMessage() {
        String message = json.optString("message");
        // optString gives "" for a missing key, so {"msg":"ok"} yields "ok", while a non-empty
        // "message" always wins.
        return message.isEmpty() ? json.optString("msg") : message;
    }

    /** The member of "data" under key, read by Gson into type; null when data or the member is missing. */
    protected <T> T fromData(String key, Type type) {
        JSONObject data = json.optJSONObject("data");
        Object value = data == null ? null : data.opt(key);
        return value == null || value == JSONObject.NULL ? null : new Gson().<T>fromJson(value.toString(), type);
    }
}
