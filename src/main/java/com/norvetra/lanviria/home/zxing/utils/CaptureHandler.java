/*
 * Scan loop for CaptureActivity. The constructor starts a worker thread and requests the first
 * preview frame; CameraManager delivers each frame to decodeHandler on that thread, decode posts
 * success or failure back to this handler on the main thread, and a failure requests the next
 * frame. The running flag, read on both threads, stops the loop after a result or on
 * quitSynchronously, and a restart_preview message sets it again.
 */
package com.norvetra.lanviria.home.zxing.utils;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.zxing.activity.CaptureActivity;
import com.norvetra.lanviria.home.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the scan of CaptureActivity: preview frames are decoded one at a time on a worker thread,
 * inside the activity's crop rectangle, until a code is read; the result goes to
 * CaptureActivity.handleResult. The mode picks the codes looked for: BARCODE_MODE (1D codes),
 * QRCODE_MODE (QR and other 2D codes), or both (ALL_MODE).
 */
public class CaptureHandler extends Handler {

    /**
     * The mode bits can be combined; ALL_MODE sets both.
     */
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;
    public static final int ALL_MODE = BARCODE_MODE | QRCODE_MODE;

    /**
     * Private message codes: MSG_DECODE goes to decodeHandler, the other two come back to this
     * handler.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_DECODE_SUCCEEDED = 2;
    private static final int MSG_DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * One reader for all frames, with its hints set once in the constructor; only the worker
     * thread decodes with it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True while frames should be requested and decoded; false after a result or
     * quitSynchronously.
     */
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        // Results are handled on the main thread whatever thread creates the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        reader.setHints(buildHints(decodeMode));
        decodeThread = new HandlerThread("CaptureDecode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Frames that arrive after scanning stopped are dropped undecoded.
                if (msg.what == MSG_DECODE && running) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // Starts the loop; without this first request no frame is ever decoded.
        restartPreviewAndDecode();
    }

    private static Map<DecodeHintType, Object> buildHints(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        // A mode with neither bit set gives an empty format list.
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.RSS_14);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
            formats.add(BarcodeFormat.DATA_MATRIX);
            formats.add(BarcodeFormat.AZTEC);
            formats.add(BarcodeFormat.PDF_417);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Byte contents of codes are read as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    /**
     * Decodes one landscape YUV frame turned upright, limited to the crop rectangle.
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width * height bytes, the leading luminance plane of the default NV21
        // preview format, are used. The frame turns clockwise to match the portrait preview: in a
        // 4 by 2 frame pixel (0,0) goes to index 0 * 2 + 2 - 0 - 1 = 1 and pixel (0,1) to index 0,
        // so the left column becomes the top row, bottom pixel first.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height swap: a 1280 by 720 frame becomes 720 wide and 1280 high.
        int uprightWidth = height;
        int uprightHeight = width;
        Rect rect = activity.getCropRect();
        // A missing, empty or out-of-bounds crop rectangle falls back to the whole frame; on a 720
        // by 1280 frame a rectangle with right 800 is replaced by 0, 0, 720, 1280.
        if (rect == null || rect.left < 0 || rect.top < 0 || rect.right > uprightWidth
                || rect.bottom > uprightHeight || rect.width() <= 0 || rect.height() <= 0) {
            rect = new Rect(0, 0, uprightWidth, uprightHeight);
        }
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, uprightWidth, uprightHeight,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            // decodeWithState keeps the hints set in the constructor instead of setting them up
            // again for every frame.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            // nothing readable in this frame
        } finally {
            // Runs after every frame, found or not, so the next frame starts from a reset reader.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // While stopped only restart_preview is handled, so a late success or failure from the
        // worker neither reports a second result nor requests more frames.
        if (!running && msg.what != R.id.restart_preview) {
            return;
        }
        if (msg.what == MSG_DECODE_SUCCEEDED) {
            // Stopped before the callback, so frames already in flight cannot produce a second
            // result.
            running = false;
            activity.handleResult((Result) msg.obj, null);
        } else if (msg.what == MSG_DECODE_FAILED) {
            // The next frame is requested only after this one failed, so at most one frame is
            // being decoded at a time.
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        } else if (msg.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        }
    }

    private void restartPreviewAndDecode() {
        // Set before the request so the delivered frame is not dropped by the worker's running
        // check.
        running = true;
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    /**
     * Stops scanning and the preview, and waits for the worker thread to end.
     */
    public void quitSynchronously() {
        // Stopping first makes both handlers ignore anything still queued.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the worker; an interrupt only ends the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue shutting down
        }
        // Drops replies the worker posted before it quit, plus any queued restart.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
        removeMessages(R.id.restart_preview);
    }
}
