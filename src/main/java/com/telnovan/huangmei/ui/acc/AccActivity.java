/*
 * Shows one Acc record on a Compose screen and drives its playback, download and deletion through
 * PlayerService, PlayerControls and the storage helpers. onCreate creates the view model holding
 * an Acc with only the id from the intent, starts two lifecycle-scoped jobs and sets the
 * composable content. updateUi then copies the Acc's fields into the MutableValue holders that the
 * content reads. The static helpers take the activity as an argument and act on
 * getViewModel().getAcc(), so none of them may run before onCreate assigns viewModel. Whether a
 * download exists is checked through MediaStoreFiles from API 29 and by file length below that;
 * the answer sets downloadState and chooses the source given to PlayerControls.prepare, in both
 * updateUi and onResume.
 */
package com.telnovan.huangmei.ui.acc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bmob.v3.BmobObject;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.Acc;
import com.telnovan.huangmei.data.model.Opera;
import com.telnovan.huangmei.data.model.User;
import com.telnovan.huangmei.tool.music.PlayerService;
import com.telnovan.huangmei.ui.mscore.MScoreActivity;
import com.telnovan.huangmei.ui.opera.OperaActivity;
import com.telnovan.huangmei.ui.opera.SimpleLyricActivity;
import com.telnovan.huangmei.work.DownloadWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AccActivityLambda;
import unnamed.AccCollectJob;
import unnamed.AccContentLambda;
import unnamed.AccDownloadCallback;
import unnamed.AccFiles;
import unnamed.AccLoadJob;
import unnamed.AccViewModel;
import unnamed.ActivityRunnable;
import unnamed.ArrayUtils;
import unnamed.BaseActivity;
import unnamed.BaseComposeActivity;
import unnamed.Builders;
import unnamed.ComposableBlock;
import unnamed.ComposeContent;
import unnamed.ComposeUtils;
import unnamed.DownloadHelper;
import unnamed.DownloadState;
import unnamed.DownloadWorkerCompanion;
import unnamed.EmptyList;
import unnamed.FileUtils;
import unnamed.IoContext;
import unnamed.LazyValue;
import unnamed.LifecycleScopes;
import unnamed.MediaStoreFiles;
import unnamed.MutableValue;
import unnamed.PlayerControls;
import unnamed.StableKeyFactory;
import unnamed.StateHolders;
import unnamed.StringUtils;
import unnamed.TextNormalizer;
import unnamed.Transitions;
import unnamed.UiUtils;

public final class AccActivity extends BaseComposeActivity {
    /**
     * Both views are built lazily on their first getValue. onCreate reads coverView for the
     * shared-element setup and bannerContainer to post a runnable.
     */
    public final LazyValue bannerContainer;
    public final LazyValue coverView;
    public AccViewModel viewModel;

    public final MutableValue visible =
            StateHolders.stateOf(Boolean.FALSE);
    public final MutableValue title =
            StateHolders.stateOf("");
    public final MutableValue avatar =
            StateHolders.stateOf("");
    public final MutableValue operaAvatar =
            StateHolders.stateOf("");
    /**
     * Holds null rather than an empty string when the Acc has no description, because updateUi
     * maps an empty desc to null.
     */
    public final MutableValue description =
            StateHolders.stateOf(null);
    public final MutableValue provider =
            StateHolders.stateOf("");
    public final MutableValue hasOpera =
            StateHolders.stateOf(Boolean.FALSE);
    public final MutableValue hasScore =
            StateHolders.stateOf(Boolean.FALSE);
    public final MutableValue downloadState =
            StateHolders.stateOf(DownloadState.NOT_DOWNLOADED);
    public final MutableValue deleting =
            StateHolders.stateOf(Boolean.FALSE);
    public final MutableValue position =
            StateHolders.stateOf(0);
    /**
     * Seeded from the PlayerService statics when the activity is constructed. onResume refreshes
     * loopEnabled afterwards, but playing is not refreshed in the code shown.
     */
    public final MutableValue playing =
            StateHolders.stateOf(PlayerService.running);
    public final MutableValue loopEnabled =
            StateHolders.stateOf(PlayerService.singleLoop);
    public final MutableValue seekProgress =
            StateHolders.stateOf(0.0F);
    /**
     * Stays null until seekTo stores the last requested progress as a Float.
     */
    public final MutableValue seekPosition =
            StateHolders.stateOf(null);
    public final MutableValue timeText =
            StateHolders.stateOf("00:00");
    public final MutableValue subtitle =
            StateHolders.stateOf("");
    public final MutableValue lyricLines =
            StateHolders.stateOf(EmptyList.INSTANCE);

