/*
 * Manages a set of native libraries kept in an app-private directory: it downloads them from a
 * base URL chosen by version and CPU ABI, copies them from a local folder, checks whether the set
 * is complete, and loads them into the process. One shared instance comes from getInstance and
 * holds the Context weakly, so every method that reaches the directory needs that Context to still
 * be alive. setVersion should run before downloadLibs, needsDownload and loadLibs, because the
 * version is part of both the URL and the directory name. Downloads are counted across all files
 * before the caller hears of success.
 */
package com.lanviria.commonlibrary.video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * 1. load lib的api
 * 2. copy libs
 * 3. download libs
 */
public class SoLibManager {

    private static final String BASE_URL = "https://static.example/lib/svideo/";
    private static final String LIBS_DIR = "ugc_libs";
    private static final boolean enabled = true;
    /**
     * With no version set, getLibDir names the same ugc_libs directory that copyLibs writes to.
     */
    private String version = "";
    /**
     * The download loop and the completeness check in needsDownload both depend on this count of
     * four.
     */
    private final String[] LIB_NAMES = {"libliteavsdk.so", "libtxffmpeg.so", "libtxplayer.so", "libtxsdl.so"};
    private volatile static SoLibManager instance;
    private WeakReference<Context> context;
    /**
     * Counts finished downloads in the current batch; downloadLibs resets it.
     */
    private int finishedCount;

    private ThinDownloadManager downloader;

    private SoLibManager(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's Context is kept, and
     * later ones are ignored.
     */
    public static SoLibManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SoLibManager.class) {
                if (instance == null) {
                    instance = new SoLibManager(context);
                }
            }
        }
        return instance;
    }

    public void setVersion(String version) {
        this.version = version;
        Log.d("libPath:", getLibDir());
    }

    public String getLibDir() {
        // getDir creates the directory when it is absent; with version "v1" it is the
        // app_ugc_libsv1 folder in the app's private data.
        return context.get().getDir(LIBS_DIR + version, Context.MODE_PRIVATE).getAbsolutePath();
    }

    public void downloadLibs(DownloadCallback callback) {
        String url = BASE_URL + version + "/";
        // Only an exact armeabi-v7a ABI gets its own folder; every other ABI uses armeabi. For
        // version "1.0" on armeabi-v7a the last file is BASE_URL + "1.0/armeabi-v7a/libtxsdl.so".
        if ("armeabi-v7a".equals(Build.CPU_ABI)) {
            url += "armeabi-v7a/";
        } else {
            url += "armeabi/";
        }
        // Reset before queueing so completions from this batch count from zero.
        finishedCount = 0;
        for (int i = 0; i < LIB_NAMES.length; i++) {
            downloadFile(url + LIB_NAMES[i], getLibDir() + File.separator + LIB_NAMES[i], callback);
        }
        Log.d("CPU_ABI:", Build.CPU_ABI);
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * True when the directory is missing or holds a different number of entries than LIB_NAMES;
     * only the count is compared, not names or contents.
     */
    public boolean needsDownload() {
        File dir = new File(getLibDir());
        String[] list = dir.list();
        return !dir.exists() || list == null || list.length != LIB_NAMES.length;
    }

    private void downloadFile(String url, String destFileUrl, final DownloadCallback callback) {
        Uri downloadUri = Uri.parse(url);
        try {
            File file = new File(destFileUrl);
            // Any existing file at the destination is removed so the download writes a fresh copy.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri destinationUri = Uri.parse(destFileUrl);
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.NORMAL).setRetryPolicy(new DefaultRetryPolicy()).setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        if (downloadRequest != null) {
                            Log.e("ThinDownloadManager", downloadRequest.getUri() + " onDownloadComplete:" + downloadRequest.getDestinationURI());
                        }
                        // Success fires once, when the fourth file completes. A failed file never
                        // adds to the count, so after any failure onSuccess does not fire for that
                        // batch, and each failed file calls onFailure on its own.
                        finishedCount++;
                        if (finishedCount == LIB_NAMES.length && callback != null) {
                            Log.e("ThinDownloadManager", "finish()");
                            callback.onSuccess();
                        }

                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        if (downloadRequest != null) {
                            Log.e("ThinDownloadManager", downloadRequest.getUri() + " onDownloadFailed:" + errorMessage + "    getDestinationURI()" + downloadRequest.getDestinationURI());
                        }
                        if (callback != null) {
                            callback.onFailure(errorMessage);
                        }
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                    }
                });
        // The download manager is created on the first request and reused afterwards.
        if (downloader == null) {
            downloader = new ThinDownloadManager();
        }
        downloader.add(downloadRequest);
    }

    public void loadLibs(DownloadCallback callback) {
        // Every file in the versioned directory is loaded, whatever its name; onSuccess runs only
        // if every System.load returns, since a load that fails throws.
        File dir = context.get().getDir(LIBS_DIR + version, Context.MODE_PRIVATE);
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            String filePath = files[i].getAbsolutePath();
            System.load(filePath);
        }
        callback.onSuccess();
    }

    //拷贝so文件到私有目录
    public void copyLibs(String libsDir, boolean clean, LoadCallback callback) {
        File rootDir = new File(libsDir);
        // When the source folder is missing, nothing is copied and the callback is not called.
        if (rootDir.exists()) {
            File[] libs = rootDir.listFiles();
            // Copies always go to the unversioned ugc_libs directory, regardless of setVersion.
            File libDir = context.get().getDir(LIBS_DIR, Context.MODE_PRIVATE);
            if (!libDir.exists()) {
                libDir.mkdirs();
            } else if (clean) {
                File[] localLibs = libDir.listFiles();
                for (File lib : localLibs) {
                    lib.delete();
                }
            }
            for (int i = 0; i < libs.length; i++) {
                // Any name that contains ".so" anywhere is copied, not only names that end with
                // it.
                if (libs[i].getName().contains(".so")) {
                    copyFile(libs[i].getPath(), libDir.toString() + File.separator + libs[i].getName());
                }
            }
            callback.onLoaded();
        }
    }

    /**
     * Reads the whole source into memory, then writes it out in one call; any exception is
     * swallowed, so the caller is not told when a copy fails.
     */
    private static void copyFile(String oldPath, String newPath) {
        try {
            FileInputStream inputSteam = new FileInputStream(oldPath);
            FileOutputStream outputSteam = new FileOutputStream(newPath);
            ByteArrayOutputStream byteOutputSteam = new ByteArrayOutputStream();
            byte[] byteBuf = new byte[1024];
            int charRead = 0;
            while ((charRead = inputSteam.read(byteBuf)) != -1) {
                byteOutputSteam.write(byteBuf, 0, charRead);
            }
            outputSteam.write(byteOutputSteam.toByteArray());
            byteOutputSteam.close();
            outputSteam.close();
            inputSteam.close();
        } catch (Exception e) {
        }
    }

    /**
     * 下载回调
     */
    public interface DownloadCallback {
        /**
         * Called by downloadLibs once every file in the batch has completed, and by loadLibs after
         * all loads.
         */
        void onSuccess();

        /**
         * Receives the download library's error message once for each failed file.
         */
        void onFailure(String error);
    }

    /**
     * 拷贝回调
     */
    public interface LoadCallback {
        /**
         * Called once the copy loop has gone over the whole source folder.
         */
        void onLoaded();
    }
}
