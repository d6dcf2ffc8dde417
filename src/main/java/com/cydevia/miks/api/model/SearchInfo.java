/*
 * Holds one search result split into articles, files, groups and users, each as a count plus a
 * list, along with tips and topics, and lets that result cross Android component boundaries as a
 * Parcel. writeToParcel and the Parcel constructor work as a pair: the constructor reads back
 * exactly the sequence that writeToParcel emits, and CREATOR is how the platform reaches that
 * constructor.
 */
package com.cydevia.miks.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchInfo implements Parcelable {

    /**
     * The four counts are stored apart from the lists, and nothing ties them together, so
     * article_num can be 25 while article holds 10 entries; use the count for totals and the list
     * for what was actually returned.
     */
    private int article_num;
    private int file_num;
    private int group_num;
    private int user_num;
    private List<ArticleInfo> article;
    private List<FileBean> file;
    private List<GroupDetailInfo> group;
    private List<GroupUserInfo> user;

    /**
     * topics has a getter but no setter, so within this class it is only set when an instance is
     * restored from a Parcel.
     */
    private List<TipsObjectBean> tips_object;
    private List<String> topics;

    public List<String> getTopics() {
        return topics;
    }

    public List<TipsObjectBean> getTips_object() {
        return tips_object;
    }

    public void setTips_object(List<TipsObjectBean> tips_object) {
        this.tips_object = tips_object;
    }

    public List<ArticleInfo> getArticle() {
        return article;
    }

    public int getArticle_num() {
        return article_num;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public int getFile_num() {
        return file_num;
    }

    public List<GroupDetailInfo> getGroup() {
        return group;
    }

    public int getGroup_num() {
        return group_num;
    }

    public List<GroupUserInfo> getUser() {
        return user;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setArticle(List<ArticleInfo> article) {
        this.article = article;
    }

    public void setArticle_num(int article_num) {
        this.article_num = article_num;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    public void setFile_num(int file_num) {
        this.file_num = file_num;
    }

    public void setGroup(List<GroupDetailInfo> group) {
        this.group = group;
    }

    public void setGroup_num(int group_num) {
        this.group_num = group_num;
    }

    public void setUser(List<GroupUserInfo> user) {
        this.user = user;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order, with article written after user rather than next to article_num, is
        // exactly the order the Parcel constructor reads; moving one line without moving the
        // matching read shifts every later value into the wrong field.
        dest.writeInt(this.article_num);
        dest.writeInt(this.file_num);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, so an absent list stays null after a round trip instead of becoming empty.
        dest.writeTypedList(this.file);
        dest.writeInt(this.group_num);
        dest.writeTypedList(this.group);
        dest.writeInt(this.user_num);
        dest.writeTypedList(this.user);
        dest.writeTypedList(this.article);
        dest.writeTypedList(this.tips_object);
        dest.writeStringList(this.topics);
    }

    public SearchInfo() {
    }

    protected SearchInfo(Parcel in) {
        this.article_num = in.readInt();
        this.file_num = in.readInt();
        this.file = in.createTypedArrayList(FileBean.CREATOR);
        this.group_num = in.readInt();
        this.group = in.createTypedArrayList(GroupDetailInfo.CREATOR);
        this.user_num = in.readInt();
        this.user = in.createTypedArrayList(GroupUserInfo.CREATOR);
        this.article = in.createTypedArrayList(ArticleInfo.CREATOR);
        this.tips_object = in.createTypedArrayList(TipsObjectBean.CREATOR);
        this.topics = in.createStringArrayList();
    }

    public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
        @Override
        public SearchInfo createFromParcel(Parcel source) {
            return new SearchInfo(source);
        }

        @Override
        public SearchInfo[] newArray(int size) {
            return new SearchInfo[size];
        }
    };
}
