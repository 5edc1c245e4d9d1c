package com.ixvolix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.keke888.fm";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 114;

  public static final String VERSION_NAME = "1.1.4";

  public static final String ICODE = "118809";

  public static final String URL = "http://www.backend.example/prod-api";

  public static final String CHANNEL = "1712350931784155137";
}
