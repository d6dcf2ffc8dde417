/*
 * Numeric result codes; 1000 is named the success code, the rest only by value.
 */
package com.cydevia.miks.plugin.ARoute;

public class ResultCode {

    public static final int RESULT_OK_CODE = 1000;

    public static final int RESULT_CODE_2000 = 2000;

    public static final int RESULT_CODE_2001 = 2001;

    public static final int RESULT_CODE_3000 = 3000;

    public static final int RESULT_CODE_4000 = 4000;

}
