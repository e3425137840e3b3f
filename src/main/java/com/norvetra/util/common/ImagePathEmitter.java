/*
 * Like ImageFileEmitter, caches the image through Glide and blocks until it is ready. Instead of
 * the bare path, it emits the original URL and the local path as two JSON-quoted strings joined by
 * a comma, which loadImageToWebView places into a JavaScript call.
 */
package com.norvetra.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.norvetra.util.log.LogUtil;

import org.json.JSONObject;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 图片类
 */
final class ImagePathEmitter implements ObservableOnSubscribe {

    private final Context context;
    private final String imageUrl;

    private ImagePathEmitter(Context context , String url) {
        this.context = context;
        this.imageUrl = url;
    }

    public static ObservableOnSubscribe create(Context context, String url) {
        return new ImagePathEmitter(context, url);
    }

    //实现一个class的逻辑块   发射每一项数据
    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        try {
            String path;
            File cacheFile = Glide.with(context).load(imageUrl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            path = cacheFile.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                // quoted, as the result is placed into a JavaScript call
                e.onNext(JSONObject.quote(imageUrl) + "," + JSONObject.quote(path));
                LogUtil.debug("getThreadImg:" + Thread.currentThread().getName() + "  " + Thread.activeCount());
            }
        } catch (Exception ex) {
            // Errors are only printed; onError and onComplete are never signalled.
            ex.printStackTrace();
        }
    }
}
