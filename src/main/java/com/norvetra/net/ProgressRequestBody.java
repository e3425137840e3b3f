/*
 * RequestBody decorator that reports upload progress. writeTo routes the delegate's bytes through
 * ProgressForwardingSink, which counts them. The sink posts an update per listener to the given
 * Handler at most once per refreshInterval milliseconds, or when the full length is reached. One
 * ProgressInfo is shared by all updates and listeners and is filled in on the handler thread just
 * before each onProgress call. Write failures go to every listener's onError and are then
 * rethrown.
 */
package com.norvetra.net;

import android.os.Handler;
import android.os.SystemClock;

import com.norvetra.lanviria.model.ProgressInfo;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    protected final RequestBody requestBody;
    protected final ProgressListener[] listeners;
    protected Handler handler;
    protected int refreshInterval;
    private BufferedSink bufferedSink;
    protected final ProgressInfo progressInfo;

    public ProgressRequestBody(Handler handler, RequestBody requestBody, List<ProgressListener> listeners, int refreshInterval) {
        this.requestBody = requestBody;
        // Listeners are copied at construction, so registrations made after the request was
        // wrapped receive no events from this body.
        this.listeners = listeners.toArray(new ProgressListener[listeners.size()]);
        this.handler = handler;
        this.refreshInterval = refreshInterval;
        this.progressInfo = new ProgressInfo(System.currentTimeMillis());
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() {
        long length;
        try {
            // An IOException from the delegate becomes -1, OkHttp's value for an unknown length.
            length = requestBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            length = -1;
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink is made per writeTo, so its counters restart at zero each time
        // while progressInfo persists.
        bufferedSink = Okio.buffer(new ProgressForwardingSink(sink));

        try {
            requestBody.writeTo(bufferedSink);
            // The buffered wrapper may still hold bytes the delegate wrote. Without this flush,
            // the tail of the body would not reach the network sink.
            bufferedSink.flush();
        } catch (IOException e) {
            e.printStackTrace();

            for (int i = 0; i < listeners.length; i++) {
                listeners[i].onError(progressInfo.getId(),e);
            }

            throw e;
        }

    }

    /*
     * 通过代理Sink去统计上传进度。
     */
    protected final class ProgressForwardingSink extends ForwardingSink {

        /**
         * 总共写入长度
         */
        private long totalBytes;

        /**
         * 上次回调进度时间
         */
        private long lastNotifyTime;

        /**
         * 每次刷新进度时间间隔内写入的字节数
         */
        private long bytesSinceNotify;

        public ProgressForwardingSink(Sink delegate) {
            super(delegate);
            totalBytes = 0;
            lastNotifyTime = 0;
            bytesSinceNotify = 0;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                e.printStackTrace();

                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onError(progressInfo.getId(),e);
                }

                throw e;
            }

            // The length is fetched on the first write. A length of -1 stays set, so with an
            // unknown length the totalBytes check below never matches and updates come only by
            // time.
            if (progressInfo.getContentLength() == 0) { //避免重复调用 contentLength()
                progressInfo.setContentLength(contentLength());
            }

            totalBytes += byteCount;
            bytesSinceNotify += byteCount;
            if (listeners == null) return;
            long curTime = SystemClock.elapsedRealtime();
            //每隔 refreshInterval ms刷新一次
            if (curTime - lastNotifyTime >= refreshInterval || totalBytes == progressInfo.getContentLength()) {
                // Snapshots are taken now because the posted runnables run later, after the
                // counters have moved on.
                final long finalBytesSinceNotify = bytesSinceNotify;
                final long finalTotalBytes = totalBytes;
                final long finalIntervalTime = curTime - lastNotifyTime;
                for (final ProgressListener listener : listeners) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressInfo.setEachBytes(finalBytesSinceNotify);
                            progressInfo.setCurrentbytes(finalTotalBytes);
                            progressInfo.setIntervalTime(finalIntervalTime);
                            progressInfo.setFinish(finalTotalBytes == progressInfo.getContentLength());
                            listener.onProgress(progressInfo);
                        }
                    });
                }
                lastNotifyTime = curTime;
                bytesSinceNotify = 0;
            }
        }
    }
}
