/*
 * Parcelable model for a single booster, made of a name and a count. BoostStruct reads and writes
 * lists of these through this class's CREATOR.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Booster implements Parcelable {
    private String name;
    private int boost_count;

    /**
     * Reads the name, then the count, in the same order writeToParcel writes them. Swapping them
     * would read string data as an int.
     */
    protected Booster(Parcel in) {
        name = in.readString();
        boost_count = in.readInt();
    }

    /**
     * BoostStruct depends on this CREATOR to rebuild its booster list from a Parcel.
     */
    public static final Creator<Booster> CREATOR = new Creator<Booster>() {
        @Override
        public Booster createFromParcel(Parcel in) {
            return new Booster(in);
        }

        @Override
        public Booster[] newArray(int size) {
            return new Booster[size];
        }
    };

    public int getBoost_count() {
        return boost_count;
    }

    public String getName() {
        return name;
    }

    public void setBoost_count(int boost_count) {
        this.boost_count = boost_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(boost_count);
    }
}
