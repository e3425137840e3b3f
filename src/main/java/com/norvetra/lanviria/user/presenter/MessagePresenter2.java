/*
 * Sends private messages for the conversation held by the view, and clears that conversation. Text
 * goes straight to replyMessage. An image is compressed by compressImage and uploaded by
 * uploadImage, and the returned picture address comes back through sendMessage as an "img"
 * message. Results reach the view, partly as JavaScript calls, and each request's Disposable is
 * added to the inherited disposables container.
 */
package com.norvetra.lanviria.user.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.google.gson.Gson;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ImageAidBean;
import com.norvetra.lanviria.db.bean.MessageBean;
import com.norvetra.lanviria.db.bean.MessageDataBean;
import com.norvetra.lanviria.db.bean.User;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.contract.MessageContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.compress.Compressor;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter2 extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {
    Activity activity;

    public MessagePresenter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void sendMessage(String message, String content) {
        if ("message".equals(message) || "img".equals(message)) {
            replyMessage("", content, message);
        } else if ("clear".equals(message)) {
            markRead("");
        }
    }

    @Override
    public void markRead(String markType) {
        ApiRequests.deleteMessages(getView().getMessage().touid, "pm").subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleResult((HttpResult) result);
            }

            public void handleResult(@NonNull HttpResult result) {
                CommonUtils.showToast(result.getMsg());
                getView().showNotice("javascript:clearMsgs()");
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    public void replyMessage(String quoteId, String message, String messageType) {
        Map<String, Object> parameter = new HashMap<>();
        // Falls back to a fixed recipient id when the view has no message loaded.
        if (getView().getMessage() != null) {
            parameter.put("touid", getView().getMessage().touid);
        } else {
            parameter.put("touid", "11");
        }
        // Image messages wrap the uploaded picture address, so "a.jpg" becomes "[img]a.jpg[/img]".
        if ("img".equals(messageType)){
            parameter.put("message","[img]"+message+"[/img]");
        }else{
            parameter.put("message",message);
        }

        ApiRequests.getMessageData(parameter).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleResult((HttpResult<MessageDataBean>) result);
            }

            public void handleResult(@NonNull HttpResult<MessageDataBean> result) {
                // Concatenating with "" turns the code into text, so the comparison works whether
                // the code is held as a number or a string.
                if (("" + result.getCode()).equals("200")) {
                    getView().showMessageDetail(messageType, message, result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    public void compressImage(String path) {
        // Defaults to 80 unless config supplies a numeric watermark_quality.
        int quality = 80;
        if (DataModel.getInstance().getConfig() != null) {
            try {
                quality = Integer.parseInt(DataModel.getInstance().getConfig().getWatermark_quality());
            } catch (NumberFormatException e) {
                // A null watermark_quality also lands here, because Integer.parseInt(null) throws
                // NumberFormatException.
                quality = 80;
            }
        }
        //压缩
        Compressor.Builder builder = new Compressor.Builder(AppContext.application);
        // Uses the 16-bit ARGB_4444 bitmap config and writes JPEG output.
        builder.setQuality(quality)
                .setBitmapConfig(Bitmap.Config.ARGB_4444)
                .setCompressFormat(Bitmap.CompressFormat.JPEG);
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            // A photo tagged as rotated 90 degrees gets swapped bounds of 1344 wide by 700 high.
            // Every other orientation, including the -1 returned when the tag is missing, uses 700
            // by 1344.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                builder.setMaxWidth(1344.0f).setMaxHeight(700.0f);
            } else {
                builder.setMaxWidth(700.0f).setMaxHeight(1344.0f);
            }

            // Watermarking is on only when a config exists and its watermark_status is exactly
            // "1".
            if (DataModel.getInstance().getConfig() != null && "1".equals(DataModel.getInstance().getConfig().getWatermark_status())) {
                builder.setWatermark(true);
            }

            uploadImage(builder.build().compressToFile(new File(path)));
        } catch (Exception e) {
            e.printStackTrace();
            BugtagsReporter.reportException(e);
        }
    }

    public void uploadImage(File file) {
        // Builds a placeholder entry with the current user's avatar and id, when a user is
        // present, so the page can show a loading image before the upload finishes.
        MessageBean messageDetailBean = new MessageBean();
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        // The key appends a filename attribute to the field name image_file_1, so the part name
        // text also carries the compressed file's name. The body is sent as image/JPEG.
        map.put("image_file_1\"; filename=\"" + file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/JPEG"), file));

        User user = DataModel.getInstance().getUser();
        if (user != null) {
            messageDetailBean.setAvatar(user.headPhotoUrl);
            messageDetailBean.setMsgfromid(user.userId);
        }
        messageDetailBean.setVdateline("刚刚");
        // The bean is serialized with Gson into the argument of the page's addImageLoading call.
        getView().showNotice("javascript:addImageLoading(" + new Gson().toJson(messageDetailBean) + ")");

        ApiRequests.uploadImageAid(map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object result) {
                handleResult((ImageAidBean) result);
            }

            public void handleResult(@NonNull ImageAidBean result) {
                if (("" + result.getCode()).equals("200")) {
                    // Only the first uploaded file's address is sent. An empty or missing list
                    // sends nothing.
                    List<ImageAidBean.DataBean.UploadDataBean> uploadList = result.getData().getFile_list();
                    if (uploadList != null && uploadList.size() > 0 ){
                        sendMessage("img", uploadList.get(0).getPic_addr());
                    }
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }
}
