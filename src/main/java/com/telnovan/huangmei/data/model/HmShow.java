/*
 * Holds one stage show as a Bmob object that can also travel as a Serializable, and supplies the
 * values that the show card and show row bindings read through its getters. Every string field
 * starts as an empty string, so a getter returns null only after its setter was given null. The
 * row binding still checks the city for null before it tests for emptiness.
 */
package com.telnovan.huangmei.data.model;

import cn.bmob.v3.BmobObject;

import java.io.Serializable;

/**
 * 演出信息。
 */
public class HmShow extends BmobObject implements Serializable {
    /**
     * Shown as the description text on the forecast card and as the title on the show row.
     */
    private String title = "";
    /**
     * The show row puts a known city in brackets before the theatre: city "C" with theatre "T"
     * shows "[C]T", while an empty or null city shows just "T".
     */
    private String city = "";
    // 剧场
    private String theater = "";
    // 演出团体
    private String orgName = "";
    // 演员，逗号分隔
    private String artists = "";
    // 剧目，逗号分隔
    private String plays = "";
    // 演出时间（显示用）
    private String time = "";
    // 开演时间戳，毫秒
    private long timeStamp;
    private String startTime = "";
    private String expireTime = "";
    // 海报
    private String avatar = "";
    /**
     * Loaded into the forecast card's backdrop image; avatar goes to the card's poster and to the
     * row's image.
     */
    private String cover = "";
    // 现场图片封面
    private String liveCover = "";
    // 简介
    private String info = "";
    // 详情网页
    private String link = "";
    // 购票链接
    private String ticketInfo = "";
    private String price = "";
    // 售票电话
    private String phoneNum = "";
    private String services = "";
    private String recommend = "";
    private int state;
    // 数据来源，如 "tjyy"
    private String source = "";
    // 来源中的 id
    private String extraId = "";
    /**
     * setDeleted changes only this copy of the record; a Bmob update such as BmobUtil's
     * updateObject is what sends the change.
     */
    private boolean isDeleted;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTheater() {
        return theater;
    }

    public void setTheater(String theater) {
        this.theater = theater;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getArtists() {
        return artists;
    }

    public void setArtists(String artists) {
        this.artists = artists;
    }

    public String getPlays() {
        return plays;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    /**
     * The show row binds this text as it is; the row's time is never formatted from timeStamp.
     */
    public String getTime() {
        return time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLink() {
        return link;
    }

    public String getTicketInfo() {
        return ticketInfo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getServices() {
        return services;
    }

    public String getRecommend() {
        return recommend;
    }

    public int getState() {
        return state;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
