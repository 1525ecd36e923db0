/*
 * Holds the shared string keys and integer codes that the rest of the program refers to by name
 * rather than repeating the literals. Every field of an interface is implicitly public, static and
 * final, so each one is a compile-time constant that Java copies into the classes that use it.
 * Lookups compare the values, not the names, so a few differently named constants below are in
 * fact the same key. Nothing here holds state or runs code.
 */
package com.rennomex.core;

/**
 * Because the constants are inlined where they are used, changing a value here only takes effect
 * in classes that are recompiled. Any data already stored or sent under the old string would also
 * stop matching the new one.
 */
public interface Const {

    String INFOCUS_FEED = "show_in_focus_feed";
    String TABLET = "isDeviceTablet";
    String LANGUAGE = "language";
    String NIGHT_MODE = "night_mode_value";
    String HIDE_BREAKING = "hide_breaking";
    String CENTER_COLOR = "centerColor";
    String MIXED_COLOR = "mixedColor";
    String LEFT_COLOR = "leftColor";
    String RIGHT_COLOR = "rightColor";
    String BIAS_PERSPECTIVE = "bias";
    String AUTO_TRANSLATE = "auto_translate";
    String TRACKING_MODULE = "Module";
    String SOURCE_BUTTON_FEATURE_EXPLAINED = "article_button_pop_up";
    String READER_FEATURE_EXPLAINED = "reader_pop_up";
    String SOURCE_FEATURE_EXPLAINED = "source_pop_up";
    String SPECIAL_FEED_BANNER_DOT = "homeTabFeedOptsBannerDotDate";
    String SPECIAL_FEED_DOT = "homeTabFeedOptsDotDate";
    String NEW_FEED_DOT = "new_feed_dot";
    String OPEN_FEED = "feed";
    String OPEN_TAB = "tab";
    String LAST_ID_KEY = "lastUniqueIdKey";
    String NOTIFICATION_IDS = "notificationIds";
    String NOTIFICATION_ACTION = "clickAction";
    String NOTIFICATION_TYPE = "notificationType";
    String NOTIFICATION_SPECIAL_TYPE = "notification_special_type";
    /**
     * Has the same value as FEATURE_SHOW_LESS below, so code reading either name reads the same
     * entry. Changing one without the other splits them into two separate keys.
     */
    String ADD_DISCOVER_BANNER = "showLess";
    String OFFER_CODE = "code_to_offer";
    String REDEEM_CODE = "code_to_redeem";
    String TRUE_OFFER_CODE = "true_code_to_offer";
    String REVIEWED = "reviewWasMadeByUser";
    String AUTO_PLAY = "auto_play";
    String AUTO_PLAY_MODE = "auto_play_mode";
    String BIAS_COLOR = "bias_color_value";
    String SESSION_COUNT = "sessionCount";
    String CAROUSEL_ACTION = "carousel_action";
    String FIRST_START = "firstStart";
    String INSTALL_REFER_REGISTERED = "install_refer";
    String MAP = "map_feature";
    String PROCESSED_NOTIFICATIONS = "processedNotifications";
    String SESSION_ID = "sessionId";
    String SEARCH_LOCATION_CHECK = "search_location_first_check";
    String ONE_A_DAY = "oneADay";
    String USER_ASKED_PERMISSION = "user_asked_permission";
    String UPDATE_REQUIRED_ACTION = "updateRequiredAction";
    String LOCATION_BANNER_INTERACTION = "locationBannerInteraction";
    String FORCED_LOCATION = "forced_location";
    String EDITIONS = "editions_button_2";
    String SETTINGS = "settings_button_2";
    String DOTS = "dots";
    String ALERTS_SEEN = "alertsSeen";
    String CUSTOM_FEEDS = "custom_feeds_new";
    String SECTIONS_MODIFIED = "sections_modified";
    String USER = "user";
    String GROUND_MESSAGE_ID = "ground_message_id";
    String CREDENTIAL = "credentials";
    String EXTRA_COLLAPSED = "collapsed";
    String EXTRA_UPDATE_ARTICLE_SCREEN_UI = "update_article_screen_ui";

    String EXTRA_URL = "url";
    String EXTRA_WIDGET = "widget";
    String EXTRA_SHOW_SEARCH_HINT = "show_search_hint";


    /**
     * One of four integer codes here, together with SILENT_ERROR_CODE, CREDENTIAL_SAVE and
     * CREDENTIAL_READ. The four values all differ, so a comparison against one never matches
     * another, and any new value should stay distinct from them.
     */
    int PERMISSION_TO_USE_CURRENT_LOCATION = 404;

    String GUIDANCE_BANNER_CLICKED = "guidanceBannerClicked";
    String DISCOVERY_TYPE = "discovery_type";
    String GUIDANCE_BANNER = "guidanceBanner";
    String NEW_ONBOARDING = "profileOnboarding";
    String COMPACT_CARD = "compact_cards";
    String COMPACT_CARD_FEATURE = "compact_cards_feature";
    String GROUND_ALERT_ID = "ground_alert_id";
    String EXTRA_ANALYTICS_SOURCE = "analytics_source";
    String SUBSCRIPTION_SESSION_COUNT = "sessionCountAfterSubscription";
    /**
     * Uses the same string as EXTRA_USER_ID further down, so both names address one key.
     */
    String USER_ID = "user_id";
    String FEEDID ="feedId";
    String MESSAGE_ID = "message_id";
    String EXTRA_NOTIFICATION_ID = "notification_id";
    String BROKEN_MEDIA_ID = "broken_media_id";
    int SILENT_ERROR_CODE = 88;

