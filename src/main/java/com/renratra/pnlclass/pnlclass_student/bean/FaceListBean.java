/*
 * Holds a list of emoji entries, each an emoji code paired with an image path, stored and returned
 * by reference.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The chat emoji pictures: each emoji code with its picture address.
 */
public class FaceListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String emoji;
        /**
         * Nothing here checks for duplicate emoji codes, so two entries may share one code.
         */
        private String image_path;

        public String getEmoji() {
            return emoji;
        }

        public void setEmoji(String emoji) {
            this.emoji = emoji;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }
    }
}
