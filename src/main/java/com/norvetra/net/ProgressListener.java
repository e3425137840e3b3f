package com.norvetra.net;

import com.norvetra.lanviria.model.ProgressInfo;

/**
 * 进度监听器
 */
public interface ProgressListener {

    /**
     * 进度更新触发器
     */
    void onProgress(ProgressInfo progressInfo);

    /**
     * 错误触发器
     */
    void onError(long id,Exception e);

}
