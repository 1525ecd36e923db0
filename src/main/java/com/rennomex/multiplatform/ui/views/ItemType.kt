/*
 * Enumerates the kinds of items a ground list can show, each paired with a string key held in
 * type. Keys are not unique: several pairs of constants share one key, so a key alone cannot pick
 * out a single constant, and code that needs to tell them apart must compare the constants
 * themselves.
 */
package com.rennomex.multiplatform.ui.views

enum class ItemType(val type: String) {
    VERIFICATION("verification"),
    FREE_INFO("freeinfo"),
    FREE_SOURCES("freesources"),
    FREE_SORT_BUTTONS("freesortsources"),
    SOURCES("sources"),

    INTRO("intro"),
    SORT_BUTTONS("sort"),
    INTERESTS("interests"),
    MEDIA("media"),
    /**
     * Shares the key "interests" with INTERESTS, so only the constant, not the string, tells the
     * two apart.
     */
    ADD_INTEREST_CARD("interests"),
    INTERESTS_CAROUSEL("interests_carousel"),
    DISCOVER_TOPICS("discover_topics"),
    GROUND_COLLECTIONS_CAROUSEL("ground_collections_carousel"),
    MOST_WRITTEN_ABOUT("most_written_about"),
    INSETS_CAROUSEL("insets_carousel"),
    CANDIDATES_CAROUSEL("candidates_carousel"),
    BREAKING_CAROUSEL("breaking_carousel"),
    BREAKING_EVENT("breaking_event"),
    BREAKING_SINGLE_EVENT("breaking_single_event"),
    /**
     * Unlike the other keys this one is camelCase, so any case-sensitive comparison must use
     * "moreStories" exactly.
     */
    MORE_STORIES("moreStories"),
    DIVIDER("divider"),
    DATE("date"),
    ANALYSIS("analysis"),
    /**
     * Same key as ANALYSIS; only the constant marks the free variant.
     */
    FREE_ANALYSIS("analysis"), // free analysis
    EVENT_DEFAULT("event_default"),
    EVENT_SMALL("event_small"),
    EVENT_COMPACT("event_compact"),
    EVENT_COMPACT_MEDIA("event_compact_media"),
    /**
     * The key is "event_compact_carousel", which does not follow the constant's name.
     */
    EVENT_CAROUSEL("event_compact_carousel"),
    EVENT_VIDEO("event_video"),
    EVENT_BLINDSPOT_CAROUSEL("event_blindspot_carousel"),
    EVENT_BLINDSPOT_COMPACT("event_blindspot_compact"),
    EVENT_BIAS_CAROUSEL("event_bias_carousel"),
    EVENT_LOCATION_CAROUSEL("event_location_carousel"),
    EVENT_VIDEO_BIAS_CAROUSEL("event_video_bias_carousel"),
    EVENT_VIDEO_LOCATION_CAROUSEL("event_video_location_carousel"),
    FEED_STORY_V1("feed_story_v1"),
    FEED_TOPIC_V1("feed_topic_v1"),
    GUIDANCE_BANNER("guidance_banner"),

    OVERVIEW_PAGE("overview_page"),
    FULL_PAGE("full_page"),
    SPECTRUM("spectrum"),
    GLOBE("globe"),
    PERSPECTIVE("perspective"),
    BREAKDOWN("breakdown"),
    RECOMENDED("recomended"),
    SUMMARY("summary"),
    SPECIAL_BANNER("special_banner"),
    LOCATION_BANNER("location_banner"),
    STORY_CONTENT_SWITCH("story_content_switch"),
    STORY_TOOLBAR_PLACEHOLDER("story_toolbar"),
    LOADING("loading"),
    INFOCUS_BANNER("infocus_banner"),
    BLINDSPOT_SWITCH("blindspot_switch"),
    INTEREST_DIVIDER("interest_divider"),
    /**
     * Shares "interest_divider" with INTEREST_DIVIDER.
     */
    INTEREST_DIVIDER_P("interest_divider"),
    INTEREST_BIAS_LIST("interest_bias"),
    INTEREST_FACTUALITY_LIST("interest_factuality"),
    INTEREST_OWNERSHIP_LIST("interest_ownership"),
    ALERT("alert"),
    DAILY_BRIEFING("daily_briefing"),

    INSTITUTION("institution"),

    SEARCH_TRENDING("search_trending"),
    SEARCH_TEXT("search_text"),

    INTEREST("interest")
}
