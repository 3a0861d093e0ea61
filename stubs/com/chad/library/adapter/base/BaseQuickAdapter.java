// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter that
// inflates one layout per item and binds it in convert, with header and footer rows, item click
// and long-click listeners, a load-more row and an entry animation.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This has no empty view and no setLoadMoreView, unlike the library, which offers both; its
 * load-more row is built in code with a progress bar and fixed texts rather than inflated from a
 * LoadMoreView layout.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_RUNNING = 1;
    private static final int LOAD_FAILED = 2;
    private static final int LOAD_END = 3;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private boolean loadEndGone;
    private int loadState = LOAD_IDLE;

    private BaseAnimation loadAnimation;
    private int lastAnimatedPosition = -1;

    /**
     * The adapter keeps the given list itself, so callers may change it and notify.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * The library also calls notifyDataSetChanged when the list holds only the new items
     * afterwards; this stub only reports the inserted range.
     */
    public void addData(Collection<? extends T> newData) {
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Items animate the first time they appear; rows already shown do not animate again.
     */
    public void openLoadAnimation(BaseAnimation animation) {
        loadAnimation = animation;
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /**
     * All headers share one row above the data; index is the place within that row, -1 for last.
     */
    public int addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
        }
        boolean wasEmpty = headerLayout.getChildCount() == 0;
        int position = addToRow(headerLayout, header, index);
        if (wasEmpty) {
            notifyItemInserted(0);
        }
        return position;
    }

    /**
     * Replaces the first footer, or adds it when there is none.
     */
    public int setFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
        }
        boolean wasEmpty = footerLayout.getChildCount() == 0;
        if (!wasEmpty) {
            footerLayout.removeViewAt(0);
        }
        addToRow(footerLayout, footer, 0);
        if (wasEmpty) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
        return 0;
    }

    private static int addToRow(LinearLayout row, View view, int index) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (index < 0 || index > row.getChildCount()) {
            index = row.getChildCount();
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.addView(view, index);
        return index;
    }

    /**
     * Turns load-more on: when the load-more row at the end of the data comes into view, the
     * listener is asked for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        if (enable && oldCount == 0) {
            loadState = LOAD_IDLE;
        }
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMorePosition());
        }
    }

    /**
     * The page asked for has arrived; the next one may be asked for.
     */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE, false);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages; gone hides the load-more row instead of showing the end text.
     */
    public void loadMoreEnd(boolean gone) {
        setLoadState(LOAD_END, gone);
    }

    private void setLoadState(int state, boolean endGone) {
        int oldCount = getLoadMoreViewCount();
        loadState = state;
        loadEndGone = endGone;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMorePosition());
        } else if (oldCount == 0 && newCount == 1) {
            notifyItemInserted(getLoadMorePosition());
        } else if (newCount == 1) {
            notifyItemChanged(getLoadMorePosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled || mData.isEmpty()) {
            return 0;
        }
        return loadState == LOAD_END && loadEndGone ? 0 : 1;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        boolean horizontal = layoutManager != null && layoutManager.canScrollHorizontally();
        if (layoutManager instanceof GridLayoutManager) {
            spanSpecialRows((GridLayoutManager) layoutManager);
        }
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(prepareRow(headerLayout, horizontal));
            case FOOTER_VIEW:
                return createBaseViewHolder(prepareRow(footerLayout, horizontal));
            case LOADING_VIEW:
                return createBaseViewHolder(createLoadMoreView(horizontal));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(inflate(layoutResId, parent));
    }

    protected View inflate(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * The library finds the class given as K and creates it by reflection, falling back to
     * BaseViewHolder; this stub always creates a plain BaseViewHolder, so a subclass given as K
     * fails with a ClassCastException where the holder is used as that subclass.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    /**
     * Header and footer rows stack across the scrolling direction and fill the other one.
     */
    private static View prepareRow(LinearLayout row, boolean horizontal) {
        if (row.getParent() instanceof ViewGroup) {
            ((ViewGroup) row.getParent()).removeView(row);
        }
        row.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setLayoutParams(horizontal
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private View createLoadMoreView(boolean horizontal) {
        LinearLayout view = new LinearLayout(mContext);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(horizontal
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        progress.setPadding(0, 0, padding, 0);
        view.addView(progress);
        view.addView(new TextView(mContext));
        return view;
    }

    private void spanSpecialRows(GridLayoutManager manager) {
        GridLayoutManager.SpanSizeLookup original = manager.getSpanSizeLookup();
        if (original instanceof FullSpanLookup) {
            return;
        }
        manager.setSpanSizeLookup(new FullSpanLookup(this, manager, original));
    }

    /**
     * Header, footer and load-more rows take a whole grid line.
     */
    private static final class FullSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final RecyclerView.Adapter<?> adapter;
        private final GridLayoutManager manager;
        private final GridLayoutManager.SpanSizeLookup original;

        FullSpanLookup(RecyclerView.Adapter<?> adapter, GridLayoutManager manager,
                       GridLayoutManager.SpanSizeLookup original) {
            this.adapter = adapter;
            this.manager = manager;
            this.original = original;
        }

        @Override
        public int getSpanSize(int position) {
            int type = adapter.getItemViewType(position);
            if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
                return manager.getSpanCount();
            }
            return original.getSpanSize(position);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                bindItemListeners(holder);
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    private void bindItemListeners(K holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0 && position < mData.size()) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                return onItemLongClickListener != null && position >= 0 && position < mData.size()
                        && onItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
    }

    private void bindLoadMore(K holder) {
        LinearLayout view = (LinearLayout) holder.itemView;
        ProgressBar progress = (ProgressBar) view.getChildAt(0);
        TextView text = (TextView) view.getChildAt(1);
        if (loadState == LOAD_IDLE) {
            // Shown means reached: ask for the next page once the list has finished laying out.
            loadState = LOAD_RUNNING;
            Runnable request = () -> {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            };
            if (recyclerView != null) {
                recyclerView.post(request);
            } else {
                // With no RecyclerView set, the library calls onLoadMoreRequested at once, while
                // this stub posts it to the main looper.
                new Handler(Looper.getMainLooper()).post(request);
            }
        }
        progress.setVisibility(loadState == LOAD_RUNNING ? View.VISIBLE : View.GONE);
        if (loadState == LOAD_FAILED) {
            text.setText("加载失败，点击重试");
            view.setOnClickListener(v -> {
                if (loadState == LOAD_FAILED) {
                    loadState = LOAD_IDLE;
                    notifyItemChanged(getLoadMorePosition());
                }
            });
        } else {
            text.setText(loadState == LOAD_END ? "没有更多了" : "正在加载…");
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else if (loadAnimation != null && holder.getLayoutPosition() > lastAnimatedPosition) {
            for (Animator animator : loadAnimation.getAnimators(holder.itemView)) {
                // The library also gives each animator a linear interpolator, while this stub
                // keeps the animator's own.
                animator.setDuration(300);
                animator.start();
            }
            lastAnimatedPosition = holder.getLayoutPosition();
        }
    }
}
