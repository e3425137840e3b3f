/*
 * Downloads the image at a URL into Glide's cache, blocking the subscribing thread, and emits the
 * cached file's absolute path to an Observable created from this object.
 */
package com.norvetra.util.common;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 图片类
 */
final class ImageFileEmitter implements ObservableOnSubscribe {

    private final Context context;
    private final String imageUrl;

    private ImageFileEmitter(Context context , String url) {
        this.context = context;
        this.imageUrl = url;
    }

    public static ObservableOnSubscribe create(Context context, String url) {
        return new ImageFileEmitter(context, url);
    }

    //实现一个class的逻辑块   发射每一项数据
    @Override
    public void subscribe(ObservableEmitter e) throws Exception {
        try {
            String path;
            // Integer.MIN_VALUE for width and height requests the original size; get() blocks
            // until the file is ready, so subscription must happen off the main thread.
            File cacheFile = Glide.with(context).load(imageUrl)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            path = cacheFile.getAbsolutePath();
            if (!TextUtils.isEmpty(path)) {
                e.onNext(path);
            }
        } catch (Exception ex) {
            // Failures are only printed. This emitter never calls onError or onComplete, so a
            // subscriber receives at most one path and no terminal event.
            ex.printStackTrace();
        }
    }
}
