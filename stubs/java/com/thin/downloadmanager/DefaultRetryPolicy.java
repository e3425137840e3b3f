// Stand-in for ThinDownloadManager's DefaultRetryPolicy: a 5 s timeout, one retry, the timeout
// doubled for the retry.
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeoutMs = 5000;
    private int retryCount;
    private final int maxRetries = 1;

    public DefaultRetryPolicy() {
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public boolean retry() {
        retryCount++;
        currentTimeoutMs *= 2;
        return retryCount <= maxRetries;
    }
}
