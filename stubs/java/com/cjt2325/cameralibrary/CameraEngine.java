/*
 * Stand-in for the cjt2325 camera library (CameraView, com.cjt2325.cameralibrary), which no registry
 * serves: the one camera of the app, driven through android.hardware.Camera and MediaRecorder. It opens
 * and previews the camera, takes pictures, records clips, zooms, focuses, switches between the cameras
 * and follows how the device is held. Only what the library's views and presenter call.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraEngine {

    public interface CameraCallback {
        void onCameraStarted();
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    public interface StopRecordCallback {
        /** path is null when the clip was dropped or the recorder failed. */
        void recordResult(String path, Bitmap firstFrame);
    }

    private static CameraEngine instance;

    private Camera camera;
    private int selectedCamera = -1;
    private int backCamera = -1;
    private int frontCamera = -1;
    private boolean previewing;
    private boolean shortVideoMode;
    private String saveVideoPath;
    private int mediaQuality = 1600000;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private int zoom;
    private int angle;
    private ErrorListener errorListener;
    private ImageView switchView;
    private ImageView flashView;
    private SensorManager sensorManager;

    private MediaRecorder mediaRecorder;
    private String videoFile;
    private boolean recording;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            int newAngle;
            if (Math.abs(x) > Math.abs(y)) {
                newAngle = x > 4 ? 270 : (x < -4 ? 90 : angle);
            } else {
                newAngle = y > 7 ? 0 : (y < -7 ? 180 : angle);
            }
            if (newAngle != angle) {
                angle = newAngle;
                rotateIcons();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private CameraEngine() {
        findCameras();
    }

    public static synchronized CameraEngine getInstance() {
        if (instance == null) {
            instance = new CameraEngine();
        }
        return instance;
    }

    private void findCameras() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK && backCamera < 0) {
                backCamera = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && frontCamera < 0) {
                frontCamera = i;
            }
        }
        selectedCamera = backCamera >= 0 ? backCamera : frontCamera;
    }

    // ---- settings ----

    public void setShortVideoMode(boolean shortVideoMode) {
        this.shortVideoMode = shortVideoMode;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
        File folder = new File(saveVideoPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /** The switch and flash icons turn with the device. */
    public void bindViews(ImageView switchView, ImageView flashView) {
        this.switchView = switchView;
        this.flashView = flashView;
        rotateIcons();
    }

    public void register(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void unregister(Context context) {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
    }

    private void rotateIcons() {
        if (switchView != null) {
            switchView.setRotation(angle);
        }
        if (flashView != null) {
            flashView.setRotation(angle);
        }
    }

    // ---- camera and preview ----

    /** Opens the selected camera (called off the main thread), then tells the callback. */
    public synchronized void openCamera(CameraCallback callback) {
        if (camera == null && selectedCamera >= 0) {
            try {
                camera = Camera.open(selectedCamera);
                zoom = 0;
            } catch (RuntimeException e) {
                Logger.log("open camera failed: " + e);
                camera = null;
                if (errorListener != null) {
                    errorListener.onError();
                }
                return;
            }
        }
        if (camera != null && callback != null) {
            callback.onCameraStarted();
        }
    }

    public synchronized void startPreview(SurfaceHolder holder, float screenProp) {
        if (camera == null || previewing || holder == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size previewSize = closestSize(parameters.getSupportedPreviewSizes(), screenProp);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = closestSize(parameters.getSupportedPictureSizes(), screenProp);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            String focusMode = shortVideoMode ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            if (focusModes != null && focusModes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            applyFlash(parameters);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Logger.log("start preview failed: " + e);
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /** The supported size (width is the long side) whose height/width is closest to screenProp. */
    private static Camera.Size closestSize(List<Camera.Size> sizes, float screenProp) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        List<Camera.Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, (a, b) -> b.width * b.height - a.width * a.height);
        Camera.Size best = sorted.get(0);
        if (screenProp <= 0) {
            return best;
        }
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sorted) {
            float diff = Math.abs(size.width / (float) size.height - screenProp);
            if (diff < bestDiff - 0.01f) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(selectedCamera, info);
        // The app's camera screens are portrait.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - info.orientation % 360) % 360 : info.orientation % 360;
    }

    public synchronized void destroyCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewDisplay(null);
            } catch (IOException | RuntimeException ignored) {
                // released below anyway
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    public synchronized void switchCamera(SurfaceHolder holder, float screenProp) {
        if (backCamera < 0 || frontCamera < 0 || recording) {
            return;
        }
        selectedCamera = selectedCamera == backCamera ? frontCamera : backCamera;
        destroyCamera();
        openCamera(null);
        startPreview(holder, screenProp);
    }

    // ---- flash, zoom, focus ----

    /** "auto", "on" or "off". */
    public synchronized void setFlashMode(String mode) {
        flashMode = mode;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                applyFlash(parameters);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                Logger.log("flash failed: " + e);
            }
        }
    }

    private void applyFlash(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null) {
            return;
        }
        // While recording, "on" keeps the light on.
        String mode = "on".equals(flashMode) && shortVideoMode ? Camera.Parameters.FLASH_MODE_TORCH : flashMode;
        if (modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }

    /** delta: the change in finger spread (px); every step of 20 px is one zoom step. type: what is zoomed for (unused). */
    public synchronized void setZoom(float delta, int type) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int step = (int) (delta / 20);
        if (step == 0) {
            step = delta > 0 ? 1 : (delta < 0 ? -1 : 0);
        }
        zoom = Math.max(0, Math.min(parameters.getMaxZoom(), zoom + step));
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /** The zoom in tenths (15 = 1.5x); 0 when not zoomed. */
    public synchronized int getZoomScale() {
        if (camera == null || zoom == 0) {
            return 0;
        }
        List<Integer> ratios = camera.getParameters().getZoomRatios();
        return ratios == null || zoom >= ratios.size() ? 0 : ratios.get(zoom) / 10;
    }

    /** Focuses on the point (x, y) of a view of the given size. */
    public synchronized void handleFocus(float x, float y, int viewWidth, int viewHeight, final FocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0 && viewWidth > 0 && viewHeight > 0) {
                int cx = (int) (x / viewWidth * 2000 - 1000);
                int cy = (int) (y / viewHeight * 2000 - 1000);
                Rect area = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(area, 800));
                parameters.setFocusAreas(areas);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes == null || !focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                camera.setParameters(parameters);
                if (callback != null) {
                    callback.focusSuccess();
                }
                return;
            }
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    if (callback != null) {
                        callback.focusSuccess();
                    }
                }
            });
        } catch (RuntimeException e) {
            Logger.log("focus failed: " + e);
        }
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    // ---- picture ----

    public synchronized void takePicture(final TakePictureCallback callback) {
        if (camera == null || !previewing) {
            return;
        }
        final int pictureAngle = angle;
        final boolean front = selectedCamera == frontCamera;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    previewing = false;
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        return;
                    }
                    Matrix matrix = new Matrix();
                    int rotation = (displayOrientation() + (front ? -pictureAngle : pictureAngle) + 360) % 360;
                    matrix.setRotate(rotation);
                    if (front) {
                        matrix.postScale(-1, 1);
                    }
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (callback != null) {
                        callback.captureResult(bitmap, pictureAngle == 0 || pictureAngle == 180);
                    }
                }
            });
        } catch (RuntimeException e) {
            Logger.log("take picture failed: " + e);
        }
    }

    // ---- recording ----

    /** Starts recording a clip from the previewing camera into a new file under the save path. */
    public synchronized void startRecord(Surface surface, float screenProp) throws IOException {
        if (camera == null || recording) {
            return;
        }
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size != null) {
            mediaRecorder.setVideoSize(size.width, size.height);
        }
        mediaRecorder.setVideoEncodingBitRate(mediaQuality);
        boolean front = selectedCamera == frontCamera;
        mediaRecorder.setOrientationHint((displayOrientation() + (front ? -angle : angle) + 360) % 360);
        if (surface != null) {
            mediaRecorder.setPreviewDisplay(surface);
        }
        String folder = TextUtils.isEmpty(saveVideoPath) ? "" : saveVideoPath + File.separator;
        videoFile = folder + "video_" + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(videoFile);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    /**
     * Stops the clip being recorded. With isShort the file is deleted and the callback gets null;
     * otherwise it gets the file and its first frame.
     */
    public synchronized void stopRecord(boolean isShort, StopRecordCallback callback) {
        if (!recording || mediaRecorder == null) {
            if (callback != null) {
                callback.recordResult(null, null);
            }
            return;
        }
        String file = videoFile;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no data was written.
            saved = false;
        }
        releaseRecorder();
        if (isShort || !saved) {
            new File(file).delete();
            if (callback != null) {
                callback.recordResult(null, null);
            }
            return;
        }
        if (callback != null) {
            callback.recordResult(file, firstFrame(file));
        }
    }

    private void releaseRecorder() {
        recording = false;
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.reconnect();
            } catch (IOException | RuntimeException e) {
                Logger.log("camera reconnect failed: " + e);
            }
        }
    }

    private static Bitmap firstFrame(String file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to release
            }
        }
    }
}
