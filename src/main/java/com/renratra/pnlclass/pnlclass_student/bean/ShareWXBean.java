/*
 * Holds a single title string, null until set, with a getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class ShareWXBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
