package com.telnovan.huangmei.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 新闻接口返回的一条新闻。
 */
public class News implements Serializable {
    public String id;
    public String title;
    public String url;
    public String img_url;
    @SerializedName("abstract")
    public String abstractX;
    public String datetime;
}
