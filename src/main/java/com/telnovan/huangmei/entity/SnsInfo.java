package com.telnovan.huangmei.entity;

import cn.bmob.v3.BmobObject;

import java.io.Serializable;

/**
 * 社区帖子。contentType 为 3 时是求伴奏，extraInfo 为所求的唱段名。
 */
public class SnsInfo extends BmobObject implements Serializable {
    public String content;
    public String imageUrl;
    public String extraInfo;
    public int contentType;
    public int status;
    public boolean isDeleted;
    public User user;
    // 帖子所说的唱段
    public Opera opera;
    // 发帖设备的推送 id
    public String pushId = "";
}
