/*
 * Holds a list of per-instrument entries; each entry carries a platform and level as int ids with
 * names, plus an expected grade system and grade kept as string ids and names. Nothing links the
 * ids to the names, so a setter that changes one leaves the other as it was. All getters return
 * stored values as given, and the list getter returns the stored list itself.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The student's graded-exam certificates, one per instrument.
 */
public class GradingDetails {

    private List<InstrumentListBean> instrumentList;

    public List<InstrumentListBean> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(List<InstrumentListBean> instrumentList) {
        this.instrumentList = instrumentList;
    }

    public static class InstrumentListBean {

        /**
         * The int ids here (id, platformId, levelId) read 0 when unset, while the string ids
         * further down read null, so an empty check differs by field.
         */
        private int id;
        private String instrumentName;
        /** 1 when a certificate was added */
        private int isAdd;
        private int platformId;
        private String platformName;
        private int levelId;
        private String levelName;
        /**
         * Held as text, unlike the int ids above it.
         */
        private String grandId;
        /**
         * The expectGrade fields form a second pair of system and grade, separate from platform
         * and level; each id sits beside its name.
         */
        private String expectGradeSystemId;
        private String expectGradeSystemName;
        private String expectGradeId;
        private String expectGradeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        /**
         * Reads 0 on a fresh entry, so an entry counts as not added until setIsAdd(1) is called.
         */
        public int getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(int isAdd) {
            this.isAdd = isAdd;
        }

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getGrandId() {
            return grandId;
        }

        public void setGrandId(String grandId) {
            this.grandId = grandId;
        }

        public String getExpectGradeSystemId() {
            return expectGradeSystemId;
        }

        public void setExpectGradeSystemId(String expectGradeSystemId) {
            this.expectGradeSystemId = expectGradeSystemId;
        }

        public String getExpectGradeSystemName() {
            return expectGradeSystemName;
        }

        public void setExpectGradeSystemName(String expectGradeSystemName) {
            this.expectGradeSystemName = expectGradeSystemName;
        }

        public String getExpectGradeId() {
            return expectGradeId;
        }

        public void setExpectGradeId(String expectGradeId) {
            this.expectGradeId = expectGradeId;
        }

        public String getExpectGradeName() {
            return expectGradeName;
        }

        public void setExpectGradeName(String expectGradeName) {
            this.expectGradeName = expectGradeName;
        }
    }
}
