/*
 * Carries one student class record and moves it between Android components through Parcel.
 * writeToParcel writes twelve values in declaration order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the entry Android uses to rebuild instances and arrays.
 * Every field except recordDown is a string.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentRecordListBean  implements Parcelable {




    private String headIcon;//老师头像
    private String instrumentName;//乐器名字
    private String recordId;//记录Id
    private String userNick;//老师名字
    private String classStart;//课程开始时间
    private String classEnd;//课程结束时间
    private String recordStatus;//状态
    private String totalScore;//分数
    private String classId;//课程id
    /**
     * recordDown is the only int; it is written with writeInt and read with readInt, so changing
     * its type means changing both calls.
     */
    private int recordDown; //录制文件下载标识
    private String grade;//年级
    /**
     * useNewData sits last in both writeToParcel and the Parcel constructor; a new field is
     * simplest to add after it in both.
     */
    private String useNewData;
    public String getUseNewData() {
        return useNewData;
    }

    public void setUseNewData(String useNewData) {
        this.useNewData = useNewData;
    }


    public int getRecordDown() {
        return recordDown;
    }

    public void setRecordDown(int recordDown) {
        this.recordDown = recordDown;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getClassStart() {
        return classStart;
    }

    public void setClassStart(String classStart) {
        this.classStart = classStart;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public StudentRecordListBean() {
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headIcon);
        dest.writeString(this.instrumentName);
        dest.writeString(this.recordId);
        dest.writeString(this.userNick);
        dest.writeString(this.classStart);
        dest.writeString(this.classEnd);
        dest.writeString(this.recordStatus);
        dest.writeString(this.totalScore);
        dest.writeString(this.classId);
        dest.writeInt(this.recordDown);
        dest.writeString(this.grade);
        dest.writeString(this.useNewData);
    }

    /**
     * Reads the twelve values in the order writeToParcel wrote them; it is protected, so code
     * outside the package and subclasses gets instances from CREATOR.
     */
    protected StudentRecordListBean(Parcel in) {
        this.headIcon = in.readString();
        this.instrumentName = in.readString();
        this.recordId = in.readString();
        this.userNick = in.readString();
        this.classStart = in.readString();
        this.classEnd = in.readString();
        this.recordStatus = in.readString();
        this.totalScore = in.readString();
        this.classId = in.readString();
        this.recordDown = in.readInt();
        this.grade = in.readString();
        this.useNewData=  in.readString();
    }

    /**
     * Rebuilds a record through the Parcel constructor, and newArray gives an array of the given
     * size with every slot null.
     */
    public static final Parcelable.Creator<StudentRecordListBean> CREATOR = new Parcelable.Creator<StudentRecordListBean>() {
        @Override
        public StudentRecordListBean createFromParcel(Parcel source) {
            return new StudentRecordListBean(source);
        }

        @Override
        public StudentRecordListBean[] newArray(int size) {
            return new StudentRecordListBean[size];
        }
    };
}
