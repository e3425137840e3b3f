/*
 * Shows a full-screen popup menu over an activity, with a blurred, downscaled snapshot of the
 * activity window as its background. updateSize must run before show, because the implicit
 * no-argument PopupWindow constructor leaves the window at 0x0. show builds or reuses the
 * background, inflates the menu, rotates the close icon in and starts staggered icon slide-ins
 * through the shared handler. Tapping close reverses those animations, and a posted runnable then
 * dismisses the popup; tapping an icon routes through onClick to a launcher that cancels all
 * pending animation and dismissal work before starting the next activity. releaseBitmaps frees the
 * cached bitmaps, so the next show captures a fresh snapshot.
 */
package com.norvetra.lanviria.add;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.ui.BlurUtils;
import com.norvetra.ui.BounceEvaluator;
import com.norvetra.util.common.CommonUtils;

public class AddMenuPopup extends PopupWindow implements View.OnClickListener {

    private String tag = AddMenuPopup.class.getSimpleName();


    /**
     * Host activity: source of the window snapshot, inflater and resources, and the context that
     * starts the follow-up activities.
     */
    Activity activity;

    private ImageView closeView;
    private ViewGroup iconContainer;

    private int screenWidth, screenHeight;

    /**
     * Top edge of the visible display frame, filled in by updateSize.
     */
    private int statusBarHeight = 0;
    private Bitmap decorBitmap = null;
    /**
     * Cache of the blurred background: while non-null, captureBlurBackground returns it without
     * taking a new snapshot; releaseBitmaps clears it.
     */
    private Bitmap blurredBitmap = null;
    /**
     * Bound to the Looper of the thread that builds the popup; every delayed slide-in, slide-out
     * and dismiss is posted here, so a single removeCallbacksAndMessages(null) cancels them all.
     */
    private Handler handler = new Handler();


    public AddMenuPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Gives the popup its size; -1 is MATCH_PARENT for both width and height.
     */
    public void updateSize() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        DisplayMetrics dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        statusBarHeight = rect.top;
        // screenHeight is the display height minus the status bar height reported by CommonUtils,
        // while statusBarHeight above comes from the visible frame instead.
        screenHeight = dm.heightPixels - CommonUtils.getStatusBarHeight();

