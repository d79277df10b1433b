/*
 * Plain holder of the group's five shared properties, each stored exactly as set, with no checks.
 * AttributeManagement fills it with defaults, compares incoming copies against it field by field,
 * and writes changed fields back through these setters.
 */
package com.example.miaokecloudbasicandroid.bean;

public class ChannelPropertiesBean {

    /**
     * AttributeManagement initialises this to "0|0|", its no-courseware default.
     */
    private String courseware; //正在使用的课件（{课件id}|{文档id}|{文档页码}）
    private String courseware_desc; //课件描述
    private String share; //文本分享的内容

    private String blackboard; //画板状态(1:开启，0:关闭)
    private String finished; //课程/会议状态(1:结束，0:正常）

    public String getCourseware() {
        return courseware;
    }

    public void setCourseware(String courseware) {
        this.courseware = courseware;
    }

    public String getCourseware_desc() {
        return courseware_desc;
    }

    public void setCourseware_desc(String courseware_desc) {
        this.courseware_desc = courseware_desc;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getBlackboard() {
        return blackboard;
    }

    public void setBlackboard(String blackboard) {
        this.blackboard = blackboard;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }
}
