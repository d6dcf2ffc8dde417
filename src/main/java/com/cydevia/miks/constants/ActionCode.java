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

}
