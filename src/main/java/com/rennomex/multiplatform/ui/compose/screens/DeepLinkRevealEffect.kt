package com.rennomex.multiplatform.ui.compose.screens

import androidx.navigation.NavHostController

import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkRequest
import com.rennomex.multiplatform.ui.compose.navigation.revealHomeForDeepLink

/**
 * Reveals the home tab via [revealHomeForDeepLink] when a deep-link [request]
 * is present.
 */
internal suspend fun deepLinkRevealEffect(
    request: LifecycleDeepLinkRequest?,
    controller: NavHostController,
) {
    // A null request does nothing; any non-null request reveals home regardless of its contents.
    request?.let { controller.revealHomeForDeepLink() }
}
