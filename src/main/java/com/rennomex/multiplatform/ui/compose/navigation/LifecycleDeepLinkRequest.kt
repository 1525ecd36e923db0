/*
 * Pairs a deep-link destination with a Long id as one value.
 */
package com.rennomex.multiplatform.ui.compose.navigation

internal data class LifecycleDeepLinkRequest(val id: Long, val destination: MainDeepLinkDestination)
