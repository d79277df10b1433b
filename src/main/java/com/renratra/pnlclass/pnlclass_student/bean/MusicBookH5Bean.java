/*
 * Flat record of one book: an int id, five strings for name, author, cover image, label icon and
 * publisher, and two int flags for video and audio. There is no logic beyond the accessors, so
 * every value is exactly what was last set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A music book handed over by the web page as JSON.
 */
public class MusicBookH5Bean {

    /**
     * An int id, so 0 stands for both unset and a real id of zero, and no value above
     * Integer.MAX_VALUE fits.
     */
    private int bookId;
    private String bookName;
    private String bookAuthor;
    private String bookImageUrl;
    /**
     * The accessors use the same Lable spelling, so renaming the field alone leaves it out of step
     * with its getter and setter.
     */
    private String bookLableIcon;
    private String publishHouse;
    /**
     * Flags are ints rather than booleans, and this class gives no meaning to any value. A caller
     * must choose its own test, such as != 0 or == 1, and an unset flag reads 0.
     */
    private int hasVideo;
    private int hasAudio;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public String getBookLableIcon() {
        return bookLableIcon;
    }

    public void setBookLableIcon(String bookLableIcon) {
        this.bookLableIcon = bookLableIcon;
    }

    public String getPublishHouse() {
        return publishHouse;
    }

    public void setPublishHouse(String publishHouse) {
        this.publishHouse = publishHouse;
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
}
