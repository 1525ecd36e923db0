/*
 * Callbacks for guest authentication: progress as an Int, success with an AuthUser, and unexpected
 * failures only.
 */
package com.rennomex.multiplatform.ui.login

import com.rennomex.multiplatform.ui.core.AuthUser

interface GuestLoginAuthListener {
    fun guestAuthFailedWithUnexpectedError(throwable: Throwable)
    fun guestAuthProgress(progress: Int)
    fun guestAuthorizationSucceeded(user: AuthUser)
}
