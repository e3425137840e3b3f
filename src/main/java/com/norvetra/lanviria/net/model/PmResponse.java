/*
 * Both getters read data through fromData, so a missing data, page or list gives null; each call
 * parses the member again with Gson.
 */
package com.norvetra.lanviria.net.model;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.net.BaseResponse;
import com.norvetra.lanviria.net.PageInfo;

import java.util.ArrayList;

/** One page of private messages with a user: data.list and its paging block data.page. */
public class PmResponse extends BaseResponse {

    public PageInfo getPageInfo() {
        return fromData("page", PageInfo.class);
    }

    public ArrayList<Message> getMessages() {
        return fromData("list", new TypeToken<ArrayList<Message>>() {}.getType());
    }
}
