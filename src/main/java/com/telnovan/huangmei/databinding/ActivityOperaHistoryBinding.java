/*
 * Base binding for the opera history screen. It keeps final references to the views the screen
 * code reaches directly, plus a view model slot. ActivityOperaHistoryBindingImpl finds those views
 * in the layout and passes them in through the constructor.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.opera.history.OperaHistoryViewModel;

public abstract class ActivityOperaHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOperaHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewNoData;

  protected OperaHistoryViewModel viewModel;

  protected ActivityOperaHistoryBinding(Object dataBindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar, View viewNoData) {
    super(dataBindingComponent, root, localFieldCount);
    this.rvOperaHistory = recyclerView;
    this.toolbar = toolbar;
    this.viewNoData = viewNoData;
  }
}
