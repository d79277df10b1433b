/*
 * Holds one label's name and style code; Serializable, so Java serialization can write it along
 * with any object graph it sits in.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * A teacher label; styleType 2 is the gold style.
 */
public class LabelsBean implements Serializable {

    private String name;
    /**
     * Reads 0 when absent.
     */
    private int styleType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
}
