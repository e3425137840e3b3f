/*
 * Process-wide singleton that implements ImageLoader2 by forwarding every call, with unchanged
 * arguments, to a held loader. That loader starts as a GlideImageLoader and can be swapped with
 * setLoader. Callers such as ImageLoaderHelper go through getInstance, so after a swap all their
 * later loads use the new implementation. The contexts array is passed on as is, so checks such as
 * the exactly-one-Context rule happen in the held loader.
 */
package com.norvetra.util.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

/**
 * 图片加载外观类。
 * 切换图片加载组件时不需要更改其他代码，只需实现 {@link ImageLoader2} 中的方法即可。
 */
public class ImageLoaderProxy implements ImageLoader2 {
    /**
     * Target of every forwarded call; created together with the singleton and replaced only
     * through setLoader.
     */
    private ImageLoader2 loader = new GlideImageLoader();
    /**
     * Being volatile lets the double-checked locking in getInstance publish a fully constructed
     * proxy to other threads.
     */
    private static volatile ImageLoaderProxy instance = null;

    private ImageLoaderProxy() {
    }

    public static ImageLoaderProxy getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from creating two proxies.
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    public void setLoader(@NonNull ImageLoader2 loader) {
        // A null argument is ignored despite the annotation, so the previous loader stays in
        // place.
        if (loader != null) {
            this.loader = loader;
        }
    }

    @Override
    public void display(ImageView imageView, String url, Context... contexts) {
        // This and every override below forward the same arguments in the same order; the proxy
        // adds no checks or state of its own.
        loader.display(imageView, url, contexts);
    }

    @Override
    public void displayRes(ImageView imageView, int res, Context... contexts) {
        loader.displayRes(imageView, res, contexts);
    }


    @Override
    public void displayWithPlaceholder(ImageView imageView, String url, int placeholderResId, Context... contexts) {
        loader.displayWithPlaceholder(imageView, url, placeholderResId, contexts);
    }

    @Override
    public void displayResWithPlaceholder(ImageView imageView, int res, int placeholderResId, Context... contexts) {
        loader.displayResWithPlaceholder(imageView, res, placeholderResId, contexts);
    }

    @Override
    public void displayWithOptions(ImageView imageView, String url, ImageRequestOptions options, Context... contexts) {
        loader.displayWithOptions(imageView, url, options, contexts);
    }

    @Override
    public void displayResWithOptions(ImageView imageView, int res, ImageRequestOptions options, Context... contexts) {
        loader.displayResWithOptions(imageView, res, options, contexts);
    }

    @Override
    public void displayCircle(ImageView imageView, String url, int errorResId, Context... contexts) {
        loader.displayCircle(imageView, url, errorResId, contexts);
    }

    @Override
    public void displayWithFadeIn(ImageView imageView, String url, int placeholderResId, Context... contexts) {
        loader.displayWithFadeIn(imageView, url, placeholderResId, contexts);
    }

    @Override
    public void displayWithSize(ImageView imageView, String url, int placeholderResId, int width, int height, Context... contexts) {
        loader.displayWithSize(imageView, url, placeholderResId, width, height, contexts);
    }

    @Override
    public void displayAsBitmap(ImageView imageView, String url, int placeholderResId, Context... contexts) {
        loader.displayAsBitmap(imageView, url, placeholderResId, contexts);
    }

    @Override
    public void displayBlurred(ImageView imageView, String url, int placeholderResId, int radius, int sampling, Context... contexts) {
        loader.displayBlurred(imageView, url, placeholderResId, radius, sampling, contexts);
    }

    @Override
    public void displayWithTransformation(ImageView imageView, String url,
                                          int placeHolderResId, int radius, int margin,
                                          jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType corner, Context... contexts) {
        loader.displayWithTransformation(imageView, url, placeHolderResId, radius, margin, corner, contexts);
    }

    @Override
    public void displayCropped(ImageView imageView, String url, int placeholderResId, int radius, Context... contexts) {
        loader.displayCropped(imageView, url, placeholderResId, radius, contexts);
    }

    @Override
    public void clearMemoryCache(Context... contexts) {
        loader.clearMemoryCache(contexts);
    }

    @Override
    public void clearDiskCache(Context... contexts) {
        loader.clearDiskCache(contexts);
    }

    @Override
    public void resumeRequests(Context context) {
        loader.resumeRequests(context);
    }

    @Override
    public void pauseRequests(Context context) {
        loader.pauseRequests(context);
    }
}
