package com.cydevia.miks.constants;

/**
 * These fields are public static but not final, so any code can reassign them, and they cannot be
 * used as switch case labels. The declaration order is not numeric order.
 */
public class ActionCode {

    public static int CODE_21 = 21;
    public static int CODE_22 = 22;
    public static int CODE_101 = 101;
    public static int CODE_102 = 102;
    public static int CODE_140 = 140;
    public static int CODE_141 = 141;
    public static int CODE_142 = 142;
    public static int CODE_170 = 170;
    public static int CODE_171 = 171;
    public static int CODE_150 = 150;
    public static int CODE_152 = 152;
    public static int CODE_30 = 30;
    public static int CODE_31 = 31;
    public static int CODE_400 = 400;
    public static int CODE_401 = 401;
    public static int CODE_410 = 410;

    public static int CODE_300 = 300;
    public static int CODE_301 = 301;
    public static int CODE_302 = 302;
    public static int CODE_303 = 303;
    public static int CODE_304 = 304;
    public static int CODE_305 = 305;
    public static int CODE_306 = 306;
    public static int CODE_310 = 310;
    public static int CODE_120 = 120;
    public static int CODE_110 = 110;
    public static int CODE_111 = 111;
    public static int CODE_112 = 112;
    public static int CODE_113 = 113;
    public static int CODE_114 = 114;
    public static int CODE_115 = 115;
    public static int CODE_116 = 116;
    public static int CODE_220 = 220;
    public static int CODE_221 = 221;
    public static int CODE_240 = 240;
    public static int CODE_241 = 241;
    public static int CODE_270 = 270;
    public static int CODE_271 = 271;
    public static int CODE_10 = 10;
    public static int CODE_13 = 13;
    public static int CODE_11 = 11;
    public static int CODE_20 = 20;

    /**
     * NodeActivity "type": pick a node for the login screens, or change the node from settings,
     * which restarts LaunchActivity with the same type and the node.
     */
    public static int TYPE_CHOOSE_NODE = 10;
    public static int NODE_SELECT = 10;
    public static int REQUEST_NODE = 10;
    public static int SELECT_NODE = 10;
    public static int TYPE_CHANGE_NODE = 11;
    public static int CHANGE_NODE = 11;
    public static int TYPE_WITH_NODE = 11;

    /**
     * EmailCheckActivity "type": after registering the mail was just sent (count down, the
     * screen's default 1); after a login refused as unverified it offers a resend at once.
     */
    public static int TYPE_REGISTER = 1;
    public static int EMAIL_CHECK = 2;
    public static int CODE_RESEND = 2;

    /**
     * MemberListActivity "type" (also the request codes of its callers and the role of
     * MemberListAdapter): pick one member, its result code, invite members into a group (also
     * InviteActivity's group invite), the organization's members (also InviteActivity's
     * organization invite), transfer the group, and the group's members with edit mode.
     */
    public static int REQUEST_SELECT_MEMBER = 110;
    public static int REQUEST_MENTION = 110;
    public static int REQUEST_MEMBER_LIST = 110;
    public static int VIEW_PARTICIPANTS = 110;
    public static int RESULT_SELECT_MEMBER = 111;
    public static int RESULT_MENTION = 111;
    public static int RESULT_MEMBER_LIST = 111;
    public static int TYPE_INVITE_MEMBER = 112;
    public static int INVITE_TYPE = 112;
    public static int REQUEST_INVITE = 112;
    public static int MEMBER_LIST_MINE = 113;
    public static int TYPE_ORG_INVITE = 113;
    public static int CODE_ORG_INVITE = 113;
    public static int REQUEST_MEMBER_SETTING = 114;
    public static int VIEW_MANAGERS = 114;
    public static int VIEW_MEMBERS = 115;
    public static int TYPE_MEMBER_LIST = 116;
    public static int EDIT_MEMBERS = 116;

    public static int REQUEST_CHANGE_NAME = 101;
    public static int RESULT_CHANGE_NAME = 102;

    /**
     * Group name and description editors, and the visibility chooser.
     */
    public static int REQUEST_EDIT_NAME = 140;
    public static int REQUEST_EDIT_DESC = 141;
    public static int RESULT_EDIT_DONE = 142;
    public static int RESULT_GROUP_EDITED = 142;
    public static int REQUEST_CHOOSE_PUBLIC = 170;
    public static int REQUEST_CHOOSE_JURISDICTION = 170;
    public static int RESULT_CHOOSE_PUBLIC = 171;
    public static int RESULT_JURISDICTION_CHOSEN = 171;
    public static int RESULT_CODE_JURISDICTION = 171;

    public static int REQUEST_AWARD = 220;
    public static int RESULT_AWARD = 221;

    /**
     * DemandEditActivity "type".
     */
    public static int TYPE_ADD_DEMAND = 240;
    public static int DEMAND_ADD = 240;
    public static int DEMAND_EDIT = 241;

    /**
     * "in_type" routed to the user page (favourites only) and to a group just created.
     */
    public static int IN_TYPE_COLLECT = 270;
    public static int USER_DETAIL_COLLECT = 270;
    public static int IN_TYPE_CREATE = 271;
    public static int IN_TYPE_FROM_CREATE = 271;

    /**
     * Request codes of editing an article in PublishActivity, one per screen.
     */
    public static int REQUEST_PUBLISH = 300;
    public static int DISCOVER = 301;
    public static int FROM_SQUARE = 302;
    public static int REQUEST_CODE = 303;
    public static int FROM_GROUP_DETAIL = 304;
    public static int FROM_USER_MESSAGE = 305;
    public static int SEARCH = 306;
    public static int SEARCH_FILES = 310;

    public static int GROUP_MESSAGE_REQUEST_CODE = 400;

    /**
     * Result code of TopicSearchActivity; a picked topic comes back in the "topic" extra.
     */
    public static int RESULT_CODE_TOPIC = 180;

}