    public AccActivity() {
        AccActivityLambda bannerFactory = new AccActivityLambda(this, 0);
        this.bannerContainer = new LazyValue(bannerFactory, null, 2, null);
        AccActivityLambda coverFactory = new AccActivityLambda(this, 8);
        this.coverView = new LazyValue(coverFactory, null, 2, null);
    }

    /**
     * viewModel is assigned only in onCreate. A call made before that ends in
     * ComposeUtils.throwUninitialized, and the helpers and updateUi all reach it.
     */
    public final AccViewModel getViewModel() {
        AccViewModel model = this.viewModel;
        if (model == null) {
            ComposeUtils.throwUninitialized("viewModel");
            throw null;
        }
        return model;
    }

    public static final int DEFAULT_ZERO;
    public static final FrameLayout createBannerContainer(AccActivity activity) {
        FrameLayout layout =
                new FrameLayout(activity.mContext);
        layout.setId(R.id.bannerContainer);
        layout.setBackgroundColor(Color.parseColor("#D5D5D5"));
        return layout;
    }

    public static final ImageView createCoverImage(AccActivity context) {
        ImageView coverImage =
                new ImageView(context.mContext);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return coverImage;
    }

    /**
     * A blank URL skips the queue and leaves added at 0. Otherwise the count returned by
     * addToQueue picks the message: a positive count gives the first text, and zero gives the
     * second.
     */
    public static final void addToPlaylist(AccActivity activity) {
        HashMap playbackInfo = PlayerService.playbackInfo;
        BaseActivity context = activity.mContext;
        Acc acc = activity.getViewModel().getAcc();
        int added = StringUtils.isBlank(acc.getUrl())
                ? 0
                : PlayerControls.addToQueue(context, ArrayUtils.singleList(acc.toQueueOpera()));
        BaseActivity toastContext = activity.mContext;
        String message = added > 0 ? "\u5df2\u52a0\u5165\u64ad\u653e\u5217\u8868" : "\u5df2\u5728\u64ad\u653e\u5217\u8868\u4e2d";
        if (toastContext != null) {
            StableKeyFactory.showToast(toastContext, message, UiUtils.toastStyle(toastContext));
        }
    }

    /**
     * Flips the static PlayerService.singleLoop, so the change applies to the player itself and
     * not only to this screen. The new value is mirrored into loopEnabled and chooses one of two
     * toasts.
     */
    public static final void toggleLoop(AccActivity activity) {
        boolean loop = PlayerService.singleLoop ^= true;
        activity.loopEnabled.setValue(loop);
        boolean singleLoop = PlayerService.singleLoop;
        BaseActivity context = activity.mContext;
        if (singleLoop) {
            if (context != null) {
                StableKeyFactory.showToast(context, "\u5df2\u8bbe\u7f6e\u6210\u5355\u66f2\u5faa\u73af", UiUtils.toastStyle(context));
            }
        } else if (context != null) {
            StableKeyFactory.showToast(context, "\u5df2\u53d6\u6d88\u5faa\u73af", UiUtils.toastStyle(context));
        }
    }

    /**
     * The float is recorded in seekPosition first. The service then gets progress times 100,
     * truncated to an int; for example, 0.375 becomes 37 under the seek_to extra.
     */
    public static final void seekTo(AccActivity activity, float progress) {
        Float boxedProgress = progress;
        activity.seekPosition.setValue(boxedProgress);
        HashMap playbackInfo = PlayerService.playbackInfo;
        BaseActivity context = activity.mContext;
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action_opera_seek_to");
        intent.putExtra("seek_to", (int) (progress * 100.0F));
        PlayerControls.startService(context, intent);
    }

    public static final void togglePlayback(AccActivity activity) {
        HashMap playbackInfo = PlayerService.playbackInfo;
        PlayerControls.switchPlayback(activity.mContext);
    }

