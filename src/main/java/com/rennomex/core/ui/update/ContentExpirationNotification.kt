/*
 * The show and hide half of ContentExpiration, without the expiry callback.
 */
package com.rennomex.core.ui.update

interface ContentExpirationNotification {
    fun hideExpired()
    fun showExpired()
}
