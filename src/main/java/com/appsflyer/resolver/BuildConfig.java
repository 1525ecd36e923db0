package com.appsflyer.resolver;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String GROUP = "com.appsflyer";

    public static final String LIBRARY_PACKAGE_NAME = "com.appsflyer.resolver";

    public static final String POM_ARTIFACT_ID = "appsflyer-url-resolver";
}
