/*
 * Carries a pushed class record's class and record ids, its rating grade and content, a record URL
 * and two flag values, all as strings.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class RecordPushBean {
    /**
     * A String flag rather than a boolean, so callers compare its text; null means it was never
     * set.
     */
    private String isExClass ; //是否精品课程
    private String h5RecordUrl ;
    /**
     * The snake_case field names produce accessors such as getClass_id and setClass_id, so
     * renaming a field also changes its accessor names.
     */
    private String class_id ;//课堂id
    private String record_id ;//分享的课堂记录的ID
    private String record_grade ;//：课堂记录的评价等级
    private String record_content ;//：课堂记录评价的内容
    private String useNewData;   //判断跳转H5还是新版本

    public String getIsExClass() {
        return isExClass;
    }

    public void setIsExClass(String isExClass) {
        this.isExClass = isExClass;
    }

    public String getH5RecordUrl() {
        return h5RecordUrl;
    }

    public void setH5RecordUrl(String h5RecordUrl) {
        this.h5RecordUrl = h5RecordUrl;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getRecord_grade() {
        return record_grade;
    }

    public void setRecord_grade(String record_grade) {
        this.record_grade = record_grade;
    }

    public String getRecord_content() {
        return record_content;
    }

    public void setRecord_content(String record_content) {
        this.record_content = record_content;
    }

    public String getUseNewData() {
        return useNewData;
    }

    public void setUseNewData(String useNewData) {
        this.useNewData = useNewData;
    }
}
