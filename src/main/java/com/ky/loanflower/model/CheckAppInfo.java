/*
 * Describes an update offer: version text, download url and notes. Only the notes have a setter,
 * so they can be replaced after the object is filled.
 */
package com.ky.loanflower.model;

import java.io.Serializable;

public class CheckAppInfo implements Serializable {
    /**
     * verson : 新版本号
     * url : apk 下载地址
     * note : 更新说明
     */
    private String verson;
    private String url;
    private String note;

    public String getVerson() {
        return verson;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
