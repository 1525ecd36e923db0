/*
 * Builds the deep-link patterns the navigation graph matches, plus the URIs that open each
 * destination, all on one host. Fixed screens use applink/<path> patterns. Digests take the id
 * from the path and a fromDeepLink flag from the query. uri() writes the fixed screens and digests
 * in these same shapes.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import android.net.Uri
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavUri
import androidx.navigation.navDeepLink
import io.ktor.http.encodeURLParameter

object LifecycleNavDeepLinks {
  val briefing = pathDeepLinks("briefing")
  val explore = pathDeepLinks("explore")
  val you = pathDeepLinks("you")
  val top = pathDeepLinks("top")
  val local = pathDeepLinks("local")
  val settings = pathDeepLinks("settings")


  val digest =
    listOf(navDeepLink { digestDeepLink() })

  /**
   * The singular and plural base paths both lead to the Collection route. The typed navDeepLink
   * adds that route's arguments to each pattern.
   */
  val collection =
    listOf(
      navDeepLink<ScreenRoutes.NewsNav.Collection>("https://sample-host.example/collection"),
      navDeepLink<ScreenRoutes.NewsNav.Collection>("https://sample-host.example/collections"),
    )

  private fun NavDeepLinkDslBuilder.applinkDeepLink(path: String) {
    uriPattern = "https://sample-host.example/applink/$path"
  }

  private fun NavDeepLinkDslBuilder.digestDeepLink() {
    // {digestId} is filled from the path and {fromDeepLink} from the query string.
    uriPattern = "https://sample-host.example/digest/{digestId}?fromDeepLink={fromDeepLink}"
  }

  private fun pathDeepLinks(path: String) = listOf(navDeepLink { applinkDeepLink(path) })

  /**
   * Ids are percent-encoded so they stay a single path segment; for example, "a/b" becomes
   * "a%2Fb".
   */
  fun uri(destination: LifecycleDeepLinkDestination): Uri {
    val path =
      when (destination) {
        LifecycleDeepLinkDestination.Briefing -> "applink/briefing"
        LifecycleDeepLinkDestination.Explore -> "applink/explore"
        LifecycleDeepLinkDestination.You -> "applink/you"
        // The paths differ from the names: LatestHeadlines maps to top and LocalNews to local, the
        // same paths registered above.
        LifecycleDeepLinkDestination.LatestHeadlines -> "applink/top"
        LifecycleDeepLinkDestination.LocalNews -> "applink/local"
        LifecycleDeepLinkDestination.Settings -> "applink/settings"
        is LifecycleDeepLinkDestination.Digest ->
          "digest/${destination.digestId.encodeURLParameter(false)}?fromDeepLink=true"
        is LifecycleDeepLinkDestination.Collection ->
          "collection/${destination.collectionId.encodeURLParameter(false)}?fromDeepLink=true"
      }

    return NavUri("https://sample-host.example/$path")
  }
}

/**
 * Must match the {fromDeepLink} placeholder in the digest pattern.
 */
const val FROM_DEEP_LINK_ARGUMENT = "fromDeepLink"
