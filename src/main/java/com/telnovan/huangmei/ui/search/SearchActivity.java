/*
 * Runs a Compose search screen whose state lives in a SearchViewModel that viewModelHolder
 * resolves lazily. onCreate sizes columns from the screen width and sets the content. It also
 * starts a collector in the lifecycle scope and, on the view model's first use, launches an init
 * task and a paged fetch. applyState copies each SearchUiState into the activity's observable
 * holders, then handles the one-shot scroll, message, navigation and close entries. After acting
 * on each entry it writes a new copy of the state back into the view model's flow, built from the
 * latest value by a compareAndSet retry loop.
 */
package com.telnovan.huangmei.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.SearchKeyword;
import com.telnovan.huangmei.tool.debug.SharedPreferenceActivity;
import com.telnovan.huangmei.tool.debug.TestAdActivity;

import java.util.List;

import unnamed.AdBmobCoroutines;
import unnamed.BaseActivity;
import unnamed.BaseComposeActivity;
import unnamed.Builders;
import unnamed.ComposeLambda;
import unnamed.ComposeUtils;
import unnamed.ContentSetter;
import unnamed.EmptyList;
import unnamed.ItemListState;
import unnamed.KeywordItem;
import unnamed.LazyViewModel;
import unnamed.LifecycleScopes;
import unnamed.LinkOpener;
import unnamed.ListObserver;
import unnamed.ListUtils;
import unnamed.MutableStateFlow;
import unnamed.MutableValue;
import unnamed.OpenKeyword;
import unnamed.OpenLink;
import unnamed.OpenPreferences;
import unnamed.OpenTestAd;
import unnamed.Routes;
import unnamed.SearchContent;
import unnamed.SearchFetchTask;
import unnamed.SearchInitTask;
import unnamed.SearchNavigation;
import unnamed.SearchStateCollector;
import unnamed.SearchUiState;
import unnamed.SearchViewModel;
import unnamed.SearchViewModelOwner;
import unnamed.StateHolders;
import unnamed.SystemBars;
import unnamed.ToastUtils;
import unnamed.ViewModelScopes;

public final class SearchActivity extends BaseComposeActivity {
    /**
     * Resolves the SearchViewModel on the first getValue call; getViewModel reads it through here
     * each time.
     */
    public final LazyViewModel viewModelHolder;
    /**
     * Holds the rendered result list; applyState replaces it and notifies its observer only when
     * the incoming list is not equal to the stored one.
     */
    public final ItemListState listState;
    public final MutableValue loadingState;
    /**
     * Raised to true when a scroll request arrives in applyState; nothing in this class sets it
     * back to false.
     */
    public final MutableValue pendingRefresh;
    public final MutableValue itemsState;
    public final MutableValue expandedState;

    public SearchActivity() {
        SearchViewModelOwner owner = new SearchViewModelOwner(this, 0);
        this.viewModelHolder = new LazyViewModel(owner, null, 2, null);
        ItemListState list = new ItemListState();
        // Starts as the empty list so the first equality check in applyState has a list to compare
        // against.
        list.items = EmptyList.INSTANCE;
        listState = list;
        Boolean no = Boolean.FALSE;
        loadingState = StateHolders.newState(no);
        pendingRefresh = StateHolders.newState(no);
        itemsState = StateHolders.newState(EmptyList.INSTANCE);
        expandedState = StateHolders.newState(no);
    }

    public final SearchViewModel getViewModel() {
        return (SearchViewModel) viewModelHolder.getValue();
    }

