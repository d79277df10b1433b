/*
 * Holds a three-level tree read top-down: one instrument, its list of platforms, and each
 * platform's list of levels, with a question text at the instrument and platform levels. Every
 * class in the tree implements Serializable because Java serialization writes the whole object
 * graph, so one non-serializable nested class would make writing the outer Grading fail with
 * NotSerializableException. No class declares a serialVersionUID, so the runtime derives one from
 * the class shape, and adding or removing a field changes it.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Graded-exam choices for one instrument: the exam boards (platform) and their levels.
 * Serializable because it is handed to GradingDialog in its arguments.
 */
public class Grading implements Serializable {

    /**
     * Kept as a string, so callers compare text, not a number; null until set.
     */
    private String isPopup;
    private InstrumentBean instrument;

    public String getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public InstrumentBean getInstrument() {
        return instrument;
    }

    public void setInstrument(InstrumentBean instrument) {
        this.instrument = instrument;
    }

    public static class InstrumentBean implements Serializable {

        /**
         * An int, so a missing instrument id reads 0 rather than null.
         */
        private int id;
        private String instrumentName;
        private String platformQuestion;
        /**
         * The List objects placed here must themselves be serializable, for example an ArrayList,
         * or writing the Grading fails.
         */
        private List<PlatformBean> platform;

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

        public String getPlatformQuestion() {
            return platformQuestion;
        }

        public void setPlatformQuestion(String platformQuestion) {
            this.platformQuestion = platformQuestion;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        /**
         * One platform: its id, name, a question text and its levels; platformId reads 0 until
         * set.
         */
        public static class PlatformBean implements Serializable {

            private int platformId;
            private String platformName;
            private String levelQuestion;
            private List<LevelBean> level;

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

            public String getLevelQuestion() {
                return levelQuestion;
            }

            public void setLevelQuestion(String levelQuestion) {
                this.levelQuestion = levelQuestion;
            }

            public List<LevelBean> getLevel() {
                return level;
            }

            public void setLevel(List<LevelBean> level) {
                this.level = level;
            }

            /**
             * Leaf of the tree; levelId reads 0 and levelName null until set.
             */
            public static class LevelBean implements Serializable {

                private int levelId;
                private String levelName;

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
            }
        }
    }
}
