/*
 * Carries a list of book records plus an int hasLately, and lets both be passed between Android
 * components by implementing Parcelable. Writing goes through writeToParcel, which writes
 * hasLately and then the list, with each BookListBean writing its own fields. Reading goes through
 * the CREATOR objects, which call the protected Parcel constructors. Those constructors read
 * values back in exactly the order they were written, so each class's write and read methods have
 * to change together.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MusicBookListBean  implements Parcelable {

    private int hasLately;
    private List<BookListBean> searchList;

    public int getHasLately() {
        return hasLately;
    }

    public void setHasLately(int hasLately) {
        this.hasLately = hasLately;
    }

    public List<BookListBean> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<BookListBean> searchList) {
        this.searchList = searchList;
    }

    public MusicBookListBean() {
    }



    /**
     * Reads hasLately first and the list second, matching writeToParcel; swapping them would read
     * list bytes as the int and misparse everything after.
     */
    protected MusicBookListBean(Parcel in) {
        hasLately = in.readInt();
        // createTypedArrayList uses BookListBean.CREATOR to rebuild each entry, and a list written
        // as null comes back as null rather than empty.
        searchList = in.createTypedArrayList(BookListBean.CREATOR);
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<MusicBookListBean> CREATOR = new Creator<MusicBookListBean>() {
        @Override
        public MusicBookListBean createFromParcel(Parcel in) {
            return new MusicBookListBean(in);
        }

        @Override
        public MusicBookListBean[] newArray(int size) {
            return new MusicBookListBean[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The int goes first and the typed list second, with each
     * entry written by BookListBean.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasLately);
        dest.writeTypedList(searchList);
    }

    /**
     * A book record that is both a list element and a Parcelable in its own right. Only the fields
     * handled in writeToParcel and the Parcel constructor cross a parcel.
     */
    public static class BookListBean implements Parcelable {

        private String bookId;
        private String bookName;
        private String filePath;
        private String smallFilePath;
        private String useridUploadName;
        private String useridUploadHeadIcon;
        private String author;
        private int isCourse;
        private int hasVideo;
        private int hasAudio;
        private String publishHouse;
        /**
         * from is an int like isCourse, hasVideo and hasAudio; all four are written with writeInt
         * and read with readInt in matching slots.
         */
        private int from;


        private String bookLableIcon;
        public String getUseridUploadName() {
            return useridUploadName;
        }

        public void setUseridUploadName(String useridUploadName) {
            this.useridUploadName = useridUploadName;
        }

        public String getUseridUploadHeadIcon() {
            return useridUploadHeadIcon;
        }

        public void setUseridUploadHeadIcon(String useridUploadHeadIcon) {
            this.useridUploadHeadIcon = useridUploadHeadIcon;
        }

        public String getSmallFilePath() {
            return smallFilePath;
        }

        public void setSmallFilePath(String smallFilePath) {
            this.smallFilePath = smallFilePath;
        }

        public String getBookLableIcon() {
            return bookLableIcon;
        }

        public void setBookLableIcon(String bookLableIcon) {
            this.bookLableIcon = bookLableIcon;
        }


        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getIsCourse() {
            return isCourse;
        }

        public void setIsCourse(int isCourse) {
            this.isCourse = isCourse;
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

        public String getPublishHouse() {
            return publishHouse;
        }

        public void setPublishHouse(String publishHouse) {
            this.publishHouse = publishHouse;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }


        public BookListBean() {
        }

        /**
         * Reads in the fixed order bookId, bookName, filePath, author, isCourse, hasVideo,
         * hasAudio, publishHouse, from. Any of the strings may come back null, since readString
         * returns null where writeString was given null.
         */
        protected BookListBean(Parcel in) {
            bookId = in.readString();
            bookName = in.readString();
            filePath = in.readString();
            author = in.readString();
            isCourse = in.readInt();
            hasVideo = in.readInt();
            hasAudio = in.readInt();
            publishHouse = in.readString();
            from = in.readInt();
        }

        public static final Creator<BookListBean> CREATOR = new Creator<BookListBean>() {
            @Override
            public BookListBean createFromParcel(Parcel in) {
                return new BookListBean(in);
            }

            @Override
            public BookListBean[] newArray(int size) {
                return new BookListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must write the same nine values in the same order that the Parcel constructor reads
         * them. For example, inserting a string before author without a matching read would give
         * author the wrong value and shift every later read by one slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bookId);
            dest.writeString(bookName);
            dest.writeString(filePath);
            dest.writeString(author);
            dest.writeInt(isCourse);
            dest.writeInt(hasVideo);
            dest.writeInt(hasAudio);
            dest.writeString(publishHouse);
            dest.writeInt(from);
        }
    }
}
