// Stand-in for ThinDownloadManager's DownloadRequest: what to download (a URL), where to (a file
// path as Uri), its priority, retry policy and listener.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    public enum Priority {
        LOW, NORMAL, HIGH
    }

    private final Uri uri;
    private Uri destinationURI;
    private Priority priority = Priority.NORMAL;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy();
    private DownloadStatusListener downloadListener;
    private DownloadStatusListenerV1 statusListener;
    int downloadId;
    volatile boolean cancelled;

    /**
     * Unlike the library's DownloadRequest, which throws at construction on a null URI or one
     * whose scheme is not http or https, this stub accepts any Uri, so a bad one shows up only
     * when the manager runs the download.
     */
    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.downloadListener = listener;
        return this;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 listener) {
        this.statusListener = listener;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationURI;
    }

    Priority getPriority() {
        return priority;
    }

    RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    void deliverComplete() {
        if (downloadListener != null) {
            downloadListener.onDownloadComplete(downloadId);
        }
        if (statusListener != null) {
            statusListener.onDownloadComplete(this);
        }
    }

    void deliverFailed(int errorCode, String errorMessage) {
        if (downloadListener != null) {
            downloadListener.onDownloadFailed(downloadId, errorCode, errorMessage);
        }
        if (statusListener != null) {
            statusListener.onDownloadFailed(this, errorCode, errorMessage);
        }
    }

    void deliverProgress(long totalBytes, long downloadedBytes, int progress) {
        if (downloadListener != null) {
            downloadListener.onProgress(downloadId, totalBytes, downloadedBytes, progress);
        }
        if (statusListener != null) {
            statusListener.onProgress(this, totalBytes, downloadedBytes, progress);
        }
    }
}
