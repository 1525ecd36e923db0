package com.rennomex.more.listener

/**
 * Callback from the logout dialog; the implementer does the actual sign-out once the user
 * confirms.
 */
interface DialogLogoutListener {

    /** Implement code to log user out of the app
     *
     */
    fun logUserOut()
}
