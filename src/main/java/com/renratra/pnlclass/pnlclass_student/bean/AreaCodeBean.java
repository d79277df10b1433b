/*
 * Data holder for one group of phone area codes: a type string and a list of entries, each with a
 * name, a code and a select flag. Accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One group of phone area codes (from the local area code file or the server).
 */
public class AreaCodeBean {

    private String type;
    private List<ListBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        /**
         * A String, so any leading plus sign or zeros stay as given.
         */
        private String code;
        /**
         * False until setSelect(true) is called, so every entry starts unselected.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
