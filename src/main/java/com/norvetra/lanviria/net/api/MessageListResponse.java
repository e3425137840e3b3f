/*
 * Reads page, list and formhash from the data object; the typed getters go through fromData, while
 * getFormhash reads the string directly.
 */
package com.norvetra.lanviria.net.api;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.net.BaseResponse;
import com.norvetra.lanviria.net.PageInfo;

import java.util.ArrayList;

/** data.list, its paging block data.page and data.formhash. */
public class MessageListResponse extends BaseResponse {

    public PageInfo getPageInfo() {
        return fromData("page", PageInfo.class);
    }

    public ArrayList<Message> getMessages() {
        return fromData("list", new TypeToken<ArrayList<Message>>() {}.getType());
    }

    /**
     * A missing data object gives null, but data without a formhash gives an empty string, as
     * optString does.
     */
    public String getFormhash() {
        return json.optJSONObject("data") == null ? null : json.optJSONObject("data").optString("formhash");
    }
}
