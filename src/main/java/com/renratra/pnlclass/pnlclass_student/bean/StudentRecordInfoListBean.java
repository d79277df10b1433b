/*
 * Groups a student's class records under a year and month value, holding a list of class-info
 * groups that each contain rows of class entries, plus a list of instrument types. Callers fill it
 * through setters and read it through getters; every list getter returns the stored list itself,
 * so edits made through it change this bean. Int fields read as 0 and references as null until
 * set. The nested types share no state with the outer one beyond being held in its lists.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentRecordInfoListBean {
    /**
     * isNewUser is an int flag, not a boolean, so any test against it compares the number.
     */
    private int isNewUser;

    /**
     * Month and year are stored as separate ints with no range check here, so a month of 0 or 13
     * is kept as given.
     */
    private int month;
    private int year;
    /**
     * classInfo and instrumentTypes stay null until their setters run, so a reader iterating them
     * must check for null first.
     */
    private List<ClassInfoBean> classInfo;
    /**
     * Each instrument entry keeps its own isChoose flag, so a selection is tracked on the entries
     * rather than on this bean.
     */
    private List<InstrumentTypesBean> instrumentTypes;

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public List<ClassInfoBean> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassInfoBean> classInfo) {
        this.classInfo = classInfo;
    }

    public List<InstrumentTypesBean> getInstrumentTypes() {
        return instrumentTypes;
    }

    public void setInstrumentTypes(List<InstrumentTypesBean> instrumentTypes) {
        this.instrumentTypes = instrumentTypes;
    }

    /**
     * One group of rows under a single classTime string; the rows also carry their own classTime,
     * and nothing here keeps the two equal.
     */
    public static class ClassInfoBean {
        private String classTime;
        /**
         * The row list is the stored object, returned as is; adding rows through getRow changes
         * this group.
         */
        private List<RowBean> row;

        public String getClassTime() {
            return classTime;
        }

        public void setClassTime(String classTime) {
            this.classTime = classTime;
        }

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        /**
         * A single class entry with times, status flags, score and teacher details. Field
         * declarations and accessors are interleaved, which Java allows because class members can
         * appear in any order.
         */
        public static class RowBean {
            private int isExClass;//课程类型
            /**
             * joinTime and leaveTime are ints while classStartTime and classEndTime are strings,
             * so the two pairs can't be compared without converting one of them.
             */
            private int joinTime;
            private int leaveTime;
            private int hasAppraise;//是否评价
            private int status;//状态
            /**
             * The row holds three score values, score and scoreStr as strings and scoreLevel as an
             * int, each set independently.
             */
            private String score;
            /**
             * isRead, like the other int flags in this row, has no range check here; an unset flag
             * reads as 0.
             */
            private int isRead;
            private String classTime;//日期
            private int isTiem;//是否是时间
            /**
             * classId and teacherId are strings here while classRecordId is an int, so code
             * matching these ids against int ids elsewhere must convert them.
             */
            private String classId;//课程id
            private int classRecordId;//上课记录id
            private String className;//课程名字
            private String classStartTime;//上课开始时间
            private String classEndTime;//上课结束时间
            private int instrumentType;//乐器
            private String teacherName;//老师名字
            private String teacherIcon;//老师头像
            private int teacherGender;//老师性别
            private String h5RecordUrl;//h5Url地址
            private String scoreStr;//星级
            private int scoreLevel;//等级
            private String teacherId;//老师id
            private int isShowFixedButton;//是否显示固定按钮
            public int getIsShowFixedButton() {
                return isShowFixedButton;
            }

            public void setIsShowFixedButton(int isShowFixedButton) {
                this.isShowFixedButton = isShowFixedButton;
            }

            /**
             * The three teacher title fields each sit next to their one-line accessors; the same
             * trio appears in TeacherDetailsBean with the same types.
             */
            private int teacherTitleType;//教师认证类型
            public int getTeacherTitleType() {return teacherTitleType;}

            public void setTeacherTitleType(int teacherTitleType) {this.teacherTitleType = teacherTitleType;}

            private String teacherTitleName;//教师认证名称
            public String getTeacherTitleName() {return teacherTitleName;}

            public void setTeacherTitleName(String teacherTitleName) {this.teacherTitleName = teacherTitleName;}

            private int teacherTitleStyleType;//教师认证样式类型
            public int getTeacherTitleStyleType() {return teacherTitleStyleType;}

            public void setTeacherTitleStyleType(int teacherTitleStyleType) {this.teacherTitleStyleType = teacherTitleStyleType;}

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            /**
             * These accessors use superTeacherLevel and superTeacherIcon, which are declared after
             * them; declaration order has no effect on Java fields.
             */
            public int getSuperTeacherLevel() {
                return superTeacherLevel;
            }

            public void setSuperTeacherLevel(int superTeacherLevel) {
                this.superTeacherLevel = superTeacherLevel;
            }

            public String getSuperTeacherIcon() {
                return superTeacherIcon;
            }

            public void setSuperTeacherIcon(String superTeacherIcon) {
                this.superTeacherIcon = superTeacherIcon;
            }

            private int superTeacherLevel;//超级老师等级
            private String superTeacherIcon;//超级老师图标

            public String getScoreStr() {
                return scoreStr;
            }

            public void setScoreStr(String scoreStr) {
                this.scoreStr = scoreStr;
            }

            public int getScoreLevel() {
                return scoreLevel;
            }

            public void setScoreLevel(int scoreLevel) {
                this.scoreLevel = scoreLevel;
            }


            /**
             * The URL is passed through unchanged; nothing here checks its form.
             */
            public String getH5RecordUrl() {
                return h5RecordUrl;
            }

            public void setH5RecordUrl(String h5RecordUrl) {
                this.h5RecordUrl = h5RecordUrl;
            }

            public String getClassTime() {
                return classTime;
            }

            public void setClassTime(String classTime) {
                this.classTime = classTime;
            }

            public int getIsTiem() {
                return isTiem;
            }

            public void setIsTiem(int isTiem) {
                this.isTiem = isTiem;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public int getClassRecordId() {
                return classRecordId;
            }

            public void setClassRecordId(int classRecordId) {
                this.classRecordId = classRecordId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getClassStartTime() {
                return classStartTime;
            }

            public void setClassStartTime(String classStartTime) {
                this.classStartTime = classStartTime;
            }

            public String getClassEndTime() {
                return classEndTime;
            }

            public void setClassEndTime(String classEndTime) {
                this.classEndTime = classEndTime;
            }

            public int getInstrumentType() {
                return instrumentType;
            }

            public void setInstrumentType(int instrumentType) {
                this.instrumentType = instrumentType;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherIcon() {
                return teacherIcon;
            }

            public void setTeacherIcon(String teacherIcon) {
                this.teacherIcon = teacherIcon;
            }

            public int getTeacherGender() {
                return teacherGender;
            }

            public void setTeacherGender(int teacherGender) {
                this.teacherGender = teacherGender;
            }

            public int getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(int joinTime) {
                this.joinTime = joinTime;
            }

            public int getLeaveTime() {
                return leaveTime;
            }

            public void setLeaveTime(int leaveTime) {
                this.leaveTime = leaveTime;
            }

            public int getHasAppraise() {
                return hasAppraise;
            }

            public void setHasAppraise(int hasAppraise) {
                this.hasAppraise = hasAppraise;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getIsExClass() {
                return isExClass;
            }

            public void setIsExClass(int isExClass) {
                this.isExClass = isExClass;
            }
        }
    }

    /**
     * An instrument given as an int code and a name, plus a boolean isChoose selection flag.
     */
    public static class InstrumentTypesBean {
        private int instrumentType;
        private String instrumentName;
        private boolean isChoose;

        /**
         * The boolean accessors are named isChoose and setChoose, the JavaBeans form for boolean
         * properties, so the property name is choose, not isChoose.
         */
        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public int getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(int instrumentType) {
            this.instrumentType = instrumentType;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }
    }
}
