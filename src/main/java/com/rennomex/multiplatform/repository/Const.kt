/*
 * Declares top-level compile-time string constants for the repository package, with no logic,
 * types or state. Each constant only pairs a Kotlin name with a literal. Because const val values
 * are inlined into the code that uses them, a changed literal reaches other modules only after
 * they are recompiled. Code that compares these strings with outside text matches the literal
 * exactly and case-sensitively, never the constant's name. Two pairs of constants here share a
 * literal.
 */
package com.rennomex.multiplatform.repository

/**
 * Literals mix snake_case and camelCase whatever the style of the constant names, so a new or
 * renamed value must copy the exact text it has to match rather than follow a pattern.
 */
const val EXTRA_SEARCH_FILTER = "search_filter"
const val EXTRA_SORT_ODER = "sort"
const val FEED_ORDER = "feed_order"
const val EXTRA_GROUP_ID = "groupId"
const val EXTRA_HIGHLIGHT = "in_focus_indicator"
const val EXTRA_EVENT_ID = "event_id"
const val INFOCUS_FEED = "show_in_focus_feed"
const val HIDE_BREAKING = "hide_breaking"
const val LOCATION = "locationPermission"
const val USER_LOCATION = "userLocation"
const val BLINDSPOT_FEED_ID = "blindspot_feed_id"
const val EXTRA_SHOW_SEARCH_HINT = "show_search_hint"
const val HIDE_READ_STORIES = "hide_read_stories"
const val COMPACT_CARD = "compact_cards"
const val TOP_HIGHLIGHT = "top_indicator"
const val BLINDSPOT_HIGHLIGHT = "blindspot_indicator"
const val BIAS_PERSPECTIVE = "bias"
const val USER_FEEDS = "user_feeds"
const val USER = "user"
const val BLINDSPOT = "blindspot_feature"
const val MAP = "map_feature"
const val MAP_SEARCH = "map_search"
const val NEW_FEED_DOT  = "new_feed_dot"
/**
 * This literal and the next differ in wording from their constant names, so searching for the
 * name's words will not find where the string appears elsewhere.
 */
const val SPECIAL_FEED_DOT  = "homeTabFeedOptsDotDate"
const val TOP_FEED_DOT  = "topFeedEditionOptsDotDate"
const val NIGHT_MODE = "night_mode_value"
const val BIAS_COLOR = "bias_color_value"
const val USER_ID = "user_id"
const val SETTINGS = "settings_button_2"
const val OFFER_CODE = "code_to_offer"
const val TRUE_OFFER_CODE = "true_code_to_offer"
const val EDITIONS = "editions_button_2"
const val AUTO_TRANSLATE = "auto_translate"
const val TRANSLATION_LANGUAGE = "languageFullName"
const val HIDE_READ_FEATURE = "hide_read_stories_feature"
const val COMPACT_CARD_FEATURE = "compact_cards_feature"
const val FAQ_SECTION = "faq_section"
const val NOTIFICATIONS_DIALOG = "notifications_dialog"
const val SEARCH_LOCATION_CHECK = "search_location_first_check"
const val USER_ASKED_PERMISSION = "user_asked_permission"
const val NOTIFICATIONS_DIALOG_COUNT = "notifications_dialog_count"
const val LEFT_COLOR = "leftColor"
const val RIGHT_COLOR = "rightColor"
const val CENTER_COLOR = "centerColor"
const val SURVEY_DONE = "survey_done"
const val INSTALLATION_ID = "installationId"
const val SESSION_ID = "sessionId"
/**
 * This literal carries a dotted prefix that is part of the string itself; dropping it yields a
 * different value.
 */
const val AUTH_ATTEMPTED = "com.ic.authAttempted"
const val UPDATE_ALERTS_TAB_EXPERIMENT = "updateAlertsTab"
const val SHOW_WIN_BACK_OFFER_EXPERIMENT = "showWinBackOffer"
const val POST_PURCHASE_SURVEY_EXPERIMENT = "postPurchaseSurvey"
const val REDEEM_STATUS = "redeem_status"
const val FOLLOWING_CHANGED = "following_changed"
const val SECTIONS_MODIFIED = "sections_modified"
const val REDEEM_CODE = "code_to_redeem"
const val FORCED_LOCATION = "forced_location"
const val REMOVE_REODER_EXPERIMENT = "removeReorderUi"
const val REMOVE_HIDE_SOURCES_EXPERIMENT = "hideSourcePaywalls"
const val REMOVE_HIDE_READ_STORIES_EXPERIMENT = "hideReadStories"
const val REMOVE_FAVORITES_EXPERIMENT = "removeFavoritingUi"
const val REMOVE_CANCEL_WEB_SUBSCRIPTIONS_EXPERIMENT = "removeWebCancellation"
const val TRACKING_MODULE = "Module"
const val TABLET = "isDeviceTablet"

