// Stand-in for the Tencent short-video module's TXUGCPublish (com.tencent.qcloud.xiaoshipin.videoupload), which no registry serves:
// uploads a video to Tencent VOD with the signature the app's server gave. Tencent VOD is not reachable from here, so each publish
// ends, on the main thread, with onPublishComplete and PUBLISH_RESULT_UPLOAD_REQUEST_FAILED; nothing is uploaded and no video URL
// is made up.
package com.tencent.qcloud.xiaoshipin.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXUGCPublish {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.ITXVideoPublishListener l = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_REQUEST_FAILED;
                    result.descMsg = "视频上传失败：无法连接腾讯云点播";
                    l.onPublishComplete(result);
                }
            }
        });
        return 0;
    }
}
