/*
 * Loads up to 500 pictures of one show from Bmob, with each uploader included, sorted by likeCount
 * when sortMode is 1 and by sort otherwise. Callers set the show before loadPics and may change
 * sortMode between loads. loading is true while a query runs and false once it answers, and pics
 * is replaced only when the query succeeds.
 */
package com.telnovan.huangmei.mvvm.image;

import androidx.databinding.ObservableBoolean;

import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.entity.HmPic;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * 演出的图文实况：该演出的全部图片，按最新（sortMode 0）或最热（sortMode 1）排列。
 */
public class LivePicViewModel {
    // [true]：加载中，[false]：加载完成
    public final ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Filled in place and never reassigned, so a view holding this list sees each reload.
     */
    public final ArrayList<HmPic> pics = new ArrayList<>();
    private HmShow show;
    private int sortMode = 0;

    public HmShow getShow() {
        return show;
    }

    public void setShow(HmShow show) {
        this.show = show;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void loadPics() {
        loading.set(true);
        BmobQuery<HmPic> query = new BmobQuery<>();
        query.addWhereEqualTo("show", new BmobPointer(show));
        // Not-equal to true also keeps pictures whose isDeleted is unset.
        query.addWhereNotEqualTo("isDeleted", true);
        // 新发布的图片 sort 最大
        query.order(sortMode == 1 ? "-likeCount" : "-sort");
        query.include("user");
        query.setLimit(500);
        query.findObjects(new FindListener<HmPic>() {
            @Override
            public void done(List<HmPic> list, BmobException e) {
                // 失败时保留原来的列表
                if (e == null && list != null) {
                    pics.clear();
                    pics.addAll(list);
                }
                loading.set(false);
            }
        });
    }
}
