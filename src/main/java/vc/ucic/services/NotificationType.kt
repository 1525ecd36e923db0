/*
 * Gives each notification kind its numeric code. parseInt turns a received code back into a
 * constant, and it returns null for codes not listed.
 */
package vc.ucic.services

enum class NotificationType(val type: Int) {
    PN_CHECK_FOR_UPDATES(15),
    PN_EVENT_CONTENT(23),
    PN_MISSED_YOU_ALERTS(26),
    PN_BREAKING_NEWS_GLOBAL(29),
    PN_BREAKING_NEWS_LOCAL(30),
    PN_BEST_RECENT_MEDIA(32),
    PN_TROPHY_EARNED(33),
    PN_FOLLOW_ON_REPLY(36),
    PN_FIRST_FOLLOWER(37),
    PN_FIRST_MEDIA_LIKE(38),
    PN_FOLLOWED_USER_CONTENT(39),
    PN_FOLLOWED_USER_STORY(40),
    PN_NEW_LOCAL_USER_STORY(41),
    PN_YOUR_STORY_FOLLOWED(42),
    PN_YOUR_STORY_VERIFIED(43),
    PN_YOUR_STORY_VIEWS(44),
    PN_YOUR_STORY_POST(45),
    /**
     * Code 50 is declared out of numeric order. Lookup compares the code and does not use the
     * position, so the order does not matter.
     */
    PN_YOUR_STORY_REACTIONS(50),
    PN_LOCAL_EVENT_VIEWS(46),
    PN_LOCAL_EVENT_PARTICIPANTS(47),
    PN_LOCAL_EVENT_FOLLOWERS(48),
    PN_GLOBAL_EVENT_ACTIVITY(49);

    companion object {
        /**
         * Scans the constants in order and returns the first whose code equals the argument.
         * Because the codes are distinct, that is the only match, for example parseInt(50) gives
         * PN_YOUR_STORY_REACTIONS and parseInt(16) gives null.
         */
        @JvmStatic
        fun parseInt(type: Int): NotificationType? {
            var match: NotificationType? = null
            for (entry in NotificationType.values()) {
                if (entry.type == type) {
                    match = entry
                    break
                }
            }
            return match
        }
    }
}
