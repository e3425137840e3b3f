/*
 * Drives the app's self-update, plus a few network helpers that share its static state.
 * checkUpdate asks the server for version data and compares it with the installed version name.
 * When a newer release exists, it creates an AppUpdater whose dialog either starts
 * UpdateAppService or, through downloadApk, downloads the APK with ThinDownloadManager while
 * updating the dialog's progress bar and a custom-view notification, then opens the installer.
 * checkHotfix and downloadPatch fetch a patch file whose version is recorded in preferences after
 * it completes. Static fields such as downloader, apkPath, isDownloading and formhash are shared
 * by every instance. The remaining members cover login, image paths for a WebView and follow
 * state, each through an RxJava subscriber.
 */
package com.norvetra.util.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.FormhashModel;
import com.norvetra.lanviria.model.HotfixModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.LoginModel;
import com.norvetra.lanviria.model.VersionModel;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.Service.UpdateAppService;
import com.norvetra.event.listener.ProgressListener;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.log.FileUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.widget.RoundNumberProgressBar;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * updater
 */
public class AppUpdater implements ProgressListener {

    private static final String TAG = "MainApp";

    /**
     * Replaced by a new builder and RemoteViews on every initNotification call, so these always
     * refer to the most recently built notification.
     */
    private RemoteViews notificationView;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Created by showUpdateDialog, whose confirm, cancel and progress views are kept below for the
     * download callbacks, so downloadApk needs an instance whose dialog has been shown.
     */
    private AlertDialog updateDialog;
    /**
     * Shared static manager, replaced by a new instance for each patch or APK download; failure
     * handlers cancel through whichever instance it points to at that moment.
     */
    public static ThinDownloadManager downloader;

    private static int notificationId;
    /**
     * Destination of the latest patch download; set by downloadPatch before the request is queued
     * and read by its completion log.
     */
    private static String apkPath;
    private RoundNumberProgressBar progressBar;
    private TextView sureView;
    private Button cancelButton;
    private static int downloadCount;
    /**
     * Filled by loadVersionName; stays null if that was never called, and keeps its old value if
     * the package lookup failed.
     */
    private static String versionName;
    /**
     * Last token written by fetchFormhash's response handler; starts empty and is reset to empty
     * on a non-200 response.
     */
    private static String formhash = "";
    /**
     * Server success code, also reused as the ID under which the download progress notification is
     * posted and cancelled.
     */
    public static final int SUCCESS_CODE = 200;
    public static final String EMPTY = "";
    private static ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Set in downloadApk and cleared on completion or failure; while true, showUpdateDialog only
     * shows a toast and returns.
     */
    public static boolean isDownloading = false;

    /**
     * The returned value is the static field as it stands when subscribe returns; the handler
     * below writes the token into that field whenever the response arrives.
     */
    public static String fetchFormhash() {
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleFormhash((FormhashModel) o);
            }

