/*
 * Plain greenDAO entity that holds a downloaded video's id, its local file path and its download
 * address, read and written through the all-fields constructor and the accessors.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已下载的视频: the video's id, where its file lies and the address it was downloaded from.
 */
@Entity
public class VideoInfoBean {

    /**
     * Null for a video not yet stored; autoincrement = true lets the database choose the value on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A primitive int, so an object built with the no-argument constructor carries 0 until
     * setVideoID is called.
     */
    private int VideoID;          //视频id
    private String VideoAddress;  //本地文件地址
    private String oldUrl;        //下载地址

    /**
     * The arguments follow the field order: the key first, then the video id, the local path and
     * the download address.
     */
    public VideoInfoBean(Long id, int VideoID, String VideoAddress, String oldUrl) {
        this.id = id;
        this.VideoID = VideoID;
        this.VideoAddress = VideoAddress;
        this.oldUrl = oldUrl;
    }

    /**
     * Leaves id, VideoAddress and oldUrl null and VideoID at 0.
     */
    public VideoInfoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVideoID() {
        return this.VideoID;
    }

    public void setVideoID(int VideoID) {
        this.VideoID = VideoID;
    }

    public String getVideoAddress() {
        return this.VideoAddress;
    }

    public void setVideoAddress(String VideoAddress) {
        this.VideoAddress = VideoAddress;
    }

    public String getOldUrl() {
        return this.oldUrl;
    }

    public void setOldUrl(String oldUrl) {
        this.oldUrl = oldUrl;
    }
}
