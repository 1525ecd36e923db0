/*
 * Lists the places in the app that a deep link can open. Six are fixed screens, and two are
 * content screens that carry an id. Every one of them can be used wherever a
 * MainDeepLinkDestination is expected.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.runtime.Stable

@Stable
sealed interface LifecycleDeepLinkDestination : MainDeepLinkDestination {
  @Stable data object LatestHeadlines : LifecycleDeepLinkDestination
  @Stable data object Settings : LifecycleDeepLinkDestination
  @Stable data object LocalNews : LifecycleDeepLinkDestination
  @Stable data object Briefing : LifecycleDeepLinkDestination
  @Stable data object Explore : LifecycleDeepLinkDestination
  @Stable data object You : LifecycleDeepLinkDestination
  /**
   * The id is URL-encoded when LifecycleNavDeepLinks.uri builds a link from it.
   */
  @Stable data class Digest(val digestId: String) : LifecycleDeepLinkDestination
  @Stable data class Collection(val collectionId: String) : LifecycleDeepLinkDestination
}
