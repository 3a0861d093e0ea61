package com.telnovan.huangmei.ui.show;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.IntentCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.CornerSizeValue;
import unnamed.GalleryLauncher;
import unnamed.HmShowContent;
import unnamed.HmShowEventCollector;
import unnamed.HmShowStateCollector;
import unnamed.HmShowViewModel;
import unnamed.LoadDetailTask;
import unnamed.LoadListTask;

public final class HmShowActivity extends BaseActivity {
    public HmShowViewModel viewModel;

    // 图片列表相关状态
    public final MutableState imageListState;
    public final MutableState recommendListState;
    public final MutableState loadingFlag;
    public final MutableState visibleFlag;

    public HmShowActivity() {
        List empty = CollectionsKt.emptyList();
        this.imageListState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());
        recommendListState = SnapshotStateKt.mutableStateOf(empty, SnapshotStateKt.structuralEqualityPolicy());
        Boolean yes = Boolean.TRUE;
        loadingFlag = SnapshotStateKt.mutableStateOf(yes, SnapshotStateKt.structuralEqualityPolicy());
        visibleFlag = SnapshotStateKt.mutableStateOf(yes, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Opens the gallery only when the view model has images; an empty list would give the gallery
     * nothing to show at index 0.
     */
    public static final void openGallery(HmShowActivity activity) {
        if (!activity.getViewModel().images.isEmpty()) {
            GalleryLauncher.open(activity.mContext, activity.getViewModel().images, 0, null, 28);
        }
    }

    public static final void openGalleryList(HmShowActivity activity) {
        // Passes a fresh ArrayList copy of the Compose list, so later state changes do not alter
        // what the gallery holds.
        GalleryLauncher.open(activity.mContext, new ArrayList<>((List) activity.imageListState.getValue()), 0, null, 28);
    }

    /**
     * viewModel is assigned in onCreate; calling this earlier, or after onCreate finished for
     * missing data, throws.
     */
    public final HmShowViewModel getViewModel() {
        HmShowViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    public final void openTicketInfo() {
        CornerSizeValue.show(mContext, getViewModel().getShowInfo().getTicketInfo());
    }

    public final void dialPhone() {
        // ACTION_DIAL only fills the dialer and needs no call permission; the user still presses
        // call.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getViewModel().getShowInfo().getPhoneNum()));
        mContext.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        this.getWindow().setStatusBarColor(this.mContext.getColor(R.color.transparent));
        Intent intent = getIntent();
        HmShow showInfo = (HmShow) IntentCompat.getSerializableExtra(intent, "hm_show_info", HmShow.class);
        // Without the serialized show the page cannot render, so it shows a toast when a context
        // exists and finishes before any view model is built.
        if (showInfo == null) {
            BaseActivity mContext = this.mContext;
            if (mContext != null) {
                ToastUtil.showToast(mContext, "\u6570\u636e\u9519\u8bef");
            }
            finish();
            return;
        }

        // 初始化 ViewModel
        viewModel = new HmShowViewModel(0);
        getViewModel().show = showInfo;
        HmShowContent content = new HmShowContent(this, 0);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(283236173, true, content));
        // Collectors start before the loads so no state or event emitted by the tasks is missed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HmShowStateCollector(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HmShowEventCollector(this, null));

        // 初始化内容
        HmShowViewModel detailModel = getViewModel();
        MutableStateFlow detailLoading = detailModel.detailLoading;
        Boolean yes = Boolean.TRUE;
        // Each loading flag is set before its task launches so the spinner shows from the first
        // frame; details and list load independently.
        detailLoading.setValue(yes);
        BuildersKt.launch(ViewModelKt.getViewModelScope(detailModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDetailTask(detailModel, null));
        HmShowViewModel listModel = getViewModel();
        MutableStateFlow listLoading = listModel.listLoading;
        listLoading.setValue(yes);
        BuildersKt.launch(ViewModelKt.getViewModelScope(listModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadListTask(listModel, null));
    }
}
