/*
 * Describes one share: the target platform, jump URL, the article's own link, title, image,
 * thumbnail, description, share type, and group, org or article ids. Static factories build it for
 * an article, an article with a chosen type, a group invite or an org invite. They read the
 * signed-in user, the current node's web host and string resources from MiksApplication. The
 * setters for description, image, title, URL, platform and share type return this, so calls can be
 * chained. The id, link and thumbnail setters return void.
 */
package com.cydevia.miks.share;

import android.text.TextUtils;

import com.cydevia.miks.R;
import com.cydevia.miks.api.model.ArticleInfo;
import com.cydevia.miks.api.model.GroupDetailInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.application.MiksApplication;
import com.cydevia.miks.constants.AppConstants;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * <p>分享内容实体类</p>
 */

public class ShareContent {

    private SHARE_MEDIA platform;
    private String url;     //分享到其他平台时的跳转地址
    private String linkUrl; //文章所附链接的地址
    private String title;
    private String imageUrl;
    private String thumbnail;
    private String description;
    private ShareContentType shareType;
    private String groupId;
    private String orgId;
    private String articleId;

    public ShareContent() {

    }

    /**
     * The fields this constructor does not take (link, thumbnail and the three ids) stay null.
     */
    public ShareContent(SHARE_MEDIA platform, String url, String title, String imageUrl,
                        String desc, ShareContentType shareType) {
        this.platform = platform;
        this.url = url;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = desc;
        this.shareType = shareType;
    }

    public static ShareContent of(SHARE_MEDIA platform, String url, String title, String imageUrl,
                                  String desc, ShareContentType shareType) {
        return new ShareContent(platform, url, title, imageUrl, desc, shareType);
    }

    /**
     * Every field is null until set.
     */
    public static ShareContent empty() {
        return new ShareContent();
    }

    public ShareContent setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public ShareContentType getShareType() {
        return shareType;
    }

    public ShareContent setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent setUrl(String url) {
        this.url = url;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 生成文章转发的内容
     *
     * @param article 文章信息
     * @return 转发内容
     */
    public static ShareContent forArticle(ArticleInfo article) {
        ShareContent sc = new ShareContent();
        // With no title, the abstract becomes the title and the description is filled from
        // share_desc with the group name and then the author name. Otherwise the title and
        // abstract are used as they are.
        if (TextUtils.isEmpty(article.getTitle())) {
            sc.setTitle(article.getAbstractX())
                .setDescription(String.format(MiksApplication.getInstance().getString(R.string.share_desc),
                    article.getGroup().getName(),
                    article.getAuthor().getName()));
        } else {
            sc.setTitle(article.getTitle())
                .setDescription(article.getAbstractX());
        }
        // linkUrl is set only when the article carries a non-empty link URL; otherwise it stays
        // null.
        if (article.getLink() != null && !TextUtils.isEmpty(article.getLink().getUrl())) {
            sc.setLinkUrl(article.getLink().getUrl());
        }
        sc.setShareType(ShareContentType.ARTICLE_SHARE);
        sc.setArticleId(article.getArticle_id());
        sc.setGroupId(article.getGroup_id());
        // With a current node the URL is its web host plus "/article/" plus the id, so host H and
        // id 42 give H/article/42. Without a node, the fixed prefix below is used.
        if (MiksApplication.getCurrentNode() != null) {
            sc.setUrl(MiksApplication.getCurrentNode().getWeb() + "/article/" + article.getArticle_id());
        } else {
            sc.setUrl("http://article/" + article.getArticle_id());
        }
        return sc;
    }

    public String getDescription() {
        return description;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 生成指定分享类型的文章转发内容
     *
     * @param article        文章信息
     * @param shareType 文章分享类型
     * @return 转发内容
     */
    public static ShareContent forArticleWithType(ArticleInfo article, ShareContentType shareType) {
        // Builds the same content as forArticle and then replaces only the share type.
        ShareContent sc = forArticle(article);
        sc.setShareType(shareType);
        return sc;
    }

    /**
     * 生成群组邀请内容
     *
     * @param groupDetailInfo 群组信息
     * @return 分享内容
     */
    public static ShareContent forGroupInvite(GroupDetailInfo groupDetailInfo) {
        ShareContent sc = new ShareContent();
        // A null group becomes an empty GroupDetailInfo, so the getters below return its empty
        // values rather than throwing.
        if (groupDetailInfo == null) {
            groupDetailInfo = new GroupDetailInfo();
        }
        // Account-type users are named by user_name and others by name; the title is that name,
        // then the invite head string, then the group name.
        if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_ACCOUNT) {
            sc.setTitle(MiksApplication.getUserInfoBean().getUser_name()+MiksApplication.getInstance().getResources()
                    .getString(R.string.invite_to_group_weixn_head)+groupDetailInfo.getName());
        } else {
            sc.setTitle(MiksApplication.getUserInfoBean().getName()+MiksApplication.getInstance().getResources()
                    .getString(R.string.invite_to_group_weixn_head)+groupDetailInfo.getName());
        }
        // A null or empty group description falls back to the invite_to_group_weixin_desc string.
        if (groupDetailInfo.getGroup_desc() != null && !TextUtils.isEmpty(groupDetailInfo.getGroup_desc())) {
            sc.setDescription(groupDetailInfo.getGroup_desc());
        } else {
            sc.setDescription(MiksApplication.getInstance().getResources()
                    .getString(R.string.invite_to_group_weixin_desc));
        }
        // Without a current node the host stays empty, so the URL starts with the path.
        String host = "";
        if (MiksApplication.getCurrentNode() != null) {
            host = MiksApplication.getCurrentNode().getWeb();
        }
        sc.setShareType(ShareContentType.GROUP_INVITE);
        // The URL is host + "/group-preview/" + group id + "?share_id=" + the user's out_uid, so
        // group g1 and uid u9 give host/group-preview/g1?share_id=u9.
        sc.setUrl(host + "/group-preview/" + groupDetailInfo.getGroup_id()+"?share_id="+MiksApplication.getUserInfoBean().getOut_uid());
        return sc;
    }

    /**
     * 生成组织邀请内容
     *
     * @param orgInfo 组织信息
     * @return 分享内容
     */
    public static ShareContent forOrgInvite(OrgBean orgInfo) {
        ShareContent sc = new ShareContent();
        // Here account-type users are named by name and others by user_name, the reverse of the
        // choice in forGroupInvite.
        if (MiksApplication.getUserInfoBean().getIn_type() == AppConstants.IN_TYPE_ACCOUNT) {
            sc.setTitle(MiksApplication.getUserInfoBean().getName()+MiksApplication.getInstance().getResources()
                    .getString(R.string.invite_to_org_weixin_head)+orgInfo.getName());
        } else {
            sc.setTitle(MiksApplication.getUserInfoBean().getUser_name()+MiksApplication.getInstance().getResources()
                    .getString(R.string.invite_to_org_weixin_head)+orgInfo.getName());
        }
        // Only the org id is set among the ids; the description uses the group-invite description
        // string and the URL is set to an empty string.
        sc.setOrgId(orgInfo.getOrg_id());
        sc.setDescription(MiksApplication.getInstance().getResources().getString(R.string.invite_to_group_weixin_desc));
        sc.setShareType(ShareContentType.ORG_INVITE);
        sc.setUrl("");
        return sc;
    }

    public ShareContent setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareContent setShareType(ShareContentType shareType) {
        this.shareType = shareType;
        return this;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

}
