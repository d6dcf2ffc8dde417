/*
 * Wraps a single ApsBean so it can be passed between Android components as a Parcelable. The
 * constructor is protected, so code outside this package and its subclasses gets instances only
 * from CREATOR.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushInfo implements Parcelable {

    private ApsBean aps;

    public ApsBean getAps() {
        return aps;
    }

    public void setAps(ApsBean aps) {
        this.aps = aps;
    }



    protected PushInfo(Parcel in) {
        // Uses ApsBean's class loader so the nested Parcelable can be found; if null was written,
        // this reads back null.
        aps = in.readParcelable(ApsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested object with the same flags; a null aps is written as a null marker.
        dest.writeParcelable(aps, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel in) {
            return new PushInfo(in);
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };
}
