package com.telnovan.huangmei.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新闻接口返回的一条新闻。itemType 选列表中的布局（0 或 1）。
 */
public class News implements Serializable, MultiItemEntity {
    public String id;
    public String title;
    public String url;
    public String img_url;
    @SerializedName("abstract")
    public String abstractX;
    public String datetime;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
