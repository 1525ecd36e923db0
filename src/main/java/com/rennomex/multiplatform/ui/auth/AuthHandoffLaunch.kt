/*
 * Holds a URL to launch and whether to open it outside the app.
 */
package com.rennomex.multiplatform.ui.auth

data class AuthHandoffLaunch(
    val url: String,
    val openExternally: Boolean,
)
