/*
 * A single callback telling the caller that the user is now logged out.
 */
package com.rennomex.multiplatform.ui.login

interface LogoutListener {
    fun userIsLoggedOut()
}
