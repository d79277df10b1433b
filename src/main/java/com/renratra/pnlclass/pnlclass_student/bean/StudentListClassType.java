/*
 * Wraps a list of class-type entries, each pairing a class time and an instrument with counts of
 * remaining classes, all reached through plain getters and setters.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class StudentListClassType {


    /**
     * Null until setClassType is called; the getter hands back the same list object, so edits made
     * through it change this bean.
     */
    private List<ClassTypeBean> classType;

    public List<ClassTypeBean> getClassType() {
        return classType;
    }

    public void setClassType(List<ClassTypeBean> classType) {
        this.classType = classType;
    }

    /**
     * Each entry carries a name and an int code for both the class time and the instrument, plus
     * two remaining-class counts.
     */
    public static class ClassTypeBean {
        private String classTimeName;
        private int classTimeType;
        /**
         * Both counts are plain ints with no link between them in this code, and they read as 0 if
         * never set.
         */
        private int fixedLeftClass;
        private String instrumentName;
        private int instrumentType;
        private int leftClass;

        public String getClassTimeName() {
            return classTimeName;
        }

        public void setClassTimeName(String classTimeName) {
            this.classTimeName = classTimeName;
        }

        public int getClassTimeType() {
            return classTimeType;
        }

        public void setClassTimeType(int classTimeType) {
            this.classTimeType = classTimeType;
        }

        public int getFixedLeftClass() {
            return fixedLeftClass;
        }

        public void setFixedLeftClass(int fixedLeftClass) {
            this.fixedLeftClass = fixedLeftClass;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public int getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(int instrumentType) {
            this.instrumentType = instrumentType;
        }

        public int getLeftClass() {
            return leftClass;
        }

        public void setLeftClass(int leftClass) {
            this.leftClass = leftClass;
        }
    }
}
