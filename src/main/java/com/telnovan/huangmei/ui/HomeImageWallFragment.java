/*
 * Shows a two-column image wall backed by a paged Bmob query over HmPic. It supports
 * pull-to-refresh, load-more and two sort modes, and links to upload, search, a slider and a list
 * screen. Refresh, the sort buttons and load-more all set the static page and call loadImages,
 * whose callback either replaces the static wallItems list on page 1 or appends later pages.
 * wallItems, page and scrollTarget are static, so they are shared with other classes and
 * instances. The receiver redraws the wall and scrolls to scrollTarget when another screen
 * broadcasts that it changed the list.
 */
package com.telnovan.huangmei.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInBottomAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.bmob.BmobUtilKt;
import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.framework.HomeBaseFragment;
import com.telnovan.huangmei.framework.ToolbarRoller;
import com.telnovan.huangmei.mvvm.image.ImagePublishActivity;
import com.telnovan.huangmei.mvvm.image.ImageSliderActivity;
import com.telnovan.huangmei.mvvm.image.PicListActivity;
import com.telnovan.huangmei.mvvm.image.PicPager2Activity;
import com.telnovan.huangmei.mvvm.search.SearchActivity;
import com.telnovan.huangmei.ui.adapter.HomeWallAdapter;
import com.telnovan.huangmei.utils.BizUtil;
import com.telnovan.huangmei.utils.BizUtilKt;
import com.telnovan.huangmei.utils.DesignUtil;
import com.telnovan.huangmei.utils.NetworkUtils;
import com.telnovan.huangmei.utils.SharedPreferencesUtil;
import com.telnovan.huangmei.utils.ToastUtil;
import com.telnovan.huangmei.views.FRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeImageWallFragment extends HomeBaseFragment {

    public RecyclerView wallRecycler;
    public HomeWallAdapter wallAdapter;

    /**
     * The list that the adapter renders and the pager screen receives. It is recreated each time
     * the view is created.
     */
    public static ArrayList wallItems;
    /**
     * A 1-based page index that loadImages turns into a skip of (page - 1) * 50, so page 3 skips
     * 100 items.
     */
    public static int page = 1;
    /**
     * 0 orders by descending sort, 1 by descending likeCount.
     */
    public int sortMode = 0;
    /**
     * The position the receiver scrolls to. It is only read in this class.
     */
    public static int scrollTarget = 0;

    public SwipeRefreshLayout refreshLayout;
    public View tinderDot;
    public FRelativeLayout titleLayout;
    public RadioGroup filterGroup;
    public RadioButton secondRadioButton;
    public RadioButton firstRadioButton;

    public static HomeImageWallFragment newInstance() {
        return new HomeImageWallFragment();
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroy. The null checks cover a broadcast
     * that arrives before the adapter or recycler exist.
     */
    public BroadcastReceiver listUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_list_updated_from_pager")) {
                if (wallAdapter != null) {
                    wallAdapter.notifyDataSetChanged();
                }
                if (wallRecycler != null) {
                    wallRecycler.smoothScrollToPosition(scrollTarget);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_image_wall, container, false);
        wallRecycler = view.findViewById(R.id.rv_wall);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        tinderDot = view.findViewById(R.id.tinder_dot);
        titleLayout = view.findViewById(R.id.rl_wall_title);
        filterGroup = view.findViewById(R.id.rg);
        firstRadioButton = view.findViewById(R.id.rb_1);
        secondRadioButton = view.findViewById(R.id.rb_0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(listUpdateReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wallRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        wallRecycler.setHasFixedSize(true);
        // A fresh list on each view creation. The adapter built next holds it, and the click and
        // long-click handlers index into it by adapter position.
        wallItems = new ArrayList<>();

        wallAdapter = new HomeWallAdapter(mContext, this, wallItems);
        wallRecycler.setAdapter(wallAdapter);
        wallAdapter.openLoadAnimation(new SlideInBottomAnimation());
        wallAdapter.setOnItemLongClickListener((adapter, view1, position) -> {
            // Returning true consumes the long press, so no click is delivered for the same touch.
            BizUtilKt.showDeleteBmobObjectDialog(mContext, (BmobObject) wallItems.get(position));
            return true;
        });
        wallRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the pager over the whole list at the tapped position, then updates the
                // tapped object on Bmob.
                PicPager2Activity.startWithPicsAndFace(mContext, wallItems, position, true);
                BmobUtilKt.updateObject((BmobObject) wallItems.get(position));
            }
        });

        DesignUtil.setupRefreshLayout(refreshLayout, 150, 250);

        refreshLayout.setOnRefreshListener(() -> {
            // When offline, refresh stops after a toast. Otherwise it restarts from the first
            // page.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                ToastUtil.postShortToast(mContext, "请检查网络连接状态");
                return;
            }
            page = 1;
            loadImages();
        });

        wallAdapter.setOnLoadMoreListener(() -> {
            // Load-more advances page before fetching. loadImages decrements it again on failure,
            // so a retry requests the same page.
            HomeImageWallFragment.page++;
            loadImages();
        }, wallRecycler);

        view.findViewById(R.id.ll_image_tinder).setOnClickListener(view1 -> openTinder());

        view.findViewById(R.id.ll_image_upload).setOnClickListener(view1 -> {
            ImagePublishActivity.launch(mContext);
        });

        view.findViewById(R.id.ll_image_search).setOnClickListener(view1 -> {
            MobclickAgent.onEvent(mContext, "open_image_search");
            SearchActivity.Companion.launch(mContext);
        });

        view.findViewById(R.id.ll_fans).setOnClickListener(view1 -> {
            PicListActivity.launch(mContext, 0);
        });

        LocalBroadcastManager.getInstance(mContext).registerReceiver(listUpdateReceiver, new IntentFilter("action_list_updated_from_pager"));

        // A sort change scrolls to the top, resets to page 1 and shows the spinner before
        // fetching. The setChecked calls below go through this listener whenever they change the
        // checked button, which is how the first load starts.
        filterGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            wallRecycler.smoothScrollToPosition(0);
            if (i == R.id.rb_0) {
                sortMode = 0;
            } else {
                sortMode = 1;
            }
            page = 1;
            refreshLayout.setRefreshing(true);
            loadImages();
        });

        // Only when online, picks rb_1 on the first run and rb_0 afterwards. The flag is set to
        // false either way.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (SharedPreferencesUtil.getBoolean("image_wall_first", true)) {
                firstRadioButton.setChecked(true);
            } else {
                secondRadioButton.setChecked(true);
            }
            SharedPreferencesUtil.putBoolean("image_wall_first", false);
        }

        // The dot stays visible until openTinder clears this flag.
        if (SharedPreferencesUtil.getBoolean("new_tinder_shown", true)) {
            tinderDot.setVisibility(View.VISIBLE);
        }

        new ToolbarRoller().attach(titleLayout, wallRecycler, true);
    }

    /**
     * Fetches up to 50 HmPic items that are not deleted, have status 0 and have a url, ordered by
     * the current sort mode, with the user pointer included. The callback stops the spinner and
     * then replaces or appends the list. A result shorter than 50 disables load-more, so 32 items
     * on page 2 means page 3 is never requested.
     */
    private void loadImages() {
        BmobQuery<HmPic> query = new BmobQuery<>();
        if (sortMode == 0) {
            query.order("-sort");
        } else if (sortMode == 1) {
            query.order("-likeCount");
        }

        query.addWhereEqualTo("isDeleted", false);
        query.addWhereEqualTo("status", 0);
        query.addWhereExists("url");

        query.setLimit(50);
        // Page 1 skips 0 items, page 2 skips 50.
        query.setSkip((page - 1) * 50);
        query.include("user");

        query.findObjects(new FindListener<HmPic>() {
            @Override
            public void done(List<HmPic> list, BmobException e) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // On page 1 the first item's sort value is saved before the error check. In sort
                // mode 0 the descending order makes it the largest value.
                if (page == 1) {
                    if (list != null && !list.isEmpty()) {
                        BizUtil.saveMaxPicOrder(list.get(0).sort);
                    }
                } else {
                    if (wallAdapter != null) {
                        wallAdapter.loadMoreComplete();
                    }
                }
                if (e == null && list != null) {
                    if (page == 1) {
                        wallItems.clear();
                        wallAdapter.setEnableLoadMore(true);
                    }
                    wallItems.addAll(list);
                    // Sent after every successful fetch so other screens can pick up the updated
                    // shared list.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_list_updated"));
                    if (page == 1) {
                        wallAdapter.notifyDataSetChanged();
                    } else {
                        // Passes the first new index, e.g. 50 after adding 50 to an empty second
                        // page, and announces every inserted item.
                        wallAdapter.notifyItemRangeInserted(wallItems.size() - list.size(), list.size());
                    }
                    if (list.size() < 50) {
                        wallAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Rolling back keeps the next load-more on the failed page. If page 4 fails,
                    // page returns to 3 and the retry increments it to 4 again.
                    page--;
                    if (wallAdapter != null) {
                        wallAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Opens the slider and hides the dot for good by clearing the flag that onViewCreated reads.
     */
    public final void openTinder() {
        ImageSliderActivity.start(mContext);
        SharedPreferencesUtil.putBoolean("new_tinder_shown", false);
        tinderDot.setVisibility(View.GONE);
    }


}