        setWidth(-1);
        setHeight(-1);

    }


    // Snapshot of the window, scaled down by 8 and blurred, cached for reuse as the popup background
    private Bitmap captureBlurBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }
        long time = System.currentTimeMillis();
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // Kept in a field so that releaseBitmaps knows to drop the view's drawing cache.
        decorBitmap = view.getDrawingCache();

        // The target is one eighth of the decor size, with the status bar height added to the
        // height first; for example, a 1080x1920 decor with a 72 px status bar gives 135 x 249.
        blurredBitmap = Bitmap.createBitmap(
                (int) (decorBitmap.getWidth() / 8f),
                (int) ((decorBitmap.getHeight() + CommonUtils.getStatusBarHeight()) / 8f),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBitmap);
        // Scaling the canvas by 1/8 lets the full-size snapshot be drawn at 0,0 and land shrunk
        // into the small bitmap; the filter flag smooths the downscale.
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(decorBitmap, 0, 0, paint);

        int radius = 10;
        // The bitmap returned by BlurUtils replaces the cached field, so later calls reuse the
        // blurred result.
        blurredBitmap = BlurUtils.blur(blurredBitmap, radius, true);

        return blurredBitmap;
    }

    public void show(View parent) {
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                captureBlurBackground()));

        // Outside touches and focus let taps outside the content, and the back key, reach the
        // popup.
        setOutsideTouchable(true);
        setFocusable(true);

        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout contentView = (RelativeLayout) inflater.inflate(R.layout.window_add, null);
        // Bottom padding equal to the navigation bar height keeps the icons clear of that bar.
        contentView.setPadding(0, 0, 0, CommonUtils.getNavigationBarHeight(activity));
        setContentView(contentView);

        closeView = (ImageView) contentView.findViewById(R.id.center_music_window_close);
        iconContainer = (ViewGroup) contentView.findViewById(R.id.add_icon_rl);

        // The close icon turns from -45 to 0 degrees about its centre in 300 ms; animateClose
        // plays the same turn in reverse.
        float degree = -45;
        RotateAnimation ra = new RotateAnimation(degree, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        closeView.startAnimation(ra);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClose();
            }
        });
        // Slide-ins are set up before showAtLocation, but every one is posted to the handler, even
        // the zero-delay one, so they run only after the window is shown.
        animateIconsIn(iconContainer);

        // Anchored to the bottom, and lifted by the navigation bar height only when such a bar
        // exists.
        showAtLocation(parent, Gravity.BOTTOM, 0,
                CommonUtils.hasNavigationBar(activity) ? CommonUtils.getNavigationBarHeight(activity) : 0);

    }


    /**
     * Does nothing unless the popup is showing; the actual dismissal is posted by animateIconsOut.
     */
    private void animateClose() {
        if (isShowing()) {
            float degree = 0;
            RotateAnimation ra = new RotateAnimation(degree, -45, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(300);
            closeView.startAnimation(ra);
            animateIconsOut(iconContainer);
        }
    }

    /**
     * Stops the close-icon, container and per-child animations and drops every pending handler
     * runnable, including queued slide-ins and the delayed dismiss, before closing the window.
     */
    private void dismissImmediately() {
        closeView.clearAnimation();
        iconContainer.clearAnimation();


        for (int i = 0; i < iconContainer.getChildCount(); i++) {
            View child = iconContainer.getChildAt(i);
            if (child != null) {
                child.clearAnimation();
            }
        }


        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (this != null && this.isShowing()) {
            this.dismiss();
        }
    }


    /**
     * Every child except add_bottom_rl becomes clickable and slides up from 600 px below its spot
     * to 0 in 300 ms with a bounce evaluator; the start is delayed i*50 ms, so the child at index
     * 3 begins after 150 ms. The skipped child still counts toward i.
     */
    private void animateIconsIn(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); ++i) {
            final View child = container.getChildAt(i);


            if (child.getId() == R.id.add_bottom_rl)
                continue;

            child.setOnClickListener(this);

            // Hidden until its delayed slide starts, so it is not drawn at its resting place
            // beforehand.
            child.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator translationAnimator = ObjectAnimator
                            .ofFloat(child, "translationY", 600f, 0f);
                    translationAnimator.setDuration(300);

                    BounceEvaluator customBounceInterpolator = new BounceEvaluator();
                    customBounceInterpolator.setDuration(150f);
                    translationAnimator.setEvaluator(customBounceInterpolator);

                    translationAnimator.start();

                }
            }, i * 50);

        }
    }

    /**
     * Plays the entrance in reverse order: the delay is (count - i - 1)*30 ms, so with 6 children
     * index 5 leaves at once and index 0 after 150 ms. Each child slides down 600 px in 200 ms and
     * is hidden when its animation ends.
     */
    private void animateIconsOut(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); ++i) {
            final View child = container.getChildAt(i);

            if (child.getId() == R.id.add_bottom_rl)
                continue;
            child.setOnClickListener(this);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator translationAnimator = ObjectAnimator
                            .ofFloat(child, "translationY", 0f, 600f);
                    translationAnimator.setDuration(200);


                    BounceEvaluator customBounceInterpolator = new BounceEvaluator();
                    customBounceInterpolator.setDuration(100f);
                    translationAnimator.setEvaluator(customBounceInterpolator);

                    translationAnimator.start();
                    translationAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });

                }
            }, (container.getChildCount() - i - 1) * 30);


            // Dismissal is tied to the add_get_tv child and posted 110 ms after that child's
            // slide-out starts; with 6 children and that child at index 2, the slide begins at 90
            // ms and the dismiss runs at 200 ms.
            if (child.getId() == R.id.add_get_tv) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, (container.getChildCount() - i) * 30 + 80);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each menu entry maps to a fixed TYPE code passed to the launched activity: 1 and 3 go
        // through launchFishingOrMall, while 2, 36 and 39 go through launchNewThread.
        switch (view.getId()) {
            case R.id.add_fisher_tv:
                launchFishingOrMall(1);
                break;

            case R.id.add_mall_tv:
                launchFishingOrMall(3);
                break;

            case R.id.add_get_tv:
                launchNewThread(2);
                break;

            case R.id.add_ask_tv:
                launchNewThread(36);
                break;
            case R.id.tv_breast:
                // Closed before PublishBreastActivity starts, so no queued popup animation runs
                // afterwards.
                dismissImmediately();
                PublishBreastActivity.start(activity, false, null, "",
                        null, 17, new boolean[0]);
                break;
            case R.id.add_tool_tv:
                launchNewThread(39);
                break;


            default:
                break;
        }
    }

    /**
     * Dismisses immediately before starting NewAddThreadActivity, so pending slide callbacks
     * cannot touch the popup after leaving it.
     */
    private void launchNewThread(int type) {
        Intent intent = new Intent(activity, NewAddThreadActivity.class);
        intent.putExtra("TYPE", type);
        dismissImmediately();
        activity.startActivity(intent);
    }

    /**
     * Type 1 opens AddFishingActivity and any other value opens AddMallActivity; the same type is
     * forwarded as the TYPE extra.
     */
    private void launchFishingOrMall(int type) {
        Intent intent;
        if (type == 1) {
            intent = new Intent(activity, AddFishingActivity.class);
        } else {
            intent = new Intent(activity, AddMallActivity.class);
        }
        intent.putExtra("TYPE", type);
        dismissImmediately();
        activity.startActivity(intent);

    }

    /**
     * Recycles the cached blur and destroys the decor view's drawing cache that decorBitmap
     * pointed into; with both fields null, the next show captures again.
     */
    public void releaseBitmaps() {
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
            System.gc();
        }
        if (decorBitmap != null) {
            activity.getWindow().getDecorView().destroyDrawingCache();
            decorBitmap = null;
            System.gc();
        }


    }


}
