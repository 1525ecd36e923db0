/*
 * Lists menu and settings entry kinds as bare constants without fields; each constant's name and
 * ordinal come from its spelling and declared position.
 */
package com.rennomex.more.domain

enum class MenuType {
    LOGIN,
    SUBSCRIPTION,
    FEEDBACK,
    REVIEW,
    SHARE,
    SUGGEST_NEWS_SOURCE,
    TEST_PUSH,
    ALERTS,
    VIDEO_PLAYBACK,
    AUTO_TRANSLATE,
    LANGUAGE,
    ABOUT,
    BIAS,
    TERMS,
    PRIVACY,
    LOGOUT,
    VERSION,
    REFERAL_INVITE,
    REFERAL_CODE,
    NIGHT_MODE,
    BLINDSPOT_TWITTER,
    BLINDSPOT_REDDIT,
    BLINDSPOT,
    BLINDSPOT_FEED,
    INFOCUS_FEED,
    EDITIONS_FEED,
    BURST,
    REMOVE_SOURCES,
    RECENT,
    SAVED,
    POSTS,
    PROFILE,
    SUB_MENU,
    HIDE_COMMENTS,
    EDITTION,
    FEATURED,
    HELP,
    ACCOUNT,
    COMPACT_CARDS,
    HIDE_PAYWALLS,
    HIDE_READ_STORIES,
    ACCOUNT_DELETE,
    BIAS_COLOR,
    REDEEM_CODE
    /**
     * Adding constants before this semicolon shifts later ordinals.
     */
    ;
}
