package stubserver;

/**
 * Every number the stand-in reads from requests or writes into replies, in one place. The app's
 * own constants (AppConstants, StatusCodes) must carry the same values.
 */
final class Codes {
    private Codes() {}

    // result_code of replies. Success replies carry 0; errors carry one of these (see ApiError).
    static final int OK = 0;
    static final int BAD_REQUEST = 600;
    static final int EMAIL_TAKEN = 601;
    static final int WRONG_PASSWORD = 602;
    static final int NOT_FOUND = 604;
    static final int GROUP_GONE = 605;
    static final int ARTICLE_DELETED = 606;     // ArticleActivity shows the "deleted" page
    static final int UNKNOWN_EMAIL = 607;       // RetrievePswActivity shows "not registered"
    static final int FORBIDDEN = 608;
    static final int SESSION_INVALID = 610;     // ErrorUtils swaps in its login-exception text
    static final int TOO_FREQUENT = 617;        // EmailInviteActivity
    static final int WECHAT_TAKEN = 630;
    static final int GROUP_NOT_OPEN = 690;      // GroupDetailActivity join
    static final int OWNER_CANNOT_QUIT = 691;
    static final int UNVERIFIED_OR_QUOTA = 699; // LoginActivity (unverified email), CreateGroupActivity (quota)
    static final int GROUP_FULL = 701;          // GroupDetailActivity join
    static final int MANAGER_LIMIT = 702;
    static final int NO_REWARD_LEFT = 705;
    static final int ALREADY_IN_ORG = 803;      // OrgAssistActivity
    static final int ORG_FULL = 804;            // OrgAssistActivity

    // The group MineFragment's Feedback entry opens (its id is fixed in the app)
    static final String FEEDBACK_GROUP = "6c4dd2fb25e9c6c3f5e1661b4a93f86be07ef21769468394ef2e4a45380e3f82";

    // Limits
    static final int MAX_MANAGERS = 5, MAX_GROUP_MEMBERS = 500, MAX_ORG_MEMBERS = 500;
    static final int MAX_PERSONAL_GROUPS = 10, MAX_SUBSCRIBE_GROUPS = 3, REWARDS_PER_DAY = 3;
    static final long RESEND_INTERVAL_MS = 60_000L;

    // comment_type (the app sends 1 for a comment and 3 for a reply)
    static final int CT_COMMENT = 1, CT_BOOST = 2, CT_REPLY = 3, CT_LIKE = 4, CT_REWARD = 5;

    // feed_type of GET /v2/articles
    static final int FEED_ALL = 0, FEED_FEATURED = 1, FEED_SQUARE = 3, FEED_SUBSCRIBE = 4, FEED_DISCOVER = 5, FEED_TOPIC = 8;

    // group_list_type of GET v1/groups (any other value lists my groups)
    static final int LIST_MINE = 0, LIST_COMPANY = 1, LIST_OPEN = 2, LIST_JOINABLE = 4;

    // public_type, company_type, group_type
    static final int PUBLIC_OPEN = 1, PUBLIC_PRIVATE = 2, PUBLIC_COMPANY = 3;
    static final int COMPANY_PERSONAL = 1, COMPANY_SUBSCRIBE = 2;
    static final int GROUP_NORMAL = 1, GROUP_SUBSCRIBE = 2;

    // is_manage of a member (GET ...users?is_manage=1 lists owner and managers; 0 or none, every member)
    static final int ROLE_MEMBER = 0, ROLE_MANAGER = 1, ROLE_OWNER = 2;
    // is_manage sent to PUT v1/groups/{g}/users/{u}: 1 makes a manager, any other value removes one
    static final int MANAGE_ADD = 1, MANAGE_REMOVE = 0;

    // join_status of a group for the viewer; is_creator / is_collect / is_donate / is_read flags are 1 or 0
    static final int NOT_JOINED = 0, JOINED = 1, INVITED = 2;

