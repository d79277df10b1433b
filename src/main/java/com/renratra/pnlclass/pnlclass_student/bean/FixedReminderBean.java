/*
 * Holds a popup title, a popup description and a teacher title type, each set and read directly.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Text of the reminder dialog shown when a fixed class would be affected.
 */
public class FixedReminderBean {

    private String popupTitle;
    private String popupDesc;
    /**
     * An int code with no check; unset it is 0.
     */
    private int teacherTitleType;

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    /**
     * Null until set; nothing here supplies a fallback text.
     */
    public String getPopupDesc() {
        return popupDesc;
    }

    public void setPopupDesc(String popupDesc) {
        this.popupDesc = popupDesc;
    }

    public int getTeacherTitleType() {
        return teacherTitleType;
    }

    public void setTeacherTitleType(int teacherTitleType) {
        this.teacherTitleType = teacherTitleType;
    }
}
