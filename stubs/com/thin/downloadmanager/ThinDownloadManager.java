// Stand-in for ThinDownloadManager: downloads requests over HTTP(S) on a pool of worker threads,
// higher priority first, writing each to a temporary file that is renamed to the destination when
// complete, and reports progress, completion and failure on the main thread.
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
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {
    private static final int MAX_REDIRECTS = 5;

    private final int threadPoolSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    /**
     * Queues the request and returns its download id.
     */
    public synchronized int add(DownloadRequest request) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>());
            executor.allowCoreThreadTimeOut(true);
        }
        // The id is only returned here and never stored in the request, whereas the library's
        // DownloadRequest also hands it back through getDownloadId.
        int id = nextId.getAndIncrement();
        executor.execute(new DownloadTask(request, id));
        return id;
    }

    /**
     * Lets the queued downloads finish, then frees the worker threads; a later add starts new ones.
     */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String message) {
            super("HTTP " + status + " " + message);
            this.status = status;
        }
    }

    private final class DownloadTask implements Runnable, Comparable<DownloadTask> {
        private final DownloadRequest request;
        private final int id;

        DownloadTask(DownloadRequest request, int id) {
            this.request = request;
            this.id = id;
        }

        @Override
        public int compareTo(DownloadTask other) {
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
        }

        @Override
        public void run() {
            if (request.getDestinationURI() == null || request.getDestinationURI().getPath() == null) {
                fail(-1, "no destination");
                return;
            }
            File file = new File(request.getDestinationURI().getPath());
            RetryPolicy retryPolicy = request.getRetryPolicy();
            while (true) {
                try {
                    download(file, retryPolicy.getCurrentTimeout());
                    DownloadStatusListenerV1 listener = request.getStatusListener();
                    if (listener != null) {
                        mainHandler.post(() -> listener.onDownloadComplete(request));
                    }
                    return;
                } catch (IOException e) {
                    // A client error (4xx) will not change on retry.
                    boolean clientError = e instanceof HttpStatusException && ((HttpStatusException) e).status < 500;
                    if (clientError || !retryPolicy.retry()) {
                        // The code reported is the HTTP status, or -1 for any other failure, where
                        // the library reports its own ERROR_ codes instead.
                        fail(e instanceof HttpStatusException ? ((HttpStatusException) e).status : -1, e.toString());
                        return;
                    }
                }
            }
        }

        private void download(File file, int timeout) throws IOException {
            URL url = new URL(request.getUri().toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    // Redirects are followed here, since the connection does not follow one
                    // between http and https.
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    int status = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    if (status >= 300 && status < 400 && location != null && redirects < MAX_REDIRECTS) {
                        url = new URL(url, location);
                        continue;
                    }
                    if (status != HttpURLConnection.HTTP_OK) {
                        throw new HttpStatusException(status, connection.getResponseMessage());
                    }
                    save(connection, file);
                    return;
                } finally {
                    connection.disconnect();
                }
            }
        }

        private void save(HttpURLConnection connection, File file) throws IOException {
            long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            File partial = new File(file.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress > lastProgress) {
                        lastProgress = progress;
                        reportProgress(total, done, progress);
                    }
                }
            } catch (IOException e) {
                partial.delete();
                throw e;
            }
            if (file.exists()) {
                file.delete();
            }
            if (!partial.renameTo(file)) {
                partial.delete();
                throw new IOException("cannot move download to " + file);
            }
        }

        private void reportProgress(long total, long done, int progress) {
            DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener != null) {
                mainHandler.post(() -> listener.onProgress(request, total, done, progress));
            }
        }

        private void fail(int errorCode, String message) {
            DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener != null) {
                mainHandler.post(() -> listener.onDownloadFailed(request, errorCode, message));
            }
        }
    }
}
