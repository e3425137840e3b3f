/*
 * Static helpers that take a (context, path, view) style call, reorder it into the varargs form of
 * ImageLoader2 and route it through the ImageLoaderProxy singleton, so the loader installed there
 * decides how those images load. Three helpers call Glide directly instead and ignore the proxy.
 * The first is a circular load with a cache signature. The second resizes the view to the image's
 * aspect ratio and reports the final size, and the third loads into a view's background.
 * getPlaceholderResId maps small integer type codes to drawable ids.
 */
package com.norvetra.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norvetra.lanviria.R;
import com.norvetra.event.listener.GoodsChangeListener;
import com.norvetra.util.log.LogUtil;

/**
 * 图片加载工具类
 */
public class ImageLoaderHelper {

    /**
     * A private constructor keeps this a static-only utility class.
     */
    private ImageLoaderHelper() {
    }


    /**
     * 显示图片的基础方法
     *
     * @param context 上下文
     * @param path    图片的路径
     * @param view    显示图片的控件
     */
    public static void displayCircle(Context context, String path, int errorId, ImageView view) {
        // The single context becomes a one-element varargs array, which meets GlideImageLoader's
        // exactly-one-Context rule.
        ImageLoaderProxy.getInstance().displayCircle(view, path, errorId,context);
    }

