/*
 * A main deep-link destination that carries one auth handoff link.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.ui.auth.AuthHandoffLink

internal data class AuthHandoffDeepLinkDestination(
    val link: AuthHandoffLink,
) : MainDeepLinkDestination
