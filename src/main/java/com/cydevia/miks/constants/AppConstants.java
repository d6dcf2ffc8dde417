package com.cydevia.miks.constants;

/**
 * All fields are public static and not final, so any class can reassign them and every later
 * reader sees the change. They cannot be used as switch case labels.
 */
public class AppConstants {

    public static int STEP_1 = 1;
    public static int STEP_2 = 2;
    public static int STEP_3 = 3;
    public static int PHASE_2 = 2;
    public static int PHASE_3 = 3;
    public static int PHASE_0 = 0;
    public static int NUMBER_1 = 1;
    public static int NUMBER_2 = 2;
    public static int NUMBER_3 = 3;
    public static int NUMBER_4 = 4;
    public static int NUMBER_5 = 5;
    public static int NUMBER_6 = 6;
    public static int NUMBER_7 = 7;
    public static int NUMBER_8 = 8;
    public static int NUMBER_9 = 9;
    public static int NUMBER_10 = 10;
    public static int GRADE_0 = 0;
    public static int GRADE_4 = 4;
    public static int GRADE_5 = 5;
    public static int GRADE_7 = 7;
    public static int COLUMN_1 = 1;
    public static int ROW_1 = 1;
    public static int ROW_7 = 7;
    public static int ROW_9 = 9;
    public static int SPAN_1 = 1;
    public static int SPAN_3 = 3;

    public static int MARK_0 = 0;
    public static int MARK_1 = 1;
    public static int STATE_0 = 0;
    public static int STATE_2 = 2;
    public static int STATE_3 = 3;
    public static int STATE_4 = 4;
    public static int STATE_MINUS_ONE = -1;
    public static int CHECK_1 = 1;
    public static int CHECK_0 = 0;
    public static int SELECT_1 = 1;
    public static int SELECT_0 = 0;

    public static int SPAN_4 = 4;
    public static int SCOPE_0 = 0;
    public static int SCOPE_1 = 1;
    public static int SCOPE_2 = 2;
    public static int SOURCE_0 = 0;
    public static int SOURCE_1 = 1;
    public static int SOURCE_2 = 2;
    public static int SOURCE_3 = 3;
    public static int SOURCE_4 = 4;
    public static int FILTER_1 = 1;
    public static int FILTER_0 = 0;
    public static int RANGE_0 = 0;
    public static int RANGE_1 = 1;
    public static int RANGE_2 = 2;
    public static int LAYOUT_2 = 2;
    public static int LAYOUT_1 = 1;

    public static int LEVEL_1 = 1;
    public static int LEVEL_2 = 2;
    public static int LEVEL_3 = 3;
    public static int LEVEL_4 = 4;
    public static int LEVEL_5 = 5;
    public static int TAB_1 = 1;
    public static int TAB_2 = 2;
    public static int TAB_3 = 3;
    public static int TAB_4 = 4;
    /**
     * Different groups share the same numbers, such as SWITCH_ON, FLAG_ON and TOGGLE_1 all being
     * 1. An int alone does not say which group it came from.
     */
    public static int SWITCH_ON = 1;
    public static int SWITCH_OFF = 0;
    public static int FLAG_ON = 1;
    public static int FLAG_OFF = 0;
    public static int ORDER_2 = 2;
    public static int ORDER_1 = 1;
    public static int ORDER_0 = 0;
    public static int PRIORITY_2 = 2;
    public static int PRIORITY_1 = 1;
    public static int PRIORITY_0 = 0;
    public static int KIND_2 = 2;

    /**
     * These are decimal strings, not ints. Compare them with equals(), not ==, and do not mix them
     * with the int constants of the same value.
     */
    public static String ID_0 = "0";
    public static String ID_1 = "1";
    public static String ID_2 = "2";
    public static String ID_3 = "3";
    public static String ID_4 = "4";
    public static String ID_5 = "5";

    public static String ID_6 = "6";
    public static String ID_7 = "7";
    public static String ID_8 = "8";
    public static String ID_9 = "9";
    public static String ID_10 = "10";
    public static String ID_11 = "11";
    public static String ID_12 = "12";
    public static String ID_13 = "13";
    public static String ID_14 = "14";
    public static String ID_15 = "15";
    public static String ID_16 = "16";
    public static String ID_17 = "17";
    public static String ID_18 = "18";
    public static String ID_19 = "19";
    public static String ID_20 = "20";

