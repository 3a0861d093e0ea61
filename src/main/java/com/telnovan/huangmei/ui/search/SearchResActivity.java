package com.telnovan.huangmei.ui.search;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.couplower.ping.R;
import com.telnovan.huangmei.framework.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.SearchResContent;
import unnamed.SearchResStateCollector;
import unnamed.SearchResTask;
import unnamed.SearchResUiState;
import unnamed.SearchResViewModel;
import unnamed.SearchResViewModelOwner;
import unnamed.SystemBars;
import unnamed.TextNormalizer;

/**
 * Shows search results for the keyword passed in the intent extra "keyword".
 */
public final class SearchResActivity extends BaseActivity {
    public boolean started;
    public boolean loaded;
    public final Lazy viewModelHolder;
    public final MutableState keywordState;             //  搜索框内容
    public final MutableState resultsState;             //  搜索结果列表

    public SearchResActivity() {
        SearchResViewModelOwner owner = new SearchResViewModelOwner(this, 0);
        viewModelHolder = LazyKt.lazy(owner);
        keywordState = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        resultsState = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setStatusBarColor(mContext.getColor(R.color.transparent));
        SystemBars.setupSystemBars(this);

        // 获取初始关键词并验证
        String initialKeyword = getIntent().getStringExtra("keyword");
        // Without a keyword there is nothing to search, so the page closes instead of showing an
        // empty screen.
        if (initialKeyword == null) {
            finish();
            return;
        }

        SearchResContent content = new SearchResContent(this, 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(64102584, true, content));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResStateCollector(this, null));
        SearchResViewModel viewModel = (SearchResViewModel) viewModelHolder.getValue();
        MutableStateFlow flow = viewModel.state;
        // The keyword is converted only when normalizing changes it, so text already in normal
        // form is left as is.
        if (!TextNormalizer.normalize(initialKeyword).equals(initialKeyword)) {
            initialKeyword = TextNormalizer.convert(initialKeyword);
        }
        Object current;
        // 原子更新状态，直到成功
        while (!flow.compareAndSet(current = flow.getValue(), SearchResUiState.copy((SearchResUiState) current, initialKeyword, false, false, 14))) {}
        // Only keywords shorter than 4 characters search at once, with loading set before the task
        // launches; longer ones just clear the flags and wait.
        if (initialKeyword.length() < 4) {
            Object value;
            while (!flow.compareAndSet(value = flow.getValue(), SearchResUiState.copy((SearchResUiState) value, null, true, false, 13))) {}
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResTask(viewModel, initialKeyword, null));
            return;
        }
        Object value;
        while (!flow.compareAndSet(value = flow.getValue(), SearchResUiState.copy((SearchResUiState) value, null, false, false, 7))) {}
    }
}
