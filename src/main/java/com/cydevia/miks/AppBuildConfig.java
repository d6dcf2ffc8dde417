/*
 * Fixed build constants for a release build of the open flavor, version name 1.6.5, version code
 * 1650.
 */
package com.cydevia.miks;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cydevia.miks";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "open";
  public static final int VERSION_CODE = 1650;
  public static final String VERSION_NAME = "1.6.5";
}