    public static void displayCircleWithOptions(final Context context, String path, int errorId, final ImageView view,  com.bumptech.glide.load.Key option) {
        // Calls Glide directly, so a loader set on the proxy does not affect this method. The
        // signature key becomes part of Glide's cache key, so changing it forces a fresh load for
        // the same path.
        Glide.with(context)
                .load(path)
                .asBitmap()
                .dontAnimate()
                .signature(option)
                .placeholder(errorId)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Uses the Context's resources for density scaling and clips the bitmap to
                        // a circle with the shorter side as diameter.
                        RoundedBitmapDrawable circles = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circles.setCircular(true);
                        view.setImageDrawable(circles);
                    }
                });
    }

    /**
     * 显示网络图片
     *
     * @param context 上下文
     * @param path    图片的url路径
     */
    public static void displayWithPlaceholder(Context context, String path, ImageView view, int placeholder) {
        ImageLoaderProxy.getInstance().displayWithPlaceholder(view, path, placeholder, context);
    }

    /**
     * 显示网络图片
     *
     * @param context 上下文
     * @param path    图片的url路径
     */
    public static void display(Context context, String path, ImageView view) {
        ImageLoaderProxy.getInstance().display(view, path, context);
    }

    /**
     * 显示本地资源图片
     *
     * @param context 上下文
     * @param path    资源id
     */
    public static void displayRes(Context context, int path, ImageView view) {
        ImageLoaderProxy.getInstance().displayRes(view, path, context);
    }

    /**
     * 使用Builder方式加载图片
     *
     * @param context 上下文
     */
    public static void displayWithBuilder(Context context, String path, ImageView view, int errorId) {
        // Builds options with errorId as the placeholder plus the builder's no-argument
        // duration(); GlideImageLoader.applyOptions then turns them into Glide calls.
        ImageLoaderProxy.getInstance().displayWithOptions(view,
                path,
                new ImageRequestOptions.ImageRequestOptionsBuilder()
                        .placeholder(errorId)
                        .duration()
                        .build(),
                context);
    }

    /**
     * 加载图片并设置快速加载时间和加载动画
     *
     * @param context       上下文
     * @param errorId       加载错误的图片
     * @param fallbackSize 快速加载持续的时间
     */
    public static void displayWithFallbackSize(Context context, String path, ImageView view, int errorId, int fallbackSize) {
        // Non-positive values fall back to 500, so 0 or -1 both become 500. The value is passed to
        // duration(), and applyOptions uses a non-negative duration as the cross-fade length.
        if (fallbackSize <= 0) {
            fallbackSize = 500;//加载动画持续500毫秒
        }
        ImageLoaderProxy.getInstance().displayWithOptions(view,
                path,
                new ImageRequestOptions.ImageRequestOptionsBuilder()
                        .placeholder(errorId)
                        .duration(fallbackSize)
                        .build(),
                context);
    }

    /**
     * 重置图片大小
     */
    public static void displayResized(final ImageView view, String imgUrl, final int errorId,
                                      final int maxWidth, final int maxHeight, final GoodsChangeListener listener,
                                      final Context... context) {
        // Same exactly-one-Context rule as GlideImageLoader, but with its own message.
        if (context == null || context.length != 1)
            throw new NullPointerException("context null");

        // The original-size SimpleTarget lets the bitmap's real width and height be measured
        // before the view is sized.
        Glide.with(context[0])
                .load(imgUrl)
                .asBitmap()
                .dontAnimate()
                .placeholder(errorId)
                .into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Object bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                        // 获得图片的宽，高
                        applyBitmapSize((Bitmap) bitmap, glideAnimation);
                    }
                    public void applyBitmapSize(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        int imgWidth = bitmap.getWidth();
                        int imgHeight = bitmap.getHeight();
                        // 获取imageview想要显示的宽和高
                        ViewGroup.LayoutParams params = view.getLayoutParams();

                        // A positive maxWidth wins over maxHeight, and both are applied as exact
                        // sizes rather than limits, so a smaller image is scaled up. For example,
                        // an 800x600 image with maxWidth 400 gets height 400*600/800 = 300.
                        if (maxWidth > 0) {
                            params.width = maxWidth;
                            params.height = maxWidth * imgHeight / imgWidth;
                            LogUtil.e("imgWidth" + imgWidth +
                                    "   params.width" + params.width
                                    + "   params.height" + params.height);
                        } else if (maxHeight > 0) {
                            params.height = maxHeight;
                            params.width = maxHeight * imgWidth / imgHeight;
                        } else {
                            params.width = imgWidth;
                            params.height = imgHeight;
                        }
                        view.setLayoutParams(params);
                        view.setImageBitmap(bitmap);
                        // Called unconditionally after the bitmap is set, so the listener must be
                        // non-null; it receives the same width and height placed on the view.
                        listener.onSizeChanged(params.width,params.height);
                    }
                });
    }

    /**
     * 加载背景
     */
    public static void displayBackground(final View view, String imgUrl, final int errorId, final int maxWidth, final int maxHeight, final Context... context) {
        if (context == null || context.length != 1)
            throw new NullPointerException("context null");

        // Nothing loads unless both bounds are positive; otherwise the method returns without
        // touching the view.
        if (maxWidth > 0 && maxHeight > 0) {
            // Without asBitmap the resource is a GlideDrawable, and the target asks Glide for a
            // maxWidth by maxHeight result.
            Glide.with(context[0])
                    .load(imgUrl)
                    .crossFade()
                    .placeholder(errorId)
                    .into(new SimpleTarget(maxWidth, maxHeight) {
                        // The transition argument is not applied, so the drawable replaces the
                        // background at once.
                        @Override public void onResourceReady(Object bitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                            applyDrawable((com.bumptech.glide.load.resource.drawable.GlideDrawable) bitmap, glideAnimation);
                        }
                        public void applyDrawable(com.bumptech.glide.load.resource.drawable.GlideDrawable bitmap,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                            // The null check covers a view passed in as null, since the callback
                            // runs later.
                            if (view != null) view.setBackgroundDrawable(bitmap);
                        }
                    });
        }
    }


    /**
     * Maps type codes 1, 2, 5 and 14 to img_loading, 3 to user_head and 4 to the_default_avatar.
     * Every other code gives 0, which applyOptions treats as no placeholder. The initial value is
     * overwritten by every branch, including the default.
     */
    public static int getPlaceholderResId(int type) {
        int drawable = R.drawable.img_loading;
        switch (type) {
            case 1: drawable = R.drawable.img_loading; break;
            case 2: drawable = R.drawable.img_loading; break;
            case 3: drawable = R.drawable.user_head; break;
            case 4: drawable = R.drawable.the_default_avatar; break;
            case 5: drawable = R.drawable.img_loading; break;
            case 14: drawable = R.drawable.img_loading; break;
            default: drawable = 0; break;
        }
        return drawable;
    }
}
