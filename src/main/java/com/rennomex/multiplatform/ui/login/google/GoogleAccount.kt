/*
 * Account data in which only the token is required; the other fields have defaults.
 */
package com.rennomex.multiplatform.ui.login.google

data class GoogleAccount(
    val token: String,
    val accessToken: String? = null,
    val displayName: String = "",
    val email: String = "",
    val profileImageUrl: String? = null,
)
