/*
 * Serializable holder of an int music id and two URL strings, with plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * fields changes it, and data serialized before the change can then no longer be read back.
 */
public class ListBean implements Serializable{

    private int musicId;
    private String privateUrl;
    private String oldUrl;

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getPrivateUrl() {
        return privateUrl;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public String getOldUrl() {
        return oldUrl;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }
}