    public static int DISPLAY_1 = 1;
    public static String INDEX_0 = "0";
    public static String INDEX_1 = "1";
    public static String INDEX_2 = "2";
    public static String INDEX_3 = "3";
    public static int TOGGLE_1 = 1;

    public static int TOGGLE_0 = 0;
    public static int STATUS_0 = 0;
    public static int STATUS_1 = 1;
    public static int CATEGORY_1 = 1;
    public static int CATEGORY_2 = 2;

    public static String API_URL_A = "https://api.app.example/v1/files/56d9d005acf11753694c6e307215654202e0161753d606de2f333cbdf1399ba9";
    public static String API_URL_B = "https://api.app.example/v1/files/20940db0e6b777999360ac76cdcd88a38e519677827f862234e3c835e5f5d9af";
    public static String API_URL_C = "https://api.app.example/v1/files/190c07a468ca1a0bb7879fa8d67d61c6b9d5db0e6ad8f96a56c7719724d063ea";

    /**
     * This is a comma-separated list with no spaces. Splitting on "," gives 20 entries, and 16 is
     * not among them even though ID_16 exists.
     */
    public static String ID_LIST = "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,17,18,19,20";

    /**
     * This is a surrogate pair: one code point, but length() is 2. EMOJI_COFFEE is a single char
     * with length 1.
     */
    public static String EMOJI_SMILE = "\uD83E\uDD29";
    public static String EMOJI_COFFEE = "\u2615";

    public static String TYPE_COMP = "comp";
    public static String TYPE_ARTICLE = "article";
    public static String TYPE_FILE = "file";
    public static String TYPE_GROUP = "group";
    public static String TYPE_USER = "user";
    public static String TYPE_GROUP_MEMBER = "group_member";
    public static String TYPE_TIPS = "tips";

    public static String POS_HEAD = "head";
    public static String POS_FOOT = "foot";

    /**
     * This has the same value as STATE_MINUS_ONE. The two are told apart only by name, so compare
     * against the constant whose meaning matches.
     */
    public static int NOTICE_STATUS_READ = -1;

    /**
     * Push notify_type (a string) of the article notifications, which open the article. They are
     * the message types of the interact list (0, 2, 3, 4, 5, 9, 11, 12, 13) plus 16, the one type
     * 0-20 that neither message list shows; the notice list's types (1, 6-8, 10, 14, 15, 17-20)
     * open the group. Names whose interact text is known take that type.
     */
    public static String NOTIFY_ARTICLE_COMMENT = "0";
    public static String NOTIFY_COMMENT_MENTION = "2";
    public static String NOTIFY_ARTICLE_MENTION = "3";
    public static String NOTIFY_COMMENT_REPLY = "4";
    public static String NOTIFY_ARTICLE_REVIEW = "5";
    public static String NOTIFY_ARTICLE_LIKE = "9";
    public static String NOTIFY_ARTICLE_FEATURED = "11";
    public static String NOTIFY_COMMENT_LIKE = "12";
    public static String NOTIFY_ARTICLE_PINNED = "13";
    public static String NOTIFY_ARTICLE_NEW = "16";

    /**
     * Article flags is_manager, is_chosen, pin, is_collect: 1 = yes (ArticleActivity compares
     * is_manager with 1).
     */
    public static int IS_MANAGER_YES = 1;
    public static int IS_CHOSEN_YES = 1;
    public static int PIN_YES = 1;
    public static int IS_COLLECT_YES = 1;

    /**
     * content_type of the posts the app publishes (PublishActivity sends type 2), the only kind
     * its editor can edit.
     */
    public static int EDITABLE_CONTENT_TYPE = 2;

    /**
     * group_type of a subscription group: the type of a group created with company_type 2
     * (subscribe). It has the 4:3 cover, so it is also the wide-avatar type.
     */
    public static int GROUP_TYPE_SUBSCRIPTION = 2;

    /**
     * User in_type. 0: a plain account in no organization (a new user's in_type); 4: a restricted
     * user, who may not transfer groups or change their open type.
     */
    public static int IN_TYPE_ACCOUNT = 0;
    public static int IN_TYPE_RESTRICTED = 4;

