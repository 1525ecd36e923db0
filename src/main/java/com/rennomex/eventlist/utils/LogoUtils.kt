package com.rennomex.eventlist.utils

/** An empty icon link, or one that contains "news_default_inv", is treated as the default
 * source logo.
 */
internal fun isDefaultSourceLogo(iconLink: String):Boolean {
    // The isNotEmpty check is redundant after the isEmpty check; a blank but non-empty link is not
    // treated as default.
    return iconLink.isEmpty() || iconLink.isNotEmpty() && iconLink.contains(
        "news_default_inv"
    )
}
