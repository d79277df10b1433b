/*
 * Groups a list of entries under one type string; each entry carries an id, a name and a picked
 * flag that starts false.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * A group of the class-history filter menu with its entries; built by the client.
 */
public class InstrmentBean {

    private String type;
    private List<Bean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Bean> getList() {
        return list;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }

    /**
     * Both id and name are strings and stay null until set.
     */
    public static class Bean {

        private String id;
        private String name;
        /** picked */
        private boolean isTrue;

        /**
         * Returns the isTrue flag; the accessor pair is named getTrue and setTrue, not after the
         * field.
         */
        public boolean getTrue() {
            return isTrue;
        }

        public void setTrue(boolean isTrue) {
            this.isTrue = isTrue;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
