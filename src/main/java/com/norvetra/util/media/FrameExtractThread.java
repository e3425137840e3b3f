/*
 * Runs one frame-extraction job on its own thread. The constructor stores the clip range and
 * builds a FrameExtractor bound to the handler. run() performs the whole extraction, and cancel()
 * asks it to stop between frames.
 */
package com.norvetra.util.media;

import android.os.Handler;

public class FrameExtractThread extends Thread {

  private long startTime;
  private long endTime;
  private int frameCount;
  private String videoPath, outputDir;
  private FrameExtractor extractor;
  /**
   * This is the message what value posted for each frame. FrameExtractor.sendFrame passes the
   * literal 0, so the two must stay equal.
   */
  public static final int MSG_FRAME = 0;

  public FrameExtractThread(int width, int height, Handler handler, String videoPath,
      String outputDir, long startTime, long endTime, int frameCount) {
    this.videoPath = videoPath;
    this.outputDir = outputDir;
    this.startTime = startTime;
    this.endTime = endTime;
    this.frameCount = frameCount;

    extractor = new FrameExtractor(width, height, handler);
  }

  @Override public void run() {
    super.run();
    extractor.extractFrames(videoPath, outputDir, startTime, endTime, frameCount);
  }

  public void cancel() {
    if (null!=extractor) extractor.stop();
  }
}
