/*
 * Carries a notification payload and lets Android pass it between components as a Parcelable. The
 * payload is a badge count, out_uid, article, group and notify ids, notify type, category and
 * sound, plus a nested alert with a body, notify id, title and loc-args list. writeToParcel
 * flattens the bean into a Parcel in a fixed order, and CREATOR.createFromParcel calls the
 * protected Parcel constructor, which reads the values back in that same order. The alert is
 * written behind an int presence flag, so a null alert stays null after the round trip.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApsBean implements Parcelable {

    private AlertBean alert;
    private int badge;
    private String out_uid;
    private String article_id;
    private String group_id;
    private String notify_id;
    private String notify_type;
    private String category;
    private String sound;

    public AlertBean getAlert() {
        return alert;
    }

    public String getArticle_id() {
        return article_id;
    }

    public int getBadge() {
        return badge;
    }

    public String getCategory() {
        return category;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public String getSound() {
        return sound;
    }

    public void setAlert(AlertBean alert) {
        this.alert = alert;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * Not Parcelable, so the outer bean writes and reads its fields one by one.
     */
    public static class AlertBean {
        private String body;
        private String notify_id;
        private String title;
        /**
         * Gson reads and writes this field under the JSON key loc-args, because a hyphen cannot
         * appear in a Java field name.
         */
        @SerializedName("loc-args")
        private List<?> locargs;

        public String getBody() {
            return body;
        }

        public List<?> getLocargs() {
            return locargs;
        }

        public String getNotify_id() {
            return notify_id;
        }

        public String getTitle() {
            return title;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setLocargs(List<?> locargs) {
            this.locargs = locargs;
        }

        public void setNotify_id(String notify_id) {
            this.notify_id = notify_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the
     * CONTENTS_FILE_DESCRIPTOR flag marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // The alert is written field by field after the other fields.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel keeps no field names, only order. Reads in ApsBean(Parcel) must follow this
        // exact sequence: one int, then seven strings, then the alert. A field added here must be
        // read at the same position there.
        parcel.writeInt(this.badge);
        parcel.writeString(this.out_uid);
        parcel.writeString(this.article_id);
        parcel.writeString(this.group_id);
        parcel.writeString(this.notify_id);
        parcel.writeString(this.notify_type);
        parcel.writeString(this.category);
        parcel.writeString(this.sound);
        // Writes 1 or 0 ahead of the alert fields so the reader knows whether four more values
        // follow; without it, a null alert could not be told apart from an alert whose fields are
        // all null.
        parcel.writeInt(this.alert != null ? 1 : 0);
        if (this.alert != null) {
            parcel.writeString(this.alert.getBody());
            parcel.writeString(this.alert.getNotify_id());
            parcel.writeString(this.alert.getTitle());
            // writeList writes each element together with its type, so every loc-args element must
            // be a type Parcel can write, or the write throws.
            parcel.writeList(this.alert.getLocargs());
        }
    }

    /**
     * alert is read last; it is null only when it was null when written.
     */
    protected ApsBean(Parcel parcel) {
        this.badge = parcel.readInt();
        this.out_uid = parcel.readString();
        this.article_id = parcel.readString();
        this.group_id = parcel.readString();
        this.notify_id = parcel.readString();
        this.notify_type = parcel.readString();
        this.category = parcel.readString();
        this.sound = parcel.readString();
        // Any nonzero flag means an alert was written, so a new AlertBean is built and filled in
        // the same order: body, notify id, title, then loc-args.
        if (parcel.readInt() != 0) {
            this.alert = new AlertBean();
            this.alert.setBody(parcel.readString());
            this.alert.setNotify_id(parcel.readString());
            this.alert.setTitle(parcel.readString());
            // Elements of loc-args are rebuilt with AlertBean's class loader, and a list that was
            // written as null comes back as null.
            this.alert.setLocargs(parcel.readArrayList(AlertBean.class.getClassLoader()));
        }
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild ApsBean
     * instances from a Parcel.
     */
    public static final Creator<ApsBean> CREATOR = new Creator<ApsBean>() {
        @Override
        public ApsBean createFromParcel(Parcel parcel) {
            return new ApsBean(parcel);
        }

        @Override
        public ApsBean[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new ApsBean[i];
        }
    };
}
