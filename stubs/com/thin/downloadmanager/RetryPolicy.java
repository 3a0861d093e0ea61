// Stand-in for ThinDownloadManager's RetryPolicy: how long a download attempt may wait and how
// often it is retried.
package com.thin.downloadmanager;

public interface RetryPolicy {
    /**
     * The connect and read timeout of the current attempt, in milliseconds.
     */
    int getCurrentTimeout();

    /**
     * Counts a failed attempt; false when no retry is left.
     */
    boolean retry();
}
