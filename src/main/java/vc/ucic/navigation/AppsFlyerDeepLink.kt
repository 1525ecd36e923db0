/*
 * Finds the in-app target that an incoming link points to.
 */
@file:JvmName("AppsFlyerDeepLinkKt")

package vc.ucic.navigation

import android.net.Uri

import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink

/**
 * Uses a non-blank deep_link_value parameter when present; otherwise returns the link itself only
 * if resolveLifecycleDeepLink accepts it, else null.
 */
fun Uri.appsFlyerDeepLinkTarget(): Uri? =
    getQueryParameter("deep_link_value")
        ?.takeIf { it.isNotBlank() }
        ?.let(Uri::parse)
        ?: this.takeIf { resolveLifecycleDeepLink(it.toString()) != null }
