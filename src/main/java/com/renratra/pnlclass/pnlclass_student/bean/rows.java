/*
 * Describes one book entry with its course, authorship, file paths, media flags and ranking data,
 * plus current, IsPlay and IsChoice, which have no counterpart in the sample in the class comment.
 * bookId is an int while courseId is a String, and hasAudio, hasVideo and isTop are ints rather
 * than booleans. IsPlay and IsChoice are boxed Booleans starting at false, with accessors named
 * getPlay/setPlay and getChoice/setChoice. Every accessor reads or writes a single field without
 * checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class rows {

    /**
     * bookId : 1
     * courseId : 1
     * courseName : staring1
     * courseAudioPath : courseAudioPath1
     * bookName : staring1-1
     * smallFilePath : filePath
     * bookLableIconType : 1
     * bookLableIcon : icon
     * author : 张三
     * publishHouse : 第一出版社
     * filePath : xxx.png
     * hasAudio : 1
     * hasVideo : 1
     * instrumentType:
     * isTop : 1
     * usageAmount : 1
     */

    private int bookId;
    private String courseId;
    private String courseName;
    private String courseAudioPath;
    private String bookName;
    private String bookLableIconType;
    private String bookLableIcon;
    private String author;
    private String publishHouse;
    private String filePath;
    private String smallFilePath;
    /**
     * Ints rather than booleans; the sample shows 1, and the bean stores any value unchanged.
     */
    private int hasAudio;
    private int hasVideo;
    private String instrumentType;

    private int isTop;
    private int usageAmount;
    /**
     * Not in the sample; it defaults to 0 until set.
     */
    private int current;
    /**
     * Boxed, with an initial value of Boolean.FALSE; setPlay(null) is accepted, after which
     * unboxing getPlay() in a condition throws NullPointerException.
     */
    private Boolean IsPlay = false;//是否正播放
    private Boolean IsChoice = false;

    public String getSmallFilePath() {
        return smallFilePath;
    }

    public void setSmallFilePath(String smallFilePath) {
        this.smallFilePath = smallFilePath;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(int hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getBookLableIconType() {
        return bookLableIconType;
    }

    public void setBookLableIconType(String bookLableIconType) {
        this.bookLableIconType = bookLableIconType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getUsageAmount() {
        return usageAmount;
    }

    public void setUsageAmount(int usageAmount) {
        this.usageAmount = usageAmount;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Because the accessor names drop the Is prefix, JavaBeans introspection reports a property
     * named play rather than IsPlay.
     */
    public Boolean getPlay() {
        return IsPlay;
    }

    public void setPlay(Boolean play) {
        IsPlay = play;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseAudioPath() {
        return courseAudioPath;
    }

    public void setCourseAudioPath(String courseAudioPath) {
        this.courseAudioPath = courseAudioPath;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getPublishHouse() {
        return publishHouse;
    }

    public void setPublishHouse(String publishHouse) {
        this.publishHouse = publishHouse;
    }

    public String getBookLableIcon() {
        return bookLableIcon;
    }

    public void setBookLableIcon(String bookLableIcon) {
        this.bookLableIcon = bookLableIcon;
    }

    /**
     * Follows the same rules as getPlay: it is boxed, starts as false, and returns null only after
     * setChoice(null).
     */
    public Boolean getChoice() {
        return IsChoice;
    }

    public void setChoice(Boolean choice) {
        IsChoice = choice;
    }
}
