/*
 * Describes a node whose JSON form is read through Gson annotations and which can be passed
 * between Android components as a Parcelable. Four fields accept an alternate JSON key when read.
 * writeToParcel writes all eleven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR uses that constructor to rebuild instances. Adding or
 * reordering a field means changing both methods the same way.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NodeInfo implements Parcelable {


    private String id;
    /**
     * Both timestamps are ints, and they travel through the parcel with writeInt and readInt,
     * which must match this type.
     */
    private int miks_created_at;
    private int miks_updated_at;
    /**
     * Only these four fields carry SerializedName, each with one alternate key; the remaining fields have no
     * annotation.
     */
    @SerializedName(value = "api",alternate = {"miks_ip"})
    private String api;
    /**
     * When read, the value comes from either "name" or "miks_name"; when written, the key used is
     * "name".
     */
    @SerializedName(value = "name",alternate = "miks_name")
    private String name;
    @SerializedName(value = "avatar",alternate = "miks_avatar")
    private String avatar;
    @SerializedName(value = "web",alternate = "miks_domain")
    private String web;
    private String node_address;
    private String miks_abstract;
    private String company_name;
    private int status;


    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one, and
     * plain construction still needs it.
     */
    public NodeInfo() {}

    /**
     * Reads fields in the exact order writeToParcel wrote them: id, two ints, seven Strings, then
     * status. If one read is moved or uses the wrong type, every later field gets the wrong data.
     */
    protected NodeInfo(Parcel in) {
        id = in.readString();
        miks_created_at = in.readInt();
        miks_updated_at = in.readInt();
        api = in.readString();
        name = in.readString();
        avatar = in.readString();
        web = in.readString();
        node_address = in.readString();
        miks_abstract = in.readString();
        company_name = in.readString();
        status = in.readInt();
    }

    public String getApi() {
        return api;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getId() {
        return id;
    }

    public String getMiks_abstract() {
        return miks_abstract;
    }

    public int getMiks_created_at() {
        return miks_created_at;
    }

    public int getMiks_updated_at() {
        return miks_updated_at;
    }

    public String getName() {
        return name;
    }

    public String getNode_address() {
        return node_address;
    }

    public int getStatus() {
        return status;
    }

    public String getWeb() {
        return web;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiks_abstract(String miks_abstract) {
        this.miks_abstract = miks_abstract;
    }

    public void setMiks_created_at(int miks_created_at) {
        this.miks_created_at = miks_created_at;
    }

    public void setMiks_updated_at(int miks_updated_at) {
        this.miks_updated_at = miks_updated_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_address(String node_address) {
        this.node_address = node_address;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    /**
     * Android calls this static field to turn a Parcel back into an instance; it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NodeInfo> CREATOR = new Creator<NodeInfo>() {
        @Override
        public NodeInfo createFromParcel(Parcel in) {
            return new NodeInfo(in);
        }

        @Override
        public NodeInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, to be filled by the
            // caller.
            return new NodeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(miks_created_at);
        dest.writeInt(miks_updated_at);
        dest.writeString(api);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(web);
        dest.writeString(node_address);
        dest.writeString(miks_abstract);
        dest.writeString(company_name);
        dest.writeInt(status);
    }
}
