/*
 * Models a nested result structure: the outer class holds one ThreeListBean, which in turn groups
 * a ClassInfoBean, a ScoreBean, a link string and two lists of SpeakListBean and LaudListBean
 * entries. Every class is a mutable holder with getters and setters and no logic. A reader walks
 * getThreeList() and then the inner getters, checking each reference for null since nothing is
 * filled by default. All nested classes are static, so each can be created on its own.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * 体验课生成报告bean
 */
public class ExClassRecordBean {

        /**
         * The only field of the outer class, null until setThreeList is called, so
         * getThreeList().getScore() throws NullPointerException on an unfilled instance.
         */
        private ThreeListBean threeList;

        public ThreeListBean getThreeList() {
            return threeList;
        }

        public void setThreeList(ThreeListBean threeList) {
            this.threeList = threeList;
        }

        /**
         * Grouping holder read through the outer getThreeList, whose five fields are set
         * independently and none of which is required.
         */
        public static class ThreeListBean {

            /**
             * The two single objects and the string start null, and nothing here creates defaults
             * for them.
             */
            private ClassInfoBean classInfo;
            private ScoreBean score;
            private String introduceUrl;
            /**
             * List getters return the stored reference, not a copy, so adding to the returned list
             * changes this bean, and both lists may be null if never set.
             */
            private List<SpeakListBean> speakList;
            private List<LaudListBean> laudList;

            public ClassInfoBean getClassInfo() {
                return classInfo;
            }

            public void setClassInfo(ClassInfoBean classInfo) {
                this.classInfo = classInfo;
            }

            public ScoreBean getScore() {
                return score;
            }

            public void setScore(ScoreBean score) {
                this.score = score;
            }

            public String getIntroduceUrl() {
                return introduceUrl;
            }

            public void setIntroduceUrl(String introduceUrl) {
                this.introduceUrl = introduceUrl;
            }

            public List<SpeakListBean> getSpeakList() {
                return speakList;
            }

            public void setSpeakList(List<SpeakListBean> speakList) {
                this.speakList = speakList;
            }

            public List<LaudListBean> getLaudList() {
                return laudList;
            }

            public void setLaudList(List<LaudListBean> laudList) {
                this.laudList = laudList;
            }

            public static class ClassInfoBean {
                private String headImage;
                /**
                 * Mixes a numeric instrumentId with a text instrumentName, and nothing in this
                 * class keeps the two consistent.
                 */
                private int instrumentId;
                private String instrumentName;
                /**
                 * Both times are longs whose unit is not stated here, so a caller computing a
                 * duration as timeEnd minus timeClass gets a negative value if the end was left at
                 * its default 0.
                 */
                private long timeClass;
                private long timeEnd;

                public long getTimeEnd() {
                    return timeEnd;
                }

                public void setTimeEnd(long timeEnd) {
                    this.timeEnd = timeEnd;
                }

                public String getInstrumentName() {
                    return instrumentName;
                }

                public void setInstrumentName(String instrumentName) {
                    this.instrumentName = instrumentName;
                }

                public int getInstrumentId() {
                    return instrumentId;
                }

                public void setInstrumentId(int instrumentId) {
                    this.instrumentId = instrumentId;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                public long getTimeClass() {
                    return timeClass;
                }

                public void setTimeClass(long timeClass) {
                    this.timeClass = timeClass;
                }
            }

            /**
             * Score fields are primitive ints, so a value the setter never received reads as 0 and
             * cannot be told apart from a real zero score.
             */
            public static class ScoreBean {

                /**
                 * recordId is the only identifier here, and the other ints are separate measures
                 * with no total derived from them in this class.
                 */
                private int recordId;
                /**
                 * grade and gradeName are independent strings, and setting one does not update the
                 * other.
                 */
                private String gradeName;
                private int performance;
                private int coherence;
                private int rhythmAccuracy;
                private String grade;
                private int noteAccuracy;
                private int beat;

                public int getRecordId() {
                    return recordId;
                }

                public void setRecordId(int recordId) {
                    this.recordId = recordId;
                }

                public String getGradeName() {
                    return gradeName;
                }

                public void setGradeName(String gradeName) {
                    this.gradeName = gradeName;
                }

                public int getPerformance() {
                    return performance;
                }

                public void setPerformance(int performance) {
                    this.performance = performance;
                }

                public int getCoherence() {
                    return coherence;
                }

                public void setCoherence(int coherence) {
                    this.coherence = coherence;
                }

                public int getRhythmAccuracy() {
                    return rhythmAccuracy;
                }

                public void setRhythmAccuracy(int rhythmAccuracy) {
                    this.rhythmAccuracy = rhythmAccuracy;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public int getBeat() {
                    return beat;
                }

                public void setBeat(int beat) {
                    this.beat = beat;
                }

                public int getNoteAccuracy() {
                    return noteAccuracy;
                }

                public void setNoteAccuracy(int noteAccuracy) {
                    this.noteAccuracy = noteAccuracy;
                }
            }

            /**
             * Three independent strings per entry, any of which may be null, since no constructor
             * or setter enforces a value.
             */
            public static class SpeakListBean {

                private String header;
                private String content;
                private String title;

                public String getHeader() {
                    return header;
                }

                public void setHeader(String header) {
                    this.header = header;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            public static class LaudListBean {

                /**
                 * laudId is an int but laudCount is a String, so counting or sorting by count
                 * needs parsing: Integer.parseInt("12") gives 12, and it throws on a non-numeric
                 * or null value.
                 */
                private int laudId;
                private String laudName;
                /**
                 * Two image strings are kept per entry, one small and one big, and the class does
                 * not pick between them.
                 */
                private String imageSmall;
                private String imageBig;
                private String laudCount;

                public int getLaudId() {
                    return laudId;
                }

                public void setLaudId(int laudId) {
                    this.laudId = laudId;
                }

                public String getLaudName() {
                    return laudName;
                }

                public void setLaudName(String laudName) {
                    this.laudName = laudName;
                }

                public String getImageSmall() {
                    return imageSmall;
                }

                public void setImageSmall(String imageSmall) {
                    this.imageSmall = imageSmall;
                }

                public String getImageBig() {
                    return imageBig;
                }

                public void setImageBig(String imageBig) {
                    this.imageBig = imageBig;
                }

                public String getLaudCount() {
                    return laudCount;
                }

                public void setLaudCount(String laudCount) {
                    this.laudCount = laudCount;
                }
            }
        }
}
