/*
 * Declares the image-loading operations callers use without depending on a particular library.
 * These cover display from a URL or a resource id, with placeholders, option sets, circular,
 * rounded or blurred transforms and view sizing, plus clearing caches and pausing or resuming
 * requests. Most methods take the Context as a trailing varargs, so the call shape is the same for
 * every implementation; GlideImageLoader demands exactly one and throws otherwise.
 * ImageLoaderProxy implements this interface too and forwards each call to the implementation it
 * holds.
 */
package com.norvetra.util.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ImageLoader2 {
    /**
     * 显示图片
     */
    void display(ImageView imageView, String url, Context... contexts);

    /**
     * 显示本地资源
     */
    void displayRes(ImageView imageView, int res, Context... contexts);

    /**
     * 显示图片
     */
    void displayWithPlaceholder(ImageView imageView, String url, int placeholderResId, Context... contexts);

    /**
     * 显示本地资源
     */
    void displayResWithPlaceholder(ImageView imageView, int res, int placeholderResId, Context... contexts);

    /**
     * 显示图片
     */
    void displayWithOptions(ImageView imageView, String url, ImageRequestOptions options, Context... contexts);

    /**
     * 显示本地资源
     */
    void displayResWithOptions(ImageView imageView, int res, ImageRequestOptions options, Context... contexts);

    /**
     * 显示的图片加载圆角
     */
    void displayCircle(ImageView imageView, String url, int errorResId, Context... contexts);

    /**
     * 显示加载图片
     */
    void displayWithFadeIn(ImageView imageView, String url, int placeholderResId, Context... contexts);

    /**
     * 把网络图片设置固定宽高。获取真实宽高比，然后设置给控件
     */
    void displayWithSize(ImageView imageView, String url, int placeholderResId, int width, int height, Context... contexts);
    /**
     * 显示Bitmap
     */
    void displayAsBitmap(ImageView imageView, String url, int placeholderResId, Context... contexts);

    /**
     * 设置显示的变换效果
     * @see #displayBlurred
     * @see #displayCropped
     */
    void displayWithTransformation(ImageView imageView, String url, int placeHolderResId, int
            radius, int margin, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType corner, Context...contexts);

    /**
     * 显示模糊图片
     * @param radius 模糊度
     * @param sampling 像素材料
     */
    void displayBlurred(ImageView imageView, String url, int placeHolderResId, int radius, int sampling, Context... contexts);

    /**
     * 居中裁剪后显示图片
     */
    void displayCropped(ImageView imageView, String url, int placeHolderResId, int radius, Context... contexts);

    /**
     * 清除内存中的缓存
     */
    void clearMemoryCache(Context... contexts);

    /**
     * 清除磁盘中的缓存
     */
    void clearDiskCache(Context... contexts);

    /**
     * Restarts requests held back by pauseRequests for this Context; unlike most methods it takes
     * a single Context instead of varargs.
     */
    void resumeRequests(Context context);

    /**
     * Holds back requests for the Context until resumeRequests; the Glide implementation does
     * nothing when called off the main thread.
     */
    void pauseRequests(Context context);
}
