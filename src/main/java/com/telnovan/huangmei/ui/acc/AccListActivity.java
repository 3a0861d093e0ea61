/*
 * Lists Acc entries on a Compose screen with category tabs, a FeedAdapter and the player's running
 * state. onCreate builds the adapter and five NamedOption tabs, starts AccListLoadJob in the
 * lifecycle scope and sets the content, which reads the MutableValue holders. The static helpers
 * take the activity and open the player page, an Acc detail screen or search. onDestroy releases
 * the adapter through the ScopeOwner's context, and onResume re-reads PlayerService.running.
 */
package com.telnovan.huangmei.ui.acc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.Acc;
import com.telnovan.huangmei.tool.music.PlayerService;
import com.telnovan.huangmei.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AccListContentLambda;
import unnamed.AccListLambda;
import unnamed.AccListLoadJob;
import unnamed.AppSettings;
import unnamed.ArrayUtils;
import unnamed.BaseActivity;
import unnamed.Builders;
import unnamed.ComposableBlock;
import unnamed.ComposeContent;
import unnamed.EmptyList;
import unnamed.FeedAdapter;
import unnamed.LazyValue;
import unnamed.LifecycleScopes;
import unnamed.ListCount;
import unnamed.MutableValue;
import unnamed.NamedOption;
import unnamed.PlayerControls;
import unnamed.ScopeOwner;
import unnamed.Scopes;
import unnamed.StateHolders;
import unnamed.Transitions;
import unnamed.UiUtils;

public final class AccListActivity extends BaseActivity {
    public static final int ZERO;
    public final LazyValue searchEntry;
    public FeedAdapter adapter;
    public final ArrayList tabs;
    /**
     * Index into tabs. It starts at 0, the first tab added in onCreate.
     */
    public int tabIndex;
    public final ListCount listState;
    public final MutableValue accList;
    public List items;
    public final MutableValue enabled;
    public final MutableValue refreshing;
    public final MutableValue emptyState;
    public final MutableValue hasError;
    public final MutableValue loadingMore;
    public final MutableValue playing;
    public final ScopeOwner scopeOwner;

    static {
        ZERO = 0;
    }

    public AccListActivity() {
        AccListLambda searchFactory = new AccListLambda(this, 0);
        this.searchEntry = new LazyValue(searchFactory, null, 2, null);
        this.tabs = new ArrayList<>();
        this.listState = new ListCount(0);
        this.accList =
                StateHolders.stateOf(EmptyList.INSTANCE);
        this.enabled =
                StateHolders.stateOf(Boolean.TRUE);
        this.refreshing =
                StateHolders.stateOf(Boolean.FALSE);
        this.emptyState =
                StateHolders.stateOf(Boolean.FALSE);
        this.hasError =
                StateHolders.stateOf(Boolean.FALSE);
        this.playing =
                StateHolders.stateOf(PlayerService.running);
        this.scopeOwner = new ScopeOwner();
        this.loadingMore =
                StateHolders.stateOf(Boolean.FALSE);
    }

    /**
     * Sends action_open_opera_page to PlayerService instead of starting an activity directly; the
     * service handles the request.
     */
    public static final void openPlayerPage(AccListActivity activity) {
        HashMap playbackInfo = PlayerService.playbackInfo;
        BaseActivity context = activity.mContext;
        Intent intent = new Intent(context, PlayerService.class);
        intent.setAction("action_open_opera_page");
        PlayerControls.startService(context, intent);
    }

    public static final void openAcc(AccListActivity activity, Acc acc) {
        // Entries with status 1 are ignored. Other entries pass the id and avatar under acc_id and
        // acc_avatar, which are the keys AccActivity.onCreate reads.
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
        // Search always opens with an empty keyword.
        intent.putExtra("keyword", "");
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        UiUtils.tintStatusBar(this, mContext.getColor(R.color.transparent));
        // These positions and the feedKey from AppSettings are passed unchanged to FeedAdapter.
        List adPositions = ArrayUtils.asList(new Integer[]{4, 12, 19});
        LazyValue settings = AppSettings.instance;
        String feedKey = (String) AppSettings.feedKey.getValue();
        this.adapter = new FeedAdapter(this, feedKey, adPositions);
        // Tab order is fixed: all, male voice, female voice, duet and wish list, with ids 0, 1, 2,
        // 3 and 10. Only the first is created with the flag set to true. requireNonNull throws if
        // a string lookup returned null.
        NamedOption allOption = new NamedOption(Objects.requireNonNull(getString(R.string.all)), "", 0, true);
        ArrayList tabList = this.tabs;
        tabList.add(allOption);
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.male_voice)), "", 1, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.female_voice)), "", 2, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.duet)), "", 3, false));
        tabList.add(new NamedOption(Objects.requireNonNull(getString(R.string.acc_wish_list)), "", 10, false));
        Builders.start(LifecycleScopes.scopeOf(this), null, null, new AccListLoadJob(this, null), 3);
        AccListContentLambda content = new AccListContentLambda(this, 0);
        ComposeContent.set(this, new ComposableBlock(content, -997966155, true));
    }

    @Override
    public final void onDestroy() {
        // Release runs only if onCreate got as far as creating the adapter.
        if (this.adapter != null) {
            ScopeOwner owner = this.scopeOwner;
            FeedAdapter.release(Scopes.of(owner).context);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean running = PlayerService.running;
        // Refreshed on each resume because the shared PlayerService state can change while another
        // screen is in front.
        this.playing.setValue(running);
    }
}
