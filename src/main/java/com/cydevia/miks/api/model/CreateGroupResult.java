/*
 * Holds the record returned after a group is created: text identifiers, descriptive strings,
 * several int codes and two long timestamps, each reachable through a getter and setter pair. The
 * class has no logic of its own, so whatever fills it decides what each value holds.
 */
package com.cydevia.miks.api.model;

/**
 * Every accessor is named get or set followed by the field name with its underscores kept, for
 * example getCompany_domain for company_domain; renaming a field without renaming its pair breaks
 * any code that reaches the value by accessor name.
 */
public class CreateGroupResult {

    /**
     * Until a setter runs, the String fields are null and the numeric fields are 0, so a caller
     * cannot tell an unset int code from one whose value is 0.
     */
    private String company_domain;
    private int company_type;
    private String create_uid;
    /**
     * created_at and updated_at are long, while delete_at below is int; code that compares these
     * three values has to widen delete_at to long first.
     */
    private long created_at;
    private int delete_at;
    private String dtcp_dna;
    private String dtcp_id;
    private String dtcp_parent_dna;
    private String group_desc;
    private String group_dna;
    private String group_id;
    private String group_parent_dna;
    private int group_type;
    private String head_img_id;
    /**
     * id is a numeric int, separate from the String group_id, dtcp_id and create_uid identifiers;
     * code that looks up the group must use the field its caller expects.
     */
    private int id;
    private String name;
    private String node_address;
    private int node_status;
    private int public_type;
    private String signature;
    private int status;
    private int subscribe;
    private long updated_at;
    /**
     * version is stored as given and is not checked or changed by this class.
     */
    private int version;

    /**
     * Getters return the stored value or reference as it is, with no defaulting or copying.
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

    public String getDtcp_dna() {
        return dtcp_dna;
    }

    public String getDtcp_id() {
        return dtcp_id;
    }

    public String getDtcp_parent_dna() {
        return dtcp_parent_dna;
    }

    public String getGroup_desc() {
        return group_desc;
    }

    public String getGroup_dna() {
        return group_dna;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_parent_dna() {
        return group_parent_dna;
    }

    public int getGroup_type() {
        return group_type;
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

    public int getNode_status() {
        return node_status;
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

    public int getSubscribe() {
        return subscribe;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Setters accept any value, including null for String fields, and never validate it.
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

    public void setDtcp_dna(String dtcp_dna) {
        this.dtcp_dna = dtcp_dna;
    }

    public void setDtcp_id(String dtcp_id) {
        this.dtcp_id = dtcp_id;
    }

    public void setDtcp_parent_dna(String dtcp_parent_dna) {
        this.dtcp_parent_dna = dtcp_parent_dna;
    }

    public void setGroup_desc(String group_desc) {
        this.group_desc = group_desc;
    }

    public void setGroup_dna(String group_dna) {
        this.group_dna = group_dna;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_parent_dna(String group_parent_dna) {
        this.group_parent_dna = group_parent_dna;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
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

    public void setNode_status(int node_status) {
        this.node_status = node_status;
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

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
