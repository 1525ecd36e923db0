/*
 * Callbacks through which email authentication reports progress, success with an AuthUser,
 * expected or unexpected failures, and possible providers.
 */
package com.rennomex.multiplatform.ui.login

import com.rennomex.multiplatform.ui.core.AuthUser

interface EmailLoginAuthListener {
    fun emailAuthFailedWithExpectedError(throwable: Throwable)
    fun emailAuthFailedWithUnexpectedError(throwable: Throwable)
    fun emailAuthProgress(progress: Int)
    fun emailAuthorizationSucceeded(user: AuthUser)
    fun showPossibleProviders(possibleProviders: String)
}
