// Stand-in for ThinDownloadManager's RetryPolicy: the connect / read timeout of a download and
// whether a failed attempt may be tried again.
package com.thin.downloadmanager;

public interface RetryPolicy {
    int getCurrentTimeout();

    /** Counts one more attempt; false when no attempts are left. */
    boolean retry();
}
