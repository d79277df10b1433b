package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One tab of the class history; type 0 is the "all classes" tab.
 */
public class HistoryTabBean {

    private int id;
    private String name;
    /**
     * type defaults to 0 when unset, so an unset tab reads as the all-classes tab.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