    // pin and is_chosen sent to PUT /v1/articles/{id}: 0 leaves it, 1 sets it, any other value clears it
    static final int PIN_ON = 1, CHOSEN_ON = 1;

    static final int NOTIFY_ON = 1, NOTIFY_OFF = 0;
    static final int ARCHIVE_NORMAL = 0, ARCHIVE_ARCHIVED = 1;
    static final int BIND_UNBOUND = 0, BIND_BOUND = 1;      // WxBindRequest.bind_status, UserInfoBean.bind_status
    static final int IN_TYPE_FREE = 0, IN_TYPE_MEMBER = 1, IN_TYPE_ADMIN = 2;
    static final int CONTENT_TYPE_POST = 2;                 // content_type of posts made in the app
    static final int ARTICLE_TYPE_NORMAL = 1;
    static final int COMMENT_NORMAL = 0, COMMENT_DELETED = 1;  // MutualInfo.comment_status

    // Notices: status, deal_status, source
    static final int STATUS_UNREAD = 0, STATUS_READ = 1, STATUS_DELETED = -1;
    static final int DEAL_PENDING = 0, DEAL_AGREED = 1, DEAL_IGNORED = 2;
    static final int SOURCE_ANY = 0, SOURCE_GENERAL = 1, SOURCE_ORG_ASSISTANT = 2;

    // Notice types (InteractAdapter / NoticeAdapter): interactions ...
    static final int N_COMMENT = 0, N_MENTION_COMMENT = 2, N_MENTION_ARTICLE = 3, N_REPLY = 4, N_THREAD_REPLY = 5,
            N_BOOST = 9, N_REWARD = 11, N_LIKE = 12;
    // ... and notices
    static final int N_TRANSFER = 1, N_INVITE_GROUP = 6, N_JOIN_GROUP = 7, N_NEW_ARTICLE = 10, N_MANAGER = 14,
            N_ARCHIVE = 15, N_ORG_APPLY = 17, N_ORG_JOINED = 18, N_ORG_INVITE = 19, N_ORG_MEMBER_JOINED = 20;
    // MessageInfoBean.manage_type of notice 14
    static final int MANAGE_TYPE_ADDED = 1, MANAGE_TYPE_REMOVED = 0;

    // TipsObjectBean.type of search tips (never 0: TipsAdapter uses view type 0 for its footer, and
    // every row takes the first tip's type)
    static final int TIP_KEYWORD = 3, TIP_GROUP = 1, TIP_USER = 2;

    // RecordListBean.resource_type of mili records, and amounts
    static final int EARN_ARTICLE = 1, EARN_COMMENT = 2, EARN_REWARD_GIVEN = 3, EARN_REWARD_RECEIVED = 4;
    static final int MILI_ARTICLE = 10, MILI_COMMENT = 2, MILI_REWARD = 5, MILI_START = 100;

    /** The counter field of SeparateCountBean for each notice type. */
    static String countField(int type) {
        switch (type) {
            case N_COMMENT: return "comment_num";
            case N_TRANSFER: return "transfer_group_num";
            case N_MENTION_COMMENT: return "comment_mention_num";
            case N_MENTION_ARTICLE: return "article_mention_num";
            case N_REPLY: return "comment_reply_num";
            case N_THREAD_REPLY: return "sub_comment_num";
            case N_INVITE_GROUP: return "invite_group_num";
            case N_JOIN_GROUP: return "join_group_num";
            case 8: return "verify_invite_group_num";
            case N_BOOST: return "boost_num";
            case N_NEW_ARTICLE: return "article_num";
            case N_REWARD: return "reward_num";
            case N_LIKE: return "like_num";
            case 13: return "related_comment_num";
            case N_MANAGER: return "manage_num";
            case N_ARCHIVE: return "archive_num";
            case N_ORG_APPLY: return "apply_org_num";
            case N_ORG_JOINED: return "agree_join_org_num";
            case N_ORG_INVITE: return "invite_join_org_num";
            case N_ORG_MEMBER_JOINED: return "join_org_num";
            default: return null;
        }
    }
}
