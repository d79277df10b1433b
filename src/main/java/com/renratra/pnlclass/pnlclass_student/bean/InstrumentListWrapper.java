/*
 * Wraps a list of Instrument objects so the whole list can pass through an Android Parcel as one
 * object. writeToParcel writes it with writeList, and the Parcel constructor reads it back into a
 * fresh ArrayList.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InstrumentListWrapper implements Parcelable{

    private List<Instrument> instrumentList;

    /**
     * Keeps the caller's list reference as given, without copying it.
     */
    public InstrumentListWrapper(List<Instrument> instrumentList){

        this.instrumentList = instrumentList;
    }

    protected InstrumentListWrapper(Parcel in) {
        // readList fills a list that already exists, so the ArrayList must be created first.
        // Instrument's class loader lets the Parcel resolve the element class.
        instrumentList = new ArrayList<>();
        in.readList(instrumentList,Instrument.class.getClassLoader());

    }

    public static final Creator<InstrumentListWrapper> CREATOR = new Creator<InstrumentListWrapper>() {
        @Override
        public InstrumentListWrapper createFromParcel(Parcel in) {
            return new InstrumentListWrapper(in);
        }

        @Override
        public InstrumentListWrapper[] newArray(int size) {
            return new InstrumentListWrapper[size];
        }
    };

    public List<Instrument> getInstrumentList() {
        return instrumentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(instrumentList);
    }
}