    /**
     * From API 29 the state switches to DOWNLOADING at once, and MediaStoreFiles.download gets the
     * name from AccFiles, the URL parsed as a Uri and an AccDownloadCallback. Below 29 the URL is
     * enqueued to filePath through DownloadHelper without changing downloadState. filePath is
     * empty until updateUi or onResume sets it.
     */
    public static final void download(AccActivity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.setDownloadState(DownloadState.DOWNLOADING);
            IoContext io = MediaStoreFiles.io;
            Acc acc = activity.getViewModel().getAcc();
            AccDownloadCallback callback = new AccDownloadCallback(activity, 0);
            BaseActivity ctx = activity.ctx;
            String fileName = AccFiles.fileName(acc);
            Uri uri = Uri.parse(acc.getUrl());
            MediaStoreFiles.download(fileName, uri, callback, ctx);
        } else {
            DownloadWorkerCompanion companion = DownloadWorker.companion;
            DownloadHelper.enqueue(activity.mContext, activity.getViewModel().getAcc().getUrl(), activity.filePath);
        }
    }

    /**
     * Calls switchPlayback only when the service is running. It then reads getOpera() without a
     * null check, so the Acc must carry an opera.
     */
    public static final void openOpera(AccActivity activity) {
        HashMap playbackInfo = PlayerService.playbackInfo;
        if (PlayerService.running) {
            PlayerControls.switchPlayback(activity.mContext);
        }
        BaseActivity context = activity.mContext;
        BmobObject opera = activity.getViewModel().getAcc().getOpera();
        String objectId = opera.getObjectId();
        Opera operaEntry = activity.getViewModel().getAcc().getOpera();
        String operaAvatarUrl = operaEntry.avatar;
        // An empty opera id shows an error toast and opens nothing.
        if (TextUtils.isEmpty(objectId)) {
            StableKeyFactory.showToast(context, "\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", UiUtils.toastStyle(context));
        } else {
            Intent intent = new Intent(context, OperaActivity.class);
            intent.putExtra("opera_id", objectId);
            intent.putExtra("opera_avatar", operaAvatarUrl);
            boolean empty = TextUtils.isEmpty(operaAvatarUrl);
            View sharedView = null;
            // A shared view is looked up only when an avatar URL exists. If Transitions.sharedView
            // returns null, the screen starts with a null shared view.
            if (!empty) {
                AtomicLong counter = Transitions.counter;
                View candidate = Transitions.sharedView(null);
                if (candidate != null) {
                    sharedView = candidate;
                }
            }
            AtomicLong counter = Transitions.counter;
            Transitions.start(context, intent, sharedView);
        }
    }

    /**
     * Passes getScoreId() under MUSIC_SCORE_ID with no emptiness check and no shared view. The
     * hasScore flag set in updateUi is the only guard shown.
     */
    public static final void openScore(AccActivity activity) {
        BaseActivity context = activity.mContext;
        String scoreId = activity.getViewModel().getAcc().getScoreId();
        Intent intent = new Intent(context, MScoreActivity.class);
        intent.putExtra("MUSIC_SCORE_ID", scoreId);
        AtomicLong counter = Transitions.counter;
        Transitions.start(context, intent, null);
    }

    /**
     * Clears the deleting flag before attempting removal. Only a successful delete resets
     * downloadState to NOT_DOWNLOADED; a failure leaves it as it was and only shows a toast.
     */
    public static final void deleteDownload(AccActivity activity) {
        MutableValue deletingState = activity.deleting;
        Boolean no = Boolean.FALSE;
        deletingState.setValue(no);
        if (Build.VERSION.SDK_INT >= 29) {
            IoContext io = MediaStoreFiles.io;
            Acc acc = activity.getViewModel().getAcc();
            BaseActivity ctx = activity.ctx;
            Uri uri = MediaStoreFiles.findUri(ctx, AccFiles.fileName(acc));
            Boolean deleted;
            if (uri != null) {
                deleted = MediaStoreFiles.delete(ctx, uri);
            } else {
                deleted = null;
            }
            // No matching MediaStore entry yields a null result, which is counted as a failed
            // delete.
            boolean success = deleted != null ? deleted : no;
            BaseActivity context = activity.mContext;
            if (success) {
                if (context != null) {
                    StableKeyFactory.showToast(context, "\u5220\u9664\u6210\u529f", UiUtils.toastStyle(context));
                }
                activity.setDownloadState(DownloadState.NOT_DOWNLOADED);
            } else if (context != null) {
                StableKeyFactory.showToast(context, "\u5220\u9664\u5931\u8d25", UiUtils.toastStyle(context));
            }
        } else {
            boolean removed = FileUtils.deleteFile(activity.filePath);
            BaseActivity context = activity.mContext;
            if (removed) {
                if (context != null) {
                    StableKeyFactory.showToast(context, "\u5df2\u5220\u9664", UiUtils.toastStyle(context));
                }
                activity.setDownloadState(DownloadState.NOT_DOWNLOADED);
            } else if (context != null) {
                StableKeyFactory.showToast(context, "\u6587\u4ef6\u4e0d\u5b58\u5728", UiUtils.toastStyle(context));
            }
        }
    }

    /**
     * Does nothing when the lyrics have not been filled by updateUi. Otherwise the title and a
     * newline line are placed in front, so lyrics [a, b] are sent as [title, "\n", a, b].
     */
    public static final void showLyrics(AccActivity activity) {
        ArrayList<String> lyrics = activity.getViewModel().getAcc().getLyrics();
        if (lyrics != null) {
            Context context = activity.mContext;
            ArrayList lines = ArrayUtils.newArrayList(new String[]{activity.getViewModel().getAcc().getTitle(), "\n"});
            lines.addAll(lyrics);
            Intent intent = new Intent(context, SimpleLyricActivity.class);
            intent.putExtra("lyrics", lines);
            context.startActivity(intent);
        }
    }

    public boolean adLoaded;

    public String filePath = "";

    /**
     * Looks up the Acc stored under "acc" in PlayerService.playbackInfo; a missing entry or a
     * non-Acc value counts as null. Its objectId is compared with the shown Acc's id through
     * equalsNullable. A true result means the player already holds this Acc.
     */
    public final boolean isCurrentAcc() {
        Object accObject = PlayerService.playbackInfo.get("acc");
        BmobObject currentAcc;
        if (accObject instanceof Acc) {
            currentAcc = (Acc) accObject;
        } else {
            currentAcc = null;
        }
        return ComposeUtils.equalsNullable(
                currentAcc != null ? currentAcc.getObjectId() : null,
                getViewModel().getAcc().getObjectId()
        );
    }

    /**
     * Expects getDesc, getLyricString, getProvider and getScoreId to be non-null strings, because
     * each one is dereferenced directly.
     */
    public final void updateUi() {
        String normalizedTitle = TextNormalizer.normalize(getViewModel().getAcc().getTitle());
        this.title.setValue(normalizedTitle);
        String desc = getViewModel().getAcc().getDesc();
        int length = desc.length();
        String operaAvatarUrl = null;
        if (length <= 0) {
            desc = null;
        }
        String normalizedDesc = desc != null ? TextNormalizer.normalize(desc) : null;
        this.description.setValue(normalizedDesc);
        try {
            // The normalized lyric string is split on commas with limit argument 2, and the result
            // is stored back into the Acc.
            List lyrics = StringUtils.split(TextNormalizer.normalize(getViewModel().getAcc().getLyricString()), new String[]{","}, 2);
            getViewModel().getAcc().setLyrics((ArrayList) lyrics);
        } catch (ClassCastException unused) {
            getViewModel().getAcc().setLyrics(new ArrayList<>());
        }
        ArrayList<String> lyrics2 = getViewModel().getAcc().getLyrics();
        // Null lyrics are published as an empty list, so lyricLines is never null.
        ArrayList arrayList = lyrics2 == null ? new ArrayList<>() : lyrics2;
        this.lyricLines.setValue(arrayList);
        this.filePath = FileUtils.localPath(AccFiles.fileName(getViewModel().getAcc()));
        preparePlayback:
        {
            // When the player already holds this Acc, only downloadState is refreshed (the else
            // branch) and prepare is skipped. That keeps the current playback untouched.
            if (!isCurrentAcc()) {
                this.filePath = FileUtils.localPath(AccFiles.fileName(getViewModel().getAcc()));
                int sdk = Build.VERSION.SDK_INT;
                // From API 29 the download is looked up as a content Uri instead of a file path
                if (sdk >= 29) {
                    IoContext io = MediaStoreFiles.io;
                    Acc acc = getViewModel().getAcc();
                    BaseActivity ctx = this.ctx;
                    if (MediaStoreFiles.findUri(ctx, AccFiles.fileName(acc)) == null) {
                        setDownloadState(DownloadState.NOT_DOWNLOADED);
                        HashMap playbackInfo = PlayerService.playbackInfo;
                        // With no download, the remote URL is prepared, so playback streams.
                        PlayerControls.prepare(this.mContext, getViewModel().getAcc().getUrl(), getViewModel().getAcc());
                        break preparePlayback;
                    }
                } else if (FileUtils.file(AccFiles.fileName(getViewModel().getAcc())).length() <= 0) {
                    setDownloadState(DownloadState.NOT_DOWNLOADED);
                    HashMap playbackInfo = PlayerService.playbackInfo;
                    PlayerControls.prepare(this.mContext, getViewModel().getAcc().getUrl(), getViewModel().getAcc());
                    break preparePlayback;
                }
                setDownloadState(DownloadState.DOWNLOADED);
                HashMap playbackInfo = PlayerService.playbackInfo;
                BaseActivity context = this.mContext;
                Object source;
                if (sdk >= 29) {
                    IoContext io = MediaStoreFiles.io;
                    Acc acc = getViewModel().getAcc();
                    BaseActivity ctx = this.ctx;
                    source = MediaStoreFiles.findUri(ctx, AccFiles.fileName(acc));
                } else {
                    source = this.filePath;
                }
                // String.valueOf turns the content Uri into its string form. Below API 29 the
                // local filePath is used directly.
                PlayerControls.prepare(context, String.valueOf(source), getViewModel().getAcc());
            } else {
                boolean downloaded = Build.VERSION.SDK_INT >= 29
                        ? MediaStoreFiles.findUri(this.ctx, AccFiles.fileName(getViewModel().getAcc())) != null
                        : FileUtils.file(AccFiles.fileName(getViewModel().getAcc())).length() > 0;
                setDownloadState(downloaded ? DownloadState.DOWNLOADED : DownloadState.NOT_DOWNLOADED);
            }
        }
        User user = getViewModel().getAcc().getUser();
        String empty = "";
        String providerText;
        // A linked User's display name takes precedence. Otherwise the provider string is used if
        // it is non-empty, and an empty provider leaves the label empty.
        if (user != null) {
            User accUser = getViewModel().getAcc().getUser();
            providerText = StableKeyFactory.concat("\u63d0\u4f9b\u8005:", accUser.getDisplayName());
        } else {
            providerText = getViewModel().getAcc().getProvider().length() > 0
                    ? StableKeyFactory.concat("\u63d0\u4f9b\u8005:", getViewModel().getAcc().getProvider())
                    : "";
        }
        this.provider.setValue(providerText);
        Opera opera = getViewModel().getAcc().getOpera();
        boolean operaAvailable;
        // An opera counts as available only when it is non-null, has a non-null objectId and is
        // not marked isDeleted.
        if (opera != null) {
            BmobObject operaObject = getViewModel().getAcc().getOpera();
            if (operaObject.getObjectId() != null) {
                Opera operaEntry = getViewModel().getAcc().getOpera();
                if (!operaEntry.isDeleted) {
                    operaAvailable = true;
                } else {
                    operaAvailable = false;
                }
            } else {
                operaAvailable = false;
            }
        } else {
            operaAvailable = false;
        }
        Boolean boxedAvailable = operaAvailable;
        MutableValue hasOperaState = this.hasOpera;
        hasOperaState.setValue(boxedAvailable);
        // operaAvatar is written only when the opera is available; otherwise it keeps its earlier
        // value.
        if ((Boolean) hasOperaState.getValue()) {
            Opera currentOpera = getViewModel().getAcc().getOpera();
            if (currentOpera != null) {
                operaAvatarUrl = currentOpera.avatar;
            }
            String operaAvatarValue = operaAvatarUrl != null ? operaAvatarUrl : empty;
            this.operaAvatar.setValue(operaAvatarValue);
        }
        boolean scoreAvailable = getViewModel().getAcc().getScoreId().length() > 0;
        this.hasScore.setValue(scoreAvailable);
        // A blank Acc avatar keeps the value taken from the acc_avatar extra. An equal value is
        // not written again, so state readers see no change.
        if (!StringUtils.isBlank(getViewModel().getAcc().getAvatar())) {
            String accAvatar = getViewModel().getAcc().getAvatar();
            MutableValue avatarState = this.avatar;
            if (!ComposeUtils.equalsNullable(accAvatar, (String) avatarState.getValue())) {
                avatarState.setValue(getViewModel().getAcc().getAvatar());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.tintStatusBar(this, this.mContext.getColor(R.color.colorPrimary));
        UiUtils.tintNavigationBar(
                this,
                this.mContext.getColor(R.color.transparent)
        );
        this.viewModel = new AccViewModel();
        // A missing acc_id extra becomes an empty id, which later leads to finish().
        String stringExtra = getIntent().getStringExtra("acc_id");
        String str = "";
        if (stringExtra == null) stringExtra = str;
        AccViewModel accViewModel = getViewModel();
        Acc acc = new Acc();
        acc.setObjectId(stringExtra);
        accViewModel.acc = acc;
        String avatarExtra = getIntent().getStringExtra("acc_avatar");
        String avatarValue = avatarExtra != null ? avatarExtra : str;
        // The avatar from the launching screen is shown at once, before the Acc loads.
        this.avatar.setValue(avatarValue);
        AtomicLong counter = Transitions.counter;
        // adLoaded stores the boolean returned by Transitions.prepareSharedElement for the cover
        // view.
        this.adLoaded = Transitions.prepareSharedElement(
                this,
                (ImageView) this.coverView.getValue(),
                null,
                12
        );
        // With a blank id the activity finishes without setting content or starting the jobs.
        if (!StringUtils.isBlank(stringExtra)) {
            Builders.start(
                    LifecycleScopes.scopeOf(this),
                    null,
                    null,
                    new AccLoadJob(this, null),
                    3
            );
            Builders.start(
                    LifecycleScopes.scopeOf(this),
                    null,
                    null,
                    new AccCollectJob(this, null),
                    3
            );
            AccContentLambda content = new AccContentLambda(this, 2);
            ComposeContent.set(
                    this,
                    new ComposableBlock(content, 991066741, true)
            );
            ((FrameLayout) this.bannerContainer.getValue()).post(new ActivityRunnable(this, 1));
        } else {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns before touching the player or loopEnabled while the Acc has no URL.
        // TextUtils.isEmpty treats a null URL the same as an empty one.
        if (TextUtils.isEmpty(getViewModel().getAcc().getUrl())) {
            return;
        }
        // Repeats updateUi's source choice so a return to this screen re-prepares this Acc if
        // another one took over the player. Every path after the URL check ends by syncing
        // loopEnabled with PlayerService.singleLoop.
        if (!isCurrentAcc()) {
            this.filePath = FileUtils.localPath(AccFiles.fileName(getViewModel().getAcc()));
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                IoContext io = MediaStoreFiles.io;
                Acc accData = getViewModel().getAcc();
                BaseActivity ctx = this.ctx;
                if (MediaStoreFiles.findUri(ctx, AccFiles.fileName(accData)) == null) {
                    setDownloadState(DownloadState.NOT_DOWNLOADED);
                    HashMap playbackInfo = PlayerService.playbackInfo;
                    PlayerControls.prepare(this.mContext, getViewModel().getAcc().getUrl(), getViewModel().getAcc());
                    boolean singleLoop = PlayerService.singleLoop;
                    this.loopEnabled.setValue(singleLoop);
                    return;
                }
            } else if (FileUtils.file(AccFiles.fileName(getViewModel().getAcc())).length() <= 0) {
                setDownloadState(DownloadState.NOT_DOWNLOADED);
                HashMap playbackInfo = PlayerService.playbackInfo;
                PlayerControls.prepare(this.mContext, getViewModel().getAcc().getUrl(), getViewModel().getAcc());
                boolean singleLoop = PlayerService.singleLoop;
                this.loopEnabled.setValue(singleLoop);
                return;
            }
            setDownloadState(DownloadState.DOWNLOADED);
            if (sdk >= 29) {
                HashMap playbackInfo = PlayerService.playbackInfo;
                BaseActivity mContext = this.mContext;
                IoContext io = MediaStoreFiles.io;
                Acc accData = getViewModel().getAcc();
                BaseActivity ctx = this.ctx;
                PlayerControls.prepare(mContext, String.valueOf(MediaStoreFiles.findUri(ctx, AccFiles.fileName(accData))), getViewModel().getAcc());
            } else {
                HashMap playbackInfo = PlayerService.playbackInfo;
                PlayerControls.prepare(this.mContext, this.filePath, getViewModel().getAcc());
            }
        }
        boolean singleLoop = PlayerService.singleLoop;
        this.loopEnabled.setValue(singleLoop);
    }

    public final void setDownloadState(DownloadState state) {
        this.downloadState.setValue(state);
    }

    static {
        DEFAULT_ZERO = 0;
    }
}
