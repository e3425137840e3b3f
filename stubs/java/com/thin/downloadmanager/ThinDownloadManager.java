// Stand-in for ThinDownloadManager (com.thin.downloadmanager): downloads each added request over
// HttpURLConnection on worker threads (higher priority first) into its destination file, and
// reports progress, completion or failure to the request's listener on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    /** Failure codes other than HTTP status codes. */
    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_CONNECTION_FAILED = 1002;

    private static final int THREADS = 3;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public ThinDownloadManager() {
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its download id. */
    public int add(DownloadRequest request) {
        // A null request fails here with a NullPointerException, where the library's add throws
        // IllegalArgumentException.
        request.downloadId = NEXT_ID.getAndIncrement();
        running.put(request.downloadId, request);
        executor.execute(new Task(request, sequence.getAndIncrement()));
        return request.downloadId;
    }

    /** Stops the download; its listener is told nothing more. */
    public int cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    public void cancelAll() {
        for (Integer id : running.keySet()) {
            cancel(id);
        }
    }

    /** Cancels everything and stops the worker threads; the manager takes no more requests. */
    public void release() {
        cancelAll();
        executor.shutdownNow();
    }

    public boolean isReleased() {
        return executor.isShutdown();
    }

    private final class Task implements Runnable, Comparable<Task> {
        private final DownloadRequest request;
        private final int order;

        Task(DownloadRequest request, int order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : order - other.order;
        }

        @Override
        public void run() {
            while (!request.cancelled) {
                try {
                    download();
                    return;
                } catch (HttpError e) {
                    fail(e.code, e.getMessage());
                    return;
                } catch (IOException e) {
                    if (request.cancelled || !request.getRetryPolicy().retry()) {
                        fail(ERROR_CONNECTION_FAILED, String.valueOf(e.getMessage()));
                        return;
                    }
                }
            }
        }

        private void download() throws IOException {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // HttpURLConnection will not follow a redirect that switches between http and https,
            // so such a response reaches the status check below and fails with its 3xx code; the
            // library follows redirects itself, up to a limit.
            connection.setInstanceFollowRedirects(true);
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new HttpError(code, "HTTP " + code + " " + connection.getResponseMessage());
                }
                long total = connection.getContentLength();
                File file = new File(request.getDestinationURI().getPath());
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new HttpError(ERROR_FILE_ERROR, "cannot create " + parent);
                }
                InputStream in = connection.getInputStream();
                OutputStream out;
                try {
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    in.close();
                    throw new HttpError(ERROR_FILE_ERROR, String.valueOf(e.getMessage()));
                }
                long done = 0;
                int lastProgress = -1;
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (request.cancelled) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progress(total, done, progress);
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
                complete();
            } finally {
                connection.disconnect();
            }
        }

        private void progress(final long total, final long done, final int progress) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!request.cancelled) {
                        request.deliverProgress(total, done, progress);
                    }
                }
            });
        }

        private void complete() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (running.remove(request.downloadId) != null) {
                        request.deliverComplete();
                    }
                }
            });
        }

        private void fail(final int code, final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (running.remove(request.downloadId) != null) {
                        request.deliverFailed(code, message);
                    }
                }
            });
        }
    }

    /** A failure that is not worth retrying (an HTTP error status or a file that cannot be written). */
    private static final class HttpError extends IOException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
