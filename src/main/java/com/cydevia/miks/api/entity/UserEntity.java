/*
 * Holds the state of a signed-in user: account fields such as email, name, user_name, password and
 * out_uid, a session key and storage URL, the organization list with the current organization and
 * node, and the id, ip, name, address and domain of a node. Everything is stored as given through
 * the constructor or setters, and no method checks or derives a value. Two pairs of accessors are
 * aliases: getApi and setApi work on miks_ip, and getWeb and setWeb work on miks_domain, so a
 * change made through either name shows through the other.
 */
package com.cydevia.miks.api.entity;

import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.OrgBean;

import java.util.Date;
import java.util.List;

public class UserEntity {
    private Long primaryKeyId;
    /**
     * Set when the object is built; the full constructor overwrites it with its argument.
     */
    private Date data_create_time = new Date();
    private String email;

    private String name;
    private String user_name;
    private String password;
    private int in_type;
    private String out_uid;

    /**
     * The field name is capitalized, so the constructor and setSessionkey assign it without this,
     * because the lowercase parameter does not shadow it.
     */
    private String Sessionkey;
    private String storage_url;

    /**
     * Kept by reference, so the caller and this object share one list.
     */
    private List<OrgBean> org_list;
    /**
     * currentOrg and currentNode are stored apart from org_list, and nothing here checks that
     * currentOrg is one of the list's entries.
     */
    private OrgBean currentOrg;
    private NodeInfo currentNode;
    private String randomUUID;
    private int push_state;

    private String node_id;
    private String miks_ip;
    private String miks_name;
    private String node_address;
    private String miks_domain;
    private int loginState;

    /**
     * Assigns all twenty-one fields from the arguments in declaration order and keeps lists and
     * objects by reference.
     */
    public UserEntity(Long primaryKeyId, Date data_create_time, String email, String name, String user_name, String password, int in_type, String out_uid, String sessionkey, String storage_url, List<OrgBean> org_list, OrgBean currentOrg, NodeInfo currentNode, String randomUUID, int push_state, String node_id, String miks_ip, String miks_name, String node_address, String miks_domain, int loginState) {
        this.primaryKeyId = primaryKeyId;
        this.data_create_time = data_create_time;
        this.email = email;
        this.name = name;
        this.user_name = user_name;
        this.password = password;
        this.in_type = in_type;
        this.out_uid = out_uid;
        Sessionkey = sessionkey;
        this.storage_url = storage_url;
        this.org_list = org_list;
        this.currentOrg = currentOrg;
        this.currentNode = currentNode;
        this.randomUUID = randomUUID;
        this.push_state = push_state;
        this.node_id = node_id;
        this.miks_ip = miks_ip;
        this.miks_name = miks_name;
        this.node_address = node_address;
        this.miks_domain = miks_domain;
        this.loginState = loginState;
    }

    /**
     * Returns miks_ip under another name, so it and getMiks_ip always give the same value.
     */
    public String getApi() {
        return miks_ip;
    }

    public NodeInfo getCurrentNode() {
        return currentNode;
    }

    public OrgBean getCurrentOrg() {
        return currentOrg;
    }

    public Date getData_create_time() {
        return data_create_time;
    }

    public String getEmail() {
        return email;
    }

    public int getIn_type() {
        return in_type;
    }

    public int getLoginState() {
        return loginState;
    }

    public String getMiks_domain() {
        return miks_domain;
    }

    public String getMiks_ip() {
        return miks_ip;
    }

    public String getMiks_name() {
        return miks_name;
    }

    public String getName() {
        return name;
    }

    public String getNode_address() {
        return node_address;
    }

    public String getNode_id() {
        return node_id;
    }

    public List<OrgBean> getOrg_list() {
        return org_list;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public String getPassword() {
        return password;
    }

    public Long getPrimaryKeyId() {
        return primaryKeyId;
    }

    public int getPush_state() {
        return push_state;
    }

    public String getRandomUUID() {
        return randomUUID;
    }

    public String getSessionkey() {
        return Sessionkey;
    }

    public String getStorage_url() {
        return storage_url;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Returns miks_domain, the same field read by getMiks_domain.
     */
    public String getWeb() {
        return miks_domain;
    }

    /**
     * Writes the same field as setMiks_ip, so whichever of the two runs last wins.
     */
    public void setApi(String miks_ip) {
        this.miks_ip = miks_ip;
    }

    public void setCurrentNode(NodeInfo currentNode) {
        this.currentNode = currentNode;
    }

    public void setCurrentOrg(OrgBean currentOrg) {
        this.currentOrg = currentOrg;
    }

    public void setData_create_time(Date data_create_time) {
        this.data_create_time = data_create_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIn_type(int in_type) {
        this.in_type = in_type;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public void setMiks_domain(String miks_domain) {
        this.miks_domain = miks_domain;
    }

    public void setMiks_ip(String miks_ip) {
        this.miks_ip = miks_ip;
    }

    public void setMiks_name(String miks_name) {
        this.miks_name = miks_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNode_address(String node_address) {
        this.node_address = node_address;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setOrg_list(List<OrgBean> org_list) {
        this.org_list = org_list;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrimaryKeyId(Long primaryKeyId) {
        this.primaryKeyId = primaryKeyId;
    }

    public void setPush_state(int push_state) {
        this.push_state = push_state;
    }

    public void setRandomUUID(String randomUUID) {
        this.randomUUID = randomUUID;
    }

    public void setSessionkey(String sessionkey) {
        Sessionkey = sessionkey;
    }

    public void setStorage_url(String storage_url) {
        this.storage_url = storage_url;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Writes miks_domain, the same field as setMiks_domain.
     */
    public void setWeb(String miks_domain) {
        this.miks_domain = miks_domain;
    }

    /**
     * Leaves every field at null or 0 except data_create_time.
     */
    public UserEntity() {
    }
}
