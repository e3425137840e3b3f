/*
 * Samples evenly spaced frames from a video between two times, saves each one as a JPEG in a
 * directory, and posts the file path and time to a Handler, one message per frame. extractFrames
 * runs on the caller's thread and blocks until every frame is done. stop() sets a volatile flag
 * that the loop checks before each frame, so another thread can end the job early. A frame that
 * can't be read still produces a message, with a null path.
 */
package com.norvetra.util.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanviria.commonlibrary.video.BitmapSaver;
import com.norvetra.lanviria.model.VideoEditInfo;

public class FrameExtractor {

  private Handler handler;
  private int targetWidth, targetHeight;
  private volatile boolean stopRequested;

  public FrameExtractor(int width, int height, Handler handler) {
    this.handler = handler;
    targetWidth = width;
    targetHeight = height;
  }

  public void extractFrames(String srcPath, String outputDir, long startMs, long endMs, int frameCount) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(srcPath);

    // Step between frames in ms; frameCount must be at least 2 because the range is divided by
    // frameCount - 1. Example: 0 to 10000 ms with 5 frames gives 2500, so frames are read at 0,
    // 2500, 5000, 7500 and a last one near the end.
    long delta = (endMs - startMs) / (frameCount - 1);

    for (int i = 0; i < frameCount; i++) {

      if (stopRequested) {
        Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
        release(retriever);
        break;
      }

      long frameTimeMs = delta * i + startMs;

      // The last frame is taken at endMs, pulled back 800 ms when the step exceeds one second. In
      // the example above it is read at 9200 ms instead of 10000.
      if (i == frameCount - 1) {
        long dt = 800;
        if (delta > 1000) {
          sendFrame(saveFrameAt(retriever, endMs - dt, outputDir), endMs - dt);
        } else {
          sendFrame(saveFrameAt(retriever, endMs, outputDir), endMs);
        }
      } else {
        sendFrame(saveFrameAt(retriever, frameTimeMs, outputDir), frameTimeMs);
      }
    }

    release(retriever);
  }

  /** On API 29 and later release() declares an IOException; the retriever is done with either way. */
  private static void release(MediaMetadataRetriever retriever) {
    try {
      retriever.release();
    } catch (java.io.IOException e) {
      Log.w("ExtractFrame", e);
    }
  }

  private void sendFrame(String filePath, long time) {
    VideoEditInfo info = new VideoEditInfo();
    info.path = filePath;
    info.time = time;
    // The VideoEditInfo carries the path and time to the handler's thread as message.obj.
    Message message = handler.obtainMessage(0);
    message.obj = info;
    handler.sendMessage(message);
  }

  private String saveFrameAt(MediaMetadataRetriever retriever, long timeMs, String outputDir) {
    // The retriever takes microseconds, hence the factor of 1000. OPTION_CLOSEST_SYNC returns the
    // nearest sync frame, so the image may come from a slightly different time than requested.
    Bitmap bitmap = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    String path = null;
    if (null != bitmap) {
      // The name is prefixed with the wall-clock time so names from repeated runs over the same
      // times differ. The bitmap is recycled once the save returns.
      path = BitmapSaver.saveBitmap(bitmap, outputDir, System.currentTimeMillis() + "_" + timeMs + ".jpeg");
      if (null != bitmap && !bitmap.isRecycled()) bitmap.recycle();
    }
    return path;
  }

  private Bitmap scaleBitmap(Bitmap source) {
    if (source == null) {
      return null;
    }

    int srcWidth = source.getWidth();
    int srcHeight = source.getHeight();

    float sx = targetWidth * 1.0f / srcWidth;

    Matrix m = new Matrix();
    m.postScale(sx, sx); //设置缩放比例
    Bitmap bmp = Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, m, true);
    if (!source.isRecycled()) source.recycle();
    return bmp;
  }

  public void stop() {
    // The loop reads this only at the start of each frame, so a frame already in progress still
    // completes and is posted.
    stopRequested = true;
  }
}
