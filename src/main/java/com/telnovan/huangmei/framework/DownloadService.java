/*
 * IntentService that downloads a URL to a file path with ThinDownloadManager and reports progress
 * through local broadcasts with the action "hmm_download_progress". The static start methods build
 * an Intent carrying the url, the path, a toast flag and an optional Opera. onHandleIntent uses
 * the shared BaseApplication.downloadingUrls list to skip URLs already in flight, adds the new URL
 * and queues the request. The listener callbacks broadcast progress (-1 on failure, 100 on
 * completion), take the URL off the list and release the manager when at most one download is
 * listed. On Android O and later the service runs in the foreground on a silent, low-importance
 * channel.
 */
package com.telnovan.huangmei.framework;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.utils.BizUtil;
import com.telnovan.huangmei.utils.FileUtils;
import com.telnovan.huangmei.utils.LogUtil;
import com.telnovan.huangmei.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends IntentService {
    public String channelId = "1031";
    public Context serviceContext = this;
    public ThinDownloadManager downloadManager;
    public Intent progressIntent;
    public boolean showToast;

    public String filePath;
    public String downloadUrl;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * An empty URL returns before any service start, so no toast and no broadcast follow.
     */
    public static void startDownload(Context context, String url, String filePath) {
        if (TextUtils.isEmpty(url)) return;
        startDownloadWithToast(context, url, filePath, false);
    }

    // An opera's file: once it is downloaded the opera joins the downloaded list (Paper "operas_cache").
    public static void startDownload(Context context, Opera opera, String filePath) {
        // opera must be non-null. An opera with an empty url starts nothing.
        if (TextUtils.isEmpty(opera.url)) return;
        context.startService(downloadIntent(context, opera.url, filePath, false).putExtra("download_opera", opera));
    }

    public static void startDownloadWithToast(Context context, String url, String filename, boolean showToast) {
        context.startService(downloadIntent(context, url, filename, showToast));
    }

    /**
     * The same action string marks both the start intent and the progress broadcasts.
     */
    private static Intent downloadIntent(Context context, String url, String filename, boolean showToast) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("hmm_download_progress");
        intent.putExtra("download_url", url);
        intent.putExtra("download_file_path_name", filename);
        intent.putExtra("download_show_toast", showToast);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 4 is passed as the manager's thread pool size.
        downloadManager = new ThinDownloadManager(4);
        // Below Android O no channel is created and the service does not go to the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel adChannel = new NotificationChannel(channelId, "正在同步数据", NotificationManager.IMPORTANCE_LOW);
        adChannel.setSound(null, null);
        adChannel.enableVibration(false);
        mgr.createNotificationChannel(adChannel);
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), channelId);

        Notification notification = builder.build();
        int id = 1025;
        // The notification carries no content; it only lets the service run in the foreground.
        startForeground(id, notification);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        // Intents with any other action are ignored.
        if (action != null && action.equals("hmm_download_progress")) {
            downloadUrl = intent.getStringExtra("download_url");
            // A URL that is already in the list returns early, so a repeated request starts
            // nothing and broadcasts nothing.
            if (BaseApplication.downloadingUrls != null && BaseApplication.downloadingUrls.contains(downloadUrl)) {
                return;
            }
            filePath = intent.getStringExtra("download_file_path_name");
            showToast = intent.getBooleanExtra("download_show_toast", false);
            final Opera opera = (Opera) intent.getSerializableExtra("download_opera");
            LogUtil.logSilent(">>>DOWNLOAD:" + downloadUrl + ">>>>>>INTO:" + filePath);
            // A null or empty URL is rejected after the duplicate check and before the URL is
            // added to the list.
            if (downloadUrl == null || downloadUrl.length() == 0)
                return;
            // Any existing file at the path is deleted first, so the download replaces it. A null
            // path throws NullPointerException here.
            File f = new File(filePath);
            if (f.exists()) {
                FileUtils.deleteFile(filePath);
            }
            progressIntent = new Intent();
            progressIntent.putExtra("download_url", downloadUrl);
            progressIntent.setAction("hmm_download_progress");
            // The listeners capture these final copies because the fields are overwritten by the
            // next intent this service handles.
            final Intent progressBroadcast = progressIntent;
            final String url = downloadUrl;
            final String path = filePath;
            final boolean toast = showToast;
            final Uri downloadUri = Uri.parse(downloadUrl);
            Uri destinationUri = Uri.parse(filePath);

            if (BaseApplication.downloadingUrls == null) {
                BaseApplication.downloadingUrls = new ArrayList<>();
            }
            // The URL is added before the request is queued; the failure and completion callbacks
            // remove it.
            BaseApplication.downloadingUrls.add(downloadUrl);
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDownloadContext("Download1")
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            // -1 tells receivers that the download failed. The same Intent object
                            // is reused, and each callback overwrites its progress extra.
                            progressBroadcast.putExtra("download_progress", -1);
                            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(progressBroadcast);
                            // This download's URL is still in the list at this point, so a size of
                            // 1 means it is the last one. For example, with two downloads in
                            // flight a failure sees size 2 and keeps the manager.
                            if (BaseApplication.downloadingUrls == null || BaseApplication.downloadingUrls.size() <= 1) {
                                downloadManager.release();
                            }
                            MobclickAgent.onEvent(DownloadService.this, "download_failed", String.valueOf(downloadRequest.getUri()));
                            ToastUtil.postShortToast(serviceContext, "下载失败，请稍后重试或给我留言，感谢您！");
                            if (BaseApplication.downloadingUrls != null && !TextUtils.isEmpty(url)) {
                                BaseApplication.downloadingUrls.remove(url);
                            }
                        }

                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {
                            progressBroadcast.putExtra("download_progress", 100);
                            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(progressBroadcast);
                            // Only downloads started with an Opera are added to the "operas_cache"
                            // list.
                            if (opera != null) {
                                BizUtil.addCacheItem("operas_cache", opera);
                            }
                            if (BaseApplication.downloadingUrls == null || BaseApplication.downloadingUrls.size() <= 1) {
                                downloadManager.release();
                            }

                            // The media scanner makes the new file visible to other apps.
                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
                            if (toast) {
                                ToastUtil.postShortToast(serviceContext, getString(R.string.downloaded_to) + path);
                            }
                            if (BaseApplication.downloadingUrls != null && !TextUtils.isEmpty(url)) {
                                BaseApplication.downloadingUrls.remove(url);
                            }
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            progressBroadcast.putExtra("download_progress", progress);
                            LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(progressBroadcast);
                        }
                    });
            downloadManager.add(downloadRequest);
        }
    }

    @Override
    public void onTimeout(int startId, int timeoutId) {
        stopSelf();
        return;
    }

}
