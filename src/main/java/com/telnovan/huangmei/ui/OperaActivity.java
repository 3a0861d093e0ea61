/*
 * Shows one opera excerpt. The screen gets its Opera either from a serialized intent extra or by
 * fetching an id through Bmob, then binds the header, avatar, lyrics, description and genre, and
 * either plays the local file or streams the URL through PlayerService. A local broadcast
 * receiver, registered in initOperaView, feeds playback, buffering and download progress back into
 * the seek bar, time labels, play button and download widgets, and filters each message by opera
 * id or download URL. App bar scrolling drives two threshold fades for the title block and the
 * toolbar title. Delayed handlers load up to eight related operas and bump the read counter. The
 * opera field is shared by nearly every handler, which assume it is set.
 */
package com.telnovan.huangmei.ui;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInBottomAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.NavigationMenu;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.ads.BaseAdActivity;
import com.telnovan.huangmei.bmob.BmobUtilKt;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.framework.DownloadService;
import com.telnovan.huangmei.music.PlayerService;
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter;
import com.telnovan.huangmei.mvvm.acc.AccActivity;
import com.telnovan.huangmei.mvvm.assist.TextDisplayActivity;
import com.telnovan.huangmei.mvvm.drama.DramaDetailActivity;
import com.telnovan.huangmei.mvvm.image.PicPager2Activity;
import com.telnovan.huangmei.mvvm.lyric.SimpleLyricActivity;
import com.telnovan.huangmei.mvvm.mscore.MScoreActivity;
import com.telnovan.huangmei.mvvm.video.VideoPlayActivity;
import com.telnovan.huangmei.ui.adapter.OperaRelatedAdapter;
import com.telnovan.huangmei.utils.BizUtil;
import com.telnovan.huangmei.utils.BizUtilKt;
import com.telnovan.huangmei.utils.BusinessUtil;
import com.telnovan.huangmei.utils.FileSizeUtil;
import com.telnovan.huangmei.utils.FileUtils;
import com.telnovan.huangmei.utils.GlobalSettings;
import com.telnovan.huangmei.utils.LogUtil;
import com.telnovan.huangmei.utils.NetworkUtils;
import com.telnovan.huangmei.utils.NotificationPermissionUtil;
import com.telnovan.huangmei.utils.ScopedStorageUtils;
import com.telnovan.huangmei.utils.ScreenUtils;
import com.telnovan.huangmei.utils.SysUtilKt;
import com.telnovan.huangmei.utils.ToastUtil;
import com.telnovan.huangmei.views.CollapsibleTextView;
import com.telnovan.huangmei.wxapi.MinaUtil;
import com.telnovan.huangmei.wxapi.WXShareCenter;
import com.telnovan.huangmei.wxapi.WXShareCenterKt;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 黄梅戏折子戏、剧目
 */
public class OperaActivity extends BaseAdActivity {

    /**
     * Set in onCreate from the intent, or first as a placeholder holding only an objectId that
     * fetchOpera later replaces with the server copy. Most handlers dereference it without a null
     * check, so they must only run after that.
     */
    public Opera opera;

    /**
     * Download path built from BusinessUtil.getOperaFileName(opera). It is set in initOperaView
     * and again in onResume. It is used for playing, deleting and ringtones only below Android Q;
     * from Q on, ScopedStorageUtils looks the file up instead.
     */
    public String localPath;

    public SeekBar seekBar;

    public TextView titleView;

    public TextView artistView;

    public ImageView playButton;

    public TextView downloadText;

    public CollapsibleTextView descView;

    public RecyclerView lyricsList;

    /**
     * Lyric lines built in bindOperaData. It stays null when the opera has neither lyricString nor
     * a lyrics array. The inline list shows at most the first 20 entries, while showLyrics hands
     * over the whole list.
     */
    public ArrayList lyrics;

    public CircleImageView avatarView;

    /**
     * A 100x100 thumbnail taken from the loaded avatar, or null until avatarTarget receives a
     * bitmap. The share methods fall back to the avatar view's drawing cache while it is null.
     */
    public Bitmap avatarBitmap;

    public TextView playedTimeView;

    public ImageView loopView;

    /**
     * Remembers the toolbar title's current fade state, so the offset listener, which fires on
     * every scroll step, starts an animation only when the 0.9 threshold is crossed.
     */
    public boolean toolbarTitleShown = false;

    /**
     * Same role as toolbarTitleShown, for the 0.3 threshold. It starts true because the title
     * container is shown while the bar is expanded.
     */
    public boolean titleContainerVisible = true;

    public ProgressBar downloadProgress;

    public LinearLayout downloadedLayout;

    public LinearLayout reportLayout;

    public CollapsingToolbarLayout collapsingToolbar;

    public ImageView headerImage;

    public TextView subTitleView;

    public LinearLayout titleContainer;

    public FrameLayout titleFrame;

    public AppBarLayout appBar;

    public TextView toolbarTitle;

    public Toolbar toolbar;

    public FabSpeedDial fabMenu;

    /**
     * Copied from opera.title in bindOperaData and written into the toolbar each time the
     * collapsed title fades in.
     */
    public String title;

    public TextView totalTimeView;

    public RecyclerView relatedList;

    public OperaRelatedAdapter relatedAdapter;
    /**
     * Backing list of relatedAdapter. Both load methods clear and refill this same instance, so
     * the adapter never needs a new list, and the item click handler indexes it by position.
     */
    public ArrayList<Opera> relatedOperas;

    public LinearLayout accLayout;

    public LinearLayout mscLayout;

    public TextView genreView;


