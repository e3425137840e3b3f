/*
 * ResponseBody decorator that reports download progress as the body is read. source() wraps the
 * delegate's source once in a counting ForwardingSource. Each read adds to running totals and
 * posts an update per listener to the Handler when refreshInterval milliseconds have passed, the
 * stream ends, or the total equals the content length. All updates share one ProgressInfo filled
 * in on the handler thread. Read failures go to every listener's onError before being rethrown.
 */
package com.norvetra.net;

import android.os.Handler;
import android.os.SystemClock;

import com.norvetra.lanviria.model.ProgressInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    protected final ResponseBody responseBody;
    protected final ProgressListener[] listeners;
    protected Handler handler;
    protected int refreshInterval;
    private BufferedSource bufferedSource;
    protected final ProgressInfo progressInfo;

    public ProgressResponseBody(Handler handler, ResponseBody responseBody, List<ProgressListener> listeners, int refreshInterval) {
        this.responseBody = responseBody;
        // Listeners are copied at construction; registrations made after wrapping receive no
        // events from this body.
        this.listeners = listeners.toArray(new ProgressListener[listeners.size()]);
        this.handler = handler;
        this.refreshInterval = refreshInterval;
        this.progressInfo = new ProgressInfo(System.currentTimeMillis());
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so every caller reads through the same wrapped source and one set of counters. A
        // second wrap would split the byte counts.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }


    /*
     * 统计下载进度并通知
     */
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {

            /**
             * 总共读取长度
             */
            private long totalBytes=0;

            /**
             * 上次回调进度时间
             */
            private long lastNotifyTime = 0;

            /**
             * 每次刷新进度时间间隔内读取的字节数
             */
            private long bytesSinceNotify = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (IOException e) {
                    e.printStackTrace();
                    for (int i = 0; i < listeners.length; i++) {
                        listeners[i].onError(progressInfo.getId(),e);
                    }
                    throw e;
                }
                if (progressInfo.getContentLength() == 0) { //避免重复调用 contentLength()
                    // Fetched on the first read only. An unknown length of -1 stays in place, and
                    // then finish can never become true.
                    progressInfo.setContentLength(contentLength());
                }
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                // End of stream (-1) adds nothing, so the totals never decrease.
                bytesSinceNotify += bytesRead != -1 ? bytesRead : 0; //每次回调的间隔字节
                if (listeners == null) return bytesRead;
                // Example: a 1000-byte body read as 600 then 400 bytes within 100 ms, with
                // refreshInterval 500. The first read notifies because lastNotifyTime is 0. The
                // second notifies because the total hits 1000. The final read returning -1
                // notifies once more, and only that update has finish true.
                long curTime = SystemClock.elapsedRealtime();
                //每隔 refreshInterval ms刷新一次
                if (curTime - lastNotifyTime >= refreshInterval || bytesRead == -1 || totalBytes == progressInfo.getContentLength()) {
                    final long finalBytesRead = bytesRead;
                    final long finalBytesSinceNotify = bytesSinceNotify;
                    final long finalTotalBytes = totalBytes;
                    final long finalIntervalTime = curTime - lastNotifyTime;
                    for (final ProgressListener listener : listeners) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // eachBytes is -1 on the end-of-stream update, which sets it apart
                                // from updates that carried data.
                                progressInfo.setEachBytes(finalBytesRead != -1 ? finalBytesSinceNotify : -1);
                                progressInfo.setCurrentbytes(finalTotalBytes);
                                progressInfo.setIntervalTime(finalIntervalTime);
                                progressInfo.setFinish(finalBytesRead == -1 && finalTotalBytes == progressInfo.getContentLength());
                                listener.onProgress(progressInfo);
                            }
                        });
                    }
                    lastNotifyTime = curTime;
                    // The window restarts only when an update is sent, so skipped reads accumulate
                    // into the next eachBytes.
                    bytesSinceNotify = 0;
                }
                return bytesRead;
            }
        };
    }
}
