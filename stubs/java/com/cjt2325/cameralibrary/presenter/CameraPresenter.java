/*
 * Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry
 * serves: between the short-video camera view and CameraEngine. It keeps the list of recorded clips
 * the view hands it, adds each finished clip to it, and tells the view what to show.
 */
package com.cjt2325.cameralibrary.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.cjt2325.cameralibrary.CameraEngine;
import com.cjt2325.cameralibrary.RecordClip;
import com.cjt2325.cameralibrary.ShortVideoCameraView;
import com.cjt2325.cameralibrary.view.PreviewCallback;

import java.io.IOException;
import java.util.List;

public class CameraPresenter {

    private final Context context;
    private final PreviewCallback view;
    private final CameraEngine.CameraCallback cameraCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<RecordClip> recordClips;
    /** Total recorded time when the current clip started. */
    private long clipStartTotal;

    public CameraPresenter(Context context, PreviewCallback view, CameraEngine.CameraCallback cameraCallback) {
        this.context = context;
        this.view = view;
        this.cameraCallback = cameraCallback;
    }

    /** The view's own list: finished clips are added to it. */
    public void setRecordClips(List<RecordClip> recordClips) {
        this.recordClips = recordClips;
    }

    public void startPreview(SurfaceHolder holder, float screenProp) {
        CameraEngine.getInstance().startPreview(holder, screenProp);
        view.onPreviewCallback();
    }

    public void switchCamera(SurfaceHolder holder, float screenProp) {
        CameraEngine.getInstance().switchCamera(holder, screenProp);
    }

    public void setFlashMode(String mode) {
        CameraEngine.getInstance().setFlashMode(mode);
    }

    public void zoom(float zoom, int type) {
        CameraEngine.getInstance().setZoom(zoom, type);
    }

    public void focus(float x, float y, CameraEngine.FocusCallback callback) {
        if (view.showFocusAnimation(x, y) && view instanceof android.view.View) {
            android.view.View cameraView = (android.view.View) view;
            CameraEngine.getInstance().handleFocus(x, y, cameraView.getWidth(), cameraView.getHeight(), callback);
        }
    }

    /** Takes a picture, shows it and hands it on. */
    public void capture() {
        CameraEngine.getInstance().takePicture(new CameraEngine.TakePictureCallback() {
            @Override
            public void captureResult(Bitmap bitmap, boolean isVertical) {
                view.showCapturedBitmap(bitmap, isVertical);
                view.onRecordResult(ShortVideoCameraView.STATE_PREVIEW);
            }
        });
    }

    public void startRecord(Surface surface, float screenProp) throws IOException {
        clipStartTotal = totalRecorded();
        CameraEngine.getInstance().startRecord(surface, screenProp);
    }

    /** The clip being recorded ended at total time `time`: it joins the clips. */
    public void endRecord(final long time) {
        CameraEngine.getInstance().stopRecord(false, new CameraEngine.StopRecordCallback() {
            @Override
            public void recordResult(String path, Bitmap firstFrame) {
                addClip(path, time - clipStartTotal, firstFrame);
            }
        });
    }

    /**
     * isShort: the clip was too short and is dropped. Otherwise recording is over: the clip being
     * recorded joins the others and the view gets the result.
     */
    public void stopRecord(boolean isShort, final long time) {
        if (isShort) {
            CameraEngine.getInstance().stopRecord(true, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.onStateChanged(ShortVideoCameraView.STATE_PREVIEW);
                }
            });
            return;
        }
        CameraEngine.getInstance().stopRecord(false, new CameraEngine.StopRecordCallback() {
            @Override
            public void recordResult(String path, Bitmap firstFrame) {
                addClip(path, time - clipStartTotal, firstFrame);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onRecordResult(ShortVideoCameraView.STATE_RESULT);
                    }
                });
            }
        });
    }

    private void addClip(String path, long duration, Bitmap firstFrame) {
        if (path != null && recordClips != null) {
            recordClips.add(new RecordClip(path, duration, firstFrame));
        }
    }

    private long totalRecorded() {
        long total = 0;
        if (recordClips != null) {
            for (RecordClip clip : recordClips) {
                total += clip.getDuration();
            }
        }
        return total;
    }
}
