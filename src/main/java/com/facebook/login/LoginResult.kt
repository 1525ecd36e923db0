/*
 * Immutable outcome of a login: the tokens received and which permissions were just granted or
 * denied.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import kotlin.jvm.JvmOverloads

/**
 * The generated Java overload drops only the nullable authentication token, leaving the other
 * three parameters required.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
