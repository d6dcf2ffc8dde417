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

}
