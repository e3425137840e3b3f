/*
 * Bundles an int code, an Alibaba OSS SDK ResumableUploadResult and a url string, each set through
 * its own setter. Only url has a getter in this class.
 */
package com.norvetra.lanviria.db.bean;

import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

public class ResumableUploadResultBean {
    private int code;
    private ResumableUploadResult resumableUploadResult;
    private String url;

    public void setCode(int code) {
        this.code = code;
    }

    public void setResumableUploadResult(ResumableUploadResult resumableUploadResult) {
        this.resumableUploadResult = resumableUploadResult;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