            public void handleFormhash(@NonNull FormhashModel model) {
                // A 200 code stores the server's token; any other code clears it and shows the
                // server message.
                if (model.getCode() == SUCCESS_CODE) {
                    formhash = model.getData().getFormhash();
                } else {
                    formhash = EMPTY;
                    CommonUtils.showToast(model.getMessage());
                }
            }
        });
        return formhash;
    }

    /**
     * check update
     */
    public static void checkUpdate(final Context context, final boolean isManualCheck) {

        // The result is not returned; handleVersion only shows the update dialog or a toast.
        ApiRequests.getVersion().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object value) {
                handleVersion((HttpResult<VersionModel>) value);
            }

            public void handleVersion(@NonNull HttpResult<VersionModel> result) {
                if (result.getCode() == SUCCESS_CODE) {
                    VersionModel versionModel = result.getData();
                    String currentVersion = CommonUtils.getVersionName(AppContext.application);
                    // If either version string is empty, haveUpdate keeps whatever value the model
                    // arrived with.
                    if (CommonUtils.isNotEmpty(currentVersion) && CommonUtils.isNotEmpty(versionModel.getVersionCode())) {
                        // The installed name is split on dots and needs at least three numeric
                        // parts: the first is compared as an integer with the server's
                        // versionCode, and the second and third are joined into a decimal and
                        // compared with the server's versionName. Fewer parts throw
                        // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                        // NumberFormatException.
                        String[] str1 = currentVersion.split("\\.");
                        if (Integer.parseInt(versionModel.getVersionCode()) > Integer.parseInt(str1[0])) {
                            versionModel.haveUpdate = true;
                        } else if (Integer.parseInt(versionModel.getVersionCode()) >= Integer.parseInt(str1[0]) && Double.parseDouble(versionModel.getVersionName()) > Double.parseDouble(str1[1] + "." + str1[2])) {
                            versionModel.haveUpdate = true;
                        } else {
                            versionModel.haveUpdate = false;
                        }
                    }
                    // The dialog opens on a fresh AppUpdater instance, which then owns the dialog
                    // views used during the download.
                    if (versionModel.haveUpdate) {
                        new AppUpdater().showUpdateDialog(context, versionModel.getForcedup(), versionModel.getChangeLog(), versionModel.getApkUrl());
                    } else if (!isManualCheck) {
                        CommonUtils.showToast("已经是最新版");
                    }
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }
        });
    }

    /**
     * 检查线上补丁
     *
     * @param context
     */
    public static void checkHotfix(final Context context) {
        // Sends the installed version name with the request; the response alone decides whether a
        // patch is downloaded.
        ApiRequests.getHotfix(CommonUtils.getVersionName(AppContext.application), EMPTY.equals(com.meituan.android.walle.WalleChannelReader.getChannel(AppContext.application)) ?
                EMPTY : EMPTY).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object value) {
                handleHotfix((HttpResult<HotfixModel>) value);
            }

            public void handleHotfix(HttpResult<HotfixModel> model) {
                // A patch is fetched only on success, with a non-empty path, and when its version
                // differs from the one saved under the "patch" preferences after the last
                // completed patch download.
                if (model.getCode() == SUCCESS_CODE && !TextUtils.isEmpty(model.getData().getPath()) && !PrefsUtil.getString(context, "patch", "version", "").equals(model.getData().getVer())) {
                    downloadPatch(context, model.getData().getPath(), model.getData().getVer());
                }
            }
        });
    }

    /**
     * 更新补丁
     *
     * @param context
     * @param patchUrl
     * @param patchVer
     */
    private static void downloadPatch(final Context context, String patchUrl, final String patchVer) {
        // Any exception while building or queuing the request is printed and swallowed, so callers
        // never see a failure.
        try {
            Uri downloadUri = Uri.parse((patchUrl));
            // The patch goes to the root of external storage when it is mounted, otherwise to
            // app-private files; the same file name is used in both places.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk";
            } else {
                apkPath = context.getFilesDir() + "/patch_signed_7zip.apk";
            }
            Uri destinationUri = Uri.parse(apkPath);
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.NORMAL)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            Log.e("ThinDownloadManager", "onDownloadComplete:" + apkPath);
                            // Saving the version only on completion means a failed download is
                            // tried again on the next checkHotfix.
                            PrefsUtil.setString(AppContext.application, "patch", "version", patchVer);
                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            Log.e("ThinDownloadManager", "onDownloadFailed: errorCode:" + errorCode + ", errorInfo:" + errorMessage);
                            // cancelAll acts on whatever instance downloader points to when the
                            // failure is reported.
                            downloader.cancelAll();
                        }
                    });
            downloader = new ThinDownloadManager();
            downloader.add(downloadRequest);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the installed version name into the static field; a NameNotFoundException is printed
     * and leaves the field unchanged.
     */
    public static void loadVersionName(final Context context) {
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps, and keeps its confirm,
     * cancel and progress views in instance fields for the download callbacks.
     */
    public void showUpdateDialog(final Context context, final String isForced, String changeLog, final String apkUrl) {
        // While a download is running, only a toast is shown and no dialog is built.
        if (isDownloading) {
            CommonUtils.showToast(EMPTY);
            return;
        }
        updateDialog = new AlertDialog.Builder(context, R.style.Translucent).create();
        updateDialog.setCancelable(false);
        // The dialog is shown before its window's content view is replaced, so the dialog's own
        // layout, installed when it is created, does not overwrite the custom layout.
        updateDialog.show();
        Window window = updateDialog.getWindow();
        window.setContentView(R.layout.prompt_alertdialog);
        TextView titleView = window.findViewById(R.id.tv_title);
        titleView.setText("");
        TextView contentView = window.findViewById(R.id.tv_content);
        // Lets a long change log scroll inside the text view.
        contentView.setMovementMethod(new ScrollingMovementMethod());
        contentView.setText(changeLog.replaceAll("", ";\n"));
        sureView = window.findViewById(R.id.tv_sure);
        cancelButton = window.findViewById(R.id.bt_cancel);
        progressBar = window.findViewById(R.id.update_progress);
        // A forced update ("1") hides the cancel button; any other value lets cancel close the
        // dialog.
        if ("1".equals(isForced)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.cancel();
                }
            });
        }

        sureView.setText("");
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a forced update the dialog stays open with both buttons disabled and the
                // progress bar in place of the confirm view. Otherwise the dialog is dismissed
                // before the service is started.
                if ("1".equals(isForced)) {
                    cancelButton.setEnabled(false);
                    sureView.setEnabled(false);
                    sureView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    updateDialog.dismiss();
                }
                Intent intent = new Intent(context, UpdateAppService.class);
                intent.putExtra("APK_URL", apkUrl);
                context.startService(intent);
            }
        });
    }

    /**
     * Marks isDownloading first, so showUpdateDialog refuses a second dialog, then prepares the
     * notification and queues a high-priority request on a new manager. Callbacks use progressBar,
     * cancelButton and sureView, so this must run on the instance whose dialog was shown.
     */
    protected void downloadApk(final Context context, String url) {
        try {
            isDownloading = true;
            // installApk builds the same path to locate the downloaded file.
            String filePath = Environment.getExternalStorageDirectory() + "";
            File testFile = new File(filePath);
            if (testFile.exists()) {
                testFile.delete();
            }
            // Must run before the request is queued, because the progress and failure callbacks
            // use notificationManager.
            initNotification(context);
            Uri downloadUri = Uri.parse((url));
            Uri destinationUri = Uri.parse(filePath);
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            Log.d("ThinDownloadManager", "onDownloadComplete:");
                            // Cleared before installing, so a later update dialog is allowed
                            // again.
                            isDownloading = false;
                            installApk(context);
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                            Log.d("ThinDownloadManager", "onProgress: total:" + totalBytes + ", cur:" + downloadedBytes + ", progress:" + progress);
                            progressBar.setVisibility(View.VISIBLE);
                            // Progress arrives as a percentage, so the bar's maximum is fixed at
                            // 100.
                            progressBar.setMax(100);
                            progressBar.setProgress(progress);
                            // The notification is refreshed only when progress is 0, 25, 50, 75 or
                            // 100, not on every callback.
                            if (progress % 25 == 0) {
                                updateNotificationProgress(100, progress, context);
                            }
                        }

                        @Override
                        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
                            Log.d("ThinDownloadManager", "onDownloadFailed: errorCode:" + errorCode + ", errorInfo:" + errorMessage);
                            BugtagsReporter.sendFeedback("", errorCode + errorMessage);
                            // Failure clears the flag, removes the progress notification (ID 200),
                            // cancels this request and restores the dialog's buttons so the user
                            // can try again.
                            isDownloading = false;
                            CommonUtils.showToast("下载失败, 请重新下载");
                            notificationManager.cancel(SUCCESS_CODE);
                            downloader.cancel(id);
                            cancelButton.setEnabled(true);
                            sureView.setText("");
                            sureView.setEnabled(true);
                            sureView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
            downloader = new ThinDownloadManager();
            downloader.add(downloadRequest);
        } catch (Exception ex) {
            // Setup exceptions are reported and printed; isDownloading stays true in that case.
            BugtagsReporter.reportException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Opens the system installer for the file at the external storage path with the
     * package-archive MIME type, with FileUtils setting the intent data, and then kills the
     * current process. The context must be an Activity, or the cast throws ClassCastException.
     */
    protected void installApk(Context context) {
        // 安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String filePath = Environment.getExternalStorageDirectory() + "";
        File file = new File(filePath);
        String type = "application/vnd.android.package-archive";
        FileUtils.setIntentDataAndType(context, intent, type, file, true);
        ((Activity) context).startActivityForResult(intent, 0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Creates a fresh builder and RemoteViews on each call. On Android O and later, channel
     * "channel_02" is created (creating an existing ID again has no effect) and set on the
     * builder, because notifications without a channel are not shown there.
     */
    private void initNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationView = new RemoteViews(context.getPackageName(), R.layout.activity_notifi);
        notificationBuilder.setContent(notificationView)
                .setTicker("")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_02", "channel_update",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("channel_02");
        }
    }

    /**
     * Percent is progress scaled to max: with max 100 and progress 50, 50*100/100 gives "50%". The
     * notification is rebuilt and posted under ID 200 each time, and cancelled right after posting
     * once the integer division progress / max reaches 1. A max of 0 makes that division throw
     * ArithmeticException, which the catch prints.
     */
    private void updateNotificationProgress(int max, int progress, Context context) {
        try {
            String percent = ((int) ((progress * 100.0f) / max)) + "%";
            initNotification(context);
            notificationView.setTextViewText(R.id.notificationPercent, percent);
            notificationView.setProgressBar(R.id.notificationProgress, max, progress, false);
            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
            notification = notificationBuilder.build();
            notificationManager.notify(SUCCESS_CODE, notification);
            if (progress / max == 1) {
                notificationBuilder.setContentText("");
                notificationManager.cancel(SUCCESS_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ProgressListener callback; max is ignored, so the bar keeps the maximum set elsewhere (100
     * in downloadApk).
     */
    @Override
    public void updateProgress(int progress, int max) {
        progressBar.setProgress(progress);
    }

    /**
     * Returns whether DataModel holds a user. When there is none and requireLogin is true with a
     * non-null context, it also opens DefaultLoginActivity for result with request code 102; that
     * context must be an Activity.
     */
    public static boolean requireLogin(Context context, boolean requireLogin) {
        boolean hasLogin = false;
        if (DataModel.getInstance().getUser() != null) {
            hasLogin = true;
        } else {
            if (requireLogin && context != null) {
                Intent intent = new Intent(context, DefaultLoginActivity.class);
                ((Activity) context).startActivityForResult(intent, 102);
            }
        }
        return hasLogin;
    }

    /**
     * Chains two requests: a successful formhash response passes its token straight to
     * loginWithFormhash without touching the static field, and a failure shows the server message.
     */
    public void fetchFormhashAndLogin() {
        ApiRequests.getFormhash().subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleFormhash((FormhashModel) o);
            }

            public void handleFormhash(@NonNull FormhashModel model) {
                if (model.getCode() == SUCCESS_CODE) {
                    loginWithFormhash(model.getData().getFormhash());
                } else {
                    CommonUtils.showToast(model.getMessage());
                }
            }
        });
    }

    /**
     * Posts the token under the "formhash" key; only a "SUCCESS" status stores the member's
     * authkey as DataModel's keyword, and any other status is ignored silently.
     */
    public void loginWithFormhash(String formhash) {
        Map<String, Object> map = new HashMap<>();
        map.put("formhash", formhash);

        ApiRequests.loginByType(EMPTY, map).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object value) {
                handleLogin((HttpResult<LoginModel>) value);
            }

            public void handleLogin(@NonNull HttpResult<LoginModel> result) {
                if ("SUCCESS".equals(result.getStatus())) {
                    DataModel.getInstance().setKeyword(result.getData().getMember().getAuthkey());
                }
            }
        });
    }

    /**
     * 加载图片
     *
     * @param imageUrl
     * @param context
     * @param webView
     * @param consumer
     */
    public static void loadImageToWebView(String imageUrl, final Context context, final WebView webView, final io.reactivex.disposables.CompositeDisposable consumer) {
        // Empty URLs do nothing. Otherwise ImagePathEmitter downloads the image through Glide on a
        // background scheduler (the ThreadPools pool when isHonorDevice is true, the RxJava io
        // scheduler otherwise), and the result reaches the page on the main thread. Adding the
        // subscription to the CompositeDisposable lets the caller dispose of it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ObservableOnSubscribe emitter = ImagePathEmitter.create(context, imageUrl);
            Observable observable = Observable.create(emitter);
            if (isHonorDevice()) {
                observable = observable.subscribeOn(Schedulers.from(ThreadPools.getExecutor()));
            } else {
                observable = observable.subscribeOn(Schedulers.io());
            }
            observable.observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(new ErrorHandlingSubscriber() {
                        @Override
                        public void onNext(Object value) {
                            handleImagePath((String) value);
                        }

                        public void handleImagePath(String value) {
                            if (webView != null) {
                                // value is already two JSON-quoted strings joined by a comma, so
                                // it forms the two arguments of the JavaScript call.
                                webView.loadUrl("javascript:HDY.setImgPath(" + value + ")");
                            }
                            LogUtil.debug("thread", "HDY.setImgPath: " + value);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            if (consumer != null) {
                                consumer.add(d);
                            }
                        }
                    });
        }
    }

    /**
     * Uppercases Build.BRAND before the substring checks; an empty brand returns false.
     */
    public static boolean isHonorDevice() {
        boolean isHonor = false;
        if (!TextUtils.isEmpty(Build.BRAND)) {
            String brand = Build.BRAND.toUpperCase();
            if (brand.contains("")
                    || brand.contains("HONOR")) {
                isHonor = true;
            }
        }
        return isHonor;
    }

    /**
     * 加载图片
     *
     * @param context
     * @return
     */
    public static Observable<String> loadImagePath(String imageUrl, Context context) {
        // Returns null for an empty URL, so callers must check before subscribing. Otherwise
        // nothing is downloaded until subscription; then the cached file path from
        // ImageFileEmitter is emitted on the main thread, with the same scheduler choice as
        // loadImageToWebView.
        Observable<String> observable = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            ObservableOnSubscribe emitter = ImageFileEmitter.create(context, imageUrl);
            observable = Observable.create(emitter);
            if (isHonorDevice()) {
                observable = observable.subscribeOn(Schedulers.from(ThreadPools.getExecutor()));
            } else {
                observable = observable.subscribeOn(Schedulers.io());
            }
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }
        return observable;
    }

    /**
     * A null keyword skips the request. On a 200 response, type maps to a state for
     * HDY.userRelation: 0 gives 1, 1 gives 0, 2 gives 3, 3 gives 2, and anything else gives -1.
     * For example, type 2 calls HDY.userRelation(3). webView must be non-null then. The server
     * message is toasted for every response.
     */
    public static void setUserRelation(String userId, final String keyword, final int type, final WebView webView) {
        if (keyword != null) {
            ApiRequests.getFollowState(userId, keyword).subscribe(new ErrorHandlingSubscriber() {
                @Override
                public void onNext(@NonNull Object value) {
                    handleRelation((HttpResult) value);
                }

                public void handleRelation(@NonNull HttpResult value) {
                    if (value.getCode() == SUCCESS_CODE) {
                        int state = 1;
                        if (type != 0) {
                            if (type == 1) {
                                state = 0;
                            } else if (type == 2) {
                                state = 3;
                            } else if (type == 3) {
                                state = 2;
                            } else {
                                state = -1;
                            }
                        }
                        webView.loadUrl("javascript:HDY.userRelation(" + state + ")");
                        LogUtil.error("javascript:HDY.userRelation(" + state + ")");
                    }
                    CommonUtils.showToast(value.getMsg());
                }
            });
        }
    }
}
