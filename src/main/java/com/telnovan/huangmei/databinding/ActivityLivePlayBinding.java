/*
 * Holds ten views of a player-and-comments layout as final fields assigned once in the
 * constructor, plus a view model reference. No method here reads or sets that reference, and
 * unlike the sibling bindings this class declares no abstract setViewModel.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.video.VideoPlayViewModel;
import com.telnovan.huangmei.views.XSwipeRefreshLayout;

public abstract class ActivityLivePlayBinding extends ViewDataBinding {
    public final Button btnCommentSubmit;
    public final EditText etCommentContent;
    public final LinearLayout llCommentPanel;
    public final LinearLayout playerContainer;
    public final RelativeLayout rlPlayer;
    public final RecyclerView rvComment;
    public final XSwipeRefreshLayout swipeRefresh;
    public final SwitchCompat switchDanmu;
    public final Toolbar toolbar;
    public final TextView tvSchedule;
    /**
     * Public and not set by the constructor; the subclass's setViewModel is the only shown code
     * that assigns it.
     */
    public VideoPlayViewModel mViewModel;
    public ActivityLivePlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCommentSubmit, EditText etCommentContent, LinearLayout llCommentPanel,
        LinearLayout playerContainer, RelativeLayout rlPlayer, RecyclerView rvComment,
        XSwipeRefreshLayout swipeRefresh, SwitchCompat switchDanmu, Toolbar toolbar,
        TextView tvSchedule) {
        // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommentSubmit = btnCommentSubmit;
        this.etCommentContent = etCommentContent;
        this.llCommentPanel = llCommentPanel;
        this.playerContainer = playerContainer;
        this.rlPlayer = rlPlayer;
        this.rvComment = rvComment;
        this.swipeRefresh = swipeRefresh;
        this.switchDanmu = switchDanmu;
        this.toolbar = toolbar;
        this.tvSchedule = tvSchedule;
    }
}
