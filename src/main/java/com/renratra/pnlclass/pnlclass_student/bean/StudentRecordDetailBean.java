/*
 * Gathers one record into a root object with nested holder classes: class info, a score block,
 * evaluation answers with descriptions and scores, tags, time intervals, picture paths, audio
 * items, like counts, images and a share URL. Every member is a field with a getter and setter,
 * and nothing is computed. Counts such as tagCount and countTime are therefore stored apart from
 * the lists they describe. Each AudioBean also keeps its own playback flags, position counters and
 * player reference next to its file path.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import com.renratra.pnlclass.pnlclass_student.other.common.media.AppMusicPlayer2;
import java.util.List;

/**
 * The record of one finished lesson.
 */
public class StudentRecordDetailBean {

    /**
     * A String with no fixed set of values in this class.
     */
    private String classType;
    private ClassInfoBean classInfo;
    private ScoreBean score;
    private TechnicalevaluationAnswerBean technicalevaluationAnswer;
    /**
     * Stored apart from tagList, so the two can disagree, and tagList may be null while tagCount
     * is 0. Showing tagCount beside tagList.size() can show two different numbers.
     */
    private int tagCount;
    private List<MarkBean> tagList;
    /**
     * This class never sums the timeInterval entries into this total, so the total and the parts
     * come exactly as set.
     */
    private int countTime;
    /**
     * This flag and isFingering are ints with no values defined here; an unset one reads 0.
     */
    private int isIntelligentClassroom;
    private List<TimeIntervalBean> timeInterval;
    private int isFingering;
    private List<AppSchedulePicListBean> appSchedulePicList;
    /**
     * Each AudioBean in this list holds its own player reference and flags, so the list carries
     * both data and per-item playback state.
     */
    private List<AudioBean> audio;
    private List<LaudListBean> laudList;
    private List<StudentWorkBean> image;
    /**
     * A single URL string, null until set.
     */
    private String shareUrl;

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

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

    public TechnicalevaluationAnswerBean getTechnicalevaluationAnswer() {
        return technicalevaluationAnswer;
    }

