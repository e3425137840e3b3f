/*
 * Handles the platform the user picks in the share popup of the video detail activity. It reads
 * the title, message, url and image from the activity's shareModel at click time. SHARE_MEDIA.MORE
 * sends the article as a chat message into the current group; it needs a logged-in user and a
 * non-empty group id. Every other platform gets a web-link card that is handed to Umeng's
 * ShareAction. Results come back through callbacks, which only show toasts or a dialog.
 */
package com.norvetra.lanviria.learn;

import android.text.TextUtils;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.chat.ChatManager2;
import com.norvetra.lanviria.home.chat.ChatTool;
import com.norvetra.lanviria.home.chat.EaseCallBack;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

class NewVideoDetailShareListener implements SharePopupWindow.OnShareListener {
    /**
     * The listener keeps the activity and reads shareModel, articleId and origin from it on each
     * click, so it always uses their current values.
     */
    final NewVideoDetailHtmlActivity activity;

    NewVideoDetailShareListener(NewVideoDetailHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(SHARE_MEDIA share_media) {
        // Both the app config and the share model must be set. If either is missing, the user gets
        // an error toast and nothing is sent.
        if (DataModel.getInstance().getConfig() == null || activity.shareModel == null) {
            CommonUtils.showToast(activity.getString(R.string.tips_share_error));
            return;
        }
        String title = activity.shareModel.getTitle();
        String content = activity.shareModel.getMessage();
        String targetUrl = activity.shareModel.getUrl();
        // MORE goes to the in-app group chat instead of an external app.
        if (share_media.equals(SHARE_MEDIA.MORE)) {
            // Without a user the login screen opens and the share is dropped; the user has to tap
            // share again after logging in.
            if (DataModel.getInstance().getUser() == null) {
                activity.gotoLogin();
                return;
            } else if (TextUtils.isEmpty(ChatTool.getGroupId())) {
                CommonUtils.showToastRes(R.string.share_group_fail);
                return;
            }
            // The chat message carries the title, image, article id, origin and group id, but not
            // the message text or url. The status callback is attached to the object that
            // sendShareMessage returns.
            ChatManager2.getInstance().sendShareMessage("0003", title, activity.shareModel.getImg(),activity.articleId, activity.origin, ChatTool.getGroupId())
                    .setMessageStatusCallback(new EaseCallBack() {
                        @Override
                        public void onSuccess() {
                            // Toasts and the dialog are posted with runOnUiThread, because the
                            // chat callback is not assumed to arrive on the main thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.showToastRes(R.string.share_success);
                                    activity.showExitDialog("是否进入群聊页面");
                                }
                            });
                        }
                        @Override
                        public void onError(int code, String message) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.showToastRes(R.string.share_fail);
                                }
                            });
                        }
                    });
        } else {
            // Builds a link card: the url is the target, the image is the thumbnail, and the title
            // and message form the card text. The message is also passed as plain text through
            // withText.
            UMWeb web = new UMWeb(targetUrl);
            UMImage imag = new UMImage(activity, activity.shareModel.getImg());
            web.setThumb(imag);
            web.setTitle(title);//标题
            web.setDescription(content);//描述
            // The result callback has only two user-visible outcomes. onResult shows the success
            // toast. onError shows the same not-installed message whatever the throwable is.
            // onStart and onCancel do nothing.
            new ShareAction(activity).withText(content).withMedia(web).setPlatform(share_media).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }
                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    CommonUtils.showToast("分享成功");
                }
                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    CommonUtils.showToast("分享失败，您未安装相关应用");
                }
                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            }).share();
        }
    }
}
