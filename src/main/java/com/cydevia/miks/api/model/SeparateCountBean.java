/*
 * Holds twenty independent int counters, one per activity kind such as likes, comments, joins and
 * invites, each read and written through its own getter and setter. No method combines, validates
 * or derives them, so any total or badge sum must be computed by the caller, and a counter that
 * was never set reads as 0.
 */
package com.cydevia.miks.api.model;

public class SeparateCountBean {

    /**
     * Counters are int, so each is limited to about 2.1 billion, and the setters store negative
     * values unchanged.
     */
    private int agree_join_org_num;
    private int apply_org_num;
    /**
     * Nothing here relates comment_num to sub_comment_num or to the mention and reply counts, so
     * whether one includes another depends entirely on whoever sets them.
     */
    private int article_num;
    private int boost_num;
    private int comment_mention_num;
    private int comment_num;
    private int comment_reply_num;
    private int invite_group_num;
    private int invite_join_org_num;
    private int join_group_num;
    private int join_org_num;
    private int like_num;
    private int manage_num;
    private int related_comment_num;
    private int reward_num;
    private int sub_comment_num;
    private int transfer_group_num;
    private int verify_invite_group_num;
    /**
     * archive_num and article_mention_num follow the same int-counter rule as the rest; their
     * accessors sit at the end of the class instead of in name order.
     */
    private int archive_num;
    private int article_mention_num;

    public int getAgree_join_org_num() {
        return agree_join_org_num;
    }

    public int getApply_org_num() {
        return apply_org_num;
    }


    public int getArticle_num() {
        return article_num;
    }

    public int getBoost_num() {
        return boost_num;
    }

    public int getComment_mention_num() {
        return comment_mention_num;
    }

    /**
     * Returns the stored count as is; a value of 0 can mean either none or never set, since there
     * is no separate flag.
     */
    public int getComment_num() {
        return comment_num;
    }

    public int getComment_reply_num() {
        return comment_reply_num;
    }

    public int getInvite_group_num() {
        return invite_group_num;
    }

    public int getInvite_join_org_num() {
        return invite_join_org_num;
    }

    public int getJoin_group_num() {
        return join_group_num;
    }

    public int getJoin_org_num() {
        return join_org_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getManage_num() {
        return manage_num;
    }

    public int getRelated_comment_num() {
        return related_comment_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public int getSub_comment_num() {
        return sub_comment_num;
    }

    public int getTransfer_group_num() {
        return transfer_group_num;
    }

    public int getVerify_invite_group_num() {
        return verify_invite_group_num;
    }

    /**
     * Like every setter here, this stores the argument with no bounds check and has no effect on
     * the other counters.
     */
    public void setAgree_join_org_num(int agree_join_org_num) {
        this.agree_join_org_num = agree_join_org_num;
    }

    public void setApply_org_num(int apply_org_num) {
        this.apply_org_num = apply_org_num;
    }

    public void setArticle_num(int article_num) {
        this.article_num = article_num;
    }

    public void setBoost_num(int boost_num) {
        this.boost_num = boost_num;
    }

    public void setComment_mention_num(int comment_mention_num) {
        this.comment_mention_num = comment_mention_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setComment_reply_num(int comment_reply_num) {
        this.comment_reply_num = comment_reply_num;
    }

    public void setInvite_group_num(int invite_group_num) {
        this.invite_group_num = invite_group_num;
    }

    public void setInvite_join_org_num(int invite_join_org_num) {
        this.invite_join_org_num = invite_join_org_num;
    }

    public void setJoin_group_num(int join_group_num) {
        this.join_group_num = join_group_num;
    }

    public void setJoin_org_num(int join_org_num) {
        this.join_org_num = join_org_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setManage_num(int manage_num) {
        this.manage_num = manage_num;
    }

    public void setRelated_comment_num(int related_comment_num) {
        this.related_comment_num = related_comment_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public void setSub_comment_num(int sub_comment_num) {
        this.sub_comment_num = sub_comment_num;
    }

    public void setTransfer_group_num(int transfer_group_num) {
        this.transfer_group_num = transfer_group_num;
    }

    public void setVerify_invite_group_num(int verify_invite_group_num) {
        this.verify_invite_group_num = verify_invite_group_num;
    }

    /**
     * Reads the archive counter, which starts at 0 like the others until setArchive_num runs.
     */
    public int getArchive_num() {
        return archive_num;
    }

    public void setArchive_num(int archive_num) {
        this.archive_num = archive_num;
    }

    /**
     * Stores the article mention count apart from comment_mention_num; updating one leaves the
     * other unchanged.
     */
    public void setArticle_mention_num(int article_mention_num) {
        this.article_mention_num = article_mention_num;
    }

    public int getArticle_mention_num() {
        return article_mention_num;
    }
}
