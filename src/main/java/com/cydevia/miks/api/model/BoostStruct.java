/*
 * Holds one content type's boost data (a type string, a count and a list of Booster entries) and
 * makes it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor together fix the field order. CREATOR lets Parcel rebuild single objects and,
 * through createTypedArrayList, whole lists.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BoostStruct implements Parcelable {
    private String content_type;
    private int content_count;
    private List<Booster> booster;

    /**
     * Reads the string, then the int, then the typed list, in exactly the order writeToParcel
     * writes them. Reordering either side shifts every later read.
     */
    protected BoostStruct(Parcel in) {
        content_type = in.readString();
        content_count = in.readInt();
        // Rebuilds each element with Booster.CREATOR. If a null list was written, Parcel returns
        // null here rather than an empty list.
        booster = in.createTypedArrayList(Booster.CREATOR);
    }

    /**
     * Parcel uses this static CREATOR to rebuild instances. It is also what BoostStruct lists
     * elsewhere pass to createTypedArrayList.
     */
    public static final Creator<BoostStruct> CREATOR = new Creator<BoostStruct>() {
        @Override
        public BoostStruct createFromParcel(Parcel in) {
            return new BoostStruct(in);
        }

        @Override
        public BoostStruct[] newArray(int size) {
            return new BoostStruct[size];
        }
    };

    public List<Booster> getBooster() {
        return booster;
    }

    public int getContent_count() {
        return content_count;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setBooster(List<Booster> booster) {
        this.booster = booster;
    }

    public void setContent_count(int content_count) {
        this.content_count = content_count;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content_type);
        dest.writeInt(content_count);
        dest.writeTypedList(booster);
    }
}
