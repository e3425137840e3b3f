/*
 * Lists device videos from the media store on an IO thread and delivers the list to the main
 * thread through RxJava. It also formats paths and durations for display.
 */
package com.norvetra.util.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lanviria.commonlibrary.media.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the videos on the device from the media store.
 */
public class VideoFileLoader {

    /** Emits, on the main thread, the device's videos that still exist, newest first. */
    public static Observable<ArrayList<MediaInfo>> queryVideos(final Context context) {
        // fromCallable is cold: nothing runs until something subscribes, and each subscriber
        // triggers its own query.
        return Observable.fromCallable(new Callable<ArrayList<MediaInfo>>() {
            @Override
            public ArrayList<MediaInfo> call() {
                return query(context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static ArrayList<MediaInfo> query(Context context) {
        ArrayList<MediaInfo> videos = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        // The cursor columns follow the order of the columns array, so the reads below use indexes
        // 0 to 3. Changing the array means changing those indexes too.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list rather than an error.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Media store rows can outlive their file, so rows with no path or whose file is
                // gone are skipped.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                MediaInfo info = new MediaInfo();
                info.setPath(path);
                info.setTitle(cursor.getString(1));
                info.setSize(cursor.getLong(2));
                // The media store keeps duration in milliseconds, while formatDuration takes
                // seconds.
                info.setDuration(cursor.getLong(3));
                videos.add(info);
            }
        } finally {
            cursor.close();
        }
        return videos;
    }

    /** The address an image loader opens a local file by. */
    public static String toUri(String path) {
        return "file://" + path;
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        // For example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, printed as "1:02:05"; 125
        // seconds gives "02:05".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
