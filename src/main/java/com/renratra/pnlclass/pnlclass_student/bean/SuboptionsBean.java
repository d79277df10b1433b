/*
 * Carries one filter option as fields with plain getters and setters: the ids of its bar and of
 * itself, a name and a shown name, a parent name, a key, a type and an int default flag. Nothing
 * here validates or links these values.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One option of a teacher filter bar; isDefault 1 means selected.
 */
public class SuboptionsBean {

    /**
     * Both ids are ints that stay 0 when never set, so a read of 0 cannot be told apart from a
     * real id of 0.
     */
    private int barsId;
    private int suboptionsId;
    private String name;
    private String showName;
    private String fatherName;
    private String key;
    private String type;
    /**
     * An int, not a boolean, and 0 when unset, so an option counts as unselected unless a 1 is
     * stored here.
     */
    private int isDefault;

    public int getBarsId() {
        return barsId;
    }

    public void setBarsId(int barsId) {
        this.barsId = barsId;
    }

    public int getSuboptionsId() {
        return suboptionsId;
    }

    public void setSuboptionsId(int suboptionsId) {
        this.suboptionsId = suboptionsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
