/*
 * Wraps an ordered list of image entries, each holding one string; the getter returns the stored
 * list itself, so edits to it change the bean.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The score pages of one homework piece.
 */
public class GetHomeWorkSingeImgBean {

    private List<ImgListBean> imgList;

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    /**
     * One page entry; imgUrl is null until set.
     */
    public static class ImgListBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
