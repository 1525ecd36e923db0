/*
 * Receives timer events: a feed may have expired, and the expired notice should be shown or
 * hidden.
 */
package com.rennomex.core.ui.update

interface ContentExpiration {
    fun contentMaybeExpired(type: String, feedId: String)
    fun hideExpired()
    fun showExpired()
}
