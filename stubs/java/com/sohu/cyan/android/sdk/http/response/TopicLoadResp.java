// Stand-in for Sohu Changyan's TopicLoadResp (com.sohu.cyan.android.sdk.http.response), which no registry serves.
package com.sohu.cyan.android.sdk.http.response;

public class TopicLoadResp {
    public long topic_id;
    public int cmt_sum;
    public int total_page_no;
}
