package com.lannorio;

public final class BuildConfig {
    public static final String AMPLITUDE_API_KEY = "YOUR_AMPLITUDE_API_KEY";

    public static final String APPLICATION_ID = "com.lannorio";

    public static final String APPSFLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static final String BUILD_TYPE = "release";

    public static final String CUSTOMER_IO_API_KEY = "YOUR_CUSTOMER_IO_API_KEY";

    public static final String CUSTOMER_IO_SITE_ID = "YOUR_CUSTOMER_IO_SITE_ID";

    public static final boolean DEBUG = false;

    public static final String FLAVOR = "google";

    public static final String GROWTHBOOK_KEY = "YOUR_GROWTHBOOK_KEY";

    public static final boolean IS_DEBUG_MODE = false;

    public static final boolean IS_STAGING = false;

    public static final boolean NEW_NAVIGATION = false;

    public static final String POSTHOG_KEY = "YOUR_POSTHOG_KEY";

    public static final String SERVICE_USED = "gms";

    public static final String STORE = "PlayStore";

    public static final int VERSION_CODE = 1232;

    public static final String VERSION_NAME = "5.2.0";
}
