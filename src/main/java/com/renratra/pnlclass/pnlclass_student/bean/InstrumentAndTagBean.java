/*
 * Holds two lists, book series and instrument categories, whose elements can each be flattened
 * into an Android Parcel and rebuilt from it. The outer holder does not implement Parcelable
 * itself, so only the nested elements can travel through a Parcel. Each nested type writes its
 * fields in a fixed order in writeToParcel, and its Parcel constructor reads them back in that
 * same order. CREATOR is the entry point Android uses to rebuild single objects and arrays. An
 * instrument category's selection flag lives only in memory and is not carried through a Parcel.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InstrumentAndTagBean {
    /**
     * Null until setBookSeriesList is called. The getter returns this same list reference, so a
     * caller's changes to it are seen here too.
     */
    private ArrayList<BookSeriesListBean> bookSeriesList;
    private ArrayList<InstrumentListBean> instrumentList;

    public ArrayList<BookSeriesListBean> getBookSeriesList() {
        return bookSeriesList;
    }

    public void setBookSeriesList(ArrayList<BookSeriesListBean> bookSeriesList) {
        this.bookSeriesList = bookSeriesList;
    }

    public ArrayList<InstrumentListBean> getInstrumentList() {
        return instrumentList;
    }

    public void setInstrumentList(ArrayList<InstrumentListBean> instrumentList) {
        this.instrumentList = instrumentList;
    }

    /**
     * Parcel layout is one int, the series id, followed by one string, the series name.
     */
    public static class BookSeriesListBean implements Parcelable {

        private int seriesId;
        private String seriesName;


        public int getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }


        public BookSeriesListBean() {
        }

        /**
         * 根据Parcel对象创建BookSeriesListBean对象
         */
        protected BookSeriesListBean(Parcel in) {
            // Must read in the order writeToParcel writes, int first and then string. Swapping
            // them would make the Parcel misread its data.
            seriesId = in.readInt();
            seriesName = in.readString();

        }

        @Override
        public int describeContents() {
            // Zero means the Parcel carries no special objects such as file descriptors.
            return 0;
        }

        /**
         * 将类的数据写入外部提供的Parcel
         *
         * @param dest  返回数据的容器
         * @param flags 额外的标记
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(seriesId);
            dest.writeString(seriesName);
        }

        /**
         * Android finds this field by reflection when rebuilding objects, so it must stay public,
         * static, final and named CREATOR.
         */
        public static final Creator<BookSeriesListBean> CREATOR = new Creator<BookSeriesListBean>() {
            @Override
            public BookSeriesListBean createFromParcel(Parcel in) {
                return new BookSeriesListBean(in);
            }

            @Override
            public BookSeriesListBean[] newArray(int size) {
                return new BookSeriesListBean[size];
            }
        };

    }

    public static class InstrumentListBean implements Parcelable {

        private int categoryId;
        private String categoryName;
        /**
         * In-memory flag only: writeToParcel does not write it, so a copy rebuilt from a Parcel
         * always starts with isSelect false.
         */
        private boolean isSelect;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public InstrumentListBean() {
        }


        /**
         * 根据Parcel对象创建InstrumentListBean对象
         */
        protected InstrumentListBean(Parcel in) {
            // Reads in the order writeToParcel writes, id then name. isSelect is not read and
            // keeps its default of false.
            categoryId = in.readInt();
            categoryName = in.readString();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * 将类的数据写入外部提供的Parcel
         *
         * @param dest  返回数据的容器
         * @param flags 额外的标记
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // isSelect is left out here, so any selection state is dropped when the object passes
            // through a Parcel.
            dest.writeInt(categoryId);
            dest.writeString(categoryName);
        }

        public static final Creator<InstrumentListBean> CREATOR = new Creator<InstrumentListBean>() {
            @Override
            public InstrumentListBean createFromParcel(Parcel in) {
                return new InstrumentListBean(in);
            }

            @Override
            public InstrumentListBean[] newArray(int size) {
                return new InstrumentListBean[size];
            }
        };
    }
}
