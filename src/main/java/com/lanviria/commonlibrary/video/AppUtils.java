/*
 * Static helpers for app-wide UI and paths: building the video cache directory under external
 * storage, showing and hiding one shared blocking loading dialog, posting a toast onto the main
 * thread, and starting an activity by class name. The loading dialog lives in one static field, so
 * show and dismiss calls pair up across all callers, and each show replaces any dialog already up.
 */
package com.lanviria.commonlibrary.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.lanviria.commonlibrary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class AppUtils {
    public static final String APP_FOLDER = "exampleapp";

    //视频缔存的目录
    @NonNull
    public static String getVideoDir() {
        // Gives <external storage>/exampleapp/small_video; the directory is only named here, not
        // created.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + APP_FOLDER + File.separator + "small_video";
    }


    /**
     * Shared by showLoadingDialog and dismissLoadingDialog; null when no loading dialog is held.
     */
    private static AlertDialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        // The earlier dialog is closed first so two loading dialogs never stack.
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of the earlier dialog is already gone
            }
        }
        loadingDialog = new AlertDialog.Builder(context, R.style.Translucent).create();
        loadingDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close it; only dismissLoadingDialog does.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The custom layout is set after show, once the dialog window exists and AlertDialog has
        // set up its own content, so this layout replaces it.
        loadingDialog.getWindow().setContentView(R.layout.layout_append_video_dialog);
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Clearing the field makes a repeated dismiss a no-op.
            loadingDialog = null;
        }
    }

    public static void showToastAsync(final String msg, final Context context) {

        // The source completes without emitting any item, so only onComplete runs; observeOn moves
        // it to the main thread, which lets callers on any thread show the toast.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleResult((Integer)value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    public void handleResult(Integer ret){

                    }
                });
    }

    public static void startActivityByName(Context context, String name) {
        try {
            // name must be a fully qualified class name; a failed lookup or start is printed and
            // otherwise ignored. NEW_TASK lets a non-Activity context, such as the application
            // context, start the activity.
            Intent intent = new Intent(context, Class.forName(name));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
