// Stand-in for the Tencent short-video module's TXUGCPublishTypeDef (com.tencent.qcloud.xiaoshipin.videoupload), which no registry
// serves: what a video publish takes and gives back.
package com.tencent.qcloud.xiaoshipin.videoupload;

public class TXUGCPublishTypeDef {
    /** The upload to Tencent VOD could not be made. */
    public static final int PUBLISH_RESULT_UPLOAD_REQUEST_FAILED = 1001;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
