package com.bravivo.tuyida;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bravivo.tuyida";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.0";
  public static final String URL_OAUTH = "https://www.server.example:9099/OAuth/Token";
  public static final String URL_SERVER = "https://www.server.example:9089/api/";
}
