/*
 * Holds the name and out_uid of one mentioned person and supports both Android parcelling and Java
 * serialization, so it can travel in a Bundle or an ObjectOutputStream.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 描述：内容中的@人员信息
 */

public class Mention implements Parcelable, Serializable {

    private String name;
    private String out_uid;

    /**
     * Leaves both fields null until the setters fill them in.
     */
    public Mention() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.out_uid);
    }

    protected Mention(Parcel in) {
        this.name = in.readString();
        this.out_uid = in.readString();
    }

    /**
     * Android looks up this public static field by name when it unparcels a Mention.
     */
    public static final Creator<Mention> CREATOR = new Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel source) {
            return new Mention(source);
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };
}
