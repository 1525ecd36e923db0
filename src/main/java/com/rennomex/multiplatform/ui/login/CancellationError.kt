/*
 * Represents a cancelled login as a LoginError with a fixed message and an optional cause.
 */
package com.rennomex.multiplatform.ui.login

class CancellationError(cause: Throwable? = null) : LoginError("Login Cancelled", cause)
