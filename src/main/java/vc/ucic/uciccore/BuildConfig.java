package vc.ucic.uciccore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "vc.ucic.uciccore";

  public static final String BUILD_TYPE = "release";

  public static final boolean IS_STAGING = false;

  public static final String THUMBOR_KEY = "<THUMBOR_KEY>";

  public static final String GIT_HASH = "Build_gradle$$Lambda/0x0000018004f2b000@352fec85";

  public static final String GIT_BRANCH = "Build_gradle$$Lambda/0x0000018004f2b268@26084a00";

  public static final String ENDPOINT_MAPS = "https://maps.googleapis.com/";

  public static final boolean IS_DEBUG_MODE = DEBUG && BuildConfig.IS_STAGING;
}
