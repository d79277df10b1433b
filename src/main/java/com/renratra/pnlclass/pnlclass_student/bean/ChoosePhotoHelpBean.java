/*
 * Wraps one ArrayList of ChoosePhotoBean in a Serializable object; ArrayList and ChoosePhotoBean
 * are both Serializable, so the whole list can be written as one value.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries a picked picture list between screens.
 */
public class ChoosePhotoHelpBean implements Serializable {

    private ArrayList<ChoosePhotoBean> arrayList;

    public ArrayList<ChoosePhotoBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ChoosePhotoBean> arrayList) {
        this.arrayList = arrayList;
    }
}