    /**
     * Pushes the loading flag on every call, but writes the two list holders only when their
     * contents differ, so an unchanged emission causes no observer callback or state write.
     */
    public final void applyState(SearchUiState state) {
        boolean loading = state.loading;
        List items = state.items;
        loadingState.setValue(loading);
        List results = state.results;
        ItemListState listState = this.listState;
        if (!ComposeUtils.areEqual(listState.items, results)) {
            listState.items = results;
            ((ListObserver) listState.observer).notifyChanged();
        }
        MutableValue itemsState = this.itemsState;
        if (!ComposeUtils.areEqual((List) itemsState.getValue(), items)) {
            itemsState.setValue(items);
        }

        // 处理事件
        if (state.scrollRequested) {
            // Raises the local flag first, then replaces the view model state with a copy of its
            // current value; the loop rereads the value on each failed compareAndSet, so a
            // concurrent update is not lost.
            pendingRefresh.setValue(Boolean.TRUE);
            MutableStateFlow flow = getViewModel().state;
            Object value;
            // 原子更新状态，直到成功
            while (!flow.compareAndSet(value = flow.getValue(), SearchUiState.copy((SearchUiState) value, null, null, false, false, null, null, false, 119))) {}
        }
        // Shows at most one message per call: with messages [a, b] it toasts a and stores [b], so
        // b is shown when the next state is applied.
        String message = (String) ListUtils.firstOrNull(state.messages);
        if (message != null) {
            ToastUtils.show(null, message);
            MutableStateFlow flow = getViewModel().state;
            Object current;
            SearchUiState currentState;
            do {
                current = flow.getValue();
                currentState = (SearchUiState) current;
            } while (!flow.compareAndSet(current, SearchUiState.copy(currentState, null, null, false, false, ListUtils.drop(currentState.messages, 1), null, false, 111)));
        }
        // An OpenLink, OpenPreferences or OpenTestAd entry is handled by its own branch, and any
        // other navigation value is cast to OpenKeyword.
        SearchNavigation navigation = state.navigation;
        if (navigation != null) {
            if (navigation instanceof OpenLink) {
                AdBmobCoroutines coroutines = LinkOpener.coroutines;
                LinkOpener.open(mContext, ((OpenLink) navigation).target);
            } else if (navigation.equals(OpenPreferences.INSTANCE)) {
                Context ctx = this.ctx;
                Intent intent = new Intent();
                intent.setClass(ctx, SharedPreferenceActivity.class);
                ctx.startActivity(intent);
            } else if (navigation.equals(OpenTestAd.INSTANCE)) {
                Context ctx = this.ctx;
                ctx.startActivity(new Intent(ctx, TestAdActivity.class));
            } else {
                BaseActivity ctx = this.ctx;
                KeywordItem item = ((OpenKeyword) navigation).keyword;
                // Builds a SearchKeyword from the item's text and copies its type across before
                // routing.
                SearchKeyword keyword = new SearchKeyword(item.text);
                keyword.type = item.type;
                Routes.openKeyword(ctx, keyword);
            }
            // Runs after whichever branch started the navigation, writing a fresh copy of the
            // latest state.
            MutableStateFlow flow = getViewModel().state;
            Object value;
            while (!flow.compareAndSet(value = flow.getValue(), SearchUiState.copy((SearchUiState) value, null, null, false, false, null, null, false, 95))) {}
        }
        // Closes the page before writing back a copy of the latest state.
        if (state.closeRequested) {
            closePage();
            MutableStateFlow flow = getViewModel().state;
            Object value;
            while (!flow.compareAndSet(value = flow.getValue(), SearchUiState.copy((SearchUiState) value, null, null, false, false, null, null, false, 63))) {}
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupComposeWindow();
        SystemBars.setStatusBarColor(this, this.mContext.getColor(R.color.transparent));
        Context mContext = this.mContext;
        // Example: 1080 px at density 2.75 is 392 dp after the int cast, so one column of 1080 −
        // 330 = 750 px and a page size of 25. Example: 2560 px at density 2 is 1280 dp, so two
        // columns of (2560 − 240) / 2 = 1160 px and a page size of 40.
        float screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        float contentWidth = screenWidth - 120.0F * mContext.getResources().getDisplayMetrics().density;
        // 宽屏（大于600dp）时分两列
        float columnWidth = contentWidth / ((int) (mContext.getResources().getDisplayMetrics().widthPixels
                / mContext.getResources().getDisplayMetrics().density) > 600 ? 2 : 1);
        SearchContent content = new SearchContent(columnWidth, this, 0);
        ContentSetter.setContent(this, new ComposeLambda(content, -1128094974, true));
        // The collector runs in the activity's lifecycle scope and is started on every onCreate,
        // before the first-use check below.
        Builders.launch(LifecycleScopes.lifecycleScope(this), null, null, new SearchStateCollector(this, null), 3);
        // 按宽度决定每次加载数量
        int pageSize = columnWidth < 500.0F ? 15 : columnWidth < 800.0F ? 25 : 40;
        SearchViewModel viewModel = getViewModel();
        // The started flag lives on the view model, so a later onCreate that gets the same
        // instance skips the init task and the fetch.
        if (viewModel.started) {
            return;
        }
        viewModel.started = true;
        Builders.launch(ViewModelScopes.viewModelScope(viewModel), null, null, new SearchInitTask(viewModel, null), 3);
        MutableStateFlow flow = viewModel.state;
        Object value;
        // The state carries its true flag before the fetch task is launched, so the fetch starts
        // from the updated value.
        while (!flow.compareAndSet(value = flow.getValue(), SearchUiState.copy((SearchUiState) value, null, null, true, false, null, null, false, 123))) {}
        Builders.launch(ViewModelScopes.viewModelScope(viewModel), null, null, new SearchFetchTask(viewModel, pageSize, null), 3);
    }
}
