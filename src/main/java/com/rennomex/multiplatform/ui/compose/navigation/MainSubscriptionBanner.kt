/*
 * Picks and draws the subscription banner for a given UI state, and decides from a navigation
 * route string whether a banner may appear and which section name it reports. The composable
 * branches on the state: Hidden draws nothing, Promotional draws a trial banner and reports it as
 * shown, and FreeTrial draws one of two layouts. The route helpers first cut off route arguments,
 * then compare what is left with route class names.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.rennomex.multiplatform.ui.compose.SubscribeButton
import com.rennomex.multiplatform.ui.compose.SubscriptionBannerV1
import com.rennomex.multiplatform.ui.compose.TrialSubscriptionBanner
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import com.rennomex.multiplatform.ui.viewmodel.MainSubscriptionBannerUiState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.start_free_trial
import obdebex.ground_multiplatform.generated.resources.subscription_banner_free_trial_premium
import obdebex.ground_multiplatform.generated.resources.subscription_banner_free_trial_vantage
import org.jetbrains.compose.resources.stringResource

/**
 * The modifier goes to whichever banner is drawn and is unused when the state is Hidden;
 * onOfferShown comes from the resume effect, while the two click callbacks fire only on taps.
 */
@Composable
fun MainSubscriptionBanner(
  state: MainSubscriptionBannerUiState,
  onOfferShown: (TrialBannerOffer) -> Unit,
  onOfferClick: (TrialBannerOffer) -> Unit,
  onFreeTrialClick: (MainSubscriptionBannerUiState.FreeTrial) -> Unit,
  modifier: Modifier = Modifier,
) {
  when (state) {
    MainSubscriptionBannerUiState.Hidden -> Unit
    is MainSubscriptionBannerUiState.Promotional -> {
      val offer = state.offer

      // Reports the offer as shown on every resume, and again whenever bannerId or campaign change.
      LifecycleResumeEffect(offer.content.bannerId, offer.campaign) {
        onOfferShown(offer)
        // LifecycleResumeEffect needs a pause or dispose block; nothing is undone on pause.
        onPauseOrDispose {}
      }
      TrialSubscriptionBanner(offer.content, onClick = { onOfferClick(offer) }, modifier = modifier)
    }
    is MainSubscriptionBannerUiState.FreeTrial -> {
      val productTitle =
        stringResource(
          if (state.trialProduct == "baseline-premium") {
            Res.string.subscription_banner_free_trial_premium
          } else {
            Res.string.subscription_banner_free_trial_vantage
          },
        )
      val subtitle = stringResource(Res.string.start_free_trial)
      // Both layouts get the same texts and the same click callback; showV1 only picks the layout.
      if (state.showV1) {
        SubscriptionBannerV1(
          bodyText = productTitle,
          actionText = subtitle,
          onClick = { onFreeTrialClick(state) },
          modifier = modifier,
        )
      } else {
        // SubscribeButton takes no modifier here, so the Box carries the caller's modifier and
        // pins the button to the top start.
        Box(
          modifier = modifier,
          contentAlignment = Alignment.TopStart,
        ) {
          SubscribeButton(
            title = productTitle,
            buttonLabel = subtitle,
            onClick = { onFreeTrialClick(state) },
          )
        }
      }
    }
  }
}

/**
 * A null route gives false. A route equal to Map's qualified name plus "?lat=1" strips to that
 * name, which is excluded, so it gives false.
 */
fun isSubscriptionBannerAllowed(route: String?): Boolean =
  route != null && stripRouteArguments(route) !in excludedRouteNames

/**
 * Each substringBefore returns the whole string when its delimiter is missing, so "a.B/1?x=2"
 * gives "a.B" and "a.B" stays as it is.
 */
private fun stripRouteArguments(route: String): String =
  route.substringBefore('/').substringBefore('?')

// Qualified class names of the routes on which the subscription banner is never shown.
private val excludedRouteNames: Set<String> =
  listOf(
      ScreenRoutes.DiscoverNav.Map::class,
      ScreenRoutes.DiscoverNav.MapSearch::class,
      ScreenRoutes.NewsNav.Search::class,
      ScreenRoutes.NewsNav.Source::class,
      ScreenRoutes.DiscoverNav.Source::class,
      ScreenRoutes.AlertsNav.Source::class,
      ScreenRoutes.ProfileNav.Source::class,
      ScreenRoutes.NewsNav.PrimarySource::class,
      ScreenRoutes.DiscoverNav.PrimarySource::class,
      ScreenRoutes.AlertsNav.PrimarySource::class,
      ScreenRoutes.ProfileNav.PrimarySource::class,
    )
    .mapNotNull { it.qualifiedName }
    .toSet()

// Maps a route to its banner section from the route class name following "ScreenRoutes.".
// Routes that match no section give null.
fun subscriptionBannerSection(route: String?): String? {
  val stripped = route?.let(::stripRouteArguments) ?: return null
  // If "ScreenRoutes." does not occur, the whole stripped route is kept.
  val qualifiedClassName = stripped.substringAfterLast("ScreenRoutes.")
  val simpleName = qualifiedClassName.substringAfterLast('.')
  // The simple name is checked first, so "NewsNav.Search" gives "Search" rather than "News".
  return when (simpleName) {
    "Story",
    "Coverage",
    "Timeline",
    "Perspective" -> "NewsRoom"
    "Search" -> "Search"
    "Map",
    "MapSearch" -> "Map"
    else ->
      when {
        // This fallback groups routes by their nav prefix, and the Profile group reports
        // "Settings".
        qualifiedClassName.startsWith("NewsNav.") ||
          qualifiedClassName == "HomeNav.News" -> "News"

        qualifiedClassName.startsWith("DiscoverNav.") ||
          qualifiedClassName == "HomeNav.Discover" -> "Discover"

        qualifiedClassName.startsWith("AlertsNav.") ||
          qualifiedClassName == "HomeNav.Alerts" -> "Alerts"

        qualifiedClassName.startsWith("ProfileNav.") ||
          qualifiedClassName == "HomeNav.Profile" -> "Settings"

        else -> null
      }
  }
}
