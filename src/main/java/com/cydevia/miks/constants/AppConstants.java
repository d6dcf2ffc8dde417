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

}
