// Stand-in for ThinDownloadManager's DefaultRetryPolicy: a 5 s timeout, one retry, and the
// timeout doubled for the retry.
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {
    private int currentTimeout = 5000;
    private int retriesLeft = 1;

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public boolean retry() {
        if (retriesLeft <= 0) {
            return false;
        }
        retriesLeft--;
        currentTimeout *= 2;
        return true;
    }
}
