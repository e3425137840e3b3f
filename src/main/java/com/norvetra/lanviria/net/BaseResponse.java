package com.norvetra.lanviria.net;

import org.json.JSONException;
import org.json.JSONObject;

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
        return message.isEmpty() ? json.optString("msg") : message;
    }
}
