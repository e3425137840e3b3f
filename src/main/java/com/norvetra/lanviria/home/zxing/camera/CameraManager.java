/*
 * Camera access for the scanner. openDriver opens the back camera or reuses an open one, picks the
 * preview size nearest the screen, starts the preview and either sets continuous focus or starts a
 * repeating autofocus loop. requestPreviewFrame then delivers one frame per call to a handler, and
 * stopPreview or closeDriver end the session. The camera, the previewing flag and cameraResolution
 * are shared by these calls, which are synchronized; closeDriver must follow openDriver so the
 * camera is released.
 */
package com.norvetra.lanviria.home.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning in portrait, keeps it focused, hands single preview frames to
 * the decoder and switches the torch.
 */
public class CameraManager {

    private static final String TAG = "CameraManager";
    /**
     * Pause between the end of one autofocus run and the start of the next.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;
    /**
     * Bound to the looper of the thread that creates the manager, which is where focusTask runs.
     */
    private final Handler focusHandler = new Handler();
    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            // Checked on each run so the loop ends by itself once the preview is stopped or the
            // camera released.
            if (camera != null && previewing) {
                try {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera cam) {
                            // Reposts only from the callback, so one focus run finishes before the
                            // next is scheduled; if autoFocus throws, nothing is reposted and the
                            // loop ends.
                            focusHandler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.w(TAG, "autoFocus: " + e);
                }
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera, shows its preview on the holder and starts focusing. Throws IOException
     * when the camera cannot be opened or shown.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() returns null when the device has no back-facing camera.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera");
            }
            camera = theCamera;
        }
        Camera.Parameters parameters = theCamera.getParameters();
        // A null result keeps the camera's current preview size.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous picture focus is used when supported; otherwise focusTask drives autofocus
        // further down.
        boolean continuous = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        if (continuous) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        try {
            theCamera.setParameters(parameters);
        } catch (RuntimeException e) {
            // A rejected parameter set is only logged; the preview still starts with whatever the
            // camera kept.
            Log.w(TAG, "setParameters: " + e);
        }
        // Read back from the camera rather than taken from size, so cameraResolution matches the
        // preview actually used even when setParameters failed.
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(previewSize.width, previewSize.height);
        // Turns the on-screen preview to portrait; frame bytes keep the camera's landscape order,
        // which CaptureHandler rotates itself.
        theCamera.setDisplayOrientation(90);
        theCamera.setPreviewDisplay(holder);
        theCamera.startPreview();
        previewing = true;
        // With continuous focus the camera focuses by itself, so the loop is not started.
        if (!continuous) {
            focusHandler.post(focusTask);
        }
    }

    /**
     * The supported size closest to the screen's in landscape terms (the camera's own).
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // A null or empty list leaves the preview size unchanged.
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point screen = new Point();
        display.getSize(screen);
        // Compares in landscape terms whatever the screen's orientation: a 1080 by 1920 screen
        // gives long 1920 and short 1080.
        int screenLong = Math.max(screen.x, screen.y);
        int screenShort = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sum of side differences: on that screen 1920x1080 scores 0 and 1280x720 scores 640 +
            // 360 = 1000. Ties keep the earlier size because the test is strictly less.
            int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public synchronized void closeDriver() {
        // Cancels any pending focus run before the camera goes away.
        focusHandler.removeCallbacks(focusTask);
        if (camera != null) {
            if (previewing) {
                // Clears a pending frame request so no frame is delivered after the preview stops.
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Unlike closeDriver this keeps the camera open; only openDriver starts the preview again.
     */
    public synchronized void stopPreview() {
        focusHandler.removeCallbacks(focusTask);
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The preview size in the camera's landscape terms: x is the long side.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * Sends the next preview frame to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its YUV bytes as obj.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: each request yields at most one frame, so the receiver must request again
            // for the next.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // Read when the frame arrives, not when it was requested.
                    Point resolution = cameraResolution;
                    if (handler != null && resolution != null) {
                        // Sizes go as arg1 = long side and arg2 = short side, matching the
                        // landscape byte layout.
                        handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * Switches the torch; returns whether it is on afterwards.
     */
    public synchronized boolean setTorch(boolean on) {
        // Without an open camera the torch is reported off.
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // An unsupported mode leaves the flash unchanged and reports off.
            if (modes == null || !modes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            // Reports the requested state, so a successful setTorch(false) also returns false.
            return on;
        } catch (RuntimeException e) {
            Log.w(TAG, "setTorch: " + e);
            return false;
        }
    }
}
