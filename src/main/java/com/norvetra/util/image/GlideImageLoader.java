/*
 * Implements the image-loading contract on top of Glide. Each display method first checks that
 * exactly one Context was passed, then starts a Glide request bound to that Context. It adds its
 * own settings (placeholder, cross-fade, bitmap decoding or transformations) and loads into the
 * given ImageView or into a custom target. URL and resource-id variants follow the same path, and
 * the two option-taking methods share applyOptions to turn an ImageRequestOptions into builder
 * calls. The cache and pause/resume methods act on Glide's shared instance for the Context. The
 * class holds no state beyond a constant message.
 */
package com.norvetra.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norvetra.util.log.LogUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideImageLoader implements ImageLoader2 {
    /**
     * Message for the exception thrown whenever the contexts varargs is null or does not hold
     * exactly one element.
     */
    private static final String CONTEXT_REQUIRED_MSG = "Context is required when use GlideImageLoader";

    @Override
    public void display(ImageView imageView, String url, Context... contexts) {
        // Exactly one Context is required: an empty array or one with two contexts fails this
        // check the same way as a null array and throws NullPointerException.
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Glide.with ties the request to that Context's lifecycle, so an Activity context lets
        // Glide pause and drop the load along with that screen.
        Glide.with(contexts[0])
             .load(url)
             .into(imageView);
        LogUtil.e("apply: ", "displayImage");
    }

    @Override
    public void displayRes(ImageView imageView, int res, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        Glide.with(contexts[0])
                .load(res)
                .into(imageView);
    }

    @Override
    public void displayWithPlaceholder(ImageView imageView, String url, int
            placeholderId, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        Glide.with(contexts[0])
             .load(url)
             .placeholder(placeholderId)
             .into(imageView);
    }

    @Override
    public void displayResWithPlaceholder(ImageView imageView, int res, int placeholderId,
                                          Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        Glide.with(contexts[0])
                .load(res)
                .placeholder(placeholderId)
                .into(imageView);
    }

    @Override
    public void displayWithOptions(ImageView imageView, String url, ImageRequestOptions options,
                                   Context... contexts) {
        // Unlike the other methods, a missing or extra Context here throws
        // IllegalArgumentException rather than NullPointerException, so a caller catching one type
        // will not catch the other.
        if (contexts == null || contexts.length != 1)
            throw new IllegalArgumentException(CONTEXT_REQUIRED_MSG);

        // applyOptions configures the request returned by load and hands the same object back, so
        // into runs with every chosen option already set.
        applyOptions(Glide.with(contexts[0])
                .load(url), options)
                .into(imageView);
    }

    @Override
    public void displayResWithOptions(ImageView imageView, int res, ImageRequestOptions options,
                                      Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        applyOptions(Glide.with(contexts[0]).load(res), options).into(imageView);
    }

    @Override
    public void displayAsBitmap(final ImageView imageView, String url, int placeholderId,
                                final Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // asBitmap makes Glide decode a Bitmap instead of a drawable, and dontAnimate drops the
        // transition, so the bitmap appears at once when it is ready.
        Glide.with(contexts[0])
             .load(url)
             .asBitmap()
             .dontAnimate()
             .placeholder(placeholderId)
             .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                // Replaces the target's default behaviour so the decoded bitmap is placed straight
                // on the view with setImageBitmap.
                @Override
                protected void setResource(Bitmap resource) {
                    view.setImageBitmap(resource);
                }
            });
    }

    @Override
    public void displayCircle(final ImageView imageView, String url, int placeholderId, final Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        Glide.with(contexts[0])
             .load(url)
             .asBitmap()
             .dontAnimate()
             .placeholder(placeholderId)
             .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Wraps the bitmap using the Context's resources so it is scaled for the
                    // screen density; setCircular then clips it to a circle whose diameter is the
                    // shorter side of the image.
                    RoundedBitmapDrawable circles = RoundedBitmapDrawableFactory.create(contexts[0].getResources(), resource);
                    circles.setCircular(true);
                    view.setImageDrawable(circles);
                }
            });
    }

    @Override
    public void displayWithFadeIn(ImageView imageView, String url, int placeholderId, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // crossFade(500) fades from the placeholder to the loaded image over 500 ms.
        Glide.with(contexts[0])
             .load(url)
             .placeholder(placeholderId)
             .crossFade(500)
             .into(imageView);
    }

    @Override
    public void displayWithSize(final ImageView imageView, String url, int placeholderId, final int width, final int height, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // The target is built with Integer.MIN_VALUE for both sides, which is Glide's value for
        // the original size, so the bitmap arrives unscaled and its true aspect ratio can be
        // measured.
        Glide.with(contexts[0])
             .load(url)
             .asBitmap()
             .dontAnimate()
             .placeholder(placeholderId)
             .into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                 @Override
                 public void onResourceReady(Object loadedBitmap, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
                     // The target is a raw type, so the resource arrives as Object; the cast is
                     // sound because asBitmap was requested.
                     applyBitmapSize((Bitmap) loadedBitmap, glideAnimation);
                 }

                 public void applyBitmapSize(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                     int imgWidth = bitmap.getWidth();
                     int imgHeight = bitmap.getHeight();
                     // Edits the view's own layout params in place; the view must already have
                     // params, because getLayoutParams returns null before any are set.
                     ViewGroup.LayoutParams params = imageView.getLayoutParams();

                     // A positive width wins over height, and the other side keeps the bitmap's
                     // aspect ratio with integer division. For example, a 1000x500 bitmap with
                     // width 300 gets height 500*300/1000 = 150, and with width 0 and height 200
                     // it gets width 1000*200/500 = 400.
                     if (width > 0) {
                         params.width = width;
                         params.height = imgHeight * width / imgWidth;
                         LogUtil.e("imgWidth" + imgWidth + "   params.width" + params.width + "   params.height" + params.height);
                     } else if (height > 0) {
                         params.height = height;
                         params.width = imgWidth * height / imgHeight;
                     } else {
                         // With neither size positive, the view is sized to the bitmap's pixel
                         // dimensions.
                         params.width = imgWidth;
                         params.height = imgHeight;
                     }
                     // Setting the params requests a new layout, so the view takes the computed
                     // size along with the bitmap set right after.
                     imageView.setLayoutParams(params);
                     imageView.setImageBitmap(bitmap);
                 }
               }
             );
    }

    @Override
    public void displayWithTransformation(ImageView imageView, String url,int placeholderId,
                                    int radius, int margin,
                                    jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType corner, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Inside MultiTransformation the CenterCrop runs first, so the rounded corners are cut
        // from the already cropped image; radius, margin and corner go straight to
        // RoundedCornersTransformation.
        Glide.with(contexts[0])
             .load(url)
             .bitmapTransform(new com.bumptech.glide.load.Transformation[]
                 {new com.bumptech.glide.load.MultiTransformation(new CenterCrop(contexts[0]), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(contexts[0], radius, margin, corner))})
             .placeholder(placeholderId)
             .into(imageView);
    }

    @Override
    public void displayBlurred(ImageView imageView, String url, int placeholderId, int radius, int sampling, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Same crop-first chain as displayWithTransformation, with the cropped image then blurred
        // using the given radius and sampling.
        Glide.with(contexts[0])
             .load(url)
             .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.MultiTransformation(new CenterCrop(contexts[0]), new BlurTransformation(contexts[0], radius, sampling))})
             .placeholder(placeholderId)
             .into(imageView);
    }

    @Override
    public void displayCropped(ImageView imageView, String url, int placeholderId, int radius, Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Equivalent to displayWithTransformation with margin 0 and all four corners rounded.
        Glide.with(contexts[0])
             .load(url)
             .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.MultiTransformation(new CenterCrop(contexts[0]), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(contexts[0], radius, 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL))})
             .placeholder(placeholderId)
             .into(imageView);
    }

    @Override
    public void clearMemoryCache(Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Glide requires clearMemory to be called on the main thread.
        Glide.get(contexts[0]).clearMemory();
    }

    @Override
    public void clearDiskCache(Context... contexts) {
        if (contexts == null || contexts.length != 1)
            throw new NullPointerException(CONTEXT_REQUIRED_MSG);

        // Glide requires clearDiskCache to run off the main thread, since it deletes files
        // synchronously.
        Glide.get(contexts[0]).clearDiskCache();
    }

    @Override
    public void resumeRequests(Context context) {
        // Off the main thread the call is skipped silently, so calling it from a worker thread
        // neither resumes nor fails.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.with(context).resumeRequests();
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Same main-thread guard as resumeRequests: a pause requested from another thread is
        // dropped.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.with(context).pauseRequests();
        }
    }

    /**
     * Maps each set option onto the same request object and returns it for chaining.
     */
    private DrawableTypeRequest applyOptions(DrawableTypeRequest request, ImageRequestOptions options) {
        Log.e("apply: ", "DrawableTypeRequest");
        // With null options the request is returned unchanged, so the load runs with Glide's
        // defaults.
        if (options != null) {
            // crossFade() first sets the default fade; a non-negative duration then replaces it.
            // With crossFade false and duration 300, the image still fades over 300 ms.
            if (options.crossFade) request.crossFade();
            // Resource ids of 0 or less mean "none"; only positive ids set a placeholder or an
            // error image.
            if (options.placeholderResId > 0) request.placeholder(options.placeholderResId);
            if (options.errorResId > 0) request.error(options.errorResId);
            // The override is applied only when both sides are positive; for example, 200x0 leaves
            // the decoded size to the target view.
            if (options.height > 0 && options.width > 0) request.override(options.width, options.height);
            if (options.duration >= 0) request.crossFade(options.duration);
        }
        return request;
    }
}
