/*
 * Holds one advertisement record as a serializable bean with plain getters and setters and no
 * logic; its field names match the keys in the sample block. Being Serializable lets instances be
 * written by Java serialization, for example into an Intent extra.
 */
package com.ky.loanflower.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class AdvertInfo implements Serializable{
    /**
     * advertId : 1
     * advertName : 借花呗广告
     * advertImageUrl : null
     * advertAddTime : 1536894164000
     * updateTime : null
     * advertUrl : http://www.baidu.com
     * type : 1
     * advertType : 2
     */

    private String advertId;
    private String advertName;
    private String advertImageUrl;
    /**
     * A primitive long, so an absent value reads as 0 rather than null.
     */
    private long advertAddTime;
    /**
     * Declared as Object, so whatever type the source supplies is kept as is, and callers must
     * check its type before using it.
     */
    private Object updateTime;
    private String advertUrl;
    /**
     * Both type fields are primitive ints that default to 0 when unset, so a 0 cannot be told
     * apart from a missing value.
     */
    private int type;
    private int advertType;
    /**
     * This field has no entry in the sample block above.
     */
    private String userId;

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertImageUrl() {
        return advertImageUrl;
    }

    public void setAdvertImageUrl(String advertImageUrl) {
        this.advertImageUrl = advertImageUrl;
    }

    public long getAdvertAddTime() {
        return advertAddTime;
    }

    public void setAdvertAddTime(long advertAddTime) {
        this.advertAddTime = advertAddTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAdvertType() {
        return advertType;
    }

    public void setAdvertType(int advertType) {
        this.advertType = advertType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
