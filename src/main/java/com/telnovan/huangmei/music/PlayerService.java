package com.telnovan.huangmei.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.mvvm.acc.Acc;
import com.telnovan.huangmei.utils.BizUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Plays one opera aria or accompaniment at a time with a MediaPlayer. Screens send it action
 * intents and read its static state; it reports back with local broadcasts keyed by play_id.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    // The item being played, under "opera" or "acc". It only ever holds the current one, so a
    // screen can tell whether its own item is the one playing.
    public static HashMap<String, Object> playbackSources = new HashMap<>();
    // The compose screens read the same map under this name.
    public static HashMap<String, Object> playbackInfo = playbackSources;
    /**
     * Static, so screens read it without binding; setPlaying keeps it, the play_pause broadcast
     * and the progress reports in step.
     */
    public static boolean playing;
    // Single-track loop: the opera and acc screens flip replayEnabled; it replays the track when it ends.
    public static boolean replayEnabled;

    public String channelId = "1032";
    public MediaPlayer player;
    /**
     * True only from onPrepared to the next release; getDuration, getCurrentPosition and seekTo
     * are asked only while it holds.
     */
    public boolean prepared;
    public String playUrl;
    public String playId;
    /**
     * Main-looper handler, so progress reports run on the thread that runs the service commands.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    // Reports the position once a second for as long as the track plays.
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            sendProgress();
            if (playing) {
                // Rescheduling stops once playing turns false, and setPlaying removes pending
                // posts, so at most one chain runs.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static void playOpera(Context context, String url, Opera opera) {
        play(context, url, "opera", opera, opera.getObjectId());
    }

    public static void playAcc(Context context, String url, Acc acc) {
        play(context, url, "acc", acc, acc.getObjectId());
    }

    private static void play(Context context, String url, String key, Object item, String id) {
        // Cleared first so only the new item is held: an opera after an accompaniment leaves no
        // "acc" entry behind for onPrepared or openCurrentPage.
        playbackSources.clear();
        playbackSources.put(key, item);
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action_opera_play");
        intent.putExtra("play_url", url);
        intent.putExtra("play_id", id);
        context.startService(intent);
    }

    /**
     * Pauses a playing track and resumes a paused one.
     */
    public static void pause(Context context) {
        context.startService(new Intent(context, PlayerService.class).setAction("action_opera_pause"));
    }

    public static void pausePlayback(Context context) {
        pause(context);
    }

    /**
     * progress is a percentage of the track: the screens' seek bars run 0..100 (SeekBar's default
     * max), the same scale as opera_play_progress and buffering_progress.
     */
    public static void startSeek(Context context, int progress) {
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action_opera_seek_to");
        intent.putExtra("seek_to", progress);
        context.startService(intent);
    }

    public static void seekToPosition(Context context, int progress) {
        startSeek(context, progress);
    }

    /**
     * Opens the screen of whatever is playing.
     */
    public static void openPage(Context context) {
        context.startService(new Intent(context, PlayerService.class).setAction("action_open_opera_page"));
    }

    /**
     * Stops the service; onDestroy releases the player.
     */
    public static void stop(Context context) {
        context.stopService(new Intent(context, PlayerService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; screens reach it only through startService and the static fields.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O a started service only keeps playing in the background while it is in
        // the foreground, which needs a notification on a channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        // With IMPORTANCE_LOW and no sound or vibration, posting the notification makes no noise.
        channel.setSound(null, null);
        channel.enableVibration(false);
        mgr.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // Runs in onCreate, so once per service instance, before its first command is handled.
        startForeground(1026, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A switch on a null String throws; every starter here sets an action, and
        // START_NOT_STICKY means no restart with a null intent. An unknown action does nothing.
        switch (intent.getAction()) {
            case "action_opera_play":
                playId = intent.getStringExtra("play_id");
                playUrl = intent.getStringExtra("play_url");
                startPlayer();
                break;
            case "action_opera_pause":
                togglePlayback();
                break;
            case "action_opera_seek_to":
                seekTo(intent.getIntExtra("seek_to", 0));
                break;
            case "action_open_opera_page":
                openCurrentPage();
                break;
        }
        return START_NOT_STICKY;
    }

    public void startPlayer() {
        // The old player goes first so two tracks never play at once; setPlaying(false) also stops
        // the old track's progress reports.
        releasePlayer();
        setPlaying(false);
        // An item without a url (an opera still loading, say) has nothing to play.
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        // Keeps the CPU running with the screen off while playing; this needs the WAKE_LOCK
        // permission.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
        try {
            // The url is a web address, a content Uri or a plain file path; all three parse.
            player.setDataSource(getApplicationContext(), Uri.parse(playUrl));
            // Prepared asynchronously so a web url does not block the main thread; onPrepared
            // starts playback.
            player.prepareAsync();
        } catch (Exception e) {
            Log.w("PlayerService", "cannot play " + playUrl, e);
            // Leaves player null, so the next pause command retries the same url through
            // togglePlayback.
            releasePlayer();
        }
    }

    public void togglePlayback() {
        // After a failed start the play button tries the same url again.
        if (player == null) {
            startPlayer();
            return;
        }
        // Nothing to pause or resume while the track is still buffering.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            setPlaying(false);
        } else {
            player.start();
            setPlaying(true);
        }
    }

    public void seekTo(int percent) {
        if (player == null || !prepared) {
            return;
        }
        // Widened to long before multiplying so duration times percent cannot overflow; e.g.
        // 200000 ms at 30 seeks to 60000 ms.
        player.seekTo((int) ((long) player.getDuration() * percent / 100));
    }

    public void openCurrentPage() {
        Intent page = new Intent();
        // play() keeps only one entry, so at most one branch applies.
        if (playbackSources.get("opera") != null) {
            page.setClassName(this, "com.telnovan.huangmei.ui.OperaActivity");
            page.putExtra("opera_info", (Serializable) playbackSources.get("opera"));
        } else if (playbackSources.get("acc") != null) {
            page.setClassName(this, "com.telnovan.huangmei.mvvm.acc.AccActivity");
            page.putExtra("acc_info", (Serializable) playbackSources.get("acc"));
        } else {
            return;
        }
        // Starting an activity from a service needs a new task.
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(page);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        setPlaying(true);
        // An opera or accompaniment that starts playing joins its play history.
        if (playbackSources.get("opera") != null) {
            BizUtil.addCacheItem("opera_history_list_cache", playbackSources.get("opera"));
        } else if (playbackSources.get("acc") != null) {
            BizUtil.addCacheItem("history_list_acc", playbackSources.get("acc"));
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // playing stays true on a replay, so the progress reports keep running without a restart.
        if (replayEnabled) {
            mp.seekTo(0);
            mp.start();
            return;
        }
        // The last report after stopping lets the screen show the end position, since progressTask
        // stops with playing.
        setPlaying(false);
        sendProgress();
    }

    /**
     * The new position is reported once the seek has landed, so a paused screen shows it too.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        sendProgress();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Intent intent = new Intent("hmm_buffering_update");
        intent.putExtra("play_id", playId);
        intent.putExtra("buffering_progress", percent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w("PlayerService", "error " + what + "/" + extra + " playing " + playUrl);
        releasePlayer();
        setPlaying(false);
        // true marks the error as handled, so MediaPlayer does not call onCompletion as well;
        // player is now null, so pause retries.
        return true;
    }

    /**
     * Sets the playing flag, tells the screens, and starts or stops the progress reports.
     */
    public void setPlaying(boolean value) {
        playing = value;
        Intent intent = new Intent("hmm_play_pause");
        // Every broadcast carries play_id so a screen can tell events of its own item from others.
        intent.putExtra("play_id", playId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Removing first keeps a single chain of reports even when setPlaying(true) is called
        // twice.
        handler.removeCallbacks(progressTask);
        if (value) {
            handler.post(progressTask);
        }
    }

    /**
     * opera_play_progress is a percentage; the two times are in milliseconds.
     */
    public void sendProgress() {
        if (player == null || !prepared) {
            return;
        }
        int total = player.getDuration();
        int played = player.getCurrentPosition();
        Intent intent = new Intent("hmm_play_progress");
        intent.putExtra("play_id", playId);
        // Guarded against a zero duration; e.g. 45000 of 180000 ms gives 25.
        intent.putExtra("opera_play_progress", total > 0 ? (int) ((long) played * 100 / total) : 0);
        intent.putExtra("opera_play_time_played", played);
        intent.putExtra("opera_play_time_total", total);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void releasePlayer() {
        // Cleared before release so no report or seek touches the old player.
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the reports before the player they read is released.
        handler.removeCallbacks(progressTask);
        releasePlayer();
        playing = false;
        playbackSources.clear();
        // With the player gone its screens have nothing left to show, so they close.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_opera_finish"));
        super.onDestroy();
    }
}
