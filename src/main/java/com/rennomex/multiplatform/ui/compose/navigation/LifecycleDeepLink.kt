/*
 * Turns a deep-link string into a lifecycle or subscription destination, or null when it does not
 * target the app host. A string may be a full URL or a bare path such as "applink/top". Both
 * resolvers first trim the input and put the https host in front of known bare paths. They then
 * parse the result with ktor Url, check the scheme and host, and dispatch on the path segments.
 * The lifecycle resolver falls back to Briefing for digest or collection links with a missing or
 * disallowed value, and for links that fail to parse or decode but still show a deep-link path.
 * The subscription resolver has no such fallback.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import io.ktor.http.Url
import io.ktor.http.decodeURLPart

internal val pathPrefixes: List<String> = listOf("applink/", "digest/", "collection/", "collections/")

// Loose match for app URLs that `Url()` rejects but that still aim at a deep-link path; used as the
// fallback for those.
internal val groundNewsUrlPattern: Regex =
  Regex(
    """^https?://(?:[a-zA-Z0-9-]+\.)*sample-host\.example(?::[0-9]+)?/(?:applink|digest|collections?)(?:[/?#]|$)""",
    RegexOption.IGNORE_CASE)

/**
 * Matching is case-sensitive, so "Blindspot" is rejected: under collection/ that gives Briefing,
 * and under applink/ it gives null.
 */
internal val allowedCollectionIds: Set<String> =
  setOf(
    "blindspot",
    "mostWrittenAbout",
    "divergentTakes",
    "popularOnLeft",
    "popularOnRight",
    "viralButLowFact",
    "offbeat",
    "youMightHaveMissed")

/**
 * The suffix check includes the leading dot, so "news.sample-host.example" passes but
 * "xsample-host.example" does not.
 */
private fun Url.isGroundNewsUrl(): Boolean =
  protocol.name in setOf("http", "https") &&
    (host == "sample-host.example" || host.endsWith(".sample-host.example"))

internal fun resolveLifecycleDeepLink(value: String): LifecycleDeepLinkDestination? {
  val trimmed = value.trim()
  val normalized = trimmed.trimStart(*charArrayOf('/'))

  val resolvedUrl =
    if (pathPrefixes.any(normalized::startsWith)) "https://sample-host.example/$normalized" else trimmed

  // The return inside getOrElse exits the whole function, so a string that Url rejects yields
  // Briefing when the loose pattern matches, whatever the rest of the string holds.
  val url = runCatching { Url(resolvedUrl) }.getOrElse {
    return if (groundNewsUrlPattern.containsMatchIn(resolvedUrl)) LifecycleDeepLinkDestination.Briefing
    else null
  }
  if (!url.isGroundNewsUrl()) return null

  val rawSegments = url.encodedPath.trim(*charArrayOf('/')).split(*charArrayOf('/'))
  // Segments are percent-decoded before matching, so "digest/a%20b" becomes "a b", which
  // extractSingleSegment rejects for its space, giving Briefing.
  val segments =
    runCatching { rawSegments.map(String::decodeURLPart) }.getOrElse {
      return if (rawSegments.firstOrNull() in setOf("applink", "digest", "collection", "collections"))
        LifecycleDeepLinkDestination.Briefing
      else null
    }

  return when (segments.firstOrNull()) {
    "digest" -> segments.extractSingleSegment()?.let(LifecycleDeepLinkDestination::Digest)
      ?: LifecycleDeepLinkDestination.Briefing

    "collection",
    "collections" ->
      segments.extractSingleSegment()?.takeIf { it in allowedCollectionIds }
        ?.let(LifecycleDeepLinkDestination::Collection) ?: LifecycleDeepLinkDestination.Briefing

    // applink/briefing and a bare applink/ both resolve to Briefing; any extra segment also falls back to it.
    "applink" -> {
      val resolved =
        when (segments.getOrNull(1)) {
          null, "briefing" -> LifecycleDeepLinkDestination.Briefing
          "top" -> LifecycleDeepLinkDestination.LatestHeadlines
          "settings" -> LifecycleDeepLinkDestination.Settings
          "explore" -> LifecycleDeepLinkDestination.Explore
          "you" -> LifecycleDeepLinkDestination.You
          "local" -> LifecycleDeepLinkDestination.LocalNews
          else ->
            segments[1].takeIf(allowedCollectionIds::contains)?.let(LifecycleDeepLinkDestination::Collection)
        }

      // "applink/top/extra" resolves to LatestHeadlines, but its three segments turn it into
      // Briefing; a null result stays null, so "applink/unknown/x" gives null.
      if (resolved != null && segments.size > 2) LifecycleDeepLinkDestination.Briefing else resolved
    }

    else -> null
  }
}

// Any structure that isn't a bare `{kind}/{value}` pair (empty, `.`, `..`, whitespace, control chars)
// intentionally returns null so the caller can still fall back to Briefing.
private fun List<String>.extractSingleSegment(): String? =
  getOrNull(1)?.takeIf { segment ->
    size == 2 && segment.isNotBlank() && segment != "." && segment != ".." &&
      segment.none { it.isWhitespace() || it.isISOControl() || it in "/" }
  }

/**
 * Only "applink/" paths get the host prefix, a parse failure gives null with no regex fallback,
 * and segments are compared undecoded and case-sensitively.
 */
internal fun resolveSubscriptionDeepLink(value: String): SubscriptionDeepLinkDestination? {
  val trimmed = value.trim()
  val normalized = trimmed.trimStart(*charArrayOf('/'))

  val resolvedUrl = if (normalized.startsWith("applink/")) "https://sample-host.example/$normalized" else trimmed

  val url = runCatching { Url(resolvedUrl) }.getOrNull() ?: return null
  if (!url.isGroundNewsUrl()) return null

  val segments = url.encodedPath.trim(*charArrayOf('/')).split(*charArrayOf('/'))
  // Exactly two segments are required, so "applink/subscribe/x" gives null.
  if (segments.size != 2 || segments[0] != "applink") return null

  return when (segments[1]) {
    "subscribe" -> SubscriptionDeepLinkDestination.Subscribe
    "free-trial" -> SubscriptionDeepLinkDestination.FreeTrial
    else -> null
  }
}
