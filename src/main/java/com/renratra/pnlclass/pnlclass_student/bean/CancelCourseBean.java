/*
 * Data holder for the cancel-class screen: two ints and a list of reasons, each reason carrying an
 * id, its text and a selection flag. Accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Cancel-class screen data: whether the class may be cancelled (type), the free cancels a month
 * (is_vip) and the reasons to pick from.
 */
public class CancelCourseBean {

    private int type;
    private int is_vip;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String reason;
        /**
         * Public, with a setter and no getter, so readers use the field directly; it starts false,
         * so no reason is selected until setSelect(true).
         */
        public boolean isSelect;

        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
