/*
 * Callbacks reporting an email login's success, expected or unexpected failure, and progress.
 */
package vc.ucic.utils

interface EmailLoginListener {
    fun authorizationSucceeded(existingUser: Boolean)
    fun failedWithExpectedError(e: Throwable)
    fun failedWithUnexpectedError(e: Throwable)
    fun progress(p: Int)
}
