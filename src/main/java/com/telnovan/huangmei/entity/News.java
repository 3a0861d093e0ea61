package com.telnovan.huangmei.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新闻接口返回的一条新闻。
 */
public class News implements Serializable, MultiItemEntity {
    public String id;
    public String title;
    public String url;
    public String img_url;
    @SerializedName("abstract")
    public String abstractX;
    public String datetime;
    // 列表中的样式：0 小图在右，1 大图在标题下
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
