/*
 * Declares email and password account operations. Most results come back through success and error
 * lambdas, and login and registration can use the listener given to setListener.
 */
package com.rennomex.multiplatform.ui.login

interface EmailLoginService {
    /**
     * Has no callback parameter and returns nothing, so setListener is the only declared way to
     * learn its outcome.
     */
    fun loginWithEmailAndPass(email: String, password: String)
    fun registerWithEmailAndPass(email: String, password: String, displayName: String?)
    fun reAuthAndChangePassword(
        email: String, password: String, newPassword: String,
        passwordChanged: () -> Unit, error: (Exception) -> Unit,
    )
    /**
     * Unlike reAuthAndChangePassword, this takes no email or current password, and it has an auth
     * callback separate from error.
     */
    fun changePassword(
        password: String, passwordChanged: () -> Unit,
        error: (Exception) -> Unit, auth: (Exception) -> Unit,
    )
    fun reAuthAndChangeEmail(
        email: String, password: String, newEmail: String,
        mailChanged: () -> Unit, error: (Exception) -> Unit,
    )
    /**
     * Mirrors changePassword for the email address, with the same separate error and auth
     * callbacks.
     */
    fun changeEmail(
        mail: String, mailChanged: () -> Unit,
        error: (Exception) -> Unit, auth: (Exception) -> Unit,
    )
    fun validateEmail(email: String, result: (Boolean) -> Unit, error: (Exception) -> Unit)
    fun loginWithEmailLink(
        email: String, emailLink: String,
        onSuccess: () -> Unit, onError: (Exception) -> Unit,
    )
    /**
     * A synchronous check that returns a Boolean directly, with no callbacks.
     */
    fun isSignInWithEmailLink(emailLink: String): Boolean
    fun sendSignInLinkToEmail(
        email: String, onSuccess: () -> Unit, onError: (Exception) -> Unit,
    )
    /**
     * Besides success and error, this can report a list of provider strings through onProviders.
     */
    fun sendPasswordResetEmail(
        email: String, onSuccess: () -> Unit,
        onError: (Exception) -> Unit, onProviders: (List<String>) -> Unit,
    )
    fun canChangePassword(): Boolean
    fun setListener(listener: EmailLoginAuthListener?)
}
