/*
 * Holds one student class record in detail: an introduction URL, an int classroom flag, a score,
 * class info, an access list, and lists of images, audio, laudList entries, tags, speak entries
 * and time intervals, plus a tag count and a duration. Most nested types come from
 * StudentRecordDetailBean; ImageBean is declared here and keeps a view adapter next to its data.
 * The accessors only store and return values, except getScore, which hands back an empty ScoreBean
 * in place of null.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import com.renratra.pnlclass.pnlclass_student.other.adapter.CourseRequireViewAdapter;

import java.util.List;

public class OldStudentRecordDetailBean {
    private String introduceUrl;
    private int isIntelligentClassroom; //是否是智能课堂
    private StudentRecordDetailBean.ScoreBean score;
    private StudentRecordDetailBean.ClassInfoBean classInfo;
    private StudentRecordDetailBean.AccessListBean accessList;
    private List<ImageBean> image;
    private List<StudentRecordDetailBean.AudioBean> audio;
    private List<StudentRecordDetailBean.LaudListBean> laudList;
    private List<MarkBean> tagList;
    private List<HomeIntroBean> speakList;
    /**
     * Stored apart from tagList, so nothing here keeps it equal to tagList.size().
     */
    private int tagCount;
    private List<TimeIntervalBean> timeInterval;
    private int countTime;//时长

    public int getIsIntelligentClassroom() {
        return isIntelligentClassroom;
    }

    public void setIsIntelligentClassroom(int isIntelligentClassroom) {
        this.isIntelligentClassroom = isIntelligentClassroom;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public List<HomeIntroBean> getSpeakList() {
        return speakList;
    }

    public void setSpeakList(List<HomeIntroBean> speakList) {
        this.speakList = speakList;
    }

    public StudentRecordDetailBean.ScoreBean getScore() {
        // While score is null, each call builds a fresh ScoreBean and does not store it. Changes
        // made to that object are lost, and two calls return different instances. Call setScore to
        // keep one.
        return score == null ? new StudentRecordDetailBean.ScoreBean() : score;
    }

    public void setScore(StudentRecordDetailBean.ScoreBean score) {
        this.score = score;
    }

    /**
     * Unlike getScore, this getter and the list getters below return null when the field was never
     * set.
     */
    public StudentRecordDetailBean.ClassInfoBean getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(StudentRecordDetailBean.ClassInfoBean classInfo) {
        this.classInfo = classInfo;
    }

    public StudentRecordDetailBean.AccessListBean getAccessList() {
        return accessList;
    }

    public void setAccessList(StudentRecordDetailBean.AccessListBean accessList) {
        this.accessList = accessList;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public List<StudentRecordDetailBean.AudioBean> getAudio() {
        return audio;
    }

    public void setAudio(List<StudentRecordDetailBean.AudioBean> audio) {
        this.audio = audio;
    }

    public List<StudentRecordDetailBean.LaudListBean> getLaudList() {
        return laudList;
    }

    public void setLaudList(List<StudentRecordDetailBean.LaudListBean> laudList) {
        this.laudList = laudList;
    }

    public List<MarkBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<MarkBean> tagList) {
        this.tagList = tagList;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public List<TimeIntervalBean> getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(List<TimeIntervalBean> timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    /**
     * One image group: a name, its list of path strings, and a CourseRequireViewAdapter that
     * callers attach through the setter. Nothing in this class creates the adapter; it is stored
     * and returned as given.
     */
    public static class ImageBean {
        private String name;
        private List<String> path;
        private CourseRequireViewAdapter courseRequireViewAdapter;

        public CourseRequireViewAdapter getCourseRequireViewAdapter() {
            return courseRequireViewAdapter;
        }

        public void setCourseRequireViewAdapter(CourseRequireViewAdapter courseRequireViewAdapter) {
            this.courseRequireViewAdapter = courseRequireViewAdapter;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPath() {
            return path;
        }

        public void setPath(List<String> path) {
            this.path = path;
        }
    }
}