/**
 * From here on, constant names and their literals often differ in wording (FEATURE_HIDE_STORIES
 * holds filterViewed, FEATURE_BIAS_LIMIT holds blindspotFeedLimit), so read the literal rather
 * than infer it from the name.
 */
const val FEATURE_ALT_MEDIA_LIMIT = "altMediaMentionLimit"
const val FEATURE_ALT_MEDIA_TIMESTAMP = "altMediaMentionShowTimestamp"
const val FEATURE_BIAS_LIMIT = "blindspotFeedLimit"
const val FEATURE_SOURCE_CUSTOMIZE_BIAS = "customizeBias"
const val FEATURE_BIAS_LEFT_RIGHT = "lrBlindspotFeeds"
/**
 * Holds the same literal as HIDE_PAYWALLS_FEATURE further down, so any map or store keyed by
 * strings treats the two constants as one entry; changing either literal splits them.
 */
const val FEATURE_FILTER_PAYWALLS = "filterPaywalls"
const val FEATURE_SOURCE_REMOVE_LIMIT = "blockedSourceLimit"
/**
 * Shares its literal with ADD_DISCOVER_BANNER at the end of the file, so both names address one
 * string-keyed entry.
 */
const val FEATURE_SHOW_LESS = "showLess"
const val FEATURE_PREMIUM_BIAS_ANALYSIS = "fullBiasAnalysis"
const val FEATURE_VANTAGE = "vantageVisibility"
const val FEATURE_OWNERSHIP_DATA = "ownershipData"
const val FEATURE_HIDE_STORIES = "filterViewed"
const val FEATURE_FACTUALITY = "factualityData"
const val FEATURE_PREMIUM_FACTUALITY_ANALYSIS = "fullFactualityAnalysis"
const val FEATURE_PREMIUM_INTEREST_LIMIT = "interestLimit"
const val FEATURE_LIST = "featureList"
const val FEATURE_PINNED_INTEREST_LIMIT = "maxPinnedInterests"
const val DEVICE_ID = "deviceId"
const val LAST_ID_KEY = "lastUniqueIdKey"
const val LANGUAGE = "language"
const val STORE_COUNTRY_CODE = "store_country_code"
/**
 * Equal under == to FEATURE_FILTER_PAYWALLS, so the two are interchangeable wherever a string is
 * compared.
 */
const val HIDE_PAYWALLS_FEATURE = "filterPaywalls"
const val HIDE_THE_LAST_24_EXPERIMENT = "hideTheLast24"
const val DISPLAY_THE_LAST_24_EXPERIMENT = "displayTheLast24"
const val DISPLAY_COMPACT_MODE_EXPERIMENT = "displayCompactMode"
const val LAST_24_STORY_RETURN_PRIMER_SHOWN = "last24StoryReturnPrimerShown"
const val LAST_24_SECOND_VISIT_PRIMER_SHOWN = "last24SecondVisitPrimerShown"
const val LAST_24_VISIT_COUNT = "last24VisitCount"
const val DISPLAY_SUBSCRIPTION_BANNER_EXPERIMENT = "displaySubscriptionBanner"
const val UPDATE_SETTINGS_UI_EXPERIMENT = "updateSettingsUiVariant"
const val DISABLE_META_TRACKING_EXPERIMENT = "disableMetaTracking"
const val DISPLAY_DAILY_BRIEFING_EXPERIMENT = "displayDailyBriefing"
const val UPDATE_SUBSCRIPTION_BANNER_EXPERIMENT = "updateSubscriptionBanner"
const val ONBOARDING_STARTED = "onboarding_started"
const val ONBOARDING = "onboarding"
/**
 * This literal contains a hyphen and mixed case and does not follow the constant name, so it has
 * to be matched character for character.
 */
