/*
 * Downloads an APK from the URL in the start intent, shows its progress in a notification, and
 * opens the system installer once the file's signatures match the running app's. downloadApk
 * removes any old file at a fixed external-storage path and queues a ThinDownloadManager request.
 * The request's listener passes each new percentage through showProgress to ProgressRunnable on a
 * shared executor, and calls installApk on completion. The notification builder, manager and view
 * are package-private because ProgressRunnable reads and replaces them through initNotification.
 */
package com.norvetra.event.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.BugtagsReporter;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.FileUtils;
import com.norvetra.util.system.ThreadPools;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAppService extends Service {


    /**
     * Callers put the APK download URL under this String extra in the start intent.
     */
    public static final String APK_URL_KEY = "APK_URL";
    private ThinDownloadManager downloadManager;
    private String apkUrl;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Holds the last percentage shown; it starts at 0, so a first callback reporting 0 posts
     * nothing, and later callbacks post only when the value changes.
     */
    private int lastProgress;
    private boolean downloading;
    RemoteViews notificationView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Test","onStartCommand: ");
        // The default sticky mode returned by super lets the system restart the service with a
        // null intent; in that case no download starts.
        if(intent != null){
            downloadManager = new ThinDownloadManager();
            apkUrl = intent.getStringExtra(APK_URL_KEY);
            downloadApk(this,apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected void downloadApk(final Context context, String apkURL) {
        try {
            downloading = true;
            if (FileUtils.isExternalStorageMounted()) {
                // installApk checks and opens this same fixed path, so the two must change
                // together.
                final String path = Environment.getExternalStorageDirectory() + "/haodiaoyu.apk";
                final File apkFile = new File(path);
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                initNotification(context);

                Uri downloadUri = Uri.parse(apkURL);
                Uri destinationUri = Uri.parse(path);
                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(new DefaultRetryPolicy())
                        .setDownloadListener(new DownloadStatusListener() {
                            @Override
                            public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
                                // Repeated percentages are skipped: callbacks reporting 40, 40 and
                                // 41 post updates for 40 and 41 only.
                                if (lastProgress != progress) {
                                    // Total is 100 because progress arrives as a percentage, so
                                    // the percent ProgressRunnable displays equals progress.
                                    showProgress(100, progress, context);
                                    lastProgress = progress;
                                }
                            }

                            @Override
                            public void onDownloadComplete(int id) {
                                Log.d("ThinDownloadManager", "onDownloadComplete:");
                                downloading = false;
                                installApk(context);
                            }

                            @Override
                            public void onDownloadFailed(int id, int errorCode, String errorInfo) {
                                Log.d("ThinDownloadManager", "onDownloadFailed: errorCode:" + errorCode + ", errorInfo:" + errorInfo);
                                downloading = false;
                                CommonUtils.showToast("下载失败, 请重新下载");
                                // Uses id 200, the same id ProgressRunnable posts under, so the
                                // progress notification goes away.
                                notificationManager.cancel(200);
                                downloadManager.cancel(id);
                            }


                        });
                downloadManager = new ThinDownloadManager();
                downloadManager.add(downloadRequest);
            } else {
                // Without mounted external storage nothing is queued; the case is reported and the
                // user is shown a toast.
                BugtagsReporter.sendFeedback("downLoadNewApk", "isSDCardAvailable  false");
                downloading = false;
                CommonUtils.showToast("SD卡不可用");
            }

        } catch (Exception e) {
            BugtagsReporter.reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Creates a new manager, builder and view on every call, replacing the earlier ones.
     * setOnlyAlertOnce stops later notify calls for an id that is already shown from alerting
     * again.
     */
    final void initNotification(Context context) {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationView = new RemoteViews(context.getPackageName(), R.layout.activity_notifi);
            notificationBuilder.setContent(notificationView)
                    .setTicker("正在下载")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher);

            // From Android O a notification needs a channel; creating the same channel id again on
            // later calls does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // 通道ID、通道名称、重要级别、必须的
                NotificationChannel notificationChannel = new NotificationChannel("channel_02", "channel_update", NotificationManager.IMPORTANCE_DEFAULT);
                // 创建通道
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId("channel_02");
            }
        } catch (Exception e) {
            e.printStackTrace();
            BugtagsReporter.reportException(e);
        }
    }

    /**
     * Hands the update to ProgressRunnable on the shared primary executor; if submitting fails,
     * the exception is only printed and that percentage is never shown.
     */
    private void showProgress(final int total, final int progress, final Context context) {
        Log.d("ThinDownloadManager", "show ---Progress: total:" + progress);
        try {
            ThreadPools.getPrimaryExecutor().execute(ProgressRunnable.create(this, progress, total, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before installing, the file must pass isSignedLikeThisApp. On failure the notification and
     * the file are removed, a failure toast is shown, and the service stops.
     */
    protected void installApk(final Context context) {
        final Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed when an activity is started from a context that is not an activity, such as this
        // service.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String path = Environment.getExternalStorageDirectory() + "/haodiaoyu.apk";
        if (!isSignedLikeThisApp(context, path)) {
            CommonUtils.showToast("下载失败, 请重新下载");
            if (notificationManager != null) {
                notificationManager.cancel(200);
            }
            new File(path).delete();
            stopSelf();
            return;
        }
        FileUtils.setIntentDataAndType(context, installIntent, "application/vnd.android.package-archive", new File(path), true);
        context.startActivity(installIntent);
        stopSelf();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, carries this app's
     * package name, and has a signature set equal to the installed app's; any exception gives
     * false.
     */
    private boolean isSignedLikeThisApp(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so order and repeats are ignored: archive [A,
            // B] matches installed [B, A], but [A] does not match [A, B].
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            BugtagsReporter.reportException(e);
            return false;
        }
    }



}
