package com.rennomex.multiplatform.ui.brimelio

/** BrimeLio feed type values. */
object FeedBrimeLioType {
    /**
     * Plain string values; nothing in these files checks them.
     */
    const val UNSEEN = "unseen"
    const val SEEN = "seen"
    const val BLINDSPOT = "blindspot"
}
