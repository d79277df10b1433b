/*
 * Plain data holder for the request body that adds pieces to the practice list: the outer object
 * holds one list, and each nested ListBean describes one piece by its names, ypId, media addresses
 * and ypType. The getters and setters only store and return their field, and nothing checks a
 * value.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Request body of practiceCenter/addPractice: the pieces added to the practice list.
 */
public class AddPracticeBean {

    /**
     * Null until setList is called; setList keeps the caller's list itself, so later changes to
     * that list show up in this body.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String bookName;
        private String ypId;
        private String ypName;
        private String videoUrl;
        private String audioUrl;
        /** 1 for an uploaded score, 2 for a library piece */
        private int ypType;

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getYpId() {
            return ypId;
        }

        public void setYpId(String ypId) {
            this.ypId = ypId;
        }

        public String getYpName() {
            return ypName;
        }

        public void setYpName(String ypName) {
            this.ypName = ypName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getYpType() {
            return ypType;
        }

        public void setYpType(int ypType) {
            this.ypType = ypType;
        }
    }
}
