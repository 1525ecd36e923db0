/*
 * Defines preview lambdas for the three profile top bars: publisher, interest and collection. Each
 * builder fills a preview profile through createPreviewProfile, wraps it with createPreviewContent
 * and renders one bar with no-op callbacks. The scroll behavior passed as refreshHost is built
 * from rememberTopAppBarState inside composition, so its state is kept across recompositions of
 * that preview. The file-wide opt-in is needed because these Material3 top-app-bar APIs are marked
 * experimental.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind

/**
 * The builders are private, so these internal vals are the only way code outside this file reaches
 * them, and each val is one shared lambda.
 */
internal val bbcGlobalPreview:
    @Composable
    () -> Unit =
    { buildBbcGlobalPreview() }

@Composable
private fun buildBbcGlobalPreview() {
  // Sets every optional field this file uses for a publisher, including logo, country, both links,
  // a social handle and followed = true, but leaves notificationsOn unset, unlike the second
  // publisher preview below.
  val content = createPreviewContent(createPreviewProfile(name = "BBC News Global g", kind = ProfileFeedV1Kind.PUBLISHER, logoUrl = "https://images.example/bbc.png", country = "United Kingdom", websiteUrl = "https://bbc.com/news", wikiUrl = "https://en.wikipedia.org/wiki/BBC_News", handle = "BBCWorld", followed = true))
  // Each callback is an empty lambda, so taps in the preview do nothing.
  PublisherProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWebsiteUrlClick = {}, onWikipediaUrlClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()), statusBarInsetContentForTesting = null)
}

internal val energyNewsPreview:
    @Composable
    () -> Unit =
    { buildEnergyNewsPreview() }

@Composable
private fun buildEnergyNewsPreview() {
  // A very long name containing a pipe, with logo, country and handle left to
  // createPreviewProfile's defaults, so the bar is shown with only a website and a wiki link.
  val content = createPreviewContent(createPreviewProfile(name = "Energy News for the United States Oil & Gas Industry | EnergyNow.com", kind = ProfileFeedV1Kind.PUBLISHER, websiteUrl = "https://energynow.com", wikiUrl = "https://en.wikipedia.org/wiki/Energy_industry"))
  PublisherProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWebsiteUrlClick = {}, onWikipediaUrlClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()), statusBarInsetContentForTesting = null)
}

internal val donaldTrumpPreview:
    @Composable
    () -> Unit =
    { buildDonaldTrumpPreview() }

@Composable
private fun buildDonaldTrumpPreview() {
  // The interest bar takes onXProfileClick and has neither onWebsiteUrlClick nor
  // statusBarInsetContentForTesting, so its argument list differs from the publisher bar.
  val content = createPreviewContent(createPreviewProfile(name = "Donald Trump", kind = ProfileFeedV1Kind.INTEREST, wikiUrl = "https://en.wikipedia.org/wiki/Donald_Trump", handle = "realDonaldTrump"))
  InterestProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWikipediaUrlClick = {}, onXProfileClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()))
}

internal val presidentialAdministrationPreview:
    @Composable
    () -> Unit =
    { buildPresidentialAdministrationPreview() }

@Composable
private fun buildPresidentialAdministrationPreview() {
  // Only name and kind are given, and every other field falls back to createPreviewProfile's
  // defaults.
  val content = createPreviewContent(createPreviewProfile(name = "United States Presidential Administration", kind = ProfileFeedV1Kind.INTEREST))
  InterestProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWikipediaUrlClick = {}, onXProfileClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()))
}

internal val bbcNewsPreview:
    @Composable
    () -> Unit =
    { buildBbcNewsPreview() }

@Composable
private fun buildBbcNewsPreview() {
  // Same fields as the first publisher preview, with a shorter name and notificationsOn = true
  // added.
  val content = createPreviewContent(createPreviewProfile(name = "BBC News", kind = ProfileFeedV1Kind.PUBLISHER, logoUrl = "https://images.example/bbc.png", country = "United Kingdom", websiteUrl = "https://bbc.com/news", wikiUrl = "https://en.wikipedia.org/wiki/BBC_News", handle = "BBCWorld", followed = true, notificationsOn = true))
  PublisherProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWebsiteUrlClick = {}, onWikipediaUrlClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()), statusBarInsetContentForTesting = null)
}

internal val divergentTakesPreview:
    @Composable
    () -> Unit =
    { buildDivergentTakesPreview() }

@Composable
private fun buildDivergentTakesPreview() {
  // The collection bar takes onFollowToggle and no collapse or link callbacks, and the profile
  // carries a description instead of links.
  val content = createPreviewContent(createPreviewProfile(name = "Divergent Takes", kind = ProfileFeedV1Kind.COLLECTION, description = "The stories that are presented most differently across the political spectrum"))
  CollectionProfileTopBarV1Compose(content = content, onSearchClick = {}, onActiveTabChange = {}, onFollowToggle = {}, onMoreOptionsClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()))
}

internal val divergentTakesAltPreview:
    @Composable
    () -> Unit =
    { buildDivergentTakesAltPreview() }

@Composable
private fun buildDivergentTakesAltPreview() {
  // Identical to the previous collection preview except for notificationsOn = true, so the two
  // differ in notification state only.
  val content = createPreviewContent(createPreviewProfile(name = "Divergent Takes", kind = ProfileFeedV1Kind.COLLECTION, description = "The stories that are presented most differently across the political spectrum", notificationsOn = true))
  CollectionProfileTopBarV1Compose(content = content, onSearchClick = {}, onActiveTabChange = {}, onFollowToggle = {}, onMoreOptionsClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()))
}

internal val donaldTrumpFollowedPreview:
    @Composable
    () -> Unit =
    { buildDonaldTrumpFollowedPreview() }

@Composable
private fun buildDonaldTrumpFollowedPreview() {
  // Extends the first interest preview with notificationsOn and premium both set to true.
  val content = createPreviewContent(createPreviewProfile(name = "Donald Trump", kind = ProfileFeedV1Kind.INTEREST, wikiUrl = "https://en.wikipedia.org/wiki/Donald_Trump", handle = "realDonaldTrump", notificationsOn = true, premium = true))
  InterestProfileTopBarV1Compose(content = content, onActiveTabChange = {}, onSearchClick = {}, onWebsiteClick = {}, onMoreOptionsClick = {}, onCollapse = {}, onWikipediaUrlClick = {}, onXProfileClick = {}, onSocialHandleClick = {}, refreshHost = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()))
}