    /**
     * Registered on LocalBroadcastManager in initOperaView and unregistered in onDestroy. Intents
     * only arrive through that filter, so the action is always one of the five cases below.
     */
    public BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {

                // updateDownloadProgress drops broadcasts whose download_url is not this opera's
                // URL.
                case "hmm_download_progress":
                    updateDownloadProgress(intent);

                    break;

                case "hmm_play_pause":
                    // The icon follows the static PlayerService.playing flag rather than any
                    // intent extra, so it matches the service's state at delivery time.
                    if (PlayerService.playing) {
                        playButton.setImageResource(R.drawable.ic_pause);
                    } else {
                        playButton.setImageResource(R.drawable.ic_play);
                    }
                    break;

                case "hmm_buffering_update":
                    int bProgress = intent.getIntExtra("buffering_progress", 0);
                    // The raw value is applied without scaling, unlike the play progress below,
                    // which is converted from a percentage.
                    seekBar.setSecondaryProgress(bProgress);
                    break;

                // Progress for any other opera is ignored, because the service may be playing
                // something else while this screen is open.
                case "hmm_play_progress":
                    //判断是否是当前Opera
                    if (opera != null && intent.getStringExtra("play_id") != null
                            && opera.getObjectId() != null && intent.getStringExtra("play_id")
                            .equals(opera.getObjectId())) {
                        int progress = intent.getIntExtra("opera_play_progress", 0);
                        // Percent to seek-bar units, multiplying first so integer division keeps
                        // precision. For example, 40 with a max of 1000 gives 40 * 1000 / 100 =
                        // 400, whereas dividing first would give 0.
                        seekBar.setProgress(progress * seekBar.getMax() / 100);
                        // set time
                        int playSeconds = intent.getIntExtra("opera_play_time_played", 0) / 1000;

                        playedTimeView.setText(DateUtils.formatElapsedTime(playSeconds));
                        // Zero seconds played is taken to mean playback has not really started, so
                        // the total label shows the buffering text instead of a duration.
                        if (playSeconds == 0) {
                            totalTimeView.setText("缓冲中");
                        } else {
                            int duration = intent.getIntExtra("opera_play_time_total", 0) / 1000;
                            totalTimeView.setText(DateUtils.formatElapsedTime(duration));
                        }
                        if (PlayerService.playing) {
                            playButton.setImageResource(R.drawable.ic_pause);
                        } else {
                            playButton.setImageResource(R.drawable.ic_play);
                        }
                    }
                    break;

                case "action_opera_finish":
                    // Lets another component close this screen by sending this action.
                    finish();
                    break;
            }

        }
    };

    /**
     * Glide target for the header picture. A BitmapDrawable is shown and revealed, and its palette
     * tints the title frame, toolbar and system bars. Any other resource type is ignored, so the
     * header stays INVISIBLE as onCreate left it.
     */
    public SimpleTarget<Object> headerTarget = new SimpleTarget<Object>() {

        private void revealHeader() {
            int cx = (headerImage.getLeft() + headerImage.getRight()) / 2;
            int cy = (headerImage.getTop() + headerImage.getBottom()) / 2;
            // The larger side always covers the view from its centre. For a 1080x600 view the
            // radius is 1080, while the half-diagonal is only about 618.
            int finalRadius = Math.max(headerImage.getWidth(), headerImage.getHeight());

            // A circular reveal cannot be created on a detached view, so nothing is animated if
            // the view has left the window.
            if (ViewCompat.isAttachedToWindow(headerImage)) {
                Animator anim = ViewAnimationUtils.createCircularReveal(headerImage, cx, cy, 0, finalRadius);
                anim.setDuration(300);
                headerImage.setVisibility(View.VISIBLE);
                if (ViewCompat.isAttachedToWindow(headerImage)) {
                    anim.start();
                }
            }
        }

        // Each animation frame writes the same interpolated ARGB value to all four surfaces, so
        // they change colour in step.
        public final void updateColors(ValueAnimator animator) {
            titleFrame.setBackgroundColor((int) animator.getAnimatedValue());
            toolbar.setBackgroundColor((int) animator.getAnimatedValue());
            Window window = getWindow();
            window.setStatusBarColor((int) animator.getAnimatedValue());
            window.setNavigationBarColor((int) animator.getAnimatedValue());
        }

        public final void applyPalette(Palette palette) {
            // Light vibrant is preferred, with muted as the fallback. If the palette has neither,
            // no animation runs and the surfaces keep their previous colours.
            Palette.Swatch swatch = palette.getLightVibrantSwatch();
            if (swatch == null) {
                swatch = palette.getMutedSwatch();
            }
            if (swatch != null) {
                // Animates from the translucent background colour to the swatch colour over the
                // ValueAnimator default duration.
                ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                        getResources().getColor(R.color.background_90_transparent),
                        swatch.getRgb());
                valueAnimator.addUpdateListener(animator -> updateColors(animator));
                valueAnimator.start();
            }
        }

        @Override
        public void onResourceReady(Object resource, Transition transition) {
            if (resource instanceof BitmapDrawable) {
                Bitmap headerBitmap = ((BitmapDrawable) resource).getBitmap();
                // The load completes asynchronously and may arrive after the activity is gone, so
                // views are not touched then.
                if (OperaActivity.this.isDestroyed()) {
                    return;
                }
                headerImage.setImageBitmap(headerBitmap);
                // Posting defers the reveal until after layout, when the view has non-zero bounds
                // for the centre and radius.
                headerImage.post(() -> revealHeader());
                // The palette is computed off the main thread, and its listener then runs
                // applyPalette.
                Palette.generateAsync(headerBitmap, palette -> applyPalette(palette));
            }
        }
    };


    /**
     * On Q and above the file is removed through scoped storage; below Q it is removed by path.
     * Either way, success clears the opera from the cache and swaps the downloaded marker back to
     * the download button. The failure toasts differ: a retry prompt on Q, a file-not-found
     * message below.
     */
    private void deleteDownloadedFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ScopedStorageUtils.INSTANCE.deleteOperaFile(opera, mContext)) {
                ToastUtil.showToast(mContext, "删除成功");
                BizUtil.removeOperaCache(opera);
                downloadText.setVisibility(View.VISIBLE);
                downloadedLayout.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast(mContext, "删除失败，请稍后重试");
            }
        } else {
            if (FileUtils.deleteFile(localPath)) {
                ToastUtil.showToast(mContext, "已删除");
                BizUtil.removeOperaCache(opera);
                downloadedLayout.setVisibility(View.GONE);
                downloadText.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showToast(mContext, "文件不存在");
            }
        }

    }

    /**
     * Progress -1 means failure and shows the failure text, 100 shows the downloaded marker, and
     * any other value, for example 37, shows the bar at 37. A null download_url, or a null
     * opera.url, fails the equality check and returns early.
     */
    private void updateDownloadProgress(Intent event) {
        //check url first
        if (event.getStringExtra("download_url") == null || !event.getStringExtra
                ("download_url").equals(opera.url)) {
            return;
        }

        int progress = event.getIntExtra("download_progress", 0);
        if (progress == -1) {
            downloadText.setText(getString(R.string.download_failed));
            downloadProgress.setVisibility(View.GONE);
            downloadText.setVisibility(View.VISIBLE);
        } else if (progress == 100) {
            downloadedLayout.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            downloadedLayout.setVisibility(View.VISIBLE);
            downloadText.setVisibility(View.GONE);
        } else {
            downloadText.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgress.setProgress(progress);
        }
    }

    /**
     * A null opera only shows a toast. The shared-element transition pairs the clicked view with
     * the avatar URL as its name, which matches setTransitionName in initOperaView. Without an
     * Activity context, a view or an avatar URL, a plain start is used.
     */
    public static void startWithOpera(Context context, Opera opera, View simpleDraweeView) {
        if (opera == null) {
            ToastUtil.showToast(context, "打开失败，请稍后重新");
            return;
        }
        Intent intent = new Intent(context, OperaActivity.class);
        intent.putExtra("opera_info", opera);
        if (context instanceof Activity && simpleDraweeView != null && opera.avatar != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                    Pair.create(simpleDraweeView, opera.avatar));
            ContextCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * Passes only the id, so onCreate takes the fetch path. No shared-element transition is used
     * here.
     */
    public static void startWithId(Context context, String id, View simpleDraweeView) {
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToast(context, "打开失败，请稍后重试");
        } else {
            Intent intent = new Intent(context, OperaActivity.class);
            intent.putExtra("opera_id", id);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // A window feature must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(13);
        setContentView(R.layout.activity_opera);
        bindViews();
        setupAppBar();
        headerImage.setVisibility(View.INVISIBLE);

        Resources resources = getResources();
        // The status bar height comes from the platform's own dimen resource, looked up by name.
        int statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));

        ViewGroup.LayoutParams headerLayoutParams = headerImage.getLayoutParams();
        // Header height is half of (screen width + status bar height). For example, (1080 + 63) /
        // 2 gives 571.
        headerLayoutParams.height = (int) ((ScreenUtils.getScreenWidth(mContext) + statusBarHeight) / 2.0f);
        headerImage.setLayoutParams(headerLayoutParams);

        ViewGroup.LayoutParams titleFrameLayoutParams = titleFrame.getLayoutParams();
        // Continuing the example, 571 / 2.5 gives 228 pixels for the title frame.
        titleFrameLayoutParams.height = (int) (headerLayoutParams.height / 2.5);
        titleFrame.setLayoutParams(titleFrameLayoutParams);

        ViewGroup.LayoutParams collapsingToolbarFrameLayoutParams = collapsingToolbar.getLayoutParams();
        // The collapsing area holds both, so 571 + 228 = 799. These calls modify the same params
        // objects as configureAppBarParams, so the parallax multipliers set earlier are kept.
        collapsingToolbarFrameLayoutParams.height = headerLayoutParams.height + titleFrameLayoutParams.height;
        collapsingToolbar.setLayoutParams(collapsingToolbarFrameLayoutParams);

        // There are two entry paths: a full serialized Opera from startWithOpera, or only an id
        // from startWithId, in which case only objectId is set until fetchOpera returns.
        opera = (Opera) getIntent().getSerializableExtra("opera_info");
        if (opera != null) {
            initOperaView();
        } else {
            if (getIntent().getStringExtra("opera_id") != null) {
                opera = new Opera();
                opera.setObjectId(getIntent().getStringExtra("opera_id"));
                fetchOpera();
            } else {
                // finish() does not return from onCreate, so the setup below still runs. Its
                // listeners only read opera when clicked.
                finish();
            }
        }

        // On the id path this runs before the fetch completes. The lambdas read the field at click
        // time, so after the fetch they see the server copy.
        bindClickListeners();

        relatedList = (RecyclerView) findViewById(R.id.rv_related_operas);
        relatedOperas = new ArrayList<>();
        relatedAdapter = new OperaRelatedAdapter(mContext, relatedOperas);
        relatedList.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        relatedList.setAdapter(relatedAdapter);
        // This screen is finished before the new one starts, so tapping related operas replaces
        // this screen instead of stacking copies.
        relatedList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                finish();
                startWithOpera(mContext, relatedOperas.get(position), view);
            }
        });

        NotificationPermissionUtil.promptIfNeeded(this);

        // Restricted mode removes the whole fab menu, which holds sharing, ringtone and video.
        if (BizUtilKt.isRestrictedMode(this)) {
            findViewById(R.id.fsd_image).setVisibility(View.GONE);
        }
        initAds();

        BizUtil.tryShowAd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager simply ignores a receiver that was never registered, which happens
        // when no opera was ever bound.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(progressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns while the opera is unresolved (the id placeholder has no url yet) or when it has
        // no URL at all.
        if (opera == null || opera.url == null) {
            return;
        }
        // Returning from a screen that started another opera restarts this one, with the path
        // recomputed first. An opera that is already playing is left alone.
        if (!isCurrentlyPlaying()) {
            localPath = FileUtils.getDownloadPath(BusinessUtil.getOperaFileName(opera));
            playOrDownload();
        }
        // The loop flag is static and can change elsewhere, so the icon is refreshed on every
        // resume.
        if (PlayerService.replayEnabled) {
            loopView.setImageResource(R.drawable.ic_loop_one);
        } else {
            loopView.setImageResource(R.drawable.ic_loop_no);
        }
    }

    public void openAcc(View v) {
        // Without an accompaniment this tap does nothing. accLayout is only made visible when acc
        // is set.
        if (opera.acc != null) {
            AccActivity.Companion.startWithAcc(mContext, opera.acc);
        }

    }

    public void openMsc(View v) {

        // scoreId is passed as is. mscLayout is only made visible when it is non-empty.
        MScoreActivity.Companion.start(mContext, opera.scoreId);
    }

    @Override
    public void openSearch(View card) {
        // The subtitle opens the drama detail for the play name; every other card keeps the base
        // behaviour.
        if (card.getId() == R.id.tv_sub_title) {
            DramaDetailActivity.Companion.start(ctx, opera.playName);
        } else {
            super.openSearch(card);
        }
    }

    public final void bindClickListeners() {
        //暂停播放
        playButton.setOnClickListener(v -> PlayerService.pausePlayback(mContext));
        //改变播放进度
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        //手动缓存
        downloadText.setOnClickListener(v -> {

            downloadMe();

        });

        reportLayout.setOnClickListener(v -> {
            // Report dialog for this opera, using type 2 and its objectId.
            showErrorDialog(2, opera.getObjectId());

        });

        //导航栏右下角悬浮按钮 ， 菜单项点击事件
        fabMenu.setMenuListener(new FabSpeedDial.MenuListener() {
            @Override
            public boolean onPrepareMenu(NavigationMenu menu) {
                // Runs every time the menu opens, so the video item follows the current opera's
                // videoUrlWeb.
                menu.findItem(R.id.action_opera_video).setVisible(!TextUtils.isEmpty(opera.videoUrlWeb));
                return true;
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_opera_share:
                        // Each share target first checks that its app is installed, and the
                        // analytics event is only logged when the share proceeds.
                        if (!WXShareCenterKt.isWechatInstalled(ctx)) {
                            ToastUtil.showToast(mContext, "未安装微信");
                        } else {
                            shareToWechat();
                            MobclickAgent.onEvent(mContext, "image_fab_menu", "0");
                        }
                        break;
                    case R.id.action_opera_share_moment:
                        if (!WXShareCenterKt.isWechatInstalled(ctx)) {
                            ToastUtil.showToast(mContext, "未安装微信");
                        } else {
                            shareToMoment();
                            MobclickAgent.onEvent(mContext, "image_fab_menu", "1");
                        }
                        break;

                    case R.id.action_opera_share_qq:
                        if (!SysUtilKt.isPackageInstalled(ctx, "com.tencent.mobileqq")) {
                            ToastUtil.showToast(mContext, "未安装QQ");
                        } else {
                            shareToQq();
                            MobclickAgent.onEvent(mContext, "image_fab_menu", "4");
                        }
                        break;
                    case R.id.action_opera_related_image:
                        ToastUtil.showToast(mContext, "请点击页面中间标题、剧目或者艺术家来搜索相关唱段、视频");
                        break;

                    case R.id.action_opera_ringtone:
                        // From Android N upward the ringtone item only shows a notice; the
                        // confirm-and-set flow runs only below N.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ToastUtil.showToast(ctx, "功能升级中...");
                        } else {
                            showSetRingtoneConfirm();
                            MobclickAgent.onEvent(mContext, "image_fab_menu", "3");
                        }
                        break;
                    case R.id.action_opera_video:
                        openVideoPlayer();
                        MobclickAgent.onEvent(mContext, "image_fab_menu", "2t");
                        break;
                    default:
                        break;
                }

                // Every item, including unknown ids, is reported as handled.
                return true;
            }

            @Override
            public void onMenuClosed() {

            }
        });

        headerImage.setOnClickListener(this::onHeaderClick);

        // Tapping the downloaded marker offers deletion of the local copy.
        downloadedLayout.setOnClickListener(v -> onDeleteClick(v));
    }

    public final void openVideoPlayer() {
        VideoPlayActivity.openVideoById(mContext, opera.videoUrlWeb);
    }

    //删除已下载文件提示
    public final void onDeleteClick(View view) {
        new StringBuilder().append("文件:").append(opera.title).append("-").append(opera.artist)
                .append(".mp3");
        FileUtils.getFileSize(localPath).equals("0");
        // Cancel only dismisses the dialog; confirm runs deleteDownloadedFile, which picks the
        // storage path by API level.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.confirm_delete_downloaded)
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    deleteDownloadedFile();
                })
                .show();
    }


    //头图预览
    public final void onHeaderClick(View view) {
        // Opens the image pager with the header URL and the opera description.
        PicPager2Activity.Companion.startWithUrl(mContext, opera.headerPic, opera.desc);
    }

    public void displayText(View view) {
        if (opera != null && opera.desc != null) {
            // Does nothing when there is no description; bindOperaData then hides the zoom icon as
            // well.
            TextDisplayActivity.start(mContext, opera.desc);
        }
    }

    public void displayLyric(View view) {
        showLyrics();
    }

    public void changeLoop(View view) {
        // The icon is chosen from the old value. For example, false becomes true, and the loop-one
        // icon with its toast is shown.
        boolean replay = PlayerService.replayEnabled;
        PlayerService.replayEnabled = !replay;
        if (!replay) {
            loopView.setImageResource(R.drawable.ic_loop_one);
            ToastUtil.showToast(mContext, "已设置成单曲循环");
        } else {
            loopView.setImageResource(R.drawable.ic_loop_no);
            ToastUtil.showToast(mContext, "已取消循环");
        }
    }

    /**
     * Used after a scoped-storage download finishes and when the opera being played is already
     * stored locally.
     */
    public final void showDownloadedState() {
        downloadProgress.setVisibility(View.GONE);
        downloadText.setVisibility(View.GONE);
        downloadedLayout.setVisibility(View.VISIBLE);
    }

    private void downloadMe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadText.setVisibility(View.GONE);
            // Completion may be reported off the main thread, so the view change is posted back
            // with runOnUiThread. Until then the progress bar stays visible.
            ScopedStorageUtils.downloadOpera(opera, result -> {
                BizUtil.addCacheItem("operas_cache", opera);
                runOnUiThread(this::showDownloadedState);
            }, mContext);
        } else {
            downloadMeLowerQApi29();
        }
    }

    /**
     * EasyPermissions calls this method again when request 101 is granted, so the code must match
     * the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(101)
    private void downloadMeLowerQApi29() {
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            DownloadService.startDownload(mContext, opera, localPath);
        } else {
            // Do not have permissions, request them now
            new AlertDialog.Builder(mContext)
                    .setTitle("下载唱段文件需要存储权限")
                    .setMessage("请授予存储权限以下载唱段文件")
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("授予权限", (dialog, which) -> EasyPermissions
                            .requestPermissions(this, "请允许使用权限以下载唱段文件", 101,
                                    "android.permission.WRITE_EXTERNAL_STORAGE"))
                    .show();
        }
    }

    @AfterPermissionGranted(103)
    public void doSetRing() {
        if (EasyPermissions.hasPermissions(mContext, "android.permission.WRITE_SETTINGS")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = ScopedStorageUtils.INSTANCE.findOperaUri(opera, mContext);
                if (uri == null) {
                    ToastUtil.showToast(mContext, "请先下载至本地");
                } else {
                    SysUtilKt.setRingtone(mContext, null, uri);
                }
            } else {

                SysUtilKt.setRingtone(mContext, localPath, null);
            }

        } else {
            EasyPermissions
                    .requestPermissions(mContext, "设置铃声需要在弹出的授权页选择允许设置", 103,
                            "android.permission.WRITE_SETTINGS");
        }

    }

    public void shareByWechat(View v) {
        shareToWechat();
    }

    public final void showSetRingtoneConfirm() {
        // The click event is logged as soon as the dialog is shown; the confirm event is logged
        // only on acceptance, just before doSetRing.
        new AlertDialog.Builder(mContext)
                .setTitle("确定将《" + opera.title + "》设置为手机铃声" + "\uD83C\uDFB5？")
                .setMessage("部分手机上设置成功之后，还需进入手机系统铃声设置里选择")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("\uD83D\uDC4C确定", (dialog1, which1) -> {
                    MobclickAgent.onEvent(mContext, "set_ringtone_confirm", opera.title);
                    doSetRing();
                })
                .show();
        MobclickAgent.onEvent(mContext, "set_ringtone_click", opera.title);
    }

    public final void bindOperaData() {

        try {
            // Appending an empty string turns a null URL into the text "null", so Glide never
            // receives a null model. The raw casts are why ClassCastException is caught.
            Glide.with(mContext)
                    .load(opera.headerPic + "")
                    .into((SimpleTarget) headerTarget);

            Glide.with(mContext)
                    .load(opera.avatar + "")
                    .into((SimpleTarget) avatarTarget);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        BizUtilKt.cleanOpera(opera);
        title = opera.title;
        if (opera != null && opera.desc != null) {
            // A literal backslash-n in the description becomes a real line break, and four spaces
            // indent the first line.
            descView.setDescText("    " + opera.desc.replace("\\n", "\n"),
                    TextView.BufferType.NORMAL);
        } else {
            findViewById(R.id.iv_desc_zoom).setVisibility(View.GONE);
        }
        titleView.setText(opera.title);
        subTitleView.setText(opera.getPlayAndExcerptName());
        if (opera != null && opera.artist != null) {
            artistView.setText(opera.artist);
        }
        // When the title equals the play name, the subtitle would repeat it, so it is hidden and
        // the title is wrapped in 《》.
        if (opera.title != null && opera.title.equals(opera.playName)) {
            subTitleView.setVisibility(View.GONE);
            titleView.setText("《" + opera.title + "》");
        }

        // lyricString wins and is split on commas with no cap. The array is capped at 100 lines,
        // so 250 lines keep the first 100.
        if (!TextUtils.isEmpty(opera.lyricString)) {
            lyrics = new ArrayList<>(Arrays.asList(opera.lyricString.split(",")));
        } else if (opera.lyrics != null && opera.lyrics.length > 0) {
            lyrics = new ArrayList();
            if (opera.lyrics.length < 100) {
                Collections.addAll(lyrics, opera.lyrics);
            } else {
                // keep at most the first 100 lines
                Collections.addAll(lyrics, Arrays.copyOfRange(opera.lyrics, 0, 100));
            }
        }
        if (lyrics != null && !lyrics.isEmpty()) {
            // The inline list shows at most 20 lines, so with 35 lines the first 20 are shown.
            // showLyrics opens the full list.
            ArrayList data = new ArrayList<>(lyrics.subList(0, Math.min(lyrics.size(), 20)));

            BaseQuickAdapter adapter = new SimpleBrvahAdapter(R.layout.item_lyric_opera, data);
            adapter.openLoadAnimation(new SlideInBottomAnimation());
            lyricsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                    false));
            lyricsList.setNestedScrollingEnabled(false);
            lyricsList.setAdapter(adapter);
            if (!BizUtilKt.isRestrictedMode(ctx)) {
                // In restricted mode, tapping a lyric line does not open the full lyric screen.
                adapter.setOnItemClickListener((adapter1, view, position) -> showLyrics());
            }
        } else {
            // With no lyrics the lyric button is hidden, since showLyrics would do nothing.
            findViewById(R.id.btn_lyric).setVisibility(View.GONE);
        }

        if (opera.acc != null) {
            accLayout.setVisibility(View.VISIBLE);
        }
        if (opera.scoreId != null && !opera.scoreId.isEmpty()) {
            mscLayout.setVisibility(View.VISIBLE);
        }
        // Both genres are shown as "a,b"; if only one is set, that one is shown; if neither is
        // set, the view is hidden.
        if (TextUtils.isEmpty(opera.genre) && TextUtils.isEmpty(opera.genre2)) {
            genreView.setVisibility(View.GONE);
        } else {
            genreView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(opera.genre) && !TextUtils.isEmpty(opera.genre2)) {
                genreView.setText(opera.genre + "," + opera.genre2);

            } else {
                if (!TextUtils.isEmpty(opera.genre)) {
                    genreView.setText(opera.genre);
                } else {
                    genreView.setText(opera.genre2);
                }
            }
        }


    }

    /**
     * Shows the avatar and keeps a 100x100 centre-cropped thumbnail for sharing. Non-bitmap
     * resources leave avatarBitmap null.
     */
    public SimpleTarget<Object> avatarTarget = new SimpleTarget<Object>() {

        @Override
        public void onResourceReady(Object resource, Transition transition) {

            if (resource instanceof BitmapDrawable) {
                Bitmap avatarBmp = ((BitmapDrawable) resource).getBitmap();
                avatarView.setImageBitmap(avatarBmp);
                avatarBitmap = ThumbnailUtils.extractThumbnail(avatarBmp, 100, 100);
            }

        }
    };

    /**
     * The base constraints keep undeleted entries other than this one that have url, title and
     * avatar, ordered by readCount descending, limited to 8, with sns and acc included.
     * Contains-clauses on title, playName, the optional searchKeyword and each artist part are
     * attached with query.or. An error or empty result falls back to loadRelatedOperas.
     */
    public final void loadSimilarOperas() {
        BmobQuery query = new BmobQuery();
        query.order("-readCount");
        query.addWhereEqualTo("isDeleted", Boolean.FALSE);
        query.setLimit(8);
        query.include("sns,acc");
        query.addWhereNotEqualTo("objectId", opera.getObjectId());
        query.addWhereExists("url");
        query.addWhereExists("title");
        query.addWhereExists("avatar");
        ArrayList ands = new ArrayList<BmobQuery<Opera>>();
        BmobQuery titleQuery = new BmobQuery();
        titleQuery.addWhereContains("title", opera.title);
        ands.add(titleQuery);

        BmobQuery playQuery = new BmobQuery();
        playQuery.addWhereContains("playName", opera.playName);
        ands.add(playQuery);

        if (!TextUtils.isEmpty(opera.searchKeyword)) {
            BmobQuery keyQuery = new BmobQuery();
            keyQuery.addWhereContains("searchKeyword", opera.searchKeyword);
            ands.add(keyQuery);
        }
        // Artists joined by "-" become one clause each. For example, "A-B" adds two artist clauses
        // instead of one for the whole string.
        if (opera.artist.split("-").length > 1) {
            for (int i = 0; i < opera.artist.split("-").length; i++) {
                BmobQuery artistQuery = new BmobQuery();
                artistQuery.addWhereContains("artist", opera.artist.split("-")[i]);
                ands.add(artistQuery);
            }

        } else {
            BmobQuery artistQuery = new BmobQuery();
            artistQuery.addWhereContains("artist", opera.artist);
            ands.add(artistQuery);
        }
        query.or(ands);

        query.findObjects(new FindListener<Opera>() {
            @Override
            public void done(List<Opera> datas, BmobException e) {
                if (e == null && datas != null && !datas.isEmpty()) {
                    relatedOperas.clear();
                    // Results go through BizUtil.sortRelatedArtist with the current opera before
                    // display, and the shared list is refilled in place.
                    relatedOperas.addAll((BizUtil.sortRelatedArtist(opera, datas)));
                    relatedAdapter.notifyDataSetChanged();
                } else {
                    loadRelatedOperas();
                }
            }
        });


    }

    /**
     * Same base query without the similarity clauses. If it also fails or finds nothing, the
     * section title is hidden.
     */
    public final void loadRelatedOperas() {
        BmobQuery query = new BmobQuery();
        query.order("-readCount");
        query.addWhereEqualTo("isDeleted", Boolean.FALSE);
        query.setLimit(8);
        query.include("sns,acc");
        query.addWhereNotEqualTo("objectId", opera.getObjectId());
        query.addWhereExists("url");
        query.addWhereExists("title");
        query.addWhereExists("avatar");

        query.findObjects(new FindListener<Opera>() {
            @Override
            public void done(List<Opera> datas, BmobException e) {
                if (e == null && datas != null && !datas.isEmpty()) {
                    relatedOperas.clear();
                    relatedOperas.addAll((BizUtil.sortRelatedArtist(opera, datas)));
                    relatedAdapter.notifyDataSetChanged();
                } else {
                    findViewById(R.id.rv_related_operas_title).setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The loading indicator covers the request. On success the placeholder is replaced and
     * initOperaView binds everything, including the receiver. On any error or a null result the
     * screen shows a toast and closes.
     */
    public final void fetchOpera() {
        showLoading(false);
        BmobQuery query = new BmobQuery();
        query.getObject(opera.getObjectId(), new QueryListener<Opera>() {
            @Override
            public void done(Opera t, BmobException e) {
                hideLoading();
                if (e == null && t != null) {

                    opera = t;
                    initOperaView();
                } else {
                    ToastUtil.showToast(mContext, "数据错误，请稍后重试");
                    finish();
                }
            }
        });


    }

    /**
     * Threshold 0.3 of the collapse ratio. For example, with a 600 px scroll range an offset of
     * -200 gives 0.33, which fades the title container out once.
     */
    public final void updateToolbarTitleFade(float offsetRate) {
        if (offsetRate >= 0.3f) {
            if (titleContainerVisible) {
                fadeView(titleContainer, 200, View.INVISIBLE);
                titleContainerVisible = false;
            }
        } else {
            if (!titleContainerVisible) {
                fadeView(titleContainer, 200, View.VISIBLE);
                titleContainerVisible = true;
            }
        }
    }

    /**
     * Threshold 0.9. With the same 600 px range, an offset of -560 gives 0.93, which fades the
     * toolbar title in, fills it with the title and hides the avatar. Going back below 0.9
     * reverses this once.
     */
    public final void updateTitleFade(float offsetRate) {


        if (offsetRate >= 0.9f) {
            if (!toolbarTitleShown) {
                fadeView(toolbarTitle, 200, View.VISIBLE);
                toolbarTitleShown = true;
                toolbarTitle.setText(title);
                avatarView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (toolbarTitleShown) {
                fadeView(toolbarTitle, 200, View.INVISIBLE);
                toolbarTitleShown = false;
                avatarView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called 2 s after initOperaView through postDelayed; it simply runs the query.
     */
    public final void loadSimilarOperasDelayed() {
        loadSimilarOperas();
    }

    /**
     * Called 3 s after initOperaView through postDelayed.
     */
    public final void incrementReadCountDelayed() {
        incrementReadCount();
    }

    public void incrementReadCount() {
        // Marks readCount for increment on the Opera, then hands the object to
        // BmobUtilKt.incrementCounter.
        opera.increment("readCount");
        BmobUtilKt.incrementCounter(opera);
    }

    public final void configureAppBarParams() {
        // The casts require both views to be direct children of the CollapsingToolbarLayout. The
        // header uses a parallax multiplier of 0.9 and the title frame 0.3.
        CollapsingToolbarLayout.LayoutParams headerLayoutParams = (CollapsingToolbarLayout.LayoutParams) headerImage.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams titleFrameLayoutParams = (CollapsingToolbarLayout.LayoutParams) titleFrame.getLayoutParams();
        headerLayoutParams.setParallaxMultiplier(0.9f);
        titleFrameLayoutParams.setParallaxMultiplier(0.3f);
        headerImage.setLayoutParams(headerLayoutParams);
        titleFrame.setLayoutParams(titleFrameLayoutParams);
    }

    //Check which Opera is playing
    public final Boolean isCurrentlyPlaying() {
        // Reads the "opera" entry of PlayerService's static map. The result is true only when both
        // objectIds are non-null and equal. It is a boxed Boolean that callers unbox.
        if (PlayerService.playbackSources.containsKey("opera")) {
            return PlayerService.playbackSources.get("opera") != null && ((Opera) PlayerService
                    .playbackSources.get("opera"))
                    .getObjectId() != null && opera != null && opera.getObjectId() != null &&
                    ((Opera) PlayerService.playbackSources.get("opera")).getObjectId().equals(opera
                            .getObjectId
                                    ());
        } else {
            return false;
        }
    }

    public final boolean isDownloaded() {
        // From Q on, the check goes through scoped storage. Below Q it requires read permission,
        // an existing file and a size above zero, so a zero-byte file counts as not downloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ScopedStorageUtils.INSTANCE.isOperaDownloaded(opera, mContext);
        }
        File file = new File(FileUtils.getDownloadPath(BusinessUtil.getOperaFileName(opera)));
        return EasyPermissions.hasPermissions(mContext, "android.permission.READ_EXTERNAL_STORAGE") && file.exists()
                && FileSizeUtil.getSize(file) > 0L;
    }

    // Play the local file if downloaded, otherwise stream it
    public final void playOrDownload() {

        if (isDownloaded()) {
            downloadText.setVisibility(View.GONE);
            downloadedLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                Uri uri = ScopedStorageUtils.INSTANCE.findOperaUri(opera, mContext);
                // If scoped storage finds no Uri, playback does not start and no message is shown.
                if (uri != null) {
                    PlayerService.playOpera(mContext, uri.toString(), opera);
                }
            } else {

                // Below Q this passes the path of the local copy.
                PlayerService.playOpera(mContext, localPath, opera);

            }
        } else {
            downloadText.setVisibility(View.VISIBLE);
            downloadedLayout.setVisibility(View.GONE);
            // Without a network the screen closes.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtil.showToast(mContext, "暂无网络");
                finish();
                return;
            }

            // The label stays until a play-progress broadcast with non-zero seconds replaces it.
            totalTimeView.setText("缓冲中");
            // Streaming starts after a 2 s delay. The Handler is bound to the main looper of the
            // creating thread. Opening the page calls this twice (initOperaView, onResume); the
            // later one finds the opera playing and does not restart it.
            new Handler().postDelayed(() -> {
                if (!isCurrentlyPlaying()) startPlayerService();
            }, 2000);
        }
    }

    /**
     * Fades the view in when state is VISIBLE, otherwise fades it out.
     */
    public static void fadeView(View view, long duration, int state) {

        Animation animation;
        // state only picks the direction; the view's visibility property is never changed.
        // fillAfter keeps the final alpha after the animation ends.
        if (state == View.VISIBLE) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);
        // A detached view gets no animation and keeps its current look.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.startAnimation(animation);
        }
    }

    public final void startPlayerService() {
        // Streams from the opera's remote URL. The local-file cases are handled in playOrDownload.
        PlayerService.playOpera(mContext, opera.url, opera);

    }

    public final void showLyrics() {
        if (lyrics != null && !lyrics.isEmpty()) {
            ArrayList data = new ArrayList<>();
            // The full-screen list starts with the display title and a blank separator line,
            // followed by every stored lyric line.
            data.add(opera.displayTitle());
            data.add(" \n");
            data.addAll(lyrics);
            SimpleLyricActivity.launch(mContext, data);
        }
    }


    /**
     * The value is captured at touch start and updated while the user drags. The seek is sent only
     * on release, so dragging does not seek repeatedly. The value is in seek-bar units, not
     * percent.
     */
    public class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

        public int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Receiver updates call setProgress with fromUser false, so they do not overwrite the
            // value being dragged.
            if (fromUser) {
                LogUtil.logDebug(progress + ">>>" + fromUser);
                this.progress = progress;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            progress = seekBar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            PlayerService.seekToPosition(mContext, progress);
            LogUtil.logDebug(progress + ">>>");
        }
    }


    public final void bindViews() {
        // Must run before setupAppBar and bindClickListeners, which use these fields without null
        // checks.
        seekBar = (SeekBar) findViewById(R.id.seekbar);

        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        artistView = (TextView) findViewById(R.id.tv_artist);
        playButton = (ImageView) findViewById(R.id.iv_play);
        downloadText = (TextView) findViewById(R.id.tv_download);
        descView = (CollapsibleTextView) findViewById(R.id.tv_desc);
        lyricsList = (RecyclerView) findViewById(R.id.lv_lyrics);
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        downloadProgress = (ProgressBar) findViewById(R.id.cpb);
        downloadedLayout = (LinearLayout) findViewById(R.id.tv_downloaded_in_wifi);
        reportLayout = (LinearLayout) findViewById(R.id.ll_ec);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        headerImage = (ImageView) findViewById(R.id.iv_header_backdrop);
        titleContainer = (LinearLayout) findViewById(R.id.main_ll_title_container);
        titleFrame = (FrameLayout) findViewById(R.id.main_fl_title);
        appBar = (AppBarLayout) findViewById(R.id.main_abl_app_bar);
        toolbarTitle = (TextView) findViewById(R.id.main_tv_toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.main_tb_toolbar);
        fabMenu = (FabSpeedDial) findViewById(R.id.fsd_image);

        playedTimeView = (TextView) findViewById(R.id.tv_time_played);
        totalTimeView = (TextView) findViewById(R.id.tv_time_total);
        loopView = (ImageView) findViewById(R.id.iv_loop);

        //剧目和唱腔部分
        accLayout = (LinearLayout) findViewById(R.id.ll_acc);
        mscLayout = (LinearLayout) findViewById(R.id.ll_msc);

        genreView = (TextView) findViewById(R.id.tv_genre);
    }

    public final void setupAppBar() {

        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            int maxScroll = appBarLayout.getTotalScrollRange();
            // Collapse ratio: 0 when expanded and 1 when collapsed. A zero scroll range gives 0/0
            // = NaN, which fails both thresholds and so keeps the expanded state.
            float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
            updateToolbarTitleFade(percentage);
            updateTitleFade(percentage);
        });
        configureAppBarParams();
    }

    public final void initOperaView() {
        // The name is the avatar URL, matching the pair built in startWithOpera, so the
        // shared-element transition can connect.
        ViewCompat.setTransitionName(avatarView, opera.avatar);
        // The path must be set before playOrDownload and isDownloaded, which read it below Q.
        localPath = FileUtils.getDownloadPath(BusinessUtil.getOperaFileName(opera));
        // As in onResume: the opera already playing goes on rather than restarting.
        if (!isCurrentlyPlaying()) {
            playOrDownload();
        } else if (isDownloaded()) {
            showDownloadedState();
        }
        bindOperaData();

        IntentFilter progressFilter = new IntentFilter();
        progressFilter.addAction("hmm_download_progress");
        progressFilter.addAction("hmm_play_progress");
        progressFilter.addAction("hmm_play_pause");
        progressFilter.addAction("hmm_buffering_update");
        progressFilter.addAction("action_opera_finish");

        // Registered here rather than in onCreate, so broadcasts are only handled once an opera is
        // bound. On the id path that is after the fetch.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(progressReceiver, progressFilter);
        MobclickAgent.onEvent(mContext, "opera_view", opera.title + "");
        //每次打开加载相关唱段
        new Handler().postDelayed(this::loadSimilarOperasDelayed, 2000);
        new Handler().postDelayed(this::incrementReadCountDelayed, 3000);
    }

    public final void shareToQq() {
        // The bundle below carries the title, a summary of artist and play name, the target link,
        // the avatar as image, and the audio URL.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
        // 分享的内容
        final Bundle params = new Bundle();
        params.putInt("req_type", 2);
        params.putString("title", opera.title);
        params.putString("summary", opera.artist + " 《" + opera.playName + "》");
        params.putString("targetUrl", GlobalSettings.shareUrl);
        params.putString("imageUrl", opera.avatar);
        params.putString("audio_url", opera.url);
        params.putString("appName", "黄梅迷");
        mTencent.shareToQQ(mContext, params, new IUiListener() {

            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
                // Only errors are reported to the user; completion, cancel and warnings are
                // silent.
                ToastUtil.showToast(mContext, "分享失败，请稍后重试");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int code) {

            }
        });
    }

    public final void shareToWechat() {
        // The share only proceeds once an avatar image exists, either as the thumbnail or as the
        // view's drawing cache. MinaUtil.shareOpera itself receives the opera and null.
        if (avatarBitmap == null) {
            avatarView.setDrawingCacheEnabled(true);
            if (avatarView.getDrawingCache() == null) {
                ToastUtil.showToast(mContext, "图片下载中，请稍后重试");
                return;
            }
        }
        MinaUtil.shareOpera(ctx, null, opera);
        MobclickAgent.onEvent(mContext, "share_opera_to_wechat", "wechat:" + opera.title);
    }

    public final void shareToMoment() {
        Bitmap tempBitmap;
        // Prefers the 100x100 thumbnail and otherwise builds a bitmap from the drawing cache. If
        // neither exists the user is asked to retry later.
        if (avatarBitmap == null) {
            avatarView.setDrawingCacheEnabled(true);
            if (avatarView.getDrawingCache() == null) {
                ToastUtil.showToast(mContext, "图片下载中，请稍后重试");
                return;
            }
            tempBitmap = Bitmap.createBitmap(avatarView.getDrawingCache());
        } else {
            tempBitmap = avatarBitmap;
        }
        // Shares the stream URL, the title and an "artist 《play》" description, with the bitmap as
        // thumbnail.
        WXShareCenter.getInstance(mContext).shareMusic(opera.url, opera.title,
                opera.artist + " 《" + opera.playName + "》",
                tempBitmap, false);
        MobclickAgent.onEvent(mContext, "share_opera_to_wechat", "wechat_moment:" + opera.title);

    }


}
