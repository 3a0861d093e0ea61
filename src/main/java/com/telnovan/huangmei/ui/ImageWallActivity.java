/*
 * Shows a two-column wall of HmPic images for one or more artists passed in the "artist" extra,
 * with a row of tags for switching between them. onCreate splits the extra into names, builds the
 * adapter, starts the first fetch and adds the tag header. loadImages queries items whose artist
 * or artist2 equals the name at tagIndex. Its callback attaches the adapter on the first success,
 * then replaces the list on page 1 or appends later pages. intoActivity supplies the extra.
 */
package com.telnovan.huangmei.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.SlideInBottomAnimation;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.mvvm.image.PicPager2Activity;
import com.telnovan.huangmei.ui.adapter.HomeWallAdapter;
import com.telnovan.huangmei.utils.BizUtil;
import com.telnovan.huangmei.utils.LogUtil;
import com.telnovan.huangmei.utils.ToastUtil;
import com.telnovan.huangmei.views.flowlayout.FlowLayout;
import com.telnovan.huangmei.views.flowlayout.TagAdapter;
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageWallActivity extends BaseActivity {

    /**
     * Serves as both the query limit and the threshold below which load-more is switched off.
     */
    public int pageSize = 30;
    public int pageNumber = 1;
    public ArrayList images;
    public HomeWallAdapter imageAdapter;
    public RecyclerView imageRecycler;
    public ArrayList artistNames = new ArrayList();
    /**
     * Index into artistNames of the artist being shown. It starts at 0, which matches the tag
     * isSelected marks.
     */
    public int tagIndex;
    public TagFlowLayout tagLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transparentStatusBarFullScreen();
        makeNavigetionBarTransparent();
        getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        setContentView(R.layout.activity_image_wall);

        imageRecycler = findViewById(R.id.rv_image);

        // Without the extra the screen toasts and closes before any list setup, so the code below
        // can rely on a non-null string.
        String artistStr = getIntent().getStringExtra("artist");
        if (artistStr == null) {
            ToastUtil.postShortToast(mContext, getString(R.string.no_data));
            finish();
            return;
        }
        // "A" becomes ["A"]. "A-B-A" is split into ["A","B","A"] and then passed through
        // distinctList.
        if (!artistStr.contains("-")) {
            artistNames.add(artistStr);
        } else {
            artistNames = new ArrayList<>(Arrays.asList(artistStr.split("-")));
            artistNames = (ArrayList) BizUtil.distinctList(artistNames);
        }

        imageRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        imageRecycler.setHasFixedSize(true);
        images = new ArrayList();
        // The adapter is built here but only attached to the recycler by the first successful
        // fetch.
        imageAdapter = new HomeWallAdapter(mContext, null, images);
        imageAdapter.openLoadAnimation(new SlideInBottomAnimation());
        // Load-more advances pageNumber before fetching. A failed fetch decrements it again.
        imageAdapter.setOnLoadMoreListener(() -> {
            pageNumber++;
            loadImages();
        }, imageRecycler);

        imageRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PicPager2Activity.startWithPics(mContext, ImageWallActivity.this.images, position);
            }
        });

        showLoading();


        loadImages();
        // The tag header is added while the first fetch is still in flight.
        initTags();
    }

    public final void initTags() {
        tagLayout = (TagFlowLayout) getLayoutInflater().inflate(R.layout.artist_tag, null);
        // Tapping the current tag does nothing. Any other tag switches the artist and reloads from
        // page 1. Returning true reports the click as handled.
        tagLayout.setOnTagClickListener((view, index, flowLayout) -> {
            if (tagIndex == index) {
                return true;
            }
            if (artistNames == null) {
                return true;
            }
            tagIndex = index;
            pageNumber = 1;
            loadImages();
            return true;
        });

        TagAdapter adapter1 = new TagAdapter<String>(artistNames) {
            @Override
            public boolean isSelected(int position, String s) {
                // Only the first tag starts selected, which matches the initial tagIndex of 0.
                return position == 0;
            }

            @Override
            public View getView(FlowLayout parent, int position, String category) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.artist_tag_tv, tagLayout, false);
                tv.setText("  " + category + "  ");
                return tv;
            }
        };
        tagLayout.setAdapter(adapter1);
        imageAdapter.addHeaderView(tagLayout);
    }

    /**
     * Builds "isDeleted is not true AND (artist = name OR artist2 = name)" in descending sort
     * order. It skips pageSize * (pageNumber - 1) items, so page 2 skips 30.
     */
    public final void loadImages() {
        /*
         * q: artist or artist2
         *
         * */
        showLoading();
        BmobQuery<HmPic> query = new BmobQuery<>();
        query.order("-sort");
        query.addWhereNotEqualTo("isDeleted", true);

        BmobQuery<HmPic> query1 = new BmobQuery<>();
        query1.addWhereEqualTo("artist", artistNames.get(tagIndex));

        BmobQuery<HmPic> query2 = new BmobQuery<>();
        query2.addWhereEqualTo("artist2", artistNames.get(tagIndex));

        List<BmobQuery<HmPic>> or = new ArrayList<>();
        or.add(query1);
        or.add(query2);
        query.or(or);

        query.setLimit(pageSize);
        query.setSkip(pageSize * (pageNumber - 1));
        LogUtil.logSilent(">>>>>>" + pageNumber);
        query.findObjects(new FindListener<HmPic>() {
            @Override
            public void done(List<HmPic> list, BmobException e) {
                hideLoading();
                if (imageAdapter != null) {
                    imageAdapter.loadMoreComplete();
                }
                if (e == null && list != null) {
                    // The first successful result attaches the adapter, which also shows the tag
                    // header.
                    if (imageRecycler.getAdapter() == null) {
                        imageRecycler.setAdapter(imageAdapter);
                    }
                    // An empty first page clears the list; an empty later page ends load-more.
                    if (list.size() == 0) {
                        if (pageNumber == 1) {
                            ToastUtil.postShortToast(mContext, "没有内容");
                            images.clear();
                        } else {
                            imageAdapter.setEnableLoadMore(false);
                        }
                        imageAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (pageNumber == 1) {
                        images.clear();
                        imageAdapter.setEnableLoadMore(true);
                    }
                    images.addAll(list);
                    if (pageNumber == 1) {
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        imageAdapter.notifyItemRangeInserted(images.size() - list.size(), list.size());
                    }
                    // A short page, e.g. 12 items against a page size of 30, means there is
                    // nothing more to load.
                    if (list.size() < pageSize) {
                        imageAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // Rolling back keeps load-more on the failed page. If page 3 fails, the
                    // counter returns to 2 and the retry asks for 3 again.
                    pageNumber--;
                    imageAdapter.loadMoreFail();
                }
            }
        });
    }

    public static void intoActivity(Context context, String artist) {
        Intent i = new Intent(context, ImageWallActivity.class);
        i.putExtra("artist", artist);
        context.startActivity(i);
    }
}
