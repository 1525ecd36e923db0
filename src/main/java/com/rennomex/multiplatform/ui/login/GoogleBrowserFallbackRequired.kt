/*
 * A LoginError with a fixed Google browser fallback message and an optional cause.
 */
package com.rennomex.multiplatform.ui.login

class GoogleBrowserFallbackRequired(cause: Throwable? = null) :
    LoginError("Google browser fallback required", cause)
