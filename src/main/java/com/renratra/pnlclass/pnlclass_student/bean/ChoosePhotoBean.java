/*
 * Data holder for one picked picture or score page: an id, the image address and a thumbnail path,
 * a rotation, a distinguishStatus value, a picking order and a check flag. It is Serializable so
 * it can travel inside another Serializable object; accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * One picture picked from the album or the camera, or one page of a score being edited.
 */
public class ChoosePhotoBean implements Serializable {

    private int id;
    private String imgUrl;
    private String thumbPath;
    /**
     * An int stored as given; nothing here limits it to a range.
     */
    private int rotation;
    private int distinguishStatus;
    /** order of picking, 0 when not picked */
    private int index;
    /**
     * A separate flag that nothing here ties to index, so setting one leaves the other as it was.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getDistinguishStatus() {
        return distinguishStatus;
    }

    public void setDistinguishStatus(int distinguishStatus) {
        this.distinguishStatus = distinguishStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
