/*
 * Holds one list of newData items with a plain getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class RecentCurriculum {
    List<newData> newData;


    public List<newData> getNewData() {
        return newData;
    }

    public void setNewData(List<newData> newData) {
        this.newData = newData;
    }
}
