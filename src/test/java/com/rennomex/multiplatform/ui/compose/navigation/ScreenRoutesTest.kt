/*
 * Builds a small navigation graph in a Robolectric activity and checks the app's type-safe routes
 * against it. The graph has a News graph with home, collection, coverage and source routes, and a
 * Discover graph with the map. Route objects come back equal from a back stack entry and its saved
 * state, and lifecycle deep links land in the tab that holds them. Story-room helpers keep a child
 * route in its parent's tab, and the subscription banner rules read the current route string.
 * After each navigate, the main looper is idled before the back stack is read.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenRoutesTest {

  private fun host(): NavHostController {
    // Assigned when the content is composed; the looper is idled before it is returned.
    lateinit var controller: NavHostController
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
      controller = rememberNavController()
      NavHost(controller, startDestination = ScreenRoutes.HomeNav.News) {
        navigation<ScreenRoutes.HomeNav.News>(startDestination = ScreenRoutes.HomeScreen) {
          composable<ScreenRoutes.HomeScreen> {}
          // Only the collection and map routes register deep links, so a link to any other
          // lifecycle destination finds no match in this graph.
          composable<ScreenRoutes.NewsNav.Collection>(deepLinks = LifecycleNavDeepLinks.collection) {}
          composable<ScreenRoutes.NewsNav.Coverage> {}
          composable<ScreenRoutes.Source> {}
        }
        navigation<ScreenRoutes.HomeNav.Discover>(startDestination = ScreenRoutes.DiscoverNav.Map) {
          composable<ScreenRoutes.DiscoverNav.Map>(deepLinks = LifecycleNavDeepLinks.explore) {}
        }
      }
    }
    idle()
    return controller
  }

  /**
   * Runs the main looper's queued work so that navigation, and the recomposition it causes,
   * finish.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test
  fun routeArgumentsComeBackFromTheEntryAndItsSavedState() {
    val nav = host()
    // The id has a space, a slash and a non-ASCII letter, which must survive being written into
    // the route and read back.
    val coverage = ScreenRoutes.NewsNav.Coverage(
      "story 1/ä", CoverageTab.COMPARE_SOURCES, CoverageSection.OWNERSHIP, CoverageFilterId.PRIMARY, "feed", "top",
    )
    nav.navigate(coverage)
    idle()
    val entry = nav.currentBackStackEntry!!
    assertEquals(coverage, entry.toRoute<ScreenRoutes.NewsNav.Coverage>())
    // View models read the same arguments through their SavedStateHandle.
    assertEquals(CoverageTab.COMPARE_SOURCES, entry.savedStateHandle.toRoute<ScreenRoutes.NewsNav.Coverage>().initialTabValue())

    // A list argument and a Boolean argument round-trip as well.
    val source = ScreenRoutes.Source("src-1", "Daily", "NEWEST", listOf("left", "right"), "all", true)
    nav.navigate(source)
    idle()
    assertEquals(source, nav.currentBackStackEntry!!.toRoute<ScreenRoutes.Source>())
  }

  @Test
  fun lifecycleDeepLinksLandOnTheirTabOrFallBackToTheNewsRoot() {
    val nav = host()
    nav.openLifecycleDeepLink(LifecycleDeepLinkDestination.Collection("c-9")) {}
    idle()
    // The collection deep link yields the route with fromDeepLink set to true.
    assertEquals(
      ScreenRoutes.NewsNav.Collection("c-9", fromDeepLink = true),
      nav.currentBackStackEntry!!.toRoute<ScreenRoutes.NewsNav.Collection>(),
    )
    assertEquals(ScreenRoutes.HomeNav.News, nav.currentDestination.mainTab())

    // No digest screen in this graph: the URI has no match, so the user is left on the News root.
    nav.openLifecycleDeepLink(LifecycleDeepLinkDestination.Digest("d-1")) {}
    idle()
    // The digest link matches nothing here, and revealHomeForDeepLink then reports true.
    assertTrue(nav.revealHomeForDeepLink())

    var settingsOpened = false
    nav.openLifecycleDeepLink(LifecycleDeepLinkDestination.Explore) { settingsOpened = true }
    idle()
    assertEquals(ScreenRoutes.HomeNav.Discover, nav.currentDestination.mainTab())
    // Settings goes to the callback instead, and the main tab is News again afterwards.
    nav.openLifecycleDeepLink(LifecycleDeepLinkDestination.Settings) { settingsOpened = true }
    idle()
    assertTrue(settingsOpened)
    assertEquals(ScreenRoutes.HomeNav.News, nav.currentDestination.mainTab())
  }

  @Test
  fun storyRoomChildRoutesStayInTheTabOfTheirParent() {
    val request = PrimarySourceRequest("s1", "p1", "https://example.org/doc", "Doc", publisherId = "pub")
    // A Discover-tab coverage parent gives the Discover-tab primary source route, with the
    // request's fields copied across.
    assertEquals(
      ScreenRoutes.DiscoverNav.PrimarySource("s1", "p1", "https://example.org/doc", "Doc", publisherId = "pub"),
      storyRoomPrimarySourceRoute(ScreenRoutes.DiscoverNav.Coverage("s1"), request),
    )
    assertTrue(storyRoomPrimarySourceRoute(ScreenRoutes.ProfileNav.Perspective("s1", "x"), request) is ScreenRoutes.ProfileNav.PrimarySource)
    assertEquals(ScreenRoutes.AlertsNav.Publisher("pub"), storyRoomPublisherRoute(ScreenRoutes.AlertsNav.Story("s1"), "pub"))
    assertEquals(ScreenRoutes.NewsNav.Publisher("pub"), storyRoomPublisherRoute(ScreenRoutes.NewsNav.Perspective("s1", "x"), "pub"))
    // A parent outside the story room has no tab-scoped child.
    assertNull(storyRoomPrimarySourceRoute(ScreenRoutes.Settings(), request))
    assertNull(storyRoomPublisherRoute(ScreenRoutes.HomeScreen, "pub"))
  }

  @Test
  fun subscriptionBannerRulesReadTheNavigatorsRoutes() {
    val nav = host()
    nav.navigate(ScreenRoutes.NewsNav.Coverage("s1", CoverageTab.COMPARE_SOURCES, CoverageSection.OWNERSHIP, CoverageFilterId.PRIMARY, "feed", "top"))
    idle()
    // The banner rules take the destination's route string, not the route object.
    val coverage = nav.currentDestination?.route
    assertTrue(isSubscriptionBannerAllowed(coverage))
    assertEquals("NewsRoom", subscriptionBannerSection(coverage))
    nav.navigate(ScreenRoutes.DiscoverNav.Map)
    idle()
    val map = nav.currentDestination?.route
    assertFalse(isSubscriptionBannerAllowed(map))
    assertEquals("Map", subscriptionBannerSection(map))
    // A null route, as when there is no current destination, does not allow the banner.
    assertFalse(isSubscriptionBannerAllowed(null))
  }
}
