/*
 * Shows one HmShow passed as a serializable intent extra, on a Compose screen backed by an
 * HmShowViewModel created in onCreate. onCreate checks the extra and stores it on a new view
 * model. It then sets the content, starts a state collector and an event collector, raises the
 * detail and list loading flags, and launches the matching load tasks. The other methods act on
 * that data: they open images in a gallery, show ticket info and pass the show's phone number to
 * the dialer.
 */
package com.telnovan.huangmei.ui.show;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.couplower.ping.R;
import com.telnovan.huangmei.data.model.HmShow;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.Builders;
import unnamed.ComposeLambda;
import unnamed.ComposeUtils;
import unnamed.ContentSetter;
import unnamed.CornerSizeValue;
import unnamed.EmptyList;
import unnamed.GalleryLauncher;
import unnamed.HmShowContent;
import unnamed.HmShowEventCollector;
import unnamed.HmShowStateCollector;
import unnamed.HmShowViewModel;
import unnamed.IntentExtras;
import unnamed.LifecycleScopes;
import unnamed.LoadDetailTask;
import unnamed.LoadListTask;
import unnamed.MutableStateFlow;
import unnamed.MutableValue;
import unnamed.StableKeyFactory;
import unnamed.StateHolders;
import unnamed.SystemBars;
import unnamed.ViewModelScopes;

public final class HmShowActivity extends BaseActivity {
    /**
     * Assigned only in onCreate after the extra is found; any earlier call to getViewModel throws.
     */
    public HmShowViewModel viewModel;

    // 图片列表相关状态
    public final MutableValue imageListState;
    public final MutableValue recommendListState;
    public final MutableValue loadingFlag;
    public final MutableValue visibleFlag;

    public HmShowActivity() {
        EmptyList empty = EmptyList.INSTANCE;
        this.imageListState = StateHolders.newState(empty);
        recommendListState = StateHolders.newState(empty);
        Boolean yes = Boolean.TRUE;
        // Both flags start true before any data has arrived.
        loadingFlag = StateHolders.newState(yes);
        visibleFlag = StateHolders.newState(yes);
    }

    public static final void openGallery(HmShowActivity activity) {
        // Opens the gallery at index 0 only when the view model's image list is non-empty;
        // otherwise it does nothing.
        if (!activity.getViewModel().images.isEmpty()) {
            GalleryLauncher.open(activity.mContext, activity.getViewModel().images, 0, null, 28);
        }
    }

    public static final void openGalleryList(HmShowActivity activity) {
        // Copies the current image list into a new ArrayList before opening it at index 0, with no
        // empty check.
        GalleryLauncher.open(activity.mContext, new ArrayList<>((List) activity.imageListState.getValue()), 0, null, 28);
    }

    public final HmShowViewModel getViewModel() {
        HmShowViewModel viewModel = this.viewModel;
        // Throws when the property is still unset, which happens if the extra was missing and
        // onCreate returned early.
        if (viewModel == null) {
            ComposeUtils.throwUninitializedProperty("viewModel");
            throw null;
        }
        return viewModel;
    }

    public final void openTicketInfo() {
        CornerSizeValue.show(mContext, getViewModel().getShowInfo().getTicketInfo());
    }

    public final void dialPhone() {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and places no
        // call itself.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getViewModel().getShowInfo().getPhoneNum()));
        mContext.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupWindow();
        SystemBars.setStatusBarColor(this, this.mContext.getColor(R.color.transparent));
        Intent intent = getIntent();
        HmShow showInfo = (HmShow) IntentExtras.getSerializable(intent, "hm_show_info", HmShow.class);
        // Without the extra the page shows a toast when a context is available, then finishes
        // before a view model exists.
        if (showInfo == null) {
            BaseActivity mContext = this.mContext;
            if (mContext != null) {
                StableKeyFactory.toast(mContext, "\u6570\u636e\u9519\u8bef", SystemBars.toastStyle(mContext));
            }
            finish();
            return;
        }

        // 初始化 ViewModel
        viewModel = new HmShowViewModel(0);
        // The view model is built directly, so every onCreate creates a new instance and repeats
        // both loads.
        getViewModel().show = showInfo;
        HmShowContent content = new HmShowContent(this, 0);
        ContentSetter.setContent(this, new ComposeLambda(content, 283236173, true));
        // Both collectors start before the loading flags are raised and the tasks launched below.
        Builders.launch(LifecycleScopes.lifecycleScope(this), null, null, new HmShowStateCollector(this, null), 3);
        Builders.launch(LifecycleScopes.lifecycleScope(this), null, null, new HmShowEventCollector(this, null), 3);

        // 初始化内容
        HmShowViewModel detailModel = getViewModel();
        MutableStateFlow detailLoading = detailModel.detailLoading;
        Boolean yes = Boolean.TRUE;
        // Each loading flag is set to true before its task is launched, so the task starts after
        // the flag is raised.
        detailLoading.updateState(null, yes);
        Builders.launch(ViewModelScopes.viewModelScope(detailModel), null, null, new LoadDetailTask(detailModel, null), 3);
        HmShowViewModel listModel = getViewModel();
        MutableStateFlow listLoading = listModel.listLoading;
        listLoading.updateState(null, yes);
        Builders.launch(ViewModelScopes.viewModelScope(listModel), null, null, new LoadListTask(listModel, null), 3);
    }
}
