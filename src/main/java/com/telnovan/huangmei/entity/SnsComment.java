/*
 * Comment record stored through Bmob whose identity is only its objectId: equals and hashCode both
 * use getObjectId alone. Two unsaved comments, each with a null id, therefore compare equal and
 * share a hash. isCurrentUser is transient, so Java serialization skips it.
 */
package com.telnovan.huangmei.entity;

import androidx.annotation.RequiresApi;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobPointer;

import java.util.Objects;

public class SnsComment extends BmobObject {
    public String pushId = "";
    public String id;
    public User user;
    public BmobPointer snsInfo;
    public BmobPointer videoInfo;
    public BmobPointer liveInfo;
    public String content;
    public int likeCount;//点赞数
    public boolean isDeleted;
    public boolean isLiked;
    public transient boolean isCurrentUser;
    //瞬时值，不上传Bmob

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof SnsComment))
            return false;
        SnsComment sns = (SnsComment) obj;
        // The objectId stays null until this comment is saved.
        return Objects.equals(this.getObjectId(), sns.getObjectId());
    }

    @Override
    @RequiresApi
    public int hashCode() {
        return Objects.hash(this.getObjectId());
    }
}