    /**
     * Ordinals follow declaration order. Reordering or inserting entries changes ordinal() and the
     * result of values().
     */
    public enum MenuAction {
        BOOST,
        DONORS,
        DELETE,
        COLLECT,
        PIN,
        CHOOSE,
    }

    /**
     * bind_status sent with POST /v1/account/wx/bind by WxBindPresenter: 1 = bind (0 would
     * unbind), the same value as the bound state of UserInfoBean.bind_status.
     */
    public static int WECHAT_BIND_STATUS = 1;

    /**
     * group_list_type of GET v1/groups asked by MainPresenter.loadUserGroups: 1 = the current
     * organization's groups (0 = my groups, 2 = open groups).
     */
    public static int ORGANIZATION_ID = 1;

    /**
     * pin and is_chosen of an article, as sent to PUT /v1/articles/{id} and carried by
     * CommentDraft(PIN/CHOOSE) events. That call sends 0 for the flag it leaves alone, so the
     * cleared state is 2, not 0.
     */
    public static int PINNED = 1;
    public static int ARTICLE_PINNED = 1;
    public static int PIN_TOP = 1;
    public static int UNPINNED = 2;
    public static int ARTICLE_UNPINNED = 2;
    public static int CHOSEN = 1;
    public static int ARTICLE_CHOSEN = 1;
    public static int CHOSEN_YES = 1;
    public static int UNCHOSEN = 2;
    public static int ARTICLE_NOT_CHOSEN = 2;
    public static int CHOSEN_NO = 2;

    /**
     * is_collect of an article; CommentDraft(COLLECT) events carry it and lists store it as is.
     */
    public static int COLLECTED = 1;
    public static int IS_COLLECTED = 1;
    public static int ARTICLE_COLLECTED = 1;
    public static int CODE_COLLECTED = 1;
    public static int COLLECT = 1;
    public static int NOT_COLLECTED = 0;
    public static int UNCOLLECTED = 0;
    public static int CODE_UNCOLLECTED = 0;
    public static int DIS_SUP = 0;

    public static int DONATED = 1;

    /**
     * CommentDraft(BOOST) events: my boost was added or withdrawn.
     */
    public static int BOOST_ADD = 1;
    public static int BOOST_ADDED = 1;
    public static int BOOSTED = 1;
    public static int BOOST_REMOVE = 0;
    public static int BOOST_REMOVED = 0;
    public static int BOOST_CANCEL = 0;
    public static int UNBOOST = 0;
    public static int CANCEL_SUP = 0;

    /**
     * comment_type of POST /v1/articles/{id}/comments: 1 comment, 2 boost, 3 reply, 4 like of a
     * comment, 5 reward (ArticleActivity sends 1 and 3 as literals).
     */
    public static int COMMENT_TYPE_COMMENT = 1;
    public static int COMMENT_TYPE_NORMAL = 1;
    public static int COMMENT_TYPE_TOP = 1;
    public static int TYPE_COMMENT = 1;
    public static int FEEDBACK_GOOD = 2;
    public static int CONTENT_TYPE_TEXT = 2;
    public static int TYPE_TEXT = 2;
    public static int COMMENT_TYPE = 2;
    public static int DEFAULT_COMMENT_TYPE = 2;
    public static int BOOST_TYPE = 2;
    public static int BOOST_COMMENT_LEVEL = 2;
    public static int COMMENT_TYPE_REPLY = 3;
    public static int TYPE_REPLY = 3;
    public static int COMMENT_LIKE = 4;
    public static int TYPE_LIKE = 4;
    public static int REWARD_TYPE = 5;

    /**
     * Content of a boost or a like, the same emoji the other screens send.
     */
    public static String STATE_BOOST = EMOJI_SMILE;
    public static String BOOST_COMMENT_TYPE = EMOJI_SMILE;
    public static String LIKE_CONTENT = EMOJI_SMILE;

    /**
     * comment_status of a deleted comment.
     */
    public static int COMMENT_DELETED = 1;

    /**
     * Article content_type: 2 is a post written in the app (plain text with mentions and
     * pictures, see EDITABLE_CONTENT_TYPE); 4 is taken as the rich type.
     */
    public static int CONTENT_TYPE_PLAIN = 2;
    public static int CONTENT_TYPE_RICH = 4;

