package com.cydevia.miks.constants;

/**
 * No unit is given. The fields are not final, so callers can change them.
 */
public class SizeConstants {

    public static int firstSize = 50;

    public static int secondSize = 10;

    public static int thirdSize = 200;

    public static int fourthSize = 60;

    public static int fifthSize = 50;

    public static int sixthSize = 130;

    public static int seventhSize = 200;

    public static int eighthSize = 300;

    public static int ninthSize = 300;

    public static int tenthSize = 300;

    /**
     * Picture sizes in dp, as ImageLoader reads them. Nine-grid pictures: one picture alone is
     * shown larger (sizeH) than two or more (sizeG).
     */
    public static int sizeG = 200;
    public static int sizeH = 300;

    /**
     * Group avatars in the share sheet's group list.
     */
    public static int GROUP_IMAGE_SIZE = 60;

    /**
     * People's avatars.
     */
    public static int AVATAR = 50;
    public static int AVATAR_SIZE = 50;
    public static int avatarSize = 50;
    public static int HEAD_IMAGE_SIZE = 50;
    public static int IMAGE_SIZE = 50;
    public static int sizeA = 50;

    /**
     * Group avatars in lists and on the group settings screens, as GROUP_IMAGE_SIZE.
     */
    public static int COVER_SIZE = 60;
    public static int GROUP_COVER = 60;
    public static int sizeD = 60;
    public static int groupHeadSize = 60;
    public static int sizeC = 60;

    /**
     * The small picture of a link or file card.
     */
    public static int LINK_COVER = 60;
    public static int sizeE = 60;

    /**
     * An article's cover in a list.
     */
    public static int ARTICLE_COVER = 130;
    public static int sizeF = 130;

    /**
     * Full-width pictures: the discover banner and a group's header.
     */
    public static int BANNER_SIZE = 300;
    public static int imageSize = 300;

    public static int GRID_IMAGE = 200;

}
