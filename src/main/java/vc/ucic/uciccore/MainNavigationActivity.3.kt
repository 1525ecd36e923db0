package vc.ucic.uciccore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import com.lannorio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.growthbook.displaySubscriptionBanner
import com.rennomex.multiplatform.ui.growthbook.updateMapUiEnabled
import com.rennomex.multiplatform.ui.brimelio.BlackFridayBannerEvent
import com.rennomex.multiplatform.ui.brimelio.subscriptionBannerPaywallSource
import com.rennomex.multiplatform.ui.brimelio.trackBlackFridayBannerBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackSubscriptionBannerClickBrimeLio
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import vc.ucic.BaseActivity
import vc.ucic.navigation.mainLaunchDeepLink

class MainNavigationActivity :
    BaseActivity(),
    MainActions,
    SnackbarActions {
    var isBannerShown = false
    lateinit var mainViewModel: MainViewModel

    val pendingAnalyticsParams = mutableMapOf<String, Map<String, Any?>>()

    fun getDeepLinkBundle(intent: Intent?): Bundle? {
        if (getBetaMembership().updateDeeplinks5Enabled()) {
            intent
                ?.mainLaunchDeepLink()
                ?.toString()
                ?.let { rawLink ->
                    resolveLifecycleDeepLink(rawLink)?.let { return null }
                }
        }

        val deepLink =
            intent?.run {
                when {
                    // "sharing_url" is checked before "url", so when an intent carries both extras
                    // the sharing link wins.
                    hasExtra("sharing_url") ->
                        IntentCompat.getParcelableExtra(this, "sharing_url", Uri::class.java)

                    hasExtra("url") ->
                        IntentCompat.getParcelableExtra(this, "url", Uri::class.java)

                    else -> null
                }
            }

        return bundleForDeepLink(deepLink)
    }

    fun handleLifecycleDeepLink(
        destination: LifecycleDeepLinkDestination,
        uri: Uri,
    ) {
        val navController = findNavigationController(R.id.navHostFragment)
        val opened =
            runCatching {
                // Each branch yields whether the destination opened; selectTab comes first and the
                // && skips the inner navigation when the tab could not be selected.
                when (destination) {
                    LifecycleDeepLinkDestination.Briefing -> selectTab(R.id.navigation_home)
                    LifecycleDeepLinkDestination.LatestHeadlines ->
                        selectTab(R.id.navigation_home) &&
                            navigateSafe(navController, R.id.action_home_to_top_feed_details)
                    LifecycleDeepLinkDestination.Explore -> selectTab(R.id.navigation_discover)
                    LifecycleDeepLinkDestination.LocalNews ->
                        selectTab(R.id.navigation_discover) &&
                            true.also { getNavigation().openLocalNewsActivity(this, null) }
                    is LifecycleDeepLinkDestination.Collection ->
                        selectTab(R.id.navigation_home) &&
                            navigateSafe(
                                navController,
                                R.id.action_home_to_collection,
                                bundleOf(
                                    "collection_id" to destination.collectionId,
                                    "event_navigation_id" to R.id.action_home_to_event,
                                    "interest_navigation_id" to R.id.action_home_to_interest,
                                    "source_navigation_id" to R.id.action_home_to_source,
                                ),
                            )
                    is LifecycleDeepLinkDestination.Digest ->
                        selectTab(R.id.navigation_home) &&
                            navigateSafe(
                                navController,
                                R.id.action_home_to_last24,
                                bundleOf("digestId" to destination.digestId),
                            )
                    LifecycleDeepLinkDestination.You -> selectTab(R.id.navigation_profile)
                    // The tab switch result is ignored here; Settings counts as opened even if
                    // home could not be selected.
                    LifecycleDeepLinkDestination.Settings -> {
                        selectTab(R.id.navigation_home)

                        val analyticsParams =
                            mutableMapOf<String, Any>(
                                "Item" to "Settings",
                            )

                        // Every query parameter is copied into the event under its utm name; a
                        // parameter with no value is logged as an empty string.
                        uri.queryParameterNames.forEach { key ->
                            analyticsParams[utmParamName(key)] = uri.getQueryParameter(key).orEmpty()
                        }

                        // Dropping any pending params for this event keeps them from being
                        // attached a second time, since the event is logged directly here.
                        pendingAnalyticsParams.remove("More-MoreMenuItem")
                        getLogger().logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                        getNavigation().openSettingsActvity(this)
                        true
                    }
                }
            }.getOrElse {
                // Any exception from navigation is logged and treated as a failed open, which then
                // falls back to the home tab.
                getLogger().logError(it, "Could not open lifecycle deep link")
                false
            }

        // Whenever a destination could not be shown, the user still lands on the home tab rather
        // than wherever they were.
        if (!opened) {
            selectTab(R.id.navigation_home)
        }
    }

    /**
     * Returns false when tabId is not a nested graph in the current nav graph, so callers can
     * chain it with &&.
     */
    fun selectTab(tabId: Int): Boolean {
        val navController = findNavigationController(R.id.navHostFragment)
        val tabGraph = navController.graph.findNode(tabId) as? NavGraph ?: return false
        val startDestinationId = tabGraph.findStartDestination().id

        // Already on the tab's start screen, or able to pop back to it, means no new navigation is
        // needed.
        if (navController.currentDestination?.id == startDestinationId ||
            navController.popBackStack(startDestinationId, inclusive = false)
        ) {
            return true
        }

        // Pops back to the root start destination without saving state, so the tab opens fresh at
        // its start screen.
        val navOptions =
            NavOptions
                .Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(
                    navController.graph.findStartDestination().id,
                    inclusive = false,
                    saveState = false,
                ).build()

        return navigateSafe(navController, tabId, navOptions = navOptions)
    }

    fun navigateToProfile() {
        val navController = findNavigationController(R.id.navHostFragment)
        // Unlike selectTab, this saves the left tab's state and restores the profile tab's, the
        // usual multi-back-stack pattern.
        val navOptions =
            NavOptions
                .Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(
                    navController.graph.findStartDestination().id,
                    inclusive = false,
                    saveState = true,
                ).build()

        navigateSafe(navController, R.id.navigation_profile, null, navOptions)
    }

    /**
     * isLegacy is reported to analytics as trial eligibility.
     */
    fun showSubscriptionBanner(isLegacy: Boolean) {
        val navController = findNavigationController(R.id.navHostFragment)
        val analyticsParams =
            hashMapOf<String, Any>(
                "EntryPoint" to "Banner",
                "A/B" to displaySubscriptionBanner(getMultiplatformGrowthBook()),
            )
        // Section is only added when there is a current destination.
        navController.currentDestination?.let { destination ->
            analyticsParams["Section"] = getSectionName(destination)
        }
        analyticsParams["Target"] = "Premium"
        getLogger().logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
        trackSubscriptionBannerClickBrimeLio(
            trackingProvider = getLogger(),
            entryPoint = "tab_bar",
            paywallSource = subscriptionBannerPaywallSource(getMultiplatformGrowthBook(), dylActive = false),
            trialEligible = isLegacy,
        )
        getNavigation().openSubscriptionOptionsActivity(this, paywallId = "premium")
    }

    /**
     * Logs both the campaign tap and the generic banner click before opening the paywall for the
     * offer's campaign.
     */
    fun openStoryPaywall(offer: TrialBannerOffer) {
        trackBlackFridayBannerBrimeLio(
            trackingProvider = getLogger(),
            event = BlackFridayBannerEvent.TAPPED,
            offer = offer,
            platform = "android",
            surface = "tab_bar",
        )
        trackSubscriptionBannerClickBrimeLio(
            trackingProvider = getLogger(),
            entryPoint = "tab_bar",
            paywallSource = "Dornetia",
            trialEligible = false,
        )
        getNavigation().openStoryPaywallActivity(
            activity = this,
            entryPoint = "Banner",
            campaign = offer.campaign,
        )
    }

    /**
     * Unknown menu items map to null, so callers must handle a missing tab name.
     */
    fun tabNameForMenuItem(itemId: Int): String? =
        when (itemId) {
            R.id.navigation_home -> "briefing"
            R.id.navigation_discover -> "explore"
            R.id.navigation_alerts -> "notifications"
            R.id.navigation_profile -> "you"
            else -> null
        }

    /**
     * Stores params under the event name for later use; a second call for the same event replaces
     * the earlier map.
     */
    fun putAnalyticsParams(
        event: String,
        link: Uri?,
        types: Set<String>?,
        additionalParams: Map<String, String>? = null,
    ) {
        val data = HashMap<String, Any>()

        // Each listed type is read from the link's query; a missing link or parameter yields an
        // empty string.
        types?.let { paramTypes ->
            paramTypes.forEach { type ->
                data[utmParamName(type)] = link?.getQueryParameter(type) ?: ""
            }
        }

        // Extra params are applied last, so they override a utm value that maps to the same key.
        additionalParams?.let { params ->
            params.forEach { (key, value) ->
                data[key] = value
            }
        }

        pendingAnalyticsParams[event] = data
    }

    lateinit var enabledState: MutableState<Boolean>

    /**
     * The observer is created each time the activity reaches RESUMED, and its block is cancelled
     * when the activity drops below that state.
     */
    fun observeDeepLinks() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DeepLinkObserver(this@MainNavigationActivity)
            }
        }
    }

    lateinit var screenRefreshActions: List<ScreenRefreshActions>

    lateinit var sourceScreenIds: Set<Int>

    lateinit var primarySourceScreenIds: Set<Int>

    lateinit var sourceAndSearchScreenIds: Set<Int>

    lateinit var screenIds: List<Int>

    lateinit var alertsScreenIds: List<Int>

    /**
     * A nonzero count stays hidden while an alerts screen is showing, so the badge does not cover
     * the screen it refers to.
     */
    fun updateAlertsBadge(totalUpdates: Int) {
        val navController = findNavigationController(R.id.navHostFragment)
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        val badge = navigation.getOrCreateBadge(R.id.navigation_alerts)
        if (totalUpdates != 0) {
            badge.isVisible = navController.currentDestination?.id !in alertsScreenIds
            badge.badgeTextColor = ContextCompat.getColor(this, R.color.universalBlack)
            badge.number = totalUpdates
        } else {
            badge.isVisible = false
            badge.clearNumber()
        }
        updateBadgeAppearance(
            navigationView = navigation,
            itemId = R.id.navigation_alerts,
            isUpdated = isExperimentEnabled("updateAlertsTab"),
        )
    }

    /**
     * Swaps the explore screen's fragment class in both the home and discover tabs; nodes that are
     * missing or not fragment destinations are skipped.
     */
    fun NavGraph.updateWorldFragmentClassName() {
        // Update fragment class based on experiment state
        val fragmentClassName =
            if (updateMapUiEnabled(getMultiplatformGrowthBook())) {
                "com.rennomex.explore.GMSComposeWorldFragment"
            } else {
                "com.rennomex.explore.GMSWorldFragment"
            }

        listOf(
            R.id.navigation_home to R.id.screen_home_explore,
            R.id.navigation_discover to R.id.screen_discover_explore,
        ).forEach { (tabId, exploreId) ->
            (findNode(tabId) as? NavGraph)
                ?.findNode(exploreId)
                ?.let { destination ->
                    (destination as? FragmentNavigator.Destination)
                        ?.setClassName(fragmentClassName)
                }
        }
    }

    fun setEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }

    /**
     * Does nothing when the back stack is empty.
     */
    fun updateSubscriptionBanner() {
        val navController = findNavigationController(R.id.navHostFragment)
        val currentDestination = navController.currentBackStackEntry
        if (currentDestination != null) {
            val id = currentDestination.destination.id
            val isProfileContextualScreen =
                id == R.id.screen_home_explore ||
                    id == R.id.screen_discover_explore
            val isBlindspotScreen = id == R.id.screen_blindspot
            // Both the source-and-search set and the primary-source set are reported as search
            // screens.
            val isPrimarySourceScreen =
                id in sourceAndSearchScreenIds || id in primarySourceScreenIds
            mainViewModel.getSubscriptionBanner(
                isBlindspotScreen = isBlindspotScreen,
                isProfileContextualScreen = isProfileContextualScreen,
                isSearchScreen = isPrimarySourceScreen,
            )
        }
    }

    /**
     * For source screens, resolves the "update_article_screen_ui" flag from the saved state,
     * the entry's arguments or the beta default, stores it back and returns its negation.
     * Other screens return whether they are in [sourceAndSearchScreenIds].
     */
    fun shouldShowArticleUi(navController: NavController): Boolean {
        val currentDestination = navController.currentBackStackEntry ?: return false
        val shouldCheckArticleTab =
            currentDestination.destination.id in sourceScreenIds
        if (shouldCheckArticleTab) {
            // Precedence is saved state, then an explicitly present argument, then the beta
            // default; containsKey keeps getBoolean from turning an absent key into false.
            val syncState =
                currentDestination.savedStateHandle.get<Boolean>("update_article_screen_ui")
                    ?: currentDestination.arguments
                        ?.takeIf { it.containsKey("update_article_screen_ui") }
                        ?.getBoolean("update_article_screen_ui")
                    ?: getBetaMembership().updateArticleScreenUi()
            // Writing the value back pins it for this entry, so later calls are unaffected by
            // argument or flag changes.
            currentDestination.savedStateHandle["update_article_screen_ui"] = syncState
            return !syncState
        }
        return currentDestination.destination.id in sourceAndSearchScreenIds
    }

    /**
     * "firstStart" defaults to true, so the banner shows on the very first run and the flag is
     * cleared right away, so it shows only once.
     */
    fun checkFirstStart() {
        isBannerShown = getPreferences().getBooleanValue("firstStart", true)

        if (isBannerShown) {
            getPreferences().setBooleanValue("firstStart", false)
        }
    }

    // Update blindspot badge - remove it after first show
    fun onBlindspotShown(blindspot: Boolean) {
        if (blindspot) {
            getPreferences().setBooleanValue("blindspot_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation).removeBadge(R.id.navigation_blindspot)
        }
    }

    /**
     * The shared appearance change applies when any one tab experiment is on; badge styling only
     * follows the discover and alerts flags.
     */
    fun updateNavigationTabs(navigation: BottomNavigationView) {
        val newsUpdated = isExperimentEnabled("updateNewsTab")
        val discoverUpdated = isExperimentEnabled("updateDiscoverTab")
        val alertsUpdated = isExperimentEnabled("updateAlertsTab")
        val profileUpdated = isExperimentEnabled("updateProfileTab")

        val menu = navigation.menu
        menu.findItem(R.id.navigation_home).apply {
            setTitle(if (newsUpdated) R.string.navigation_briefing else R.string.navigation_home)
            setIcon(if (newsUpdated) R.drawable.ic_bottom_nav_briefing else R.drawable.ic_action_bottom_home_icon)
        }
        menu.findItem(R.id.navigation_discover).apply {
            setTitle(if (discoverUpdated) R.string.navigation_discover_explore else R.string.navigation_discover)
            setIcon(if (discoverUpdated) R.drawable.ic_bottom_nav_explore else R.drawable.ic_action_bottom_search_icon)
        }
        menu.findItem(R.id.navigation_alerts).apply {
            setTitle(if (alertsUpdated) R.string.navigation_notifications else R.string.navigation_alerts)
            setIcon(if (alertsUpdated) R.drawable.ic_bottom_nav_notifications else R.drawable.ic_action_bottom_alerts_icon)
        }
        menu.findItem(R.id.navigation_profile).apply {
            setTitle(if (profileUpdated) R.string.navigation_you else R.string.navigation_profile)
            setIcon(if (profileUpdated) R.drawable.ic_bottom_nav_you else R.drawable.ic_action_bottom_profile_icon)
        }
        updateAppearance(navigation, newsUpdated || discoverUpdated || alertsUpdated || profileUpdated)
        updateBadgeAppearance(navigation, R.id.navigation_discover, discoverUpdated)
        updateBadgeAppearance(navigation, R.id.navigation_alerts, alertsUpdated)
    }

    /**
     * Only "applink/<sub>" paths with at least two segments map to a tab; everything else,
     * including a null link, returns null.
     */
    fun bundleForDeepLink(deepLink: Uri?): Bundle? {
        val paths = deepLink?.pathSegments ?: listOf()
        val feedId = deepLink?.getQueryParameter("feedId")
        if (paths.size >= 2) {
            val link = paths[0]
            val subPath = paths[1]
            if (link == "applink") {
                when (subPath) {
                    "top" -> return bundleOf("tab" to "top")
                    "myfeed" -> return bundleOf("tab" to "my")
                    "local" -> return bundleOf("tab" to "local")
                    "mytopics" -> return bundleOf("tab" to subPath)
                    "blindspot" -> return bundleOf("tab" to "blindspot")
                    "infocus" -> return bundleOf("tab" to "inFocus", "feed" to feedId)
                }
            }
        }
        return null
    }
}