    /**
     * reason_id of POST /v1/report: the option picked in TipOffsPopup, 1 to 3. ArticleActivity
     * maps option 2 to REPORT_TYPE_C and option 3 to REPORT_TYPE_B.
     */
    public static int TIPOFF_REASON_FIRST = 1;
    public static int TIP_OFF_REASON_FIRST = 1;
    public static int REPORT_TYPE_A = 1;
    public static int TIPOFF_REASON_SECOND = 2;
    public static int TIP_OFF_REASON_SECOND = 2;
    public static int REPORT_TYPE_C = 2;
    public static int TIPOFF_REASON_THIRD = 3;
    public static int TIP_OFF_REASON_THIRD = 3;
    public static int REPORT_TYPE_B = 3;

    /**
     * report_type of POST /v1/report.
     */
    public static int TARGET_TYPE_ARTICLE = 1;
    public static int TIPOFF_TARGET_ARTICLE = 1;
    public static int TARGET_TYPE_COMMENT = 2;
    public static int TIP_OFF_TARGET_COMMENT = 2;

    /**
     * feed_type of a group's article lists: 0 all articles, 1 featured.
     */
    public static int FEED_TYPE_ALL = 0;
    public static int FEED_TYPE_ARTICLE = 0;
    public static int FEED_TYPE_FEATURED = 1;

    /**
     * group_list_type of GET v1/groups: 0 my groups, 1 the organization's groups, 2 open groups,
     * 4 groups I have not joined (the empty square feed's guide and its "more" list).
     * GroupListActivity sends its group_type extra as this type.
     */
    public static int GROUP_LIST_TYPE_INITIAL = 0;
    public static int GROUP_LIST_TYPE_PAGED = 0;
    public static int USER_GROUP_QUERY_TYPE = 0;
    public static int GROUP_TYPE_COMPANY = 1;
    public static int GROUP_TYPE_OPEN = 2;
    public static int TYPE_OWNED = 4;
    public static int TYPE_MINE = 4;

    /**
     * resource_type of a recommend banner.
     */
    public static String RESOURCE_TYPE_STATIC = "static";
    public static String RESOURCE_TYPE_ARTICLE = "article";
    public static String RESOURCE_TYPE_GROUP = "group";
    public static String RESOURCE_TYPE_LINK = "link";

    /**
     * search_type of the article and file tabs.
     */
    public static String TAG_ARTICLE = TYPE_ARTICLE;
    public static String TAG_FILE = TYPE_FILE;

    /**
     * Push notify_type of the article notice after which going back opens the discover tab.
     */
    public static String NOTIFY_TYPE_ARTICLE = NOTIFY_ARTICLE_NEW;

    /**
     * Notice status and the deal_status of organization invitations and applications.
     */
    public static int STATUS_UNREAD = 0;
    public static int STATUS_READ = 1;
    public static int DEAL_STATUS_AGREED = 1;
    public static int DEAL_STATUS_IGNORED = 2;

    /**
     * manage_type of notice 14: 1 made a union manager, 0 removed.
     */
    public static int MANAGE_TYPE_REMOVE = 0;

    /**
     * un_read of a group in my list (DynamicAdapter compares it with 1).
     */
    public static int UN_READ_YES = 1;
    public static int UN_READ_NO = 0;

    public static int NOTIFY_ON = 1;
    public static int NOTIFY_OFF = 0;

    /**
     * archive_status of a group; SETTING_ARCHIVE is the value sent to archive one.
     */
    public static int ARCHIVE_STATUS_NORMAL = 0;
    public static int ARCHIVE_STATUS_ARCHIVED = 1;
    public static int SETTING_ARCHIVE = 1;

    /**
     * join_status of a group or of a user towards a group: 0 not joined (not invited), 1 joined,
     * 2 invited.
     */
    public static int JOIN_STATUS_NOT_JOINED = 0;
    public static int JOIN_STATUS_NOT_INVITED = 0;
    public static int NOT_JOINED = 0;
    public static int JOIN_STATUS_JOINED = 1;
    public static int JOINED = 1;
    public static int JOINED_STATUS = 1;
    public static int JOIN_STATUS_INVITED = 2;