    /**
     * Identical in value to FEATURE_FILTER_PAYWALLS, so the two names refer to a single key.
     */
    String HIDE_PAYWALLS_FEATURE = "filterPaywalls";
    String HIDE_READ_FEATURE = "hide_read_stories_feature";
    String HIDE_READ_STORIES = "hide_read_stories";

    String SEARCH_INTEREST = "interest";

    String BLINDSPOT_SHOWN = "blindspot_shown";
    String DISCOVER_SHOWN = "discover_shown";
    String FOR_YOU_SHOWN = "for_you_shown";
    String LAST_HOME_BUCKET = "last_bucket_on_home_page";
    String FOLLOWING_CHANGED = "following_changed";
    String LAST_PILL_FOR_WORLD = "last_pill_for_world";
    String EXTRA_SEARCH_FILTER = "search_filter";
    String HIDE_READ_STORIES_MIGRATED = "hide_read_stories_migrated";


    String AUTH_ATTEMPTED = "com.ic.authAttempted";

    String EXTRA_SOURCE_ID = "source_id";

    String INSTALLATION_ID = "installationId";
    String DEVICE_ID = "deviceId";

    String ADS_PERSONALIZED = "ads_personalized";

    String EXTRA_ANALYTICS_SECTION_SOURCE = "analytics_section_source";
    String EXTRA_ANALYTICS_TAB = "analytics_tab";

    String EXTRA_SOURCE_TYPE="source_type";
    String BLINDSPOT_HIGHLIGHT = "blindspot_indicator";

    String TOP_HIGHLIGHT = "top_indicator";
    String EXTRA_HIGHLIGHT = "in_focus_indicator";
    String BLINDSPOT_FEED_ID = "blindspot_feed_id";
    String EXTRA_EVENT_ID = "event_id";
    String EXTRA_COLLECTION_ID = "collection_id";
    String NAVIGATION_STACK = "navigation_stack";
    String EXTRA_ARG_BROADCAST = "arg_broadcast";
    String SHARING_URL = "sharing_url";
    String EXTRA_EVENT_NAVIGATION_ID = "event_navigation_id";
    String EXTRA_INTEREST_NAVIGATION_ID ="interest_navigation_id";
    String EXTRA_SOURCE_NAVIGATION_ID ="source_navigation_id";
    String EXTRA_PUBLISHER_NAVIGATION_ID ="publisher_navigation_id";
    String EXTRA_INTEREST_ID ="interest_id";
    String EXTRA_INTEREST_ISSUE_FEED_ID ="interest_issue_feed_id";
    String MAP_SEARCH = "map_search";
    String REDEEM_STATUS = "redeem_status";
    /**
     * These two end in different literals, "filter_oder" and "sort_oder", so they never collide
     * even though their spellings are close.
     */
    String EXTRA_SOURCE_FILTER = "filter_oder";
    String EXTRA_SORT_ODER = "sort_oder";
    int CREDENTIAL_SAVE = 999;
    int CREDENTIAL_READ = 888;

    String TOP_FEED_DOT = "topFeedEditionOptsDotDate";
    String HIGH_COLOR = "highColor";
    String LOW_COLOR = "lowColor";
    /**
     * Duplicates the value of USER_ID, so the two names are interchangeable wherever strings are
     * compared.
     */
    String EXTRA_USER_ID = "user_id";
    String TRANSLATION_LANGUAGE = "languageFullName";

    /**
     * The FEATURE_ keys from here on are plain strings like the rest. FEATURE_SHOW_LESS and
     * FEATURE_FILTER_PAYWALLS repeat values that are already declared above under other names.
     */
    String FEATURE_PINNED_INTEREST_LIMIT = "maxPinnedInterests";
    String FEATURE_FEED_INTEREST_LIMIT = "customFeedInterestsLimit";

    String FEATURE_SOURCE_CUSTOMIZE_BIAS = "customizeBias";
    String FEATURE_SOURCE_REMOVE_LIMIT = "blockedSourceLimit";
    String FEATURE_PREMIUM_BIAS_ANALYSIS = "fullBiasAnalysis";
    String FEATURE_PREMIUM_INTEREST_LIMIT = "interestLimit";
    String FEATURE_FACTUALITY = "factualityData";
    String FEATURE_BIAS_LEFT_RIGHT = "lrBlindspotFeeds";
    String FEATURE_HIDE_STORIES = "filterViewed";
    /**
     * Its value, showLess, is also held by ADD_DISCOVER_BANNER.
     */
    String FEATURE_SHOW_LESS = "showLess";
    String FEATURE_FILTER_PAYWALLS = "filterPaywalls";
    String FEATURE_BIAS_LIMIT = "blindspotFeedLimit";

    String PROFILES = "profiles";

    String FAQ_SECTION = "faq_section";


}
