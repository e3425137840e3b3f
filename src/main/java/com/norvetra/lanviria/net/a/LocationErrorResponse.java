package com.norvetra.lanviria.net.a;

import org.json.JSONObject;

import com.norvetra.lanviria.net.BaseResponse;

public class LocationErrorResponse extends BaseResponse {

    public JSONObject getJson() {
        return json;
    }
}
