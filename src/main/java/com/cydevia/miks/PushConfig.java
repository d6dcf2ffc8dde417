/*
 * Groups four custom permission names, each prefixed with the application ID, as constants in a
 * nested class so callers need not repeat the literal strings.
 */
package com.cydevia.miks;

public final class PushConfig {
  public static final class Permissions {
    public static final String MIPUSH_RECEIVE = "com.cydevia.miks.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.cydevia.miks.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.cydevia.miks.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.cydevia.miks.permission.PUSH_WRITE_PROVIDER";
  }
}
