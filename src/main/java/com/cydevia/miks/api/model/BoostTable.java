/*
 * Parcelable model for a total boost count plus a list of BoostStruct entries, with getters and
 * setters for both fields.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BoostTable implements Parcelable {
    private int total_count;
    private List<BoostStruct> boost_struct;

    /**
     * Reads back exactly the single int that writeToParcel writes. Any field added to one side
     * must be added to the other in the same position.
     */
    protected BoostTable(Parcel in) {
        total_count = in.readInt();
    }

    /**
     * Parcel uses this static CREATOR to rebuild BoostTable instances and arrays.
     */
    public static final Creator<BoostTable> CREATOR = new Creator<BoostTable>() {
        @Override
        public BoostTable createFromParcel(Parcel in) {
            return new BoostTable(in);
        }

        @Override
        public BoostTable[] newArray(int size) {
            return new BoostTable[size];
        }
    };

    public List<BoostStruct> getBoost_struct() {
        return boost_struct;
    }

    public int getTotal_count() {
        return total_count;
    }

    /**
     * Replaces the list reference as given; the setter does not copy it or check it for null.
     */
    public void setBoost_struct(List<BoostStruct> boost_struct) {
        this.boost_struct = boost_struct;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only total_count, matching the one read in the Parcel constructor.
        dest.writeInt(total_count);
    }
}