    public void setTechnicalevaluationAnswer(TechnicalevaluationAnswerBean technicalevaluationAnswer) {
        this.technicalevaluationAnswer = technicalevaluationAnswer;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public List<MarkBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<MarkBean> tagList) {
        this.tagList = tagList;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public int getIsIntelligentClassroom() {
        return isIntelligentClassroom;
    }

    public void setIsIntelligentClassroom(int isIntelligentClassroom) {
        this.isIntelligentClassroom = isIntelligentClassroom;
    }

    public List<TimeIntervalBean> getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(List<TimeIntervalBean> timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getIsFingering() {
        return isFingering;
    }

    public void setIsFingering(int isFingering) {
        this.isFingering = isFingering;
    }

    public List<AppSchedulePicListBean> getAppSchedulePicList() {
        return appSchedulePicList;
    }

    public void setAppSchedulePicList(List<AppSchedulePicListBean> appSchedulePicList) {
        this.appSchedulePicList = appSchedulePicList;
    }

    public List<AudioBean> getAudio() {
        return audio;
    }

    public void setAudio(List<AudioBean> audio) {
        this.audio = audio;
    }

    public List<LaudListBean> getLaudList() {
        return laudList;
    }

    public void setLaudList(List<LaudListBean> laudList) {
        this.laudList = laudList;
    }

    public List<StudentWorkBean> getImage() {
        return image;
    }

    public void setImage(List<StudentWorkBean> image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * timeClass and timeEnd are seconds as strings.
     */
    public static class ClassInfoBean {

        /**
         * Both times are strings. A span such as timeEnd minus timeClass needs both parsed: "3600"
         * and "5400" give 1800 after Long.parseLong. Parsing throws NumberFormatException on null
         * or non-numeric text.
         */
        private String timeClass;
        private String timeEnd;
        private String instrumentName;
        private String showName;
        private String headImage;

        public String getTimeClass() {
            return timeClass;
        }

        public void setTimeClass(String timeClass) {
            this.timeClass = timeClass;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(String timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
    }

    public static class ScoreBean {

        /**
         * Every part of the score is a String except isAddAccess, so isAccess is tested with
         * equals and isAddAccess with ==.
         */
        private String recordId;
        private String grade;
        private String gradeName;
        private String beat;
        private String isAccess;
        private int isAddAccess;
        /**
         * The four sub-scores are strings, so averaging needs parsing. "80", "90", "70" and "100"
         * parse to a sum of 340 and an average of 85.
         */
        private String noteAccuracy;
        private String coherence;
        private String rhythmAccuracy;
        private String performance;
        /**
         * selfAudio and audioTime are separate strings, with no check that one is set when the
         * other is.
         */
        private String selfAudio;
        private String audioTime;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getBeat() {
            return beat;
        }

        public void setBeat(String beat) {
            this.beat = beat;
        }

        public String getIsAccess() {
            return isAccess;
        }

        public void setIsAccess(String isAccess) {
            this.isAccess = isAccess;
        }

        public int getIsAddAccess() {
            return isAddAccess;
        }

        public void setIsAddAccess(int isAddAccess) {
            this.isAddAccess = isAddAccess;
        }

        public String getNoteAccuracy() {
            return noteAccuracy;
        }

        public void setNoteAccuracy(String noteAccuracy) {
            this.noteAccuracy = noteAccuracy;
        }

        public String getCoherence() {
            return coherence;
        }

        public void setCoherence(String coherence) {
            this.coherence = coherence;
        }

        public String getRhythmAccuracy() {
            return rhythmAccuracy;
        }

        public void setRhythmAccuracy(String rhythmAccuracy) {
            this.rhythmAccuracy = rhythmAccuracy;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public String getSelfAudio() {
            return selfAudio;
        }

        public void setSelfAudio(String selfAudio) {
            this.selfAudio = selfAudio;
        }

        public String getAudioTime() {
            return audioTime;
        }

        public void setAudioTime(String audioTime) {
            this.audioTime = audioTime;
        }
    }

    public static class TechnicalevaluationAnswerBean {

        /**
         * Two lists that share only subjectName. Nothing aligns them by index, so pairing a
         * description with a score means matching subjectName strings, and either list may be
         * null.
         */
        private List<AnswerDescBean> answerDesc;
        private List<AnswerBean> answer;

        public List<AnswerDescBean> getAnswerDesc() {
            return answerDesc;
        }

        public void setAnswerDesc(List<AnswerDescBean> answerDesc) {
            this.answerDesc = answerDesc;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public static class AnswerDescBean {

            private String subjectName;
            private String answerDesc;

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getAnswerDesc() {
                return answerDesc;
            }

            public void setAnswerDesc(String answerDesc) {
                this.answerDesc = answerDesc;
            }
        }

        public static class AnswerBean {

            private String subjectName;
            /**
             * An int that reads 0 when unset, so a missing score and a real zero look the same.
             */
            private int answerScore;

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getAnswerScore() {
                return answerScore;
            }

            public void setAnswerScore(int answerScore) {
                this.answerScore = answerScore;
            }
        }
    }

    public static class TimeIntervalBean {

        /**
         * A numeric type code beside a separate display name; typeName is not derived from type
         * here.
         */
        private int type;
        private String typeName;
        /**
         * A per-interval count; the sum over all intervals is not checked against the outer
         * countTime.
         */
        private int countTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getCountTime() {
            return countTime;
        }

        public void setCountTime(int countTime) {
            this.countTime = countTime;
        }
    }

    public static class AppSchedulePicListBean {

        /**
         * One picture path per entry. The list wraps each path in an object instead of holding
         * plain strings.
         */
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * A recording of the lesson; play, pause, the lengths and the player are screen state, not server data.
     */
    public static class AudioBean {

        /**
         * filePath identifies the recording, while play, pause and the two lengths are separate
         * fields. No rule links them, so play and pause can both be true unless the caller keeps
         * them exclusive.
         */
        private String filePath;
        private boolean play;
        private boolean pause;
        /**
         * Two ints with no bound between them. Progress such as 30 of 120 gives 0 in int division,
         * so convert to float first and guard a totalLength of 0.
         */
        private int currentLength;
        private int totalLength;
        /**
         * transient keeps the player out of default Java serialization and out of serializers that
         * skip transient fields, so a copy made that way has it null. This class only holds the
         * reference; it neither creates nor releases the player.
         */
        private transient AppMusicPlayer2 appMusicPlayer;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        public boolean isPause() {
            return pause;
        }

        public void setPause(boolean pause) {
            this.pause = pause;
        }

        public int getCurrentLength() {
            return currentLength;
        }

        public void setCurrentLength(int currentLength) {
            this.currentLength = currentLength;
        }

        public int getTotalLength() {
            return totalLength;
        }

        public void setTotalLength(int totalLength) {
            this.totalLength = totalLength;
        }

        public AppMusicPlayer2 getAppMusicPlayer() {
            return appMusicPlayer;
        }

        public void setAppMusicPlayer(AppMusicPlayer2 appMusicPlayer) {
            this.appMusicPlayer = appMusicPlayer;
        }
    }

    public static class LaudListBean {

        /**
         * The like count is kept as a String, so adding to it needs parsing and writing back as
         * text.
         */
        private String laudCount;

        public String getLaudCount() {
            return laudCount;
        }

        public void setLaudCount(String laudCount) {
            this.laudCount = laudCount;
        }
    }

    /**
     * Pairs a student comment and a teacher grade, both strings, with a nested holder that splits
     * tags into good and bad lists.
     */
    public static class AccessListBean {

        private String studentComment;
        private String teacherGrade;
        private TagListBean tagList;

        public String getStudentComment() {
            return studentComment;
        }

        public void setStudentComment(String studentComment) {
            this.studentComment = studentComment;
        }

        public String getTeacherGrade() {
            return teacherGrade;
        }

        public void setTeacherGrade(String teacherGrade) {
            this.teacherGrade = teacherGrade;
        }

        public TagListBean getTagList() {
            return tagList;
        }

        public void setTagList(TagListBean tagList) {
            this.tagList = tagList;
        }

        /**
         * Good and bad tags sit in separate lists of separate classes, so code handling both must
         * treat them as distinct types. Either list may be null.
         */
        public static class TagListBean {

            private List<GoodBean> good;
            private List<BadBean> bad;

            public List<GoodBean> getGood() {
                return good;
            }

            public void setGood(List<GoodBean> good) {
                this.good = good;
            }

            public List<BadBean> getBad() {
                return bad;
            }

            public void setBad(List<BadBean> bad) {
                this.bad = bad;
            }

            /**
             * GoodBean and BadBean both hold only a tagName string, yet they are unrelated types.
             * A tag cannot move from one list to the other without building a new object.
             */
            public static class GoodBean {

                private String tagName;

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }

            public static class BadBean {

                private String tagName;

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }
            }
        }
    }
}
