/*
 * Shows a share popup and, when the user picks a platform, sends the content of a ShareModel
 * through the Umeng ShareAction API. share() opens SharePopupWindow and registers a click listener
 * that reads shareModel at click time. That listener chooses an image share for WEIXIN and
 * WEIXIN_CIRCLE when wx_img is present, and a web link share otherwise, then hands the action to
 * doShare. doShare attaches a callback that reports success to the optional ShareListener and
 * shows toasts. The host Activity's results are forwarded to UMShareAPI through onActivityResult.
 */
package com.norvetra.lanviria.model.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.SharePopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */

public class ShareManager {
    /**
     * Read only when a platform is clicked, so it can be set after share() as long as that happens
     * before the click.
     */
    private ShareModel shareModel;
    private Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;

    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void share() {
        try {
            SharePopupWindow window = new SharePopupWindow(activity, 1);
            window.display();
            // The listener is attached after display(). Any exception while building or showing
            // the popup is printed, and the share does not happen.
            window.setShareListener(new SharePopupWindow.OnShareListener() {
                @Override
                public void click(SHARE_MEDIA share_media) {
                    // If the model or the activity is missing, the share-error toast is shown and
                    // the click goes no further.
                    if (shareModel == null || activity == null) {
                        CommonUtils.showToast(ResourceUtils.getString(R.string.tips_share_error));
                        return;
                    }
                    LogUtil.e(shareModel.toString());
                    String title = shareModel.getTitle();//分享标题
                    String message = shareModel.getMessage();//分享描述
                    String urlStr = shareModel.getUrl();//分享链接
                    String img = shareModel.getImg();

                    // With a null or empty url nothing is shared and no message appears, even when
                    // an image share would otherwise apply.
                    if (!TextUtils.isEmpty(urlStr)) {
                        ShareAction action = new ShareAction(activity);
                        // The image branch needs a non-null wx_img and a WEIXIN or WEIXIN_CIRCLE
                        // platform. For example, QQ with wx_img set still takes the link branch.
                        // The image doubles as its own thumbnail, and its title and description
                        // are blank.
                        if (shareModel.getWx_img() != null && isShareImage(share_media)) {//分享图片
                            UMImage image = new UMImage(activity, shareModel.getWx_img());
                            image.setThumb(new UMImage(activity, shareModel.getWx_img()));
                            image.setTitle("");
                            image.setDescription("");

                            action.withMedia(image);
                            doShare(share_media, action);
                        } else {//分享链接
                            UMWeb web = new UMWeb(urlStr);
                            web.setTitle(title);//标题
                            web.setDescription(message);//描述
                            // Without an img, the app's launcher icon becomes the link thumbnail.
                            if (img == null) {
                                web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
                            } else {
                                web.setThumb(new UMImage(activity, img));
                            }
                            action.withMedia(web);
                            doShare(share_media, action);
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doShare(SHARE_MEDIA platform, ShareAction action) {
        // Sets the platform and callback, then share() starts it. onResult notifies shareListener
        // before the success toast, onError only shows a toast, and onStart and onCancel do
        // nothing.
        action.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {//分享开始

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareListener != null) {
                    shareListener.onSuccess(share_media);
                }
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

    /**
     * 是否是图片
     *
     * @return
     */
    private boolean isShareImage(SHARE_MEDIA media) {
        return media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE;
    }

    /**
     * Optional: while it is null, a successful share only produces the toast.
     */
    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private ShareListener shareListener;

    public interface ShareListener {
        void onSuccess(SHARE_MEDIA share_media);
    }

    /**
     * Passes the host Activity's result to the UMShareAPI instance obtained for the unwrapped
     * activity, so the SDK can process the share outcome.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //分享结果回调
        UMShareAPI.get(ContextUnwrapper.unwrapContext(activity)).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享类型
     * SINA: 新浪微博
     * WEIXIN: 微信
     * WEIXIN_CIRCLE: 微信朋友圈
     * QZONE: qq空间
     * QQ: qq
     *
     * @param media
     * @return
     */
    public static String getShareType(SHARE_MEDIA media) {
        // Maps five platforms to fixed lowercase tags. Any other value, including null, since only
        // == comparisons are made, yields "other". For example, SHARE_MEDIA.WEIXIN_CIRCLE gives
        // "weixin_circle".
        String type = "other";
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            type = "weixin_circle";
        } else if (media == SHARE_MEDIA.QZONE) {
            type = "qzone";
        } else if (media == SHARE_MEDIA.WEIXIN) {
            type = "weixin";
        } else if (media == SHARE_MEDIA.SINA) {
            type = "sina";
        } else if (media == SHARE_MEDIA.QQ) {
            type = "qq";
        }
        return type;
    }
}