    /**
     * is_creator flag.
     */
    public static int IS_CREATOR = 1;
    public static int IS_CREATOR_YES = 1;
    public static int CREATOR_YES = 1;
    public static int TYPE_CREATOR = 1;
    public static int ROLE_CREATOR = 1;
    public static int NOT_CREATOR = 0;

    /**
     * is_manage of a member: 0 member, 1 manager (union manager), 2 owner. TYPE_INVITE and
     * TYPE_REMOVE are the is_manage sent to make or unmake a union manager.
     */
    public static int ROLE_MANAGER = 1;
    public static int ROLE_ADMIN = 1;
    public static int MANAGE_ROLE_ADMIN = 1;
    public static int ROLE_UNION_LEADER = 1;
    public static int ROLE_OWNER = 2;
    public static int MANAGE_ROLE_OWNER = 2;
    public static int ROLE_GROUP_LEADER = 2;
    public static int TYPE_INVITE = 1;
    public static int TYPE_REMOVE = 0;

    /**
     * public_type of a group: 1 open, 2 private (personal), 3 open within the organization.
     * PUBLIC_TYPE_TAGGED marks the organization groups in a user's list.
     */
    public static int PUBLIC_TYPE_OPEN = 1;
    public static int JURISDICTION_PUBLIC = 1;
    public static int PUBLIC_TYPE_PERSONAL = 2;
    public static int PUBLIC_TYPE_PRIVATE = 2;
    public static int JURISDICTION_PRIVATE = 2;
    public static int PUBLIC_TYPE_COMPANY = 3;
    public static int JURISDICTION_PUBLIC_COMPANY = 3;
    public static int PUBLIC_TYPE_TAGGED = 3;

    /**
     * company_type of a new group: 1 personal, 2 subscribe.
     */
    public static int COMPANY_TYPE_PERSONAL = 1;
    public static int COMPANY_TYPE_DEFAULT = 1;
    public static int COMPANY_TYPE_SUBSCRIBE = 2;

    /**
     * group_type: 2 is the subscription group, whose managers are the union managers (notice 14
     * texts are the subscribe ones).
     */
    public static int GROUP_TYPE_SUBSCRIBE = 2;
    public static int GROUP_TYPE_UNION = 2;
    public static int GROUP_TYPE_WIDE_AVATAR = 2;
    public static int GROUP_TYPE_HQ = 3;
    public static int GROUP_TYPE_INNOVATOR = 4;
    public static int GROUP_TYPE_LOCKED = 5;
    public static int GROUP_TYPE_NO_MEMBER_INVITE = 6;

    public static int BIND_STATUS_UNBOUND = 0;
    public static int BIND_STATUS_BOUND = 1;

    /**
     * User in_type: 0 in no organization (free, personal), 1 member of an organization, 2 its
     * creator, who gets the invite guide; 3 innovator and 4 (IN_TYPE_RESTRICTED) limited.
     */
    public static int IN_TYPE_FREE = 0;
    public static int IN_TYPE_PERSONAL = 0;
    public static int IN_TYPE_FAMILY = 0;
    public static int IN_TYPE_DEFAULT = 0;
    public static int IN_TYPE_COMPANY = 1;
    public static int IN_TYPE_MEMBER = 1;
    public static int IN_TYPE_ADMIN = 2;
    public static int IN_TYPE_MAIN_GUIDE = 2;
    public static int IN_TYPE_INNOVATOR = 3;
    public static int IN_TYPE_LIMITED = 4;

    /**
     * PageRange size posted when joining an HQ group changed in_type, the same status that an
     * agreed organization invitation posts.
     */
    public static int EVENT_IN_TYPE_CHANGED = 1;

    /**
     * Pages opened in WebViewActivity; placeholders, as no real host is known.
     */
    public static String USER_AGREEMENT_URL = "https://api.app.example/agreement";
    public static String PRIVACY_POLICY_URL = "https://api.app.example/privacy";
    public static String HELP_URL = "https://api.app.example/help";

    /**
     * TipsObjectBean.type of a search tip: 1 a group, 2 a user (other values are plain words).
     * TipsAdapter uses 0 as its footer's view type, so no tip type is 0.
     */
    public static int TIP_TYPE_GROUP = 1;
    public static int TIP_TYPE_USER = 2;

}
