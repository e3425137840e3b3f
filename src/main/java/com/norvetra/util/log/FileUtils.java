/*
 * Builds Uris and intents for handing files to other apps, with a FileProvider content Uri from
 * Android 7 on and a file Uri before. It also makes the video download folder and asks the media
 * scanner to index new files.
 */
package com.norvetra.util.log;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Files shared with other apps (through the app's FileProvider from Android 7 on), the video save
 * folder and the media scanner.
 */
public class FileUtils {
    /**
     * This must match the authority of the FileProvider declared in the manifest. The file must
     * also lie under a path listed in that provider's configuration, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.norvetra.lanviria.fileprovider";
    private static final String APP_FOLDER = "haodiaoyu";

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A content Uri for the file from Android 7 on, a file Uri before. */
    public static Uri getFileUri(Context context, File file) {
        // From Android 7 on, handing a file Uri to another app throws FileUriExposedException,
        // which is why a content Uri is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /** Points the intent at the file with the given type and grants the reader access to it. */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        // Grant flags apply only to content Uris, so the file Uri branch adds none. writeAble adds
        // write access on top of read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /** The folder downloaded videos are saved in; it is created when missing. */
    public static String getVideoSaveDir() {
        // The folder lies under the external storage root, so it needs mounted storage (see
        // isExternalStorageMounted).
        File dir = new File(Environment.getExternalStorageDirectory(), APP_FOLDER + File.separator + "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Tells the media scanner about a new file so galleries show it. */
    public static void scanFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
