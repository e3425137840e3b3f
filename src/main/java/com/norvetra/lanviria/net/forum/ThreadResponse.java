/*
 * Reads the thread page from data: thread, page and postlist go through fromData, each a fresh
 * Gson parse per call, while getFormHash reads the string directly.
 */
package com.norvetra.lanviria.net.forum;

import com.google.gson.reflect.TypeToken;
import com.norvetra.lanviria.db.bean.Post;
import com.norvetra.lanviria.db.bean.ThreadDetail;
import com.norvetra.lanviria.net.BaseResponse;
import com.norvetra.lanviria.net.PageInfo;

import java.util.ArrayList;

/** data.thread, data.postlist (the replies of the page), data.page and data.formhash. */
public class ThreadResponse extends BaseResponse {

    /**
     * Null when data is missing; an empty string when data has no formhash.
     */
    public String getFormHash() {
        return json.optJSONObject("data") == null ? null : json.optJSONObject("data").optString("formhash");
    }

    public ThreadDetail getThread() {
        return fromData("thread", ThreadDetail.class);
    }

    public PageInfo getPage() {
        return fromData("page", PageInfo.class);
    }

    public ArrayList<Post> getPosts() {
        return fromData("postlist", new TypeToken<ArrayList<Post>>() {}.getType());
    }
}
