/*
 * Static helpers used across the app's screens, most of them reached under several names that call
 * one worker method. Toasts all pass through one shared Toast that is cancelled before the next
 * and is moved to the main thread when called from elsewhere. The text checks are
 * regular-expression tests, and request parameters are signed through CryptoUtils. Sizes,
 * brightness and times convert between units. File and camera helpers build paths under
 * StoragePaths folders, falling back to the app cache, and openCamera leaves its target file in
 * the static fields for the result handler.
 */
package com.norvetra.util.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanviria.commonlibrary.video.SoLibManager;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Picture;
import com.norvetra.lanviria.model.ImageModel;
import com.norvetra.lanviria.model.ShareModel;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.log.FileUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.StoragePaths;
import com.norvetra.util.text.CryptoUtils;
import com.norvetra.util.ui.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's everyday helpers: toasts, sizes, text checks, times, backgrounds, brightness, files,
 * photos and request parameters. Many are reached under several names, as the callers use them.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";
    /** Brightness used in night mode, on the 0-255 scale of Settings.System.SCREEN_BRIGHTNESS. */
    private static final int NIGHT_BRIGHTNESS = 30;
    /**
     * The request code openCamera starts the camera with, which the calling activity's
     * onActivityResult receives with the photo.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    /** The file the last camera shot (openCamera / takePhoto) is written to. */
    public static File cameraFile;
    /** The same file as cameraFile, under the name other screens read. */
    public static File photoFile;

    /**
     * The toast last shown; showToast reads and replaces it only on the main thread.
     */
    private static Toast toast;
    /**
     * A handler on the main looper that moves toasts and download results onto the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ------------------------------------------------------------------ toasts

    public static void showToast(final String message) {
        // Uses the application from AppContext, so it can be called without a screen at hand.
        showToast(AppContext.application, message);
    }

    public static void showToast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        // The static toast outlives any screen, so it is made with the application context
        // whenever there is one.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast first keeps quick messages from queuing up; only
                // the latest one stays.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
                toast.show();
            }
        };
        // Toasts are made on the main thread; calls from any other thread are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    public static void showToast(Context context, String message, int duration) {
        showToast(context, message);
    }

    public static void showToast(int resId) {
        showToastRes(resId);
    }

    public static void showToastRes(int resId) {
        showToast(AppContext.application.getString(resId));
    }

    public static void showResToast(int resId) {
        showToastRes(resId);
    }

    public static void showContextToast(Context context, int resId) {
        // The text is read through the given context and then shown through the shared toast.
        showToast(context, context.getString(resId));
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void showText(String message) {
        showToast(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void toast(String message) {
        showToast(message);
    }

    public static void showTip(String message) {
        showToast(message);
    }

    public static void showNotice(String message) {
        showToast(message);
    }

    public static void showLoadingToast(String message) {
        showToast(message);
    }

    public static void showSuccessToast(String message) {
        showToast(message);
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    /** A message from a page, shown at length. */
    public static void showDialog(final String message) {
        // Always posted, even from the main thread, and made as its own long toast, so it neither
        // replaces the shared short toast nor is cancelled by cancelToast.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.application, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** The reward note after publishing: title and text in one long toast. */
    public static void showTipDialog(String title, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // A title and message show as two lines of one toast; an empty title shows the message
        // alone, and an empty message shows nothing.
        showDialog(TextUtils.isEmpty(title) ? message : title + "\n" + message);
    }

    public static void showRewardTip(String title, String message) {
        showTipDialog(title, message);
    }

    // ------------------------------------------------------------------ logging

    public static void log(String message) {
        // log and printMessage write at error level under this class's tag, and logInfo writes
        // through LogUtil.info.
        LogUtil.e(TAG, message);
    }

    public static void logInfo(String message) {
        LogUtil.info(TAG, message);
    }

    public static void printMessage(String message) {
        LogUtil.e(TAG, message);
    }

    public static void printParams(Map<String, ?> params) {
        // The map is printed through String.valueOf, so a null map logs "null".
        LogUtil.e(TAG, String.valueOf(params));
    }

    // ------------------------------------------------------------------ text checks

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(Object value) {
        // A collection counts by its size, anything else by its text: an Integer 0 gives "0" and
        // counts as not empty, while an empty list does not.
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        return value != null && !TextUtils.isEmpty(value.toString());
    }

    public static boolean isNonEmpty(CharSequence text) {
        return isNotEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotBlank(String text) {
        // Blank means null or whitespace only, so "  " fails here though it passes isNotEmpty.
        return text != null && text.trim().length() > 0;
    }

    public static boolean isValid(String text) {
        return isNotBlank(text);
    }

    /** True for whole numbers written with digits only. */
    public static boolean isNumeric(String text) {
        // Pattern.matches needs the whole text to match, so "12a" and "-3" fail.
        return !TextUtils.isEmpty(text) && Pattern.matches("\\d+", text);
    }

    public static boolean isDigits(String text) {
        return isNumeric(text);
    }

    public static boolean isValidId(String text) {
        return isNumeric(text);
    }

    public static boolean isValidUserId(String text) {
        return isNumeric(text);
    }

    /** True for a number, with an optional fraction, such as an amount of money. */
    public static boolean isNumber(String text) {
        // "12.50" passes, while ".5", "5." and "1,000" fail.
        return !TextUtils.isEmpty(text) && Pattern.matches("\\d+(\\.\\d+)?", text);
    }

    public static boolean isValidNumber(String text) {
        return isNumber(text);
    }

    /** True for a mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String text) {
        // The whole text must be exactly 11 digits led by 1; spaces or a country prefix make it
        // fail.
        return !TextUtils.isEmpty(text) && Pattern.matches("1\\d{10}", text);
    }

    public static boolean isValidPhone(String text) {
        return isMobile(text);
    }

    /** True when the text holds a Chinese character. */
    public static boolean isChinese(String text) {
        // find() succeeds on a single character in the range anywhere in the text.
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /** True for a user name of letters, digits, underscores and Chinese characters. */
    public static boolean isValidUsername(String text) {
        // \w covers ASCII letters, digits and the underscore, so spaces and other punctuation
        // fail, as does an empty name.
        return !TextUtils.isEmpty(text) && Pattern.matches("[\\w\\u4e00-\\u9fa5]+", text);
    }

    /** True for a 6-digit verification code. */
    public static boolean isValidUserName(String code) {
        return !TextUtils.isEmpty(code) && Pattern.matches("\\d{6}", code);
    }

    /** True when a text is long enough to be sent as a comment. */
    public static boolean isValidComment(String text) {
        // Length is counted after trimming, so "  ab  " counts as 2 and fails.
        return text != null && text.trim().length() >= 5;
    }

    public static boolean isUrl(String text) {
        return !TextUtils.isEmpty(text) && (text.startsWith("http://") || text.startsWith("https://"));
    }

    public static boolean isValidUrl(String text) {
        return isUrl(text);
    }

    public static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The path is lowercased and cut at '?', so a link ending in "Clip.MP4?t=3" ends in ".mp4"
        // and counts; a '#' part is not cut.
        String path = url.toLowerCase(Locale.US);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".flv") || path.endsWith(".mov")
                || path.endsWith(".3gp") || path.endsWith(".avi");
    }

    /** How often the pattern occurs in the text. */
    public static int countOccurrences(String text, String pattern, boolean ignoreCase) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return 0;
        }
        if (ignoreCase) {
            text = text.toLowerCase(Locale.getDefault());
            pattern = pattern.toLowerCase(Locale.getDefault());
        }
        int count = 0;
        // Searching resumes after each match, so matches never overlap: "aaaa" holds "aa" twice;
        // with ignoreCase both texts are first lowercased in the default locale.
        int index = text.indexOf(pattern);
        while (index >= 0) {
            count++;
            index = text.indexOf(pattern, index + pattern.length());
        }
        return count;
    }

    /** The text with each "&#xxxx;" / "%xx" escape turned back into its character. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // URLDecoder also turns '+' into a space; text it cannot decode, such as a lone '%', comes
        // back unchanged through the catch.
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Underlines the links in a shown text so they can be tapped. */
    public static void applyLinkStyle(CharSequence text) {
        if (text instanceof Spannable) {
            // Only a Spannable can take the link spans; any other CharSequence is left as it is.
            Linkify.addLinks((Spannable) text, Linkify.WEB_URLS);
        }
    }

    /** Draws a line through the text of the view, for an old price. */
    public static void strikeThrough(TextView textView) {
        // Adds the flags to the paint's existing ones rather than replacing them.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    // ------------------------------------------------------------------ encoding and signing

    public static String hash(String text) {
        return CryptoUtils.md5Hex(text);
    }

    public static String encode(String text) {
        // null becomes an empty string, and URLEncoder turns spaces into '+'.
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String encodeParam(String text) {
        return encode(text);
    }

    public static String encodeUrl(String text) {
        return encode(text);
    }

    public static String encodeUtid(String text) {
        return encode(text);
    }

    public static String urlEncode(String text) {
        return encode(text);
    }

    public static String formatUtid(String utid) {
        return encode(utid);
    }

    public static String parseUtid(String utid) {
        return encode(utid);
    }

    /** Adds "sign": the signature of all other parameters. */
    public static void signParams(Map<String, Object> params) {
        // Copies every entry except an earlier "sign" and null values, as strings, so an old
        // signature is never signed itself and null parameters leave no trace.
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The put replaces any earlier sign in the caller's map.
        params.put("sign", CryptoUtils.signParams(values));
    }

    public static void addSign(Map<String, Object> params) {
        signParams(params);
    }

    public static void prepareParams(Map<String, Object> params) {
        signParams(params);
    }

    public static void addCommonParams(Map<String, Object> params) {
        signParams(params);
    }

    /** The parameters after "=" of a share link, as JSON, turned into a ShareModel. */
    public static ShareModel parseShareModel(String url) {
        ShareModel model = null;
        // Everything after the first '=' is URL-decoded and read as JSON: a link ending
        // "?data=%7B%7D" decodes to {} and gives a model with default fields.
        if (url != null && url.indexOf('=') >= 0) {
            try {
                String json = URLDecoder.decode(url.substring(url.indexOf('=') + 1), "UTF-8");
                model = new Gson().fromJson(json, ShareModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never null: a link with no '=', bad JSON or a JSON null all give a new ShareModel.
        return model != null ? model : new ShareModel();
    }

    // ------------------------------------------------------------------ pictures

    public static ArrayList<Picture> toPictureList(ArrayList<?> images) {
        ArrayList<Picture> pictures = new ArrayList<>();
        if (images == null) {
            return pictures;
        }
        for (Object image : images) {
            Picture picture = new Picture();
            // An ImageModel gives its big picture URL and anything else its text, so String URLs
            // are kept and a null element becomes "null".
            picture.url = image instanceof ImageModel ? ((ImageModel) image).getBig() : String.valueOf(image);
            pictures.add(picture);
        }
        return pictures;
    }

    public static ArrayList<Picture> toPictures(List<?> images) {
        // The list is copied into an ArrayList only to reuse toPictureList; null still gives an
        // empty result.
        return toPictureList(images == null ? null : new ArrayList<>(images));
    }

    public static ArrayList<Picture> toPicturesFromUrls(ArrayList<String> urls) {
        return toPictureList(urls);
    }

    public static ArrayList<Picture> toArrayList(List<String> urls) {
        return toPictureList(urls == null ? null : new ArrayList<>(urls));
    }

    public static void loadImage(Context context, String url, android.widget.ImageView imageView) {
        ImageLoaderHelper.display(context, url, imageView);
    }

    // ------------------------------------------------------------------ sizes

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // The same rounding the other way: 28 px at density 2.75 is about 10.18, giving 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int px2dip(Context context, float px) {
        return px2dp(context, px);
    }

    public static int sp2px(Context context, float sp) {
        // applyDimension uses the scaled density, which follows the user's font size setting.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppContext.application);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Read from the platform's "status_bar_height" dimension; 0 when the system has none.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(AppContext.application);
    }

    public static int getStatusHeight() {
        return getStatusBarHeight();
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // The same lookup for "navigation_bar_height", also 0 when missing.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight() {
        return getNavigationBarHeight(AppContext.application);
    }

    /** True when the navigation bar takes part of the screen below the app. */
    public static boolean hasNavigationBar(Activity activity) {
        return getScreenBottomPadding(activity) > 0;
    }

    /** The height of the screen below the app's window (the shown navigation bar), in pixels. */
    public static int getScreenBottomPadding(Activity activity) {
        // getRealSize is the whole display and getSize the part the app may use; only heights are
        // compared, so 2340 against 2214 gives 126, and a bar at the side gives 0.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return Math.max(0, real.y - usable.y);
    }

    /** True when the screen has a cut-out (notch) at the top. */
    public static boolean isNotchScreen(Context context) {
        // Cut-out data exists from Android P and only through an activity's window; before the
        // window has insets, or for any other context, the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            return decor.getRootWindowInsets() != null && decor.getRootWindowInsets().getDisplayCutout() != null;
        }
        return false;
    }

    public static View getRootView(Activity activity) {
        // The first child of the content frame, the root of the layout set with setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // ------------------------------------------------------------------ view helpers

    /** Gives the view the drawable as background (the app's pressed-state button drawables). */
    public static void setBackground(Context context, View view, int resId) {
        if (view != null) {
            // A null view is ignored; every background helper below ends here.
            view.setBackground(ContextCompat.getDrawable(context, resId));
        }
    }

    public static void setButtonBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void applyBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void applyBackgroundRes(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void applyButtonBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBackgroundCompat(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBackgroundDrawable(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBackgroundRes(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setBadgeBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setClickBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setMaterialBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setRippleBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setSelectorBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void setViewBackground(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void initCompoundDrawables(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    public static void loadImage(Context context, View view, int resId) {
        setBackground(context, view, resId);
    }

    /** Backgrounds are set on every bind, so none is ever remembered as set. */
    public static boolean isBackgroundSet() {
        return false;
    }

    /**
     * Shows or hides a bar by sliding it out of the screen (up when it sits in the upper half, down
     * otherwise) and back; immediate moves it without animation.
     */
    public static void animateVisibility(final View view, boolean visible, boolean immediate) {
        if (view == null) {
            return;
        }
        // hidden is the offset that just takes the view off screen from its resting place, and 0
        // brings it back.
        float hidden = hiddenTranslation(view);
        float target = visible ? 0f : hidden;
        // Already at the target means nothing to do, so repeated calls don't restart the slide.
        if (view.getTranslationY() == target) {
            return;
        }
        if (immediate) {
            view.setTranslationY(target);
        } else {
            // A 200 ms slide; a new call replaces a running translationY animation on the same
            // view.
            view.animate().translationY(target).setDuration(200).start();
        }
    }

    public static void animateVisibility(View topBar, View bottomBar, boolean visible, boolean immediate) {
        animateVisibility(topBar, visible, immediate);
        animateVisibility(bottomBar, visible, immediate);
    }

    private static float hiddenTranslation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = getScreenHeight(view.getContext());
        float current = view.getTranslationY();
        // Subtracting the current translation gives the resting top, so the answer is the same
        // whether the bar is shown or already moved away.
        int top = (int) (location[1] - current);
        // On a 1920 px screen a 150 px bar at top 0 has its centre at 75, in the upper half, so it
        // moves by -150; one at top 1770 moves by 1920 - 1770 = 150.
        if (top + view.getHeight() / 2 < screenHeight / 2) {
            return -(top + view.getHeight());
        }
        return screenHeight - top;
    }

    public static void animateVisible(View view, boolean visible, boolean immediate) {
        animateVisibility(view, visible, immediate);
    }

    public static void setVisibleAnimated(View view, boolean visible, boolean immediate) {
        animateVisibility(view, visible, immediate);
    }

    public static void toggleView(View view, boolean visible, boolean immediate) {
        animateVisibility(view, visible, immediate);
    }

    public static void toggleBar(View view, boolean visible, boolean immediate) {
        animateVisibility(view, visible, immediate);
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeOnGlobalLayoutListener(view, listener);
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeOnGlobalLayoutListener(view, listener);
    }

    /** A pager adapter over fragments added with their tab titles. */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles share an index, and addTab adds to both, so the two lists always
         * have the same length.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
            // Notifying lets tabs added after the adapter is set on the pager appear.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from getCount, so they always fall within the added tabs.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    // ------------------------------------------------------------------ drawables by name

    private static int drawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier gives 0 for an unknown name, and an empty name returns 0 without a lookup;
        // either way the callers return null.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The app drawable with this name, or null when there is none. */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = drawableId(context, name);
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public static Drawable getIconDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    public static Drawable getWeatherIconDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    public static Drawable getWeatherBgDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    /** The app drawable with this name decoded as a bitmap, or null when there is none. */
    public static Bitmap getBitmapByName(Context context, String name) {
        int id = drawableId(context, name);
        // Decoded with default options on every call; nothing is kept.
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static Bitmap getWeatherBackground(Context context, String name) {
        return getBitmapByName(context, name);
    }

    public static Bitmap getWeatherBgBitmap(Context context, String name) {
        return getBitmapByName(context, name);
    }

    // ------------------------------------------------------------------ brightness

    /** The system brightness setting, 0-255. */
    public static int getSystemBrightness(Activity activity) {
        try {
            // Reads the system setting; where it is missing the value counts as full brightness,
            // 255.
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }

    public static int getDayBrightness(Activity activity) {
        // Day and default brightness both read the system setting, while night brightness is
        // always the fixed constant.
        return getSystemBrightness(activity);
    }

    public static int getDefaultBrightness(Activity activity) {
        return getSystemBrightness(activity);
    }

    public static int getNightBrightness(Activity activity) {
        return NIGHT_BRIGHTNESS;
    }

    /** Sets the brightness of this activity's window (0-255). */
    public static void setBrightness(Activity activity, int brightness) {
        // Only this window's brightness changes; the system setting stays, so getSystemBrightness
        // still returns the user's value.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped to 1..255 and scaled to the window's 0..1 range: 30 gives about 0.118, and 0 or
        // less gives 1/255 rather than 0.
        params.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static void setScreenBrightness(Activity activity, int brightness) {
        setBrightness(activity, brightness);
    }

    // ------------------------------------------------------------------ times

    private static String format(String pattern, long millis) {
        // A new formatter on each call, so no SimpleDateFormat is shared between threads; the
        // default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The date of a time in milliseconds, "yyyy-MM-dd". */
    public static String formatTime(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    /** The date of a time given in milliseconds (a number) or in seconds (a text). */
    public static String formatDate(Long millis) {
        return millis == null ? "" : formatTime(millis);
    }

    public static String formatDate(String seconds) {
        // Text that is not all digits comes back as it is, null as ""; digits are taken as seconds
        // and multiplied by 1000, and a digit string too long for a long throws
        // NumberFormatException.
        if (!isNumeric(seconds)) {
            return seconds == null ? "" : seconds;
        }
        return formatTime(Long.parseLong(seconds) * 1000);
    }

    /** Seconds as "HH:mm:ss", the hours not limited to a day. */
    public static String formatCountdown(long seconds) {
        // 3725 s splits into 1, 2 and 5 and prints "01:02:05"; 90000 s prints "25:00:00".
        List<Integer> parts = splitTime(seconds);
        return padZero(parts.get(0)) + ":" + padZero(parts.get(1)) + ":" + padZero(parts.get(2));
    }

    public static String formatSeconds(long seconds) {
        return formatCountdown(seconds);
    }

    /** Seconds as [hours, minutes, seconds]; the hours are not limited to a day. */
    public static List<Integer> splitTime(long seconds) {
        List<Integer> parts = new ArrayList<>();
        // Negative input counts as 0, so it gives [0, 0, 0].
        if (seconds < 0) {
            seconds = 0;
        }
        parts.add((int) (seconds / 3600));
        parts.add((int) (seconds % 3600 / 60));
        parts.add((int) (seconds % 60));
        return parts;
    }

    public static List<Integer> splitCountdown(long seconds) {
        return splitTime(seconds);
    }

    public static List<Integer> toHourMinuteSecond(long seconds) {
        return splitTime(seconds);
    }

    /** Seconds as [days, hours, minutes, seconds]. */
    public static List<Integer> splitDuration(Long seconds) {
        // Null and negatives count as 0; 90061 s gives [1, 1, 1, 1].
        long value = seconds == null || seconds < 0 ? 0 : seconds;
        List<Integer> parts = new ArrayList<>();
        parts.add((int) (value / 86400));
        parts.add((int) (value % 86400 / 3600));
        parts.add((int) (value % 3600 / 60));
        parts.add((int) (value % 60));
        return parts;
    }

    /** A number with at least two digits, "05". */
    public static String padZero(Integer number) {
        // null prints "00", 5 prints "05", and 123 keeps all three digits; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, "%02d", number == null ? 0 : number);
    }

    public static String twoDigits(Integer number) {
        return padZero(number);
    }

    public static String formatTwoDigits(Integer number) {
        return padZero(number);
    }

    // ------------------------------------------------------------------ distance

    /** The distance in metres between two points given as longitude, latitude. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Each point is given longitude first, then latitude, in degrees.
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // s is the central angle between the points in radians from the haversine formula, and the
        // result is s times the constant that follows.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    // ------------------------------------------------------------------ device and app

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network gives false, and so does any connection that is
        // not Wi-Fi.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when the app with this package is installed. */
    public static boolean isAppInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            AppContext.application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the device can't place phone calls (no telephony). */
    public static boolean isCallUnsupported(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service, or a phone type of NONE, counts as unable to call.
        return manager == null || manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    public static boolean cannotMakeCalls(Context context) {
        return isCallUnsupported(context);
    }

    /** True when the activity shown on top is the one with this class name. */
    public static boolean isTopActivity(Activity instance, String className) {
        // A null or finishing activity is never on top.
        if (instance == null || instance.isFinishing()) {
            return false;
        }
        ActivityManager manager = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for, and its top activity's full class name, package
        // included, must equal className.
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static boolean isActivityTop(Activity instance, String className) {
        return isTopActivity(instance, className);
    }

    public static boolean isActivityOnTop(Activity instance, String className) {
        return isTopActivity(instance, className);
    }

    public static void enableComponent(PackageManager packageManager, ComponentName componentName) {
        // DONT_KILL_APP keeps the app's process running while the component's state changes.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public static void disableComponent(PackageManager packageManager, ComponentName componentName) {
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** Opens the system page of this app's settings (permissions). */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToAppSettings(Context context) {
        openAppSettings(context);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The toast appears only when the clipboard service exists; the clip's label is
            // "text".
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast("已复制到剪贴板");
        }
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    /**
     * Runs the callback once the short-video libraries are in place, downloading them first (with
     * the loading dialog up) when they are missing.
     */
    public static void runOnReady(final Activity activity, final io.reactivex.functions.Consumer<Object> callback) {
        final SoLibManager manager = SoLibManager.getInstance(activity.getApplicationContext());
        // When the libraries are already in place the callback runs at once on the caller's
        // thread, with no dialog.
        if (!manager.needsDownload()) {
            accept(callback);
            return;
        }
        // The dialog can't be cancelled, so the user waits for the download; both outcomes dismiss
        // it on the main thread.
        DialogHelper.showLoadingNotCancelable(activity);
        manager.downloadLibs(new SoLibManager.DownloadCallback() {
            @Override
            public void onSuccess() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismissLoading();
                        accept(callback);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.dismissLoading();
                        // On failure the callback is never called; the user only sees a toast.
                        showToast("组件下载失败，请重试");
                    }
                });
            }
        });
    }

    private static void accept(io.reactivex.functions.Consumer<Object> callback) {
        try {
            // The callback always receives Boolean.TRUE; an exception it throws is printed and not
            // passed on.
            callback.accept(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ files

    /** A new file path for a picture in the app's temp folder. */
    public static String createImagePath() {
        // StoragePaths' temp folder, or the app's cache folder when it gives none; the name comes
        // from the clock, so two calls in the same millisecond give the same path, and the folder
        // is not created here.
        String dir = StoragePaths.getInstance().getTempPath();
        if (dir == null) {
            dir = AppContext.application.getCacheDir().getAbsolutePath();
        }
        return dir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    public static String generateFilePath() {
        return createImagePath();
    }

    public static String getCameraPhotoPath() {
        return createImagePath();
    }

    public static String getTempFilePath() {
        return createImagePath();
    }

    public static String newCompressImagePath() {
        return createImagePath();
    }

    public static String newJpegFilePath() {
        return createImagePath();
    }

    /** The path of a file of this name in the app's picture folder. */
    public static String getFilePath(String fileName) {
        // The same fallback to the app's cache folder, for the folder from getDiaoyuPicPath.
        String dir = StoragePaths.getInstance().getDiaoyuPicPath();
        if (dir == null) {
            dir = AppContext.application.getCacheDir().getAbsolutePath();
        }
        return dir + File.separator + fileName;
    }

    public static File fileFromPath(String path) {
        return new File(path);
    }

    /** The app's cache folder, on external storage when there is one. */
    public static String getCachePath(Context context) {
        // External cache is null when external storage can't be used; the internal cache is used
        // then.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheDirPath(Context context) {
        return getCachePath(context);
    }

    /** Deletes the temporary pictures the app wrote while it ran. */
    public static void clearAppData() {
        String dir = StoragePaths.getInstance().getTempPath();
        // Only plain files directly in the temp folder are deleted; subfolders stay, and a failed
        // delete is ignored.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // Missing parent folders are made first so the stream can open.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            // JPEG at quality 100 whatever the path's extension; a failure is printed and leaves
            // whatever was written, and the stream is always closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // null when the Uri can't be opened or decoded; the stream is closed either way.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri gives its path at once; others are asked for the MediaStore DATA column, and
        // no row, no column or a failed query gives null.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Opens the camera to take a photo into a new file (cameraFile / photoFile); the photo comes
     * back to the activity under request code 1.
     */
    public static void openCamera(Context context) {
        // The target file goes into both static fields before the camera starts, so the result
        // handler can find the photo.
        File file = new File(createImagePath());
        cameraFile = file;
        photoFile = file;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(context, file));
        // The Uri comes from FileUtils.getFileUri and the write grant lets the camera app write to
        // it; the context is then cast to Activity, so it must be one, and the result returns to
        // it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    public static void takePhoto(Context context) {
        openCamera(context);
    }
}
