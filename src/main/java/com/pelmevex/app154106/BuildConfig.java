package com.pelmevex.app154106;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pelmevex.app154106";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10232;
  public static final String VERSION_NAME = "1.2.32";
}