const val FREE_TRIAL_EXPERIMENT = "groundNewsMulti-PageJanNobel"
const val UPDATE_PROFILE_TAB_EXPERIMENT = "updateProfileTab"
/**
 * The dot and digits belong to the literal, so it must be kept whole when matched.
 */
const val UPDATE_DEEPLINKS_5_EXPERIMENT = "updateDeeplinks5.0"
const val SHOW_FREE_TRIAL_SCREEN_EXPERIMENT = "showFreeTrialScreen"
const val ENABLE_GROUND_NEWS_NEW_UI_EXPERIMENT = "enableGroundNewsNewUi"
const val UPDATE_NEWS_TAB_EXPERIMENT = "updateNewsTab"
const val UPDATE_ARTICLE_SCREEN_UI_EXPERIMENT = "updateArticleScreenUi"
const val UPDATE_MAP_UI_EXPERIMENT = "updateMapUi"
const val UPDATE_METHODOLOGY_FAQ_EXPERIMENT = "updateMethodologyFAQ"
const val UPDATE_TOP_NAVIGATION_EXPERIMENT = "updateTopNavV1"
const val UPDATE_INTEREST_PROFILE_EXPERIMENT = "updateInterestProfile"
const val EMAIL_MAGIC_LINK_EXPERIMENT = "emailMagicLink"
/**
 * The underscore inside this camelCase literal is part of the value.
 */
const val HIDE_UPGRADE_CHANGE_PLAN_BUTTON_EXPERIMENT = "hideUpgrade_ChangePlanButton"
const val MOVE_MANAGE_SOURCES_TOPICS_EXPERIMENT = "moveManageSourcesTopics"
const val UPDATE_NEWSROOM_EXPERIMENT = "updateNewsroom"
const val UPDATE_DISCOVER_INFO_BANNER_EXPERIMENT = "updateDiscoverInfoBanner"
const val UPDATE_BIAS_FACT_OWN_MODULE_EXPERIMENT = "updateBiasFactOwnModule"
const val UPDATE_FEED_CARDS_EXPERIMENT = "updateFeedCards"
const val TRIAL_PURCHASE_MADE = "trialPurchase"
const val DISPLAY_HIDE_TOPICS_MODAL_EXPERIMENT = "displayHideTopicsModal"
const val DISPLAY_REPORT_AN_ISSUE_EXPERIMENT = "displayReportAnIssue"
const val UPDATE_SEARCH_UI_EXPERIMENT = "updateSearchUi"
const val FREE_TRIAL_PRODUCT_DEFAULT_EXPERIMENT = "freeTrialProductDefault"
const val FEEDID = "feedId"
const val DORNETIA_EXPERIMENT = "enableDornetiaAndroid"
const val SESSION_COUNT = "sessionCount"
const val DORNETIA_CAMPAIGN_EXPERIMENT = "dornetiaCampaignTriggerAndroid"
const val DORNETIA_STORY_ROOM_CAMPAIGN_EXPERIMENT = "dornetiaCampaignTriggerStoryRoomAndroid"
const val SHOW_LOCAL_NEWS_EXPERIMENT = "showLocalNews"
const val CREATE_ACCOUNT_ANDROID_EXPERIMENT = "createAccountAndroid"
const val UPDATE_DISCOVER_TAB_EXPERIMENT = "updateDiscoverTab"
const val EMAIL_MAGIC_LINK_PENDING_URL = "emailMagicLinkPendingUrl"
const val EMAIL_FOR_NEXT_SCREEN = "emailForNextScreen"
const val SHOW_MOST_WRITTEN_ABOUT_EXPERIMENT = "showMostWrittenAbout"
const val SHOW_GROUND_COLLECTIONS_EXPERIMENT = "showGroundCollections"
/**
 * This literal uses a lowercase snake_case form with a platform prefix, unlike the camelCase
 * literals around it.
 */
const val SHOW_TOPIC_VISIBILITY_EXPERIMENT = "android_show_topic_visibility"
const val FACEBOOK_IDENTIFIER = "facebook_identifier"
/**
 * Equal to FEATURE_SHOW_LESS; changing one literal without the other makes the two names address
 * different entries.
 */
const val ADD_DISCOVER_BANNER = "showLess"
