/*
 * A LoginError with one fixed login failure message and an optional cause.
 */
package com.rennomex.multiplatform.ui.login

class GroundNewsLoginError(cause: Throwable? = null) : LoginError("Error logging in to Example Feed", cause)
