/*
 * A credential retrieval failure as a LoginError, where both the message and the cause have
 * defaults.
 */
package com.rennomex.multiplatform.ui.login

class GetCredentialsError(
    message: String = "Get credentials error",
    cause: Throwable? = null,
) : LoginError(message, cause)
