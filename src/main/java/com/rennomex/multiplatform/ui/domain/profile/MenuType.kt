/*
 * Lists the menu entry kinds as a plain enum whose constants carry no properties or behaviour.
 */
package com.rennomex.multiplatform.ui.domain.profile

/**
 * Ordinals and entries() follow declaration order, so inserting or reordering constants shifts
 * them for any code relying on position.
 */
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
	SEND_LOGS,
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
	REDEEM_CODE,
	NOTIFICATION_SETTINGS,
	EDIT_NEWS,
	DISPLAY_SETTINGS
}
