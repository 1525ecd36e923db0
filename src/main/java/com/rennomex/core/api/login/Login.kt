/*
 * Starts a guest login whose outcome goes to the GuestLoginListener given to setListener.
 */
package com.rennomex.core.api.login

interface Login {
    fun setListener(listener: GuestLoginListener)

    fun loginToUcicWithGuestUser()
}
