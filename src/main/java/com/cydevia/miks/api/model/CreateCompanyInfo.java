/*
 * Holds one organization record with identifiers, name, description, type codes, signature and
 * node address, and passes it between Android components as a Parcelable. Unlike ArticleInfo,
 * every field is parcelled, and both writeToParcel and the Parcel constructor walk the fields in
 * declaration order. Getters and setters only read or replace fields.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateCompanyInfo implements Parcelable {

    private int id;
    private int version;
    /**
     * created_at and updated_at are longs but delete_at is an int. Each must be read with the same
     * width it was written with, or every later field is misread.
     */
    private long created_at;
    private long updated_at;
    private int delete_at;
    private int status;
    private String org_id;
    private String org_dna;
    private String name;
    private String desc;
    private String create_uid;
    private String head_img_id;
    /**
     * company_type, public_type and status are ints kept as given, with no range checks.
     */
    private int company_type;
    private int public_type;
    private String company_domain;
    private String signature;
    private String dtcp_id;
    private String dtcp_dna;
    private String dtcp_parent_dna;
    private String node_address;

    /**
     * Reads fields back in exactly the order writeToParcel writes them. Example: id and version
     * are both ints written first, so reading version before id would swap them silently, with no
     * error, because the Parcel holds no field names.
     */
    protected CreateCompanyInfo(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        created_at = in.readLong();
        updated_at = in.readLong();
        // readInt here pairs with writeInt(delete_at); readLong would also consume the bytes of
        // the status field that follows.
        delete_at = in.readInt();
        status = in.readInt();
        // Strings may be null: writeString records null and readString returns null.
        org_id = in.readString();
        org_dna = in.readString();
        name = in.readString();
        desc = in.readString();
        create_uid = in.readString();
        head_img_id = in.readString();
        company_type = in.readInt();
        public_type = in.readInt();
        company_domain = in.readString();
        signature = in.readString();
        dtcp_id = in.readString();
        dtcp_dna = in.readString();
        dtcp_parent_dna = in.readString();
        node_address = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR. createFromParcel calls the protected
     * constructor, and newArray allocates an array of nulls for typed-array reads.
     */
    public static final Creator<CreateCompanyInfo> CREATOR = new Creator<CreateCompanyInfo>() {
        @Override
        public CreateCompanyInfo createFromParcel(Parcel in) {
            return new CreateCompanyInfo(in);
        }

        @Override
        public CreateCompanyInfo[] newArray(int size) {
            return new CreateCompanyInfo[size];
        }
    };

    /**
     * Getters return the stored values directly. Unset strings read as null and unset numbers as
     * 0.
     */
    public String getCompany_domain() {
        return company_domain;
    }

    public int getCompany_type() {
        return company_type;
    }

    public String getCreate_uid() {
        return create_uid;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getDelete_at() {
        return delete_at;
    }

    public String getDesc() {
        return desc;
    }

    public String getDtcp_dna() {
        return dtcp_dna;
    }

    public String getDtcp_id() {
        return dtcp_id;
    }

    public String getDtcp_parent_dna() {
        return dtcp_parent_dna;
    }

    public String getHead_img_id() {
        return head_img_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNode_address() {
        return node_address;
    }

    public String getOrg_dna() {
        return org_dna;
    }

    public String getOrg_id() {
        return org_id;
    }

    public int getPublic_type() {
        return public_type;
    }

    public String getSignature() {
        return signature;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Setters overwrite with no validation, and writeToParcel carries every field set here.
     */
    public void setCompany_domain(String company_domain) {
        this.company_domain = company_domain;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDelete_at(int delete_at) {
        this.delete_at = delete_at;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDtcp_dna(String dtcp_dna) {
        this.dtcp_dna = dtcp_dna;
    }

    public void setDtcp_id(String dtcp_id) {
        this.dtcp_id = dtcp_id;
    }

    public void setDtcp_parent_dna(String dtcp_parent_dna) {
        this.dtcp_parent_dna = dtcp_parent_dna;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_address(String node_address) {
        this.node_address = node_address;
    }

    public void setOrg_dna(String org_dna) {
        this.org_dna = org_dna;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setPublic_type(int public_type) {
        this.public_type = public_type;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the constructor's reads. A new field needs a matching write and
        // read at the same position on both sides.
        dest.writeInt(id);
        dest.writeInt(version);
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeInt(delete_at);
        dest.writeInt(status);
        dest.writeString(org_id);
        dest.writeString(org_dna);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(create_uid);
        dest.writeString(head_img_id);
        dest.writeInt(company_type);
        dest.writeInt(public_type);
        dest.writeString(company_domain);
        dest.writeString(signature);
        dest.writeString(dtcp_id);
        dest.writeString(dtcp_dna);
        dest.writeString(dtcp_parent_dna);
        // node_address is the last value in the stream. Appending new fields after it keeps
        // earlier positions unchanged, but both sides still need the new entry.
        dest.writeString(node_address);
    }
}
