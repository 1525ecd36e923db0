/*
 * A login failure that carries its LoginMethod, named in the message, and an optional attempted
 * email.
 */
package com.rennomex.multiplatform.ui.login

class FirebaseLoginError(
    val method: LoginMethod,
    val attemptedEmail: String? = null,
    cause: Throwable? = null,
) : LoginError("Error logging in with ${method.displayName}", cause)
