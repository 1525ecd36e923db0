/*
 * Receives guest-login progress percentages, success with a newly-registered flag, or an
 * unexpected error.
 */
package com.rennomex.core.api.login

interface GuestLoginListener {
    fun authorizationSucceeded(newlyRegistered: Boolean)
    fun failedWithUnexpectedError(e: Throwable)
    fun progress(percent: Int)
}
