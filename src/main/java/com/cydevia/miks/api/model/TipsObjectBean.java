/*
 * Holds one tip entry with a word, an int type, a head image id and an object id, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order: word, type, head_img, object_id. CREATOR is the
 * hook the platform calls to turn a parcel back into an instance.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TipsObjectBean implements Parcelable {
    /**
     * word : 热词
     * type : 1
     * head_img : 头像ID
     * object_id : 对象ID
     */

    private String word;
    private int type;
    private String head_img;
    private String object_id;

    /**
     * Reads the fields in the exact order writeToParcel wrote them; swapping two lines on either
     * side misaligns every later read, so type would be read from bytes meant for another field.
     */
    protected TipsObjectBean(Parcel in) {
        word = in.readString();
        type = in.readInt();
        head_img = in.readString();
        object_id = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; newArray only allocates an
     * array of the given size filled with nulls.
     */
    public static final Creator<TipsObjectBean> CREATOR = new Creator<TipsObjectBean>() {
        @Override
        public TipsObjectBean createFromParcel(Parcel in) {
            return new TipsObjectBean(in);
        }

        @Override
        public TipsObjectBean[] newArray(int size) {
            return new TipsObjectBean[size];
        }
    };

    public String getHead_img() {
        return head_img;
    }

    public String getObject_id() {
        return object_id;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Leaves the strings null and type 0 until the setters fill them.
     */
    public TipsObjectBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(word);
        parcel.writeInt(type);
        parcel.writeString(head_img);
        parcel.writeString(object_id);
    }
}
