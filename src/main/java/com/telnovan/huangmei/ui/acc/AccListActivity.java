package com.telnovan.huangmei.ui.acc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwnerKt;

import com.couplower.ping.R;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.music.PlayerService;
import com.telnovan.huangmei.mvvm.acc.Acc;
import com.telnovan.huangmei.mvvm.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.AccListContentLambda;
import unnamed.AccListLambda;
import unnamed.AccListLoadJob;
import unnamed.AppSettings;
import unnamed.FeedAdapter;
import unnamed.ListCount;
import unnamed.NamedOption;
import unnamed.ScopeOwner;
import unnamed.Scopes;
import unnamed.Transitions;

/**
 * Accompaniment feed with voice-type tabs, paged list state, feed ads and a shortcut to the player
 * page.
 */
public final class AccListActivity extends BaseActivity {
    public static final int ZERO;
    public final Lazy searchEntry;
    public FeedAdapter adapter;
    public final ArrayList tabs;
    public int tabIndex;
    public final ListCount listState;
    public final MutableState accList;
    public List items;
    public final MutableState enabled;
    public final MutableState refreshing;
    public final MutableState emptyState;
    public final MutableState hasError;
    public final MutableState loadingMore;
    public final MutableState playing;
    public final ScopeOwner scopeOwner;

    static {
        ZERO = 0;
    }

    public AccListActivity() {
        AccListLambda searchFactory = new AccListLambda(this, 0);
        this.searchEntry = LazyKt.lazy(searchFactory);
        this.tabs = new ArrayList<>();
        // Starts at zero; the load job is expected to move it forward as pages arrive.
        this.listState = new ListCount(0);
        this.accList =
                SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
        this.enabled =
                SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.refreshing =
                SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.emptyState =
                SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.hasError =
                SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.playing =
                SnapshotStateKt.mutableStateOf(PlayerService.running, SnapshotStateKt.structuralEqualityPolicy());
        this.scopeOwner = new ScopeOwner();
        this.loadingMore =
                SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static final void openPlayerPage(AccListActivity activity) {
        HashMap playbackInfo = PlayerService.playbackInfo;
        BaseActivity context = activity.mContext;
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action_open_opera_page");
        context.startService(intent);
    }

    public static final void openAcc(AccListActivity activity, Acc acc) {
        // Entries with status 1 do not open.
        if (acc.getStatus() != 1) {
            BaseActivity context = activity.mContext;
            String objectId = acc.getObjectId();
            String accAvatar = acc.getAvatar();
            Intent intent = new Intent(context, AccActivity.class);
            intent.putExtra("acc_id", objectId);
            intent.putExtra("acc_avatar", accAvatar);
            AtomicLong counter = Transitions.counter;
            Transitions.start(context, intent, Transitions.sharedView(null));
        }
    }

    public static final void openSearch(AccListActivity activity) {
        Context context = activity.mContext;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", "");
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        this.getWindow().setStatusBarColor(mContext.getColor(R.color.transparent));
        // List positions where the feed adapter puts ad slots.
        List adPositions = CollectionsKt.listOf(new Integer[]{4, 12, 19});
        Lazy settings = AppSettings.instance;
        String feedKey = (String) AppSettings.feedKey.getValue();
        this.adapter = new FeedAdapter(this, feedKey, adPositions);
        // Only the first tab, "all", starts selected. The integer in each option is its category
        // code, and 10 picks the wish list rather than a voice type.
        NamedOption allOption = new NamedOption(Objects.requireNonNull(getString(R.string.all)), "", 0, true);
        ArrayList tabList = this.tabs;
        tabList.add(allOption);
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.male_voice)), "", 1, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.female_voice)), "", 2, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.duet)), "", 3, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.acc_wish_list)), "", 10, false));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccListLoadJob(this, null));
        AccListContentLambda content = new AccListContentLambda(this, 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-997966155, true, content));
    }

    @Override
    public final void onDestroy() {
        // The adapter is set in onCreate, so this check skips the release if the activity is
        // destroyed before onCreate has run.
        if (this.adapter != null) {
            ScopeOwner owner = this.scopeOwner;
            FeedAdapter.release(Scopes.of(owner).context);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resynced on every resume because playback may have started or stopped on another screen.
        boolean running = PlayerService.running;
        this.playing.setValue(running);
    }
}
