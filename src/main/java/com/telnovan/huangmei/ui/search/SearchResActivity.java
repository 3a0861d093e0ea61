/*
 * Shows search results for a keyword passed in the launching intent under "keyword". onCreate sets
 * the Compose content, starts a state collector, writes the keyword into the view model's
 * SearchResUiState flow and, for a non-empty keyword, launches a SearchResTask. Every state write
 * is a compareAndSet retry loop over the latest value.
 */
package com.telnovan.huangmei.ui.search;

import android.os.Bundle;

import com.couplower.ping.R;

import unnamed.BaseComposeActivity;
import unnamed.Builders;
import unnamed.ComposeLambda;
import unnamed.ContentSetter;
import unnamed.EmptyList;
import unnamed.LazyViewModel;
import unnamed.LifecycleScopes;
import unnamed.MutableStateFlow;
import unnamed.MutableValue;
import unnamed.SearchResContent;
import unnamed.SearchResStateCollector;
import unnamed.SearchResTask;
import unnamed.SearchResUiState;
import unnamed.SearchResViewModel;
import unnamed.SearchResViewModelOwner;
import unnamed.StateHolders;
import unnamed.SystemBars;
import unnamed.TextNormalizer;
import unnamed.ViewModelScopes;

public final class SearchResActivity extends BaseComposeActivity {
    public boolean started;
    public boolean loaded;
    public final LazyViewModel viewModelHolder;
    public final MutableValue keywordState;             //  搜索框内容
    public final MutableValue resultsState;             //  搜索结果列表

    public SearchResActivity() {
        SearchResViewModelOwner owner = new SearchResViewModelOwner(this, 0);
        // Resolves the SearchResViewModel on the first getValue call in onCreate.
        viewModelHolder = new LazyViewModel(owner, null, 2, null);
        keywordState = StateHolders.newState("");
        resultsState = StateHolders.newState(EmptyList.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SystemBars.setStatusBarColor(this, mContext.getColor(R.color.transparent));
        SystemBars.setupSystemBars(this);

        // 获取初始关键词并验证
        String initialKeyword = getIntent().getStringExtra("keyword");
        // A missing extra closes the page before any content is set; an empty string is kept and
        // ends in the no-search branch.
        if (initialKeyword == null) {
            finish();
            return;
        }

        SearchResContent content = new SearchResContent(this, 0);
        ContentSetter.setContent(this, new ComposeLambda(content, 64102584, true));
        Builders.launch(LifecycleScopes.lifecycleScope(this), null, null, new SearchResStateCollector(this, null), 3);
        SearchResViewModel viewModel = (SearchResViewModel) viewModelHolder.getValue();
        MutableStateFlow flow = viewModel.state;
        // A keyword already equal to its normalized form is used unchanged; any other keyword is
        // replaced by TextNormalizer.convert before it reaches the state or the task.
        if (!TextNormalizer.normalize(initialKeyword).equals(initialKeyword)) {
            initialKeyword = TextNormalizer.convert(initialKeyword);
        }
        // The first write stores a copy of the latest state carrying the keyword.
        Object current;
        // 原子更新状态，直到成功
        while (!flow.compareAndSet(current = flow.getValue(), SearchResUiState.copy((SearchResUiState) current, initialKeyword, false, false, 14))) {}
        // Non-empty keywords search at once, with loading set before the task launches; an empty
        // one just clears the flags and waits.
        if (!initialKeyword.isEmpty()) {
            Object value;
            while (!flow.compareAndSet(value = flow.getValue(), SearchResUiState.copy((SearchResUiState) value, null, true, false, 13))) {}
            // The task receives the same converted keyword that was written into the state.
            Builders.launch(ViewModelScopes.viewModelScope(viewModel), null, null, new SearchResTask(viewModel, initialKeyword, null), 3);
            return;
        }
        Object value;
        while (!flow.compareAndSet(value = flow.getValue(), SearchResUiState.copy((SearchResUiState) value, null, false, false, 7))) {}
    }
}
