/*
 * Lifecycle callbacks for a login: start, progress, completion flagging a new user, and failure
 * with a nullable throwable.
 */
package com.rennomex.multiplatform.ui.login

interface LoginListener {
    fun onLoginStarted()
    fun onLoginCompleted(isNewUser: Boolean)
    fun onLoginFailed(throwable: Throwable?)
    fun onLoginProgressUpdated(progress: Int)
}
