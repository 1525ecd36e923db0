/*
 * Hosts the app's bottom-tab navigation graph and routes launch intents, notification taps and
 * deep links into it. onCreate injects dependencies and may relaunch through the splash screen. It
 * then builds the graph: it picks the resource by Play services availability, swaps story and
 * world destinations by flags and chooses the start tab from the intent. It also wires the bottom
 * bar, badges, LiveData observers and two Compose hosts, one for the audio player and one for the
 * subscription banner. Each launch or new intent goes through launchIntentHandling, which waits
 * for GrowthBook and the resumed state before handleIntentActions dispatches notification actions
 * or hands links to routeDeepLink. Destination changes drive analytics, which merge params staged
 * in pendingAnalyticsParams, and also set bottom-bar visibility and request the subscription
 * banner.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewGroupCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.dornetia.sdk.Dornetia
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.lannorio.R
import com.lannorio.databinding.ActivityNavigationMainBinding
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.auth.isAuthHandoffLink
import com.rennomex.multiplatform.ui.auth.resolveAuthHandoffLink
import com.rennomex.multiplatform.ui.posthog.BlackFridayBannerEvent
import com.rennomex.multiplatform.ui.posthog.NavigationTabBarClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.subscriptionBannerPaywallSource
import com.rennomex.multiplatform.ui.posthog.trackBlackFridayBannerPostHog
import com.rennomex.multiplatform.ui.posthog.trackNavigationTabBarClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackSubscriptionBannerClickPostHog
import com.rennomex.multiplatform.ui.compose.TrialSubscriptionBanner
import com.rennomex.multiplatform.ui.compose.briefing.DigestAudioPlayerHost
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.domain.subscription.StorePrice
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionOffer
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.awaitInitialLoad
import com.rennomex.multiplatform.ui.growthbook.displaySubscriptionBanner
import com.rennomex.multiplatform.ui.growthbook.freeTrialProductDefault
import com.rennomex.multiplatform.ui.growthbook.updateMapUiEnabled
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import com.rennomex.multiplatform.ui.subscription.TrialBannerState
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.onboarding.utils.getOption
import com.rennomex.source.remove.domain.RemovableType
import javax.inject.Inject
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.DeepLinkLauncher
import vc.ucic.SplashActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.config.BannerTest
import vc.ucic.dagger.Injector
import vc.ucic.data.structures.SearchLocation
import vc.ucic.helper.NotificationTracker
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.isAppUrlScheme
import vc.ucic.navigation.mainLaunchDeepLink
import vc.ucic.review.ReviewManagerHelper
import vc.ucic.search.ItemSearchWithProperties
import vc.ucic.services.ActionType
import vc.ucic.util.isGmsAvailable
import vc.ucic.utils.SnackbarUtils

/**
 * Besides hosting navigation, the activity implements MainActions and SnackbarActions, so hosted
 * screens call back into it to open search, map or following, to register refresh listeners, to
 * show interest snackbars and to refresh alerts.
 */
class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

    /**
     * Used once in onCreate to build the alerts, main and subscription view models; like the other
     * injected fields it is set by Injector.inject before super.onCreate runs.
     */
    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    /**
     * Cleared whenever navigation lands on one of the tab root screens in screenIds.
     */
    @Inject
    lateinit var sourceSelector: ItemSelector

    /**
     * Reports a notification open when the handled intent carries a message_id extra.
     */
    @Inject
    lateinit var notificationTracker: NotificationTracker

    /**
     * Asked at the end of onCreate whether to prompt for an in-app review.
     */
    @Inject
    lateinit var reviewManagerHelper: ReviewManagerHelper

    /**
     * Gates intent handling until the initial load completes or times out, and decides the banner
     * variant, the world fragment class and the free-trial product; its status flow also
     * re-renders the tabs.
     */
    @Inject
    lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    /**
     * The three in-app messaging listeners are registered with Firebase in onCreate and dropped
     * together by removeAllListeners in onDestroy.
     */
    @Inject
    lateinit var groundInAppMessageImpressionListener: GroundInAppMessageImpressionListener

    @Inject
    lateinit var groundInAppMessageClickListener: GroundInAppMessageClickListener

    @Inject
    lateinit var groundInAppMessageDismissListener: GroundInAppMessageDismissListener

    @Inject
    lateinit var deepLinkLauncher: DeepLinkLauncher

    /**
     * Holds the coroutine handling the most recent intent, so a newer intent can cancel a pending
     * one before it navigates.
     */
    private var navigationJob: Job? = null

    /**
     * Passed to openEvent and openInterest, and read for feature storage and list-state
     * preferences.
     */
    @Inject
    lateinit var environment: Environment

    /**
     * Source of the beta flags that steer deep-link handling, article UI, newsroom destinations
     * and tab appearance; its isInitialized state also decides whether onCreate relaunches through
     * the splash screen.
     */
    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Assigned in onCreate only after the early-finish checks, so code reached after an early
     * finish must not touch the view models; onDestroy guards on mainViewModel for that reason.
     */
    private lateinit var alertsViewModel: AlertsViewModel

    /**
     * Public and lateinit; onNewIntent checks whether it was initialized to tell a fully built
     * activity from one that finished early.
     */
    lateinit var binding: ActivityNavigationMainBinding
    private lateinit var mainViewModel: MainViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    /**
     * Holds the previous destination while onDestinationChanged runs, because it is updated only
     * at the end of that method; it starts at 0, which getScreenTitle maps to an empty title.
     */
    private var currentDestinationId: Int = 0

    /**
     * Content of the digestAudioPlayer ComposeView set in onCreate; it wraps the player in the
     * shared multiplatform theme.
     */
    @Composable
    private fun renderAppTheme() {
        GroundKmpAppTheme {
            renderDigestAudioPlayer()
        }
    }

    /**
     * Reading isEnabled in composition subscribes to enabledState. The player is therefore
     * recomposed when the bottom bar is shown or hidden, and it adds navigation-bar inset padding
     * only while the bar is hidden.
     */
    @Composable
    private fun renderDigestAudioPlayer() {
        DigestAudioPlayerHost(modifier = if (isEnabled()) Modifier else Modifier.navigationBarsPadding())
    }

    /**
     * Observer target for the alerts total emitted by AlertsViewModel.
     */
    private fun handleTotalAlerts(number: Int) {
        updateAlertsBadge(number)
    }

    /**
     * Screens registered through addScreenRefreshListener; they are refreshed when a tab is
     * reselected at its root and when the profile-changed snackbar is dismissed.
     */
    private val screenRefreshActions = mutableListOf<ScreenRefreshActions>()

    /**
     * Takes a View so it can be passed as a snackbar action reference; it opens the remove-sources
     * screen in topic mode.
     */
    fun onRemoveTopicsClicked(view: View) {
        navigation.openRemoveSources(this, RemovableType.TOPIC.type)
    }

    /**
     * Source screens of each tab; shouldShowArticleUi resolves the article-UI flag for these
     * instead of hiding the bar outright.
     */
    private val sourceScreenIds =
        setOf(
            R.id.screen_home_source,
            R.id.screen_blindspot_source,
            R.id.screen_following_source,
            R.id.screen_video_source,
            R.id.screen_explore_source,
            R.id.screen_discover_source,
            R.id.screen_alerts_source,
            R.id.screen_profile_source,
        )

    /**
     * Primary source screens; they count as source screens for the subscription banner request but
     * are not in sourceAndSearchScreenIds, so the bar is not hidden on them.
     */
    private val primarySourceScreenIds =
        setOf(
            R.id.screen_home_primary_source,
            R.id.screen_explore_primary_source,
            R.id.screen_discover_primary_source,
            R.id.screen_alerts_primary_source,
            R.id.screen_profile_primary_source,
        )

    /**
     * Source screens plus search, topics, editions and feed-order screens; shouldShowArticleUi
     * hides the bottom bar on the non-source members of this set.
     */
    private val sourceAndSearchScreenIds =
        sourceScreenIds +
            setOf(
                R.id.screen_following_search,
                R.id.screen_explore_map_search,
                R.id.screen_discover_map_search,
                R.id.screen_home_map_search,
                R.id.screen_home_topics,
                R.id.screen_home_editions,
                R.id.screen_home_search,
                R.id.screen_home_feed_order,
            )

    /**
     * Root screens of the tabs; arriving on any of them clears the item selector.
     */
    private val screenIds =
        listOf(
            R.id.screen_following,
            R.id.screen_home,
            R.id.screen_discover,
            R.id.screen_profile,
            R.id.screen_explore,
            R.id.screen_alerts,
        )

    private val dispatchPending = true

    /**
     * Arriving on the home root asks the main view model to check editions.
     */
    private val homeScreenIds =
        listOf(
            R.id.screen_home,
        )

    /**
     * While one of these is current, updateAlertsBadge keeps the badge hidden even with a non-zero
     * count.
     */
    private val alertsScreenIds =
        listOf(
            R.id.screen_alerts,
        )

    /**
     * Compose-observable mirror of bottom-bar visibility, true meaning the bar is shown;
     * setNavigationHidden writes it and isEnabled reads it.
     */
    private val enabledState = mutableStateOf(true)

    /**
     * Kept as a field so onDestroy can remove the same listener instance that onCreate added.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }

    /**
     * Runs after the controller has moved to the new destination. It records analytics, clears
     * badges, sets bottom-bar visibility and requests the subscription banner, and it updates
     * currentDestinationId last.
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Timber.d("%s", destination)

        // Merge analytics parameters: section and item + pending params stored for the bottom-bar event
        val params =
            HashMap<String, Any>().apply {
                // The section name comes from getSectionName, so screens it does not list report
                // an empty section.
                put("Section", getSectionName(destination))
                put("Item", destination.label.toString())
            }
        // Consumes the staged bottom-bar params once; staged keys override Section and Item. For
        // example, after putAnalyticsParams stored UtmSource=x for this event, the next change
        // logs Section, Item and UtmSource=x, and the change after that logs only Section and
        // Item.
        pendingAnalyticsParams.remove(BROWSE_BOTTOM_BAR)?.forEach { (k, v) -> params[k] = v }

        val isShowBlindspot = destination.id == R.id.screen_blindspot
        // Entering Blindspot or the following or discover screens persists a shown flag and
        // removes that tab's badge for good.
        onBlindspotShown(isShowBlindspot)
        dismissFollowingBadge(destination.id == R.id.screen_following)
        dismissDiscoverBadge(destination.id == R.id.screen_discover)

        val isShowAlerts = destination.id == R.id.screen_alerts
        // currentBackStackEntry is already the new destination here, so the bar is hidden or shown
        // for the screen being entered.
        setNavigationHidden(shouldShowArticleUi(controller))

        // Passed as the second banner argument, matching the explore check in
        // updateSubscriptionBanner, so both paths request the same banner for the same screen.
        val isShowExploreBtn =
            destination.id == R.id.screen_home_explore ||
                destination.id == R.id.screen_discover_explore
        val isShowBlindspotBtn = sourceAndSearchScreenIds.contains(destination.id) || primarySourceScreenIds.contains(destination.id)

        // Leaving the selector populated across tab roots would carry a selection from one tab
        // into another.
        if (screenIds.contains(destination.id)) sourceSelector.clear()
        // Logged on each destination change, including the one fired when onCreate adds the
        // listener.
        logger.logAmplitudeEvent(BROWSE_BOTTOM_BAR, params.toImmutableMap())

        // The alerts event reuses the same params but replaces Section with the title of the
        // screen the user came from, which currentDestinationId still holds at this point.
        if (isShowAlerts) {
            // Use the current (previous) destination for the alerts event since current one has been changed to Alerts
            params["Section"] = getScreenTitle(currentDestinationId)
            logger.logAmplitudeEvent(BROWSE_ALERTS, params.toImmutableMap())
        } else {
            // Any non-alerts destination clears the unread alerts state in the alerts view model.
            alertsViewModel.cleanUnreadAlerts()
        }

        if (homeScreenIds.contains(destination.id)) {
            mainViewModel.checkEditions(true)
        }

        // Recomputes banner visibility for the new screen; updateSubscriptionBanner repeats this
        // computation from the current back stack entry.
        mainViewModel.getSubscriptionBanner(isShowBlindspot, isShowExploreBtn, isShowBlindspotBtn)
        // The string tags the trigger of this refresh, in the same way as the resumed and
        // refresh-callback calls elsewhere in this file.
        alertsViewModel.displayUnseenAlerts("alerts.destination_changed")

        // Must stay the last step, otherwise the alerts event above would use the new destination
        // instead of the previous one.
        currentDestinationId = destination.id
    }

    /**
     * Stores params to merge into the next onDestinationChanged call for BROWSE_BOTTOM_BAR.
     * Consumed once on the next destination change.
     * Key = event name, Value = analytics params map.
     */
    private val pendingAnalyticsParams = mutableMapOf<String, MutableMap<String, Any>>()

    /**
     * Returned by notificationsPageSource. It holds the tab that was selected before the alerts
     * tab was opened through the bar or navigateToAlerts, and reselecting alerts resets it to
     * notifications.
     */
    private var lastNavigationSection: String = "notifications"

    /**
     * Set by checkFirstStart; true only on the run that finds the firstStart preference still at
     * its default.
     */
    private var isBannerShown = false

    /**
     * Pops back to the start destination of the item's graph, or refreshes the
     * registered screens when nothing could be popped.
     */
    private fun onNavigationItemSelected(navController: NavController, item: MenuItem) {
        if (item.itemId == R.id.navigation_alerts) {
            lastNavigationSection = "notifications"
        }
        val node =
            navController.graph.findNode(item.itemId)!!
        val isSuccess =
            navController.popBackStack(
                (node as NavGraph).startDestinationId,
                false,
            )
        if (isSuccess) {
            // After a pop the new top entry may be a root, so the bar visibility is recomputed for
            // it.
            setNavigationHidden(shouldShowArticleUi(navController))
        } else {
            for (refreshActions in screenRefreshActions) {
                refreshActions.refreshScreenContents()
            }
        }
    }

    /**
     * getContentIfNotHandled returns the payload only once, so a redelivered LiveData value does
     * not open the survey twice; the survey opens with the postPurchase origin.
     */
    private fun onSurveyEvent(surveyEvent: SingleLiveDataEvent<*>) {
        (surveyEvent.getContentIfNotHandled() as SurveyData?).apply {
            if (this?.showSurvey() == true) {
                navigation.openSurveyActivity(this@MainNavigationActivity, "postPurchase")
            }
        }
    }

    /**
     * Called when the subscription status changes.
     */
    private fun onSubscriptionStatusChanged(status: SubscriptionStatus) {
        updateSubscriptionBanner()
    }

    // Tab bar subscription banner: an active trial offer if there is one, otherwise the tested subscription prompt.
    @Composable
    private fun SubscriptionBannerContent() {
        // All four values are collected as state, so a change in banner state, trial offer, trial
        // product or GrowthBook status recomposes the banner.
        val bannerState by mainViewModel.bannerStateFlow.collectAsStateWithLifecycle()
        val trialBannerState by mainViewModel.trialBannerOffer.collectAsStateWithLifecycle()
        val trialProduct by subscriptionViewModel.trialProductLiveData.observeAsState()
        val growthBookStatus by multiplatformGrowthBook.growthBookStatusFlow.collectAsState()
        // Keyed on the GrowthBook status, so the updated-banner flag is re-read when flags load or
        // change rather than on each recomposition.
        val useUpdatedBanner = remember(growthBookStatus) { shouldUpdateSubscriptionBanner() }
        // Play services availability is computed once and kept for the life of the composition.
        val gmsAvailable = remember { isGmsAvailable(this@MainNavigationActivity) }

        // An offer counts only while its expiry is later than the clock read at composition; an
        // expired offer is treated as absent and the banner falls back to the tested prompt when a
        // trial product exists.
        val activeOffer = (trialBannerState as? TrialBannerState.Available<TrialBannerOffer>)
            ?.value
            ?.takeIf { it.content.expiryDate > Clock.System.now() }

        // For example, a visible banner state on a device with Play services shows nothing while
        // the trial state is still Loading, and then shows the offer or prompt once the state
        // resolves and either an offer or a trial product is present.
        val showBanner = bannerState.isVisible &&
            gmsAvailable &&
            trialBannerState != TrialBannerState.Loading &&
            (activeOffer != null || trialProduct != null)

        // SideEffect runs after each committed composition and sets the host view to GONE when
        // nothing is shown, so the empty ComposeView takes no layout space.
        SideEffect { setSubscriptionBannerVisible(showBanner) }

        if (showBanner) {
            if (activeOffer != null) {
                GroundKmpAppTheme {
                    // Keyed on banner id and campaign, so SEEN is logged on each resume and again
                    // when a different offer replaces the current one; nothing is done on pause or
                    // dispose.
                    LifecycleResumeEffect(activeOffer.content.bannerId, activeOffer.campaign) {
                        logger.trackBlackFridayBannerPostHog(BlackFridayBannerEvent.SEEN, activeOffer, "android", "tab_bar")
                        onPauseOrDispose { }
                    }
                    // Tapping the trial banner goes to the story paywall with the offer's campaign
                    // rather than to the subscription options screen.
                    TrialSubscriptionBanner(activeOffer.content, { openStoryPaywall(activeOffer) })
                }
            } else {
                // The variant comes from the GrowthBook banner value and the trial product; a
                // missing product is passed as an empty string.
                val bannerTest = multiplatformGrowthBook.displaySubscriptionBanner().toBannerTest(trialProduct ?: "")
                when (bannerTest) {
                    // Variants A, C and D differ only in strings; each opens subscription options,
                    // passing isLegacy as the negation of the updated-banner flag.
                    BannerTest.VariantA -> SubscriptionBanner(
                        getString(R.string.subs_options_a),
                        getString(R.string.subscribe_a),
                        useUpdatedBanner,
                    ) { showSubscriptionBanner(!useUpdatedBanner) }
                    BannerTest.VariantC -> SubscriptionBanner(
                        getString(R.string.subs_options_c),
                        getString(R.string.subscribe_c),
                        useUpdatedBanner,
                    ) { showSubscriptionBanner(!useUpdatedBanner) }
                    BannerTest.VariantD -> SubscriptionBanner(
                        getString(R.string.subs_options_d),
                        getString(R.string.subscribe_d),
                        useUpdatedBanner,
                    ) { showSubscriptionBanner(!useUpdatedBanner) }
                    BannerTest.VariantFree -> {
                        // Only the exact product value baseline-premium selects the premium text;
                        // any other product, including none, gets the vantage text.
                        val optionsText = if (trialProduct == "baseline-premium") {
                            getString(R.string.subs_options_free_premium)
                        } else {
                            getString(R.string.subs_options_free_vantage)
                        }
                        SubscriptionBanner(
                            optionsText,
                            getString(R.string.subscribe_free),
                            useUpdatedBanner,
                        ) { openFreeTrial(trialProduct ?: "", !useUpdatedBanner) }
                    }
                }
            }
        }
    }

    /**
     * Selection listener installed in place of the one from setupWithNavController. The bar's
     * selectedItemId still holds the old tab here. Returning handled lets the bar mark the new
     * item as selected.
     */
    private fun onNavigationItemSelected(
        view: BottomNavigationView,
        navController: NavController,
        item: MenuItem,
    ): Boolean {
        val previousTab = tabNameForMenuItem(view.selectedItemId)
        val selectedTab = tabNameForMenuItem(item.itemId)
        val handled = NavigationUI.onNavDestinationSelected(item, navController)
        // Switching from Home to Alerts gives previousTab briefing and selectedTab notifications,
        // so lastNavigationSection becomes briefing; a previous tab outside the four mapped ones
        // leaves it at notifications.
        if (handled && selectedTab == "notifications") {
            lastNavigationSection = previousTab ?: "notifications"
        }
        // The tab-bar click is tracked only for a real change between two mapped tabs, so
        // reselecting a tab or leaving an unmapped tab logs nothing.
        if (handled && previousTab != null && selectedTab != null && previousTab != selectedTab) {
            logger.trackNavigationTabBarClickPostHog(NavigationTabBarClickPostHogProperties(previousTab, selectedTab))
        }
        return handled
    }

    private fun onAuthHandoffEvent(event: SingleLiveDataEvent<AuthHandoffLaunch>) {
        // The launch is consumed once and opened through openAuthHandoff.
        event.getContentIfNotHandled()?.let { openAuthHandoff(it) }
    }

    /**
     * Switches to the alerts tab the way a tab tap does. The root start is popped up to with its
     * state saved, and the alerts tab's saved state is restored.
     */
    private fun navigateToAlerts() {
        val navController = findNavigationController(R.id.navHostFragment)
        // This local shadows the field of the same name and reads the bar's selected tab, not the
        // last destination.
        val currentDestinationId = findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId

        // Save the current section before navigating
        lastNavigationSection = tabNameForMenuItem(currentDestinationId) ?: "notifications"

        val options =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .apply {
                    setPopUpTo(
                        navController.graph.findStartDestination().id,
                        false,
                        true
                    )
                }
                .build()
        navController.navigateSafe(
            R.id.navigation_alerts,
            null,
            options,
        )
    }

    private fun openAuthHandoff(launch: AuthHandoffLaunch) {
        openAuthHandoffInBrowser(launch)
    }

    /**
     * Opens the editions screen on top of the home tab. Both navigations are skipped when the
     * current destination id is navigation_home, and any exception from either one is discarded by
     * runCatching.
     */
    private fun navigateToHome() {
        val navController = findNavigationController(R.id.navHostFragment)
        runCatching {
            if (navController.currentDestination?.id != R.id.navigation_home) {
                navController.navigateSafe(R.id.navigation_home)
                navController.navigateSafe(R.id.action_home_to_editions)
            }
        }
    }

    private fun setSubscriptionBannerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the tab bar area collapses when no banner is shown.
        binding.subscriptionBanner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Free-trial variant click. Subscribe-Enter is logged with EntryPoint Banner, the current
     * section when a destination exists and Target Premium, the PostHog click is logged with a
     * trial source, and then the trial screen opens for the option that getOption derives from the
     * product string.
     */
    private fun openFreeTrial(trialProductInStore: String, isLegacy: Boolean) {
        val navController = findNavigationController(R.id.navHostFragment)
        val subscribeAction1 = HashMap<String, String>()
        subscribeAction1["EntryPoint"] = "Banner"
        navController.currentDestination?.let {
            subscribeAction1["Section"] = getSectionName(it)
        }
        subscribeAction1["Target"] = "Premium"
        logger.logAmplitudeEvent("Subscribe-Enter", subscribeAction1.toImmutableMap())
        logger.trackSubscriptionBannerClickPostHog(
            "tab_bar",
            multiplatformGrowthBook.subscriptionBannerPaywallSource(true),
            isLegacy,
        )
        navigation.openFreeTrialActivity(this, getOption(trialProductInStore))
    }

    /**
     * Builds the start arguments for the graph. With the deeplinks flag on, a launch link that
     * resolves to a lifecycle destination returns null from the whole function, leaving it to
     * intent handling. Otherwise sharing_url takes precedence over url, and a path like
     * /applink/infocus?feedId=7 yields tab inFocus with feed 7.
     */
    fun getDeepLinkBundle(intent: Intent?): Bundle? {
        if (betaMembership.updateDeeplinks5Enabled()) {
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
                    hasExtra("sharing_url") ->
                        IntentCompat.getParcelableExtra(this, "sharing_url", Uri::class.java)

                    hasExtra("url") ->
                        IntentCompat.getParcelableExtra(this, "url", Uri::class.java)

                    else -> null
                }
            }

        return bundleForDeepLink(deepLink)
    }

    /**
     * Each branch yields whether it opened something; && makes sub-navigation run only after the
     * tab switch succeeded. An exception is logged and counted as failure, and any failure falls
     * back to the home tab.
     */
    fun handleLifecycleDeepLink(
        destination: LifecycleDeepLinkDestination,
        uri: Uri,
    ) {
        val navController = findNavigationController(R.id.navHostFragment)
        val opened =
            runCatching {
                when (destination) {
                    LifecycleDeepLinkDestination.Briefing -> selectTab(R.id.navigation_home)
                    LifecycleDeepLinkDestination.LatestHeadlines ->
                        selectTab(R.id.navigation_home) &&
                            navigateSafe(navController, R.id.action_home_to_top_feed_details)
                    LifecycleDeepLinkDestination.Explore -> selectTab(R.id.navigation_discover)
                    // The local news screen opens only after the discover tab is selected, and the
                    // branch then counts as opened.
                    LifecycleDeepLinkDestination.LocalNews ->
                        selectTab(R.id.navigation_discover) &&
                            true.also { navigation.openLocalNewsActivity(this, null) }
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
                    LifecycleDeepLinkDestination.Settings -> {
                        // The result of the tab switch is ignored here; the settings branch
                        // reports success in all cases.
                        selectTab(R.id.navigation_home)

                        val analyticsParams =
                            mutableMapOf<String, Any>(
                                "Item" to "Settings",
                            )

                        // Every query key goes through utmParamName, so non-UTM keys all land
                        // under the empty key with the last value winning; for example,
                        // ?utm_source=a&ref=b gives Item Settings, UtmSource a and an empty key
                        // with b.
                        uri.queryParameterNames.forEach { key ->
                            analyticsParams[utmParamName(key)] = uri.getQueryParameter(key).orEmpty()
                        }

                        // Staged params for this event are discarded rather than merged, so they
                        // cannot be attached to a later menu-item event.
                        pendingAnalyticsParams.remove("More-MoreMenuItem")
                        logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                        navigation.openSettingsActvity(this)
                        true
                    }
                }
            }.getOrElse {
                logger.logError(it, "Could not open lifecycle deep link")
                false
            }

        if (!opened) {
            selectTab(R.id.navigation_home)
        }
    }

    /**
     * Returns true when already on the tab's start screen or when popping back to it works.
     * Otherwise it navigates to the tab graph, popping to the root start without saving state. It
     * returns false when the id is not a nested graph. For example, selecting discover from a home
     * event screen cannot pop and so navigates.
     */
    fun selectTab(tabId: Int): Boolean {
        val navController = findNavigationController(R.id.navHostFragment)
        val tabGraph = navController.graph.findNode(tabId) as? NavGraph ?: return false
        val startDestinationId = tabGraph.findStartDestination().id

        if (navController.currentDestination?.id == startDestinationId ||
            navController.popBackStack(startDestinationId, inclusive = false)
        ) {
            return true
        }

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

    /**
     * Tab-style switch to the profile graph that saves the state of the tab being left and
     * restores any saved profile state.
     */
    fun navigateToProfile() {
        val navController = findNavigationController(R.id.navHostFragment)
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
     * Subscribe click from the A, C and D banner variants. Subscribe-Enter is logged with the raw
     * GrowthBook banner value under A/B, plus section and target, then the PostHog click without a
     * trial source, and the options screen opens for premium.
     */
    fun showSubscriptionBanner(isLegacy: Boolean) {
        val navController = findNavigationController(R.id.navHostFragment)
        val analyticsParams =
            hashMapOf<String, Any>(
                "EntryPoint" to "Banner",
                "A/B" to multiplatformGrowthBook.displaySubscriptionBanner(),
            )
        navController.currentDestination?.let { destination ->
            analyticsParams["Section"] = getSectionName(destination)
        }
        analyticsParams["Target"] = "Premium"
        logger.logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
        logger.trackSubscriptionBannerClickPostHog(
            surface = "tab_bar",
            source = multiplatformGrowthBook.subscriptionBannerPaywallSource(opensTrial = false),
            isLegacy = isLegacy,
        )
        navigation.openSubscriptionOptionsActivity(this, "premium")
    }

    /**
     * Trial-offer click. It logs the TAPPED offer event and a banner click whose source is fixed
     * to Dornetia, then opens the story paywall carrying the offer's campaign.
     */
    fun openStoryPaywall(offer: TrialBannerOffer) {
        logger.trackBlackFridayBannerPostHog(
            event = BlackFridayBannerEvent.TAPPED,
            offer = offer,
            platform = "android",
            surface = "tab_bar",
        )
        logger.trackSubscriptionBannerClickPostHog(
            surface = "tab_bar",
            source = "Dornetia",
            isLegacy = false,
        )
        navigation.openStoryPaywallActivity(
            context = this,
            entryPoint = "Banner",
            campaign = offer.campaign,
        )
    }

    /**
     * Only the four main tabs have names; following, blindspot and other ids give null, which
     * keeps them out of the tab-click tracking in the selection handler.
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
     * Stages params for the next use of an event name, replacing any earlier staged map for it.
     * Each type becomes a UTM property holding the link's value, or an empty string when the link
     * or the parameter is missing, and additional params override same-named keys.
     */
    fun putAnalyticsParams(
        event: String,
        link: Uri?,
        types: Set<String>?,
        additionalParams: Map<String, String>? = null,
    ) {
        val data = HashMap<String, Any>()

        types?.let { paramTypes ->
            paramTypes.forEach { type ->
                data[utmParamName(type)] = link?.getQueryParameter(type) ?: ""
            }
        }

        additionalParams?.let { params ->
            params.forEach { (key, value) ->
                data[key] = value
            }
        }

        pendingAnalyticsParams[event] = data
    }

    /**
     * repeatOnLifecycle runs the block each time the activity reaches RESUMED and cancels it when
     * the activity drops below that state, so the deep-link observer only runs while the activity
     * is resumed.
     */
    fun observeDeepLinks() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DeepLinkObserver(this@MainNavigationActivity)
            }
        }
    }

    /**
     * A count of 5 shows 5 unless an alerts screen is current, where the badge stays hidden but
     * keeps the number. A count of 0 hides the badge and clears its number. The badge style
     * follows the updateAlertsTab experiment.
     */
    fun updateAlertsBadge(totalUpdates: Int) {
        val navController = findNavigationController(R.id.navHostFragment)
        val navigation = findViewById<BottomNavigationView>(R.id.navigation)!!
        val badge = navigation.getOrCreateBadge(R.id.navigation_alerts)
        if (totalUpdates != 0) {
            badge.isVisible = navController.currentDestination?.id !in alertsScreenIds
            badge.badgeTextColor = ContextCompat.getColor(this, R.color.universalBlack)
            badge.number = totalUpdates
        } else {
            badge.isVisible = false
            badge.clearNumber()
        }
        navigation.updateBadgeAppearance(
            itemId = R.id.navigation_alerts,
            useUpdatedNavigation = isExperimentEnabled("updateAlertsTab"),
        )
    }

    /**
     * Retargets the explore destinations of the home and discover graphs to the compose or classic
     * world fragment. It must run before setGraph so fragments are created with the chosen class.
     * Missing graphs or non-fragment destinations are skipped.
     */
    fun NavGraph.updateWorldFragmentClassName() {
        // Update fragment class based on experiment state
        val fragmentClassName =
            if (multiplatformGrowthBook.updateMapUiEnabled()) {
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

    /**
     * Backing write for the Compose state read by the audio player.
     */
    fun setEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }

    /**
     * Computes the same three banner flags as onDestinationChanged, but from the current back
     * stack entry, for resume and status-change triggers; with an empty back stack no request is
     * made.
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
            val isPrimarySourceScreen =
                id in sourceAndSearchScreenIds || id in primarySourceScreenIds
            mainViewModel.getSubscriptionBanner(
                isBlindspotScreen,
                isProfileContextualScreen,
                isPrimarySourceScreen,
            )
        }
    }

    /**
     * For source screens, resolves the "update_article_screen_ui" flag from the saved state,
     * the entry's arguments or the beta default, stores it back and returns its negation.
     * Other screens return whether they are in [sourceAndSearchScreenIds].
     */
    fun shouldShowArticleUi(navController: NavController): Boolean {
        // With no back stack entry the bar is treated as visible.
        val currentDestination = navController.currentBackStackEntry ?: return false
        val shouldCheckArticleTab =
            currentDestination.destination.id in sourceScreenIds
        if (shouldCheckArticleTab) {
            val syncState =
                currentDestination.savedStateHandle.get<Boolean>("update_article_screen_ui")
                    ?: currentDestination.arguments
                        ?.takeIf { it.containsKey("update_article_screen_ui") }
                        ?.getBoolean("update_article_screen_ui")
                    ?: betaMembership.updateArticleScreenUi()
            // Writing the resolved value back pins it for this entry, so later checks on the same
            // screen give the same answer even if the beta default changes. For example, with no
            // stored or argument value and a beta default of true, true is stored and false is
            // returned, keeping the bar visible.
            currentDestination.savedStateHandle["update_article_screen_ui"] = syncState
            return !syncState
        }
        return currentDestination.destination.id in sourceAndSearchScreenIds
    }

    /**
     * The preference defaults to true, so only the first call ever sees true and flips it to
     * false; every later launch leaves isBannerShown false.
     */
    fun checkFirstStart() {
        isBannerShown = preferences.getBooleanValue("firstStart", true)

        if (isBannerShown) {
            preferences.setBooleanValue("firstStart", false)
        }
    }

    // Update blindspot badge - remove it after first show
    fun onBlindspotShown(blindspot: Boolean) {
        if (blindspot) {
            preferences.setBooleanValue("blindspot_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation)!!.removeBadge(R.id.navigation_blindspot)
        }
    }

    /**
     * Each tab's title and icon follow their own experiment independently. The bar's general
     * appearance switches if any of the four experiments is on. Runs in onCreate and again on each
     * GrowthBook status emission, so flags that load late still restyle the tabs.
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
        navigation.updateAppearance(newsUpdated || discoverUpdated || alertsUpdated || profileUpdated)
        navigation.updateBadgeAppearance(R.id.navigation_discover, discoverUpdated)
        navigation.updateBadgeAppearance(R.id.navigation_alerts, alertsUpdated)
    }

    fun bundleForDeepLink(deepLink: Uri?): Bundle? {
        // A null link gives no segments and so returns null.
        val paths = deepLink?.pathSegments ?: listOf()
        val feedId = deepLink?.getQueryParameter("feedId")
        if (paths.size >= 2) {
            val link = paths[0]
            val subPath = paths[1]
            // Only applink links with a listed second segment produce a bundle; for example,
            // /applink/myfeed gives tab my and /applink/discover gives null.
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


    /**
     * The Compose state is updated together with the view so the audio player's inset padding
     * tracks the bar's visibility.
     */
    fun setNavigationHidden(hidden: Boolean) {
        setEnabledState(!hidden)
        val view: View = findViewById<View>(R.id.navigation)!!
        if (hidden) view.gone() else view.visible()
    }

    fun dismissDiscoverBadge(forYou: Boolean) {
        // The persisted flag is read in onCreate, so the discover badge is not recreated on later
        // launches once this runs.
        if (forYou) {
            preferences.setBooleanValue("discover_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation)!!.removeBadge(R.id.navigation_discover)
        }
    }

    fun dismissFollowingBadge(forYou: Boolean) {
        // The persisted flag is read in onCreate, so the following badge is not recreated on later
        // launches once this runs.
        if (forYou) {
            preferences.setBooleanValue("for_you_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation)!!.removeBadge(R.id.navigation_following)
        }
    }

    // Picks the navigation action to the event screen for the tab the destination belongs to.
    fun getActionToEvent(integer: Int?): Int {
        // A null or unlisted id, such as the home root or any other home screen besides publisher
        // and primary source, falls back to the home action; for example, screen_video_source maps
        // to action_video_to_event.
        return when (integer) {
            R.id.screen_home_publisher, R.id.screen_home_primary_source -> R.id.action_home_to_event
            R.id.screen_blindspot, R.id.navigation_blindspot, R.id.screen_blindspot_event, R.id.screen_blindspot_interest, R.id.screen_blindspot_source, R.id.screen_blindspot_search -> R.id.action_blindspot_to_event
            R.id.screen_video, R.id.navigation_video, R.id.screen_video_event, R.id.screen_video_interest, R.id.screen_video_source, R.id.screen_video_search -> R.id.action_video_to_event
            R.id.screen_explore, R.id.navigation_explore, R.id.screen_explore_event, R.id.screen_explore_interest, R.id.screen_explore_source, R.id.screen_explore_primary_source, R.id.screen_explore_publisher, R.id.screen_explore_map_search, R.id.screen_explore_search -> R.id.action_explore_to_event
            R.id.screen_alerts, R.id.navigation_alerts, R.id.screen_alerts_event, R.id.screen_alerts_interest, R.id.screen_alerts_source, R.id.screen_alerts_primary_source, R.id.screen_alerts_publisher -> R.id.action_alerts_to_event
            R.id.screen_following, R.id.navigation_following, R.id.screen_following_event, R.id.screen_following_interest, R.id.screen_following_source, R.id.screen_following_search -> R.id.action_following_to_event
            R.id.screen_discover, R.id.navigation_discover, R.id.screen_discover_event, R.id.screen_discover_interest, R.id.screen_discover_source, R.id.screen_discover_primary_source, R.id.screen_discover_publisher, R.id.screen_discover_search -> R.id.action_discover_to_event
            R.id.screen_profile, R.id.navigation_profile, R.id.screen_profile_event, R.id.screen_profile_interest, R.id.screen_profile_source, R.id.screen_profile_primary_source, R.id.screen_profile_publisher, R.id.screen_profile_search -> R.id.action_profile_to_event
            else -> R.id.action_home_to_event
        }
    }

    // Picks the navigation action to the interest screen for the tab the destination belongs to.
    fun getActionToInterest(integer: Int?): Int {
        // The id groups mirror getActionToEvent and screenToSourceAction, so the event, interest
        // and source actions computed together from one screen all stay within the same tab.
        return when (integer) {
            R.id.screen_home_publisher, R.id.screen_home_primary_source -> R.id.action_home_to_interest
            R.id.screen_blindspot, R.id.navigation_blindspot, R.id.screen_blindspot_event, R.id.screen_blindspot_interest, R.id.screen_blindspot_source, R.id.screen_blindspot_search -> R.id.action_blindspot_to_interest
            R.id.screen_video, R.id.navigation_video, R.id.screen_video_event, R.id.screen_video_interest, R.id.screen_video_source, R.id.screen_video_search -> R.id.action_video_to_interest
            R.id.screen_explore, R.id.navigation_explore, R.id.screen_explore_event, R.id.screen_explore_interest, R.id.screen_explore_source, R.id.screen_explore_primary_source, R.id.screen_explore_publisher, R.id.screen_explore_map_search, R.id.screen_explore_search -> R.id.action_explore_to_interest
            R.id.screen_alerts, R.id.navigation_alerts, R.id.screen_alerts_event, R.id.screen_alerts_interest, R.id.screen_alerts_source, R.id.screen_alerts_primary_source, R.id.screen_alerts_publisher -> R.id.action_alerts_to_interest
            R.id.screen_following, R.id.navigation_following, R.id.screen_following_event, R.id.screen_following_interest, R.id.screen_following_source, R.id.screen_following_search -> R.id.action_following_to_interest
            R.id.screen_discover, R.id.navigation_discover, R.id.screen_discover_event, R.id.screen_discover_interest, R.id.screen_discover_source, R.id.screen_discover_primary_source, R.id.screen_discover_publisher, R.id.screen_discover_search -> R.id.action_discover_to_interest
            R.id.screen_profile, R.id.navigation_profile, R.id.screen_profile_event, R.id.screen_profile_interest, R.id.screen_profile_source, R.id.screen_profile_primary_source, R.id.screen_profile_publisher, R.id.screen_profile_search -> R.id.action_profile_to_interest
            else -> R.id.action_home_to_interest
        }
    }

    /**
     * Devices with Google Play services get the full graph and the rest get the restricted graph;
     * onCreate inflates this before editing and setting it.
     */
    fun getNavGraphResId() = when {
        isGmsAvailable(this) -> R.navigation.mobile_navigation
        !isGmsAvailable(this) -> R.navigation.mobile_restricted_navigation
        else -> R.navigation.hms_mobile_navigation
    }

    // Maps the current screen to the tab-specific action that opens a source.
    fun screenToSourceAction(currentScreenId: Int?) = when (currentScreenId) {
        R.id.screen_home_publisher, R.id.screen_home_primary_source -> R.id.action_home_to_source
        R.id.screen_blindspot, R.id.navigation_blindspot, R.id.screen_blindspot_event,
        R.id.screen_blindspot_interest, R.id.screen_blindspot_source,
        R.id.screen_blindspot_search,
        -> R.id.action_blindspot_to_source
        R.id.screen_video, R.id.navigation_video, R.id.screen_video_event,
        R.id.screen_video_interest, R.id.screen_video_source, R.id.screen_video_search,
        -> R.id.action_video_to_source
        R.id.screen_explore, R.id.navigation_explore, R.id.screen_explore_event,
        R.id.screen_explore_interest, R.id.screen_explore_source,
        R.id.screen_explore_primary_source, R.id.screen_explore_publisher,
        R.id.screen_explore_map_search, R.id.screen_explore_search,
        -> R.id.action_explore_to_source
        R.id.screen_alerts, R.id.navigation_alerts, R.id.screen_alerts_event,
        R.id.screen_alerts_interest, R.id.screen_alerts_source,
        R.id.screen_alerts_primary_source, R.id.screen_alerts_publisher,
        -> R.id.action_alerts_to_source
        R.id.screen_following, R.id.navigation_following, R.id.screen_following_event,
        R.id.screen_following_interest, R.id.screen_following_source,
        R.id.screen_following_search,
        -> R.id.action_following_to_source
        R.id.screen_discover, R.id.navigation_discover, R.id.screen_discover_event,
        R.id.screen_discover_interest, R.id.screen_discover_source,
        R.id.screen_discover_primary_source, R.id.screen_discover_publisher,
        R.id.screen_discover_search,
        -> R.id.action_discover_to_source
        R.id.screen_profile, R.id.navigation_profile, R.id.screen_profile_event,
        R.id.screen_profile_interest, R.id.screen_profile_source,
        R.id.screen_profile_primary_source, R.id.screen_profile_publisher,
        R.id.screen_profile_search,
        -> R.id.action_profile_to_source
        else -> R.id.action_home_to_source
    }

    /**
     * Derived from the source action, so only home, explore and discover screens have a publisher
     * action; for example, screen_profile_event maps to the profile source action and then to -1,
     * which navigateToSearch passes on as publisher_navigation_id.
     */
    fun screenToPublisherAction(currentScreenId: Int?): Int {
        return when (screenToSourceAction(currentScreenId)) {
            R.id.action_home_to_source -> R.id.action_home_to_publisher
            R.id.action_explore_to_source -> R.id.action_explore_to_publisher
            R.id.action_discover_to_source -> R.id.action_discover_to_publisher
            else -> -1
        }
    }

    /**
     * Only tab roots and the event, interest and source screens of explore, following, discover
     * and profile get their own search action; for example, screen_alerts_event and any home
     * screen fall to the home search action.
     */
    fun screenToSearchAction(currentScreenId: Int?) = when (currentScreenId) {
        R.id.screen_blindspot, R.id.navigation_blindspot -> R.id.action_blindspot_to_search
        R.id.screen_video, R.id.navigation_video -> R.id.action_video_to_search
        R.id.screen_explore, R.id.navigation_explore -> R.id.action_explore_to_search
        R.id.screen_explore_event, R.id.screen_explore_interest,
        R.id.screen_explore_source,
        -> R.id.action_explore_to_search
        R.id.screen_following, R.id.navigation_following -> R.id.action_following_to_search
        R.id.screen_following_event, R.id.screen_following_interest,
        R.id.screen_following_source,
        -> R.id.action_following_to_search
        R.id.screen_discover, R.id.navigation_discover -> R.id.action_discover_to_search
        R.id.screen_discover_event, R.id.screen_discover_interest,
        R.id.screen_discover_source,
        -> R.id.action_discover_to_search
        R.id.screen_profile, R.id.navigation_profile -> R.id.action_profile_to_search
        R.id.screen_profile_event, R.id.screen_profile_interest,
        R.id.screen_profile_source,
        -> R.id.action_profile_to_search
        else -> R.id.action_home_to_search
    }

    /**
     * Chooses the graph's start tab from the launch intent. With the deeplinks flag on, a
     * lifecycle link always starts on home. Otherwise sharing_url wins over url, and links with
     * fewer than two segments or a first segment other than applink start on home.
     */
    fun resolveStartDestination(intent: Intent?): Int {
        if (betaMembership.updateDeeplinks5Enabled()) {
            val lifecycleDeepLink: LifecycleDeepLinkDestination? = intent
                ?.let { it.mainLaunchDeepLink() }
                ?.toString()
                ?.let { resolveLifecycleDeepLink(it) }
            if (lifecycleDeepLink != null) return R.id.navigation_home
        }
        val uri: Uri? = when {
            intent == null -> null
            intent.hasExtra("sharing_url") ->
                IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java)
            intent.hasExtra("url") ->
                IntentCompat.getParcelableExtra(intent, "url", Uri::class.java)
            else -> null
        }
        val path = uri?.pathSegments.orEmpty()
        if (path.size < 2) return R.id.navigation_home
        val domain = path[0]
        val tab = path[1]
        return when {
            // The second segment picks the tab: profile for account, redeem, referral, settings
            // and sources-and-topics; discover for search and discover; alerts for alerts; home
            // for everything else.
            domain == "applink" && tab != null -> when (tab) {
                "myfeed" -> R.id.navigation_home
                "blindspot" -> R.id.navigation_home
                "local" -> R.id.navigation_home
                "top" -> R.id.navigation_home
                "map" -> R.id.navigation_home
                "search" -> R.id.navigation_discover
                "discover" -> R.id.navigation_discover
                "alerts" -> R.id.navigation_alerts
                "infocus" -> R.id.navigation_home
                "account" -> R.id.navigation_profile
                "redeem" -> R.id.navigation_profile
                "referral" -> R.id.navigation_profile
                "mytopics" -> R.id.navigation_home
                "settings" -> R.id.navigation_profile
                "sources-and-topics" -> R.id.navigation_profile
                else -> R.id.navigation_home
            }
            else -> R.id.navigation_home
        }
    }

    /**
     * Maps the three UTM query names to analytics property names; any other name becomes the empty
     * string, which callers either skip or store under an empty key.
     */
    fun utmParamName(param: String): String {
        return when (param) {
            "utm_source" -> "UtmSource"
            "utm_medium" -> "UtmMedium"
            "utm_campaign" -> "UtmCampaign"
            else -> ""
        }
    }

    private val engageEnabled = false

    /**
     * Logs the event with the link's UTM parameters under their property names (other query
     * parameters are left out) and the given extra properties.
     */
    private fun trackDeepLinkEvent(
        eventName: String,
        deepLink: Uri?,
        queries: Set<String>?,
        extra: Map<String, String> = emptyMap(),
    ) {
        val params = HashMap<String, Any?>()
        queries?.forEach { query ->
            val name = utmParamName(query)
            // Non-UTM names are skipped here; the value may be null when the link has no such
            // parameter.
            if (name.isNotEmpty()) params[name] = deepLink?.getQueryParameter(query)
        }
        // Extra properties are added after the UTM ones and win on a clash.
        params.putAll(extra)
        logger.logAmplitudeEvent(eventName, params.toImmutableMap())
    }

    /**
     * Called from onCreate only, so links arriving through onNewIntent are not tracked here. Uses
     * the same sharing_url before url precedence as routing. For example,
     * /applink/mytopics?utm_source=x logs Browse-BottomBar with UtmSource x and Item My Topics.
     */
    fun trackIntentDeepLink(intent: Intent?) {
        val deepLink: Uri? = when {
            intent == null -> null
            intent.hasExtra("sharing_url") -> IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java)
            intent.hasExtra("url") -> IntentCompat.getParcelableExtra(intent, "url", Uri::class.java)
            else -> null
        }
        val paths = deepLink?.pathSegments ?: listOf()
        val queries = deepLink?.queryParameterNames
        if (paths.size >= 2) {
            // Only article links and the listed applink segments are tracked; links with other
            // first segments, fewer than two segments or an unlisted second segment log nothing.
            when(paths[0]) {
                "article" -> {
                    trackDeepLinkEvent("EvRoom-Enter", deepLink, queries)
                    return
                }
                "applink" -> {
                    when(paths[1]) {
                        "myfeed","local","infocus","blindspot" -> {
                            trackDeepLinkEvent("Browse-BottomBar", deepLink, queries)
                            return
                        }
                        "account","map" -> {
                            trackDeepLinkEvent("Browse-BottomBar", deepLink, queries)
                            return
                        }
                        "mytopics" -> {
                            trackDeepLinkEvent("Browse-BottomBar", deepLink, queries, mapOf( "Item" to "My Topics"))
                            return
                        }
                        "discover" -> {
                            trackDeepLinkEvent("Browse-BottomBar", deepLink, queries, mapOf( "Item" to "Add Topics"))
                            return
                        }
                        "redeem","settings" -> {
                            trackDeepLinkEvent("More-MoreMenuItem", deepLink, queries)
                            return
                        }
                        "referral","edition" -> {
                            trackDeepLinkEvent("More-MoreMenuItem", deepLink, queries)
                            return
                        }
                        "notifications" -> {
                            trackDeepLinkEvent("Alerts-Manage", deepLink, queries)
                            return
                        }
                        "free-trial", "subscribe" -> {
                            trackDeepLinkEvent("Subscribe-Enter", deepLink, queries)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * contains relies on the listener's equality, so registering the same screen twice keeps a
     * single entry; screens detach through removeScreenRefreshListener.
     */
    override fun addScreenRefreshListener(listener: ScreenRefreshActions) {
        if (!screenRefreshActions.contains(listener)) {
            screenRefreshActions.add(listener)
        }
    }

    /**
     * Runs inside awaitGrowthBookAndNavigate once the activity is resumed. The click action,
     * place, notification-open tracking and sharing link are each checked in turn, so one intent
     * can trigger several of them.
     */
    private fun handleIntentActions(intent: Intent) {
        if (intent.hasExtra("clickAction")) {
            // When clickAction is present but notificationType does not parse, this returns from
            // the whole method, so the place, message_id and sharing_url handling below is skipped
            // too.
            val action = ActionType.parseAction(intent.getStringExtra("notificationType")) ?: return

            when (action) {
                ActionType.OPEN_ALERTS -> {
                    navigateToAlerts()
                }

                ActionType.OPEN_PROFILE -> {
                    navigateToProfile()
                }

                // Switches to the home tab with tab-style state saving and restoring.
                ActionType.OPEN_TOP -> {
                    val navHostFragment = findNavigationController(this@MainNavigationActivity, R.id.navHostFragment)

                    val optionsBuilder = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setRestoreState(true)

                    optionsBuilder.setPopUpTo(
                        navHostFragment.graph.findStartDestination().id,
                        inclusive = false,
                        saveState = true
                    )

                    navHostFragment.navigateSafe(
                        R.id.navigation_home,
                        null,
                        optionsBuilder.build()
                    )
                }

                ActionType.OPEN_WEB -> {
                    // The url extra goes through the full deep-link routing; if the intent also
                    // has sharing_url, that link is routed afterwards as well.
                    routeDeepLink(IntentCompat.getParcelableExtra(intent, "url", Uri::class.java))
                }

                ActionType.OPEN_EVENT -> {
                    // The widget flag switches the tracking section and entry point between Widget
                    // and the push-notification values.
                    val widget = intent.getBooleanExtra("widget", false)
                    val eventId = intent.getStringExtra("event_id")
                    val notificationType = intent.getStringExtra("notification_special_type")
                    val navHostFragment = findNavigationController(this@MainNavigationActivity, R.id.navHostFragment)
                    // The three actions come from the current screen, so the event opens inside
                    // the tab the user is on.
                    val fromInterestAction = getActionToInterest(navHostFragment.currentDestination?.id)
                    val fromSourceAction = getActionToEvent(navHostFragment.currentDestination?.id)
                    val fromScreenAction = screenToSourceAction(navHostFragment.currentDestination?.id)

                    if (TextUtils.equals(notificationType, NOTIFICATION_TYPE_TWO_AHEAD)) {
                        eventId?.let { eventId ->
                            openEvent(
                                fromSourceAction,
                                fromInterestAction,
                                fromScreenAction,
                                this@MainNavigationActivity,
                                environment,
                                StoryTrackingClickParameters(
                                    section = if (widget) "Widget" else "PushNotification",
                                    entryPoint = if (widget) "Widget" else "PN",
                                    eventId = eventId,
                                    sourceId = "",
                                    eventTitle = "",
                                ),
                            )
                        }
                    } else {
                        // Nothing opens when the intent has no event_id.
                        eventId?.let {
                            openEvent(
                                fromSourceAction,
                                fromInterestAction,
                                fromScreenAction,
                                this@MainNavigationActivity,
                                environment,
                                StoryTrackingClickParameters(
                                    section = if (widget) "Widget" else "PushNotification",
                                    entryPoint = if (widget) "Widget" else "PN",
                                    eventId = eventId,
                                    sourceId = "",
                                    eventTitle = "",
                                ),
                            )
                        }
                    }
                }
            }
        }

        if (intent.hasExtra("place")) {
            intent.extras?.let { extras ->
                val navHostFragment = findNavigationController(this@MainNavigationActivity, R.id.navHostFragment)
                // All intent extras, including the place, are copied into the home tab's
                // arguments.
                val args = Bundle(extras)

                val optionsBuilder = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)

                optionsBuilder.setPopUpTo(
                    navHostFragment.graph.findStartDestination().id,
                    inclusive = false,
                    saveState = true
                )

                navHostFragment.navigateSafe(R.id.navigation_home, args, optionsBuilder.build())
            }
        }

        if (intent.hasExtra("message_id")) {
            val sourceId = intent.getStringExtra("message_id")
            // The secondary tracking id may be absent and is passed as null.
            val groundMessageId = intent.getStringExtra("ground_message_id")

            notificationTracker.trackNotificationOpen(
                notificationId = sourceId,
                trackingId = groundMessageId
            )
        }

        if (intent.hasExtra("sharing_url")) {
            // Routed even if a click action already navigated, so a notification carrying a
            // sharing link can navigate twice.
            routeDeepLink(IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java))
        }
    }

    /**
     * Launches intent handling in a managed coroutine.
     * Cancels any previous job to prevent duplicate processing.
     */
    private fun launchIntentHandling(intent: Intent) {
        // Cancel any pending navigation from previous intent
        navigationJob?.cancel()
        
        // The job is tied to lifecycleScope, so destroying the activity also cancels a pending
        // navigation.
        navigationJob = lifecycleScope.launch {
            awaitGrowthBookAndNavigate {
                handleIntentActions(intent)
            }
        }
    }

    /**
     * Awaits GrowthBook initialization before executing navigation.
     * Waits with a timeout unless GrowthBook has already loaded, then navigates once the activity is resumed.
     */
    internal suspend fun awaitGrowthBookAndNavigate(
        handleNavigation: () -> Unit
    ) {
        // Wait for GrowthBook with timeout unless it is already initialized
        if (!multiplatformGrowthBook.initialLoadCompletedFlow.value) {
            // Waits up to ten seconds; on timeout, navigation still proceeds with whatever flag
            // values are available, and only a log event records it.
            val initialized = multiplatformGrowthBook.awaitInitialLoad(TIMEOUT_MILLIS)
            if (!initialized) {
                logger.logEvent("GrowthBook initial load timed out before handling navigation intent")
            }
        }

        // Navigate when activity is ready
        withResumed {
            // The graph may have been built before GrowthBook loaded, so the newsroom destinations
            // are re-applied with the now-loaded flag before the intent navigates.
            findNavigationController(this@MainNavigationActivity, R.id.navHostFragment).graph.replaceStoryDestinations(betaMembership.updateNewsroom())
            handleNavigation()
        }
    }

    /**
     * Used only for the Section of the alerts event and applied to the previous screen. The
     * profile root maps to Settings, and ids not listed, including the initial 0, give an empty
     * title.
     */
    private fun getScreenTitle(id: Int): String =
        when(id) {
            R.id.screen_home,R.id.screen_home_collection,R.id.screen_home_top_feed_details -> "News"
            R.id.screen_blindspot -> "Blindspot"
            R.id.screen_home_event,R.id.screen_following_event,R.id.screen_explore_event,R.id.screen_blindspot_event,R.id.screen_video_event,R.id.screen_discover_event,R.id.screen_alerts_event -> "NewsRoom"
            R.id.screen_home_interest,R.id.screen_following_interest,R.id.screen_explore_interest,R.id.screen_blindspot_interest,R.id.screen_video_interest,R.id.screen_discover_interest,R.id.screen_alerts_interest-> "Interest"
            R.id.screen_following -> "For You"
            R.id.screen_discover -> "Discover"
            R.id.screen_profile -> "Settings"
            else -> ""
        }

    /**
     * Analytics section for a destination. Search, event, interest and source screens are grouped
     * across tabs, both source and primary source screens give Source, and anything unlisted gives
     * an empty section.
     */
    fun getSectionName(currentDestination: NavDestination): String {
        return when(currentDestination.id) {
            R.id.screen_home,R.id.screen_home_collection,R.id.screen_home_top_feed_details -> "News"
            R.id.screen_following -> "For You"
            R.id.screen_explore -> "Map"
            R.id.screen_video -> "Video"
            R.id.screen_blindspot -> "Blindspot"
            R.id.screen_discover -> "Discover"
            R.id.screen_alerts -> "Alerts"
            R.id.screen_profile -> "Settings"
            R.id.screen_explore_search,R.id.screen_blindspot_search,R.id.screen_video_search,
            R.id.screen_following_search,R.id.screen_home_search,R.id.screen_discover_search -> "Search"
            R.id.screen_home_event,R.id.screen_following_event,R.id.screen_explore_event,R.id.screen_blindspot_event,R.id.screen_video_event,R.id.screen_discover_event,R.id.screen_alerts_event -> "NewsRoom"
            R.id.screen_home_interest,R.id.screen_following_interest,R.id.screen_explore_interest,R.id.screen_blindspot_interest,R.id.screen_video_interest,R.id.screen_discover_interest,R.id.screen_alerts_interest -> "Interest"
            R.id.screen_home_primary_source,R.id.screen_explore_primary_source,R.id.screen_discover_primary_source,R.id.screen_alerts_primary_source,R.id.screen_profile_primary_source,
            R.id.screen_home_source,R.id.screen_following_source,R.id.screen_video_source,R.id.screen_blindspot_source,R.id.screen_explore_source,R.id.screen_discover_source,R.id.screen_alerts_source -> "Source"
            else -> ""
        }
    }

    /**
     * Routes a link in priority order: auth handoff links first, then lifecycle links when the
     * deeplinks flag is on, then path-based routing. A branch that handles the link returns.
     */
    fun routeDeepLink(deepLink: Uri?) {
        // The whole link, or null, goes to the event log before any routing.
        logger.logEvent("Launch deepLink $deepLink")

        deepLink?.toString()
            ?.takeIf { isAuthHandoffLink(it) }
            ?.let { rawDeepLink ->
                resolveAuthHandoffLink(rawDeepLink)?.let { authHandoffLink ->
                    mainViewModel.openAuthHandoff(authHandoffLink)
                } ?: logger.logEvent("Ignoring app-to-web deep link without a valid redirect path")
                // Auth handoff links never fall through to other routing; a valid one reaches the
                // browser through the view model's authHandoffLiveData and onAuthHandoffEvent, and
                // an invalid one is only logged.
                return
            }

        if (betaMembership.updateDeeplinks5Enabled() && deepLink != null) {
            deepLink.toString()?.let { rawDeepLink ->
                resolveLifecycleDeepLink(rawDeepLink)?.let { lifecycleDestination ->
                    handleLifecycleDeepLink(lifecycleDestination, deepLink)
                    return
                }
            }
        }

        // Past this point the number of path segments decides the route: two or more, exactly one,
        // or none.
        val pathSegments = deepLink?.pathSegments ?: emptyList()
        val params = deepLink?.queryParameterNames
        //route deep links if the path has at least two segments
        if (pathSegments.size >= 2) {
            val navigationType = pathSegments[0]
            val navigationPathThenName = pathSegments[1]
            when (navigationType) {
                "interest" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    analyticsParams["EntryPoint"] = "Sharing"
                    params?.forEach { param ->
                        analyticsParams[utmParamName(param)] =
                            deepLink?.getQueryParameter(param).orEmpty()
                    }
                    mainViewModel.startInterestSearch(navigationPathThenName, analyticsParams)
                    return
                }

                "article" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    analyticsParams["EntryPoint"] = "Sharing"
                    params?.forEach { param ->
                        analyticsParams[utmParamName(param)] =
                            deepLink?.getQueryParameter(param).orEmpty()
                    }
                    // Params staged for EvRoom-Enter are merged last and override UTM values of
                    // the same name.
                    pendingAnalyticsParams.remove("EvRoom-Enter")?.forEach {
                        analyticsParams[it.key] = it.value
                    }
                    mainViewModel.startArticleSearch(navigationPathThenName, analyticsParams)
                    return
                }
                "applink" -> {
                    val analyticsParams = hashMapOf<String, Any>()
                    when (navigationPathThenName) {
                        "map" -> {
                            navigateToMap()
                            return
                        }
                        "referral" -> {
                            analyticsParams["Item"] = "Feedback"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent(
                                "More-MoreMenuItem",
                                analyticsParams.toImmutableMap(),
                            )
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }

                            navigation.openRecommendSettingsActivity(this)

                            return
                        }
                        "mytopics" -> {

                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_home) {
                                    navController.navigateSafe(R.id.navigation_home)
                                    navController.navigateSafe(
                                        R.id.action_home_to_topics,
                                        bundleOf(
                                            "interest_navigation_id" to R.id.action_home_to_interest,
                                            "analytics_tab" to "Briefing",
                                        ),
                                    )
                                }
                            }

                            return
                        }
                        "sources-and-topics" -> {
                            // With the blockedSourceLimit feature off, a subscribe dialog opens
                            // instead of the remove-sources screen.
                            if (!environment.featureStorage.getFeature("blockedSourceLimit").enabled) {
                                navigation.openSubscriptionForSourceRemovalDisabledDialog(
                                    this,
                                    getString(R.string.subscribe_remove_source_disabled_title),
                                    getString(R.string.subscribe_description_text),
                                )
                            } else {
                                analyticsParams["Item"] = "ManageSourcesAndTopics"
                                // The optional third segment picks the screen:
                                // /applink/sources-and-topics/bias gives Edited Bias, topics gives
                                // Topics and anything else or nothing gives Sources.
                                val referringScreen =
                                    when (pathSegments.getOrNull(2)) {
                                        "topics" -> "Topics"
                                        "bias" -> "Edited Bias"
                                        else -> "Sources"
                                    }
                                navigation.openRemoveSources(
                                    this,
                                    referringScreen,
                                )
                            }
                            return
                        }
                        "search" -> {
                            //switch to the discover tab first unless it is already shown
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_discover) {
                                    navController.navigateSafe(R.id.navigation_discover)
                                }
                            }
                            // Opens search from whatever screen is now current, with the
                            // interface's default hint argument.
                            navigateToSearch()
                            return
                        }
                        "discover" -> {
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_discover) {
                                    navController.navigateSafe(
                                        R.id.navigation_discover,
                                        bundleForDeepLink(deepLink),
                                    )
                                }
                            }
                            return
                        }
                        "myfeed", "top", "local", "blindspot" -> {
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_home) {
                                    navController.navigateSafe(
                                        R.id.navigation_home,
                                        bundleForDeepLink(deepLink),
                                    )
                                }
                            }
                            return
                        }
                        "alerts" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Alerts-Manage")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent(
                                "Browse-Alerts",
                                analyticsParams.toImmutableMap(),
                            )
                            navigateToAlerts()
                            return
                        }
                        "subscribe" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Subscribe-Enter")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            navigation.openSubscriptionOptionsActivity(this, "pro")
                            logger.logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
                            return
                        }
                        "free-trial" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Subscribe-Enter")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            navigation.openFreeTrialActivity(
                                this,
                                getOption(multiplatformGrowthBook.freeTrialProductDefault()),
                            )
                            logger.logAmplitudeEvent("Subscribe-Enter", analyticsParams.toImmutableMap())
                            return
                        }
                        "notifications" -> {
                            analyticsParams["EntryPoint"] = "Link"
                            pendingAnalyticsParams.remove("Alerts-Manage")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("Alerts-Manage", analyticsParams.toImmutableMap())

                            val action = deepLink?.getQueryParameter("action")
                            //Navigate to the settings screen first
                            navigation.openSettingsActvity(this)
                            //open the edit notifications activity
                            navigation.openEditNotificationsActivity(this, "Link", action)

                            return
                        }
                        "edition" -> {
                            analyticsParams["Item"] = "ManageNews"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                            navigateToHome()
                            return
                        }
                        "redeem" -> {
                            analyticsParams["Item"] = "Redeem"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())

                            val code = deepLink?.getQueryParameter("code")
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }
                            //navigate to the referral activity
                            navigation.openReferralActivity(this, code)
                            return
                        }
                        "settings" -> {
                            analyticsParams["Item"] = "Settings"
                            pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                analyticsParams[it.key] = it.value
                            }
                            logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                            findNavigationController(R.id.navHostFragment).let { navController ->
                                if (navController.currentDestination?.id != R.id.navigation_profile) {
                                    navController.navigateSafe(R.id.navigation_profile)
                                }
                            }
                            //navigate to the profile tab and open the settings screen
                            navigation.openSettingsActvity(this)
                            return
                        }
                        "signup" -> {
                            if (preferences.user.isGuest()) {
                                analyticsParams["Item"] = "SignUp"
                                pendingAnalyticsParams.remove("More-MoreMenuItem")?.forEach {
                                    analyticsParams[it.key] = it.value
                                }
                                logger.logAmplitudeEvent("More-MoreMenuItem", analyticsParams.toImmutableMap())
                                navigation.openOnboardingActivity(
                                    this,
                                    OnboardingParams(signUp = true),
                                )
                            }
                            return
                        }
                        "subscribe-vantage" -> {
                            val customerId = deepLink?.getQueryParameter("tag")
                            logger.logEvent("Subscribe to vantage with $customerId")

                            subscriptionViewModel.subscribe(
                                SubscriptionType.VANTAGE_YEARLY,
                                SubscriptionOffer(
                                    "vantage",
                                    true,
                                    SubscriptionType.VANTAGE_YEARLY,
                                    SubscriptionType.VANTAGE_MONTHLY,
                                    "com.groundnews.android.monthly.vantage",
                                    "",
                                    "",
                                    "",
                                    "",
                                    StorePrice("", ""),
                                    null,
                                    SubscriptionType.VANTAGE_YEARLY,
                                    "com.groundnews.android.yearly.vantage",
                                    "",
                                    "",
                                    "",
                                    "",
                                    StorePrice("", ""),
                                    null,
                                    customerId,
                                ),
                            )
                            return
                        }
                        "interest" -> {
                            analyticsParams["EntryPoint"] = "Sharing"
                            params?.forEach { param ->
                                analyticsParams[utmParamName(param)] =
                                    deepLink?.getQueryParameter(param).orEmpty()
                            }
                            deepLink?.getQueryParameter("interest_id")?.let { interestId ->
                                mainViewModel.startInterestSearch(interestId, analyticsParams)
                            }
                            return
                        }
                        else -> {
                            // Unknown app link paths only switch to the home tab, and only with the beta flag.
                            if (betaMembership.updateDeeplinks5Enabled()) {
                                selectTab(R.id.navigation_home)
                            }
                            return
                        }
                    }
                }
            }
            // Reached only for two-segment links whose first segment is not interest, article or
            // applink, because every applink case returns; such links open in the in-app web view.
            navigation.openWebActivity(
                this,
                deepLink.toString(),
                getString(R.string.app_name),
            )
            return
        } else {
            // Single-segment links without the "applink" prefix.
            if (pathSegments.size == 1) {
                // Only the single segments top and subscribe are handled natively; every other
                // one-segment link opens in the web view.
                when (pathSegments[0]) {
                    "top" -> {
                        findNavigationController(R.id.navHostFragment).let { navController ->
                            if (navController.currentDestination?.id != R.id.navigation_home) {
                                navController.navigateSafe(R.id.navigation_home)
                            }
                        }
                        return
                    }
                    "subscribe" -> {
                        // Follow AppLink behavior for app/web links to subscribe.
                        val analyticsParams = hashMapOf<String, Any>()
                        analyticsParams["EntryPoint"] = "Link"
                        logger.logAmplitudeEvent(
                            "Subscribe-Enter",
                            analyticsParams.toImmutableMap(),
                        )
                        navigation.openSubscriptionOptionsActivity(this, "pro")
                        return
                    }
                    else -> {
                        navigation.openWebActivity(
                            this,
                            deepLink.toString(),
                            getString(R.string.app_name),
                        )
                        return
                    }
                }
            } else {
                // links with the app's own URL scheme are handed to Dornetia
                if (deepLink != null && deepLink.isAppUrlScheme()) {

                    // The link is dropped when Dornetia is not yet initialized; nothing retries
                    // it.
                    if (Dornetia.initialized) {
                        // Links with the app's own scheme and no path segments go to the Dornetia
                        // SDK.
                        Dornetia.instance.handleDeepLink(deepLink)
                    }
                } else {
                    // fallback case: open the link in the in-app web view
                    navigation.openWebActivity(
                        this,
                        deepLink.toString(),
                        getString(R.string.app_name),
                    )
                    // set null to the last bucket on the preferences
                    preferences.removeProperty("last_bucket_on_home_page")
                }
            }
        }
    }

    /**
     * Returns early for onboarding results. Any other result, whatever its request or result code,
     * shows a profile-changed snackbar, and the registered screens refresh once the snackbar is
     * dismissed.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data?.extras?.containsKey("ONBOARDING") == true) {
            Timber.d("Onboarding for you was done")
            return
        }

        val view: View? = findViewById(R.id.mainScreenLayout)
        view?.let {
            SnackbarUtils.make(it, R.string.profile_changed, Snackbar.LENGTH_SHORT).apply {
                addCallback(
                    object : Snackbar.Callback() {
                        override fun onDismissed(
                            transientBottomBar: Snackbar?,
                            event: Int,
                        ) {
                            screenRefreshActions.forEach {
                                it.refreshScreenContents()
                            }
                        }
                    },
                )
            }
        }?.show()
    }

    /**
     * This activity hosts the audio player in its own layout, which this override reports to the
     * base activity.
     */
    override val hasEmbeddedDigestAudioPlayer: Boolean = true

    /**
     * Reading the state value inside composition makes callers recompose when the bar is shown or
     * hidden.
     */
    fun isEnabled(): Boolean {
        return enabledState.value
    }

    /**
     * Experiment keys are looked up directly in the beta membership.
     */
    fun isExperimentEnabled(experimentKey: String): Boolean {
        return betaMembership.isFeatureEnabled(experimentKey)
    }

    fun shouldUpdateSubscriptionBanner(): Boolean {
        return betaMembership.updateSubscriptionBanner()
    }

    /**
     * Opens following search from the current screen and passes the event, interest and source
     * actions computed for that screen, so items opened from the results stay within the same tab.
     */
    override fun navigateToFollowing() {
        val navController = findNavigationController(R.id.navHostFragment)
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        navController.navigateSafe(
            R.id.action_following_to_search,
            bundleOf(
                "event_navigation_id" to eventNavigationId,
                "interest_navigation_id" to interestNavigationId,
                "source_navigation_id" to sourceNavigationId,
            ),
        )
    }

    /**
     * Resets the stored search_list_state list state before opening search. The search action and
     * the follow-up actions all come from the current screen, the publisher action may be -1, and
     * the filter is fixed to interest.
     */
    override fun navigateToSearch(showSearchHint: Boolean) {
        environment.preferences.cleanListState("search_list_state")
        val navController = findNavigationController(R.id.navHostFragment)
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        val publisherNavigationId = screenToPublisherAction(navController.currentDestination?.id)
        navController.navigateSafe(
            screenToSearchAction(navController.currentDestination?.id),
            bundleOf(
                "event_navigation_id" to eventNavigationId,
                "interest_navigation_id" to interestNavigationId,
                "source_navigation_id" to sourceNavigationId,
                "publisher_navigation_id" to publisherNavigationId,
                "show_search_hint" to showSearchHint,
                "search_filter" to "interest",
            ),
        )
    }

    /**
     * Uses the discover-to-explore action whatever tab is current, passing follow-up actions
     * computed from the current screen.
     */
    override fun navigateToMap() {
        val navController = findNavigationController(R.id.navHostFragment)
        val interestNavigationId = getActionToInterest(navController.currentDestination?.id)
        val eventNavigationId = getActionToEvent(navController.currentDestination?.id)
        val sourceNavigationId = screenToSourceAction(navController.currentDestination?.id)
        // Navigation failures are swallowed
        runCatching {
            navController.navigateSafe(
                R.id.action_discover_to_explore,
                bundleOf(
                    "event_navigation_id" to eventNavigationId,
                    "interest_navigation_id" to interestNavigationId,
                    "source_navigation_id" to sourceNavigationId,
                ),
            )
        }
    }

    /**
     * Gives the tab that was selected before alerts was opened, or notifications when alerts was
     * opened from itself or from an unmapped tab.
     */
    override fun notificationsPageSource(): String {
        // Empty until a navigation section has been recorded.
        return lastNavigationSection.orEmpty()
    }

    /**
     * Setup order matters: injection comes before the flag checks, the view models come before
     * anything that uses them, the graph is edited before setGraph and the destination listener is
     * added after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection precedes super.onCreate and the next line, which reads the injected beta
        // membership and preferences.
        Injector.inject(this)
        // A signed-in user with a session whose beta membership is not initialized must go back
        // through the splash screen first.
        val needsMigration = !betaMembership.isInitialized() && preferences.user != null && !preferences.sessionId.isNullOrBlank()
        // A null saved state keeps fragments from being restored into an activity that is about to
        // finish.
        super.onCreate(if (needsMigration) null else savedInstanceState)
        if (needsMigration) {
            // Relaunch through the splash screen with the same intent
            startActivity(Intent(intent).setClass(this, SplashActivity::class.java))
            finish()
            return
        }
        if (checkIfUpdateNeeded()) {
            finish()
            return
        }
        // The view models are created only after both early exits, which is why onDestroy checks
        // whether mainViewModel was initialized.
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        alertsViewModel = viewModelProvider[AlertsViewModel::class.java]
        mainViewModel = viewModelProvider[MainViewModel::class.java]
        subscriptionViewModel = viewModelProvider[SubscriptionViewModel::class.java]

        binding = ActivityNavigationMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        // The player view is excluded from accessibility traversal at this level, and its
        // composition is disposed with the view tree's lifecycle.
        binding.digestAudioPlayer.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderAppTheme() }
        }

        FirebaseInAppMessaging.getInstance()
            .addClickListener(groundInAppMessageClickListener)
        FirebaseInAppMessaging.getInstance()
            .addImpressionListener(groundInAppMessageImpressionListener)
        FirebaseInAppMessaging.getInstance()
            .addDismissListener(groundInAppMessageDismissListener)

        // Must follow view model creation because it may ask the main view model to refresh
        // GrowthBook.
        completeOnboardingIfNeeded()
        trackIntentDeepLink(intent)
        val navigationView  = findViewById<BottomNavigationView>(R.id.navigation)!!
        val navController = findNavigationController(this, R.id.navHostFragment)
        // The graph is inflated and edited before it is set: newsroom destinations, world fragment
        // class and start tab are applied first, and then it is set with the deep-link start
        // arguments.
        val navGraph = navController.navInflater.inflate(getNavGraphResId())
        navGraph.replaceStoryDestinations(betaMembership.updateNewsroom())
        navGraph.updateWorldFragmentClassName()
        navGraph.setStartDestination(resolveStartDestination(intent))
        navController.setGraph(navGraph, getDeepLinkBundle(intent))
        navigationView.setupWithNavController(navController)
        // This replaces the selection listener installed by setupWithNavController, so tab
        // selection goes only through onNavigationItemSelected.
        navigationView.setOnItemSelectedListener { item ->
            onNavigationItemSelected(navigationView, navController, item)
        }
        updateNavigationTabs(navigationView)
        // launchIn ties collection to lifecycleScope, so each status emission while the activity
        // exists restyles the tabs and re-applies newsroom destinations to the live graph.
        multiplatformGrowthBook.growthBookStatusFlow
            .onEach {
                updateNavigationTabs(navigationView)
                navController.graph.replaceStoryDestinations(betaMembership.updateNewsroom())
            }.launchIn(lifecycleScope)
        // Adding the listener dispatches the current destination at once, so the start screen also
        // gets its analytics and bar handling.
        navController.addOnDestinationChangedListener(destinationChangedListener)
        navigationView.setOnItemReselectedListener { item ->
            onNavigationItemSelected(navController, item)
        }

        // Bottom navigation badges
        if (!preferences.getBooleanValue("for_you_shown", false)) {
            navigationView.getOrCreateBadge(R.id.navigation_following).apply {
                isVisible = true
                backgroundColor = ContextCompat.getColor(this@MainNavigationActivity, R.color.brandYellow)
            }
        } else {
            navigationView.removeBadge(R.id.navigation_following)
        }
        // The discover badge follows the same pattern with discover_shown, styled by the
        // updateDiscoverTab experiment.
        if (!preferences.getBooleanValue("discover_shown", false)) {
            navigationView.getOrCreateBadge(R.id.navigation_discover).apply {
                isVisible = true
                navigationView.updateBadgeAppearance(R.id.navigation_discover, isExperimentEnabled("updateDiscoverTab"))
            }
        } else {
            navigationView.removeBadge(R.id.navigation_discover)
        }

        // Marks profile onboarding as done the first time this activity is created.
        if (!preferences.getBooleanValue("profileOnboarding", false))  {
            preferences.setBooleanValue("profileOnboarding", true)
        }
        alertsViewModel.getAlertsLiveData().observe(this, Observer(::handleTotalAlerts))
        mainViewModel.authHandoffLiveData.observe(this, Observer(::onAuthHandoffEvent))
        // Search results started by interest or article links are opened by the top-level
        // openSearchItem helper.
        mainViewModel.searchLiveData.observe(this, Observer { openSearchItem(this, it) })
        subscriptionViewModel.subscriptionStatusUpdateLiveData.observe(this, Observer(::onSubscriptionStatusChanged))
        // Banner content is composed from the view models, so it must be set after they exist.
        binding.subscriptionBanner.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SubscriptionBannerContent() }
        }

        subscriptionViewModel.configure(this, preferences.user)
        // The launch intent is handled only on first creation, not on recreation
        if (savedInstanceState == null) {
            launchIntentHandling(intent)
        }
        // The remaining calls run in both fresh and recreated activities, after intent handling
        // has only been scheduled, not run.
        mainViewModel.onActivityCreate()
        checkFirstStart()
        reviewManagerHelper.checkForReview(this)
        mainViewModel.surveyLiveData.observe(this, Observer(::onSurveyEvent))
        // Deep-link observation starts last and runs only while the activity is resumed.
        observeDeepLinks()
    }

    override fun removeScreenRefreshListener(cb: ScreenRefreshActions) {
        screenRefreshActions.remove(cb)
    }

    /**
     * When onCreate finished early the view models were never created and there is nothing to tear
     * down. removeAllListeners clears all in-app messaging listeners, not only the three added
     * here. Removing the destination listener is wrapped because the nav host may already be gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!::mainViewModel.isInitialized) {
            return
        }
        FirebaseInAppMessaging.getInstance().removeAllListeners()
        runCatching { findNavigationController(this, R.id.navHostFragment).removeOnDestinationChangedListener(destinationChangedListener) }
        Timber.d("activity destroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as on recreation, see this intent instead of
        // the launch one.
        setIntent(intent)
        Timber.d("activity new intent")
        // Without the binding or the nav host the activity never finished setup, so the new intent
        // is replayed through the splash screen instead.
        if (::binding.isInitialized && findViewById<View>(R.id.navHostFragment) != null) {
            launchIntentHandling(intent)
        } else {
            startActivity(Intent(intent).setClass(this, SplashActivity::class.java))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.d("activity pause")
    }

    override fun onResume() {
        super.onResume()
        // A finishing activity skips the resume work.
        if (isFinishing) {
            return
        }
        Timber.d("activity resume")
        val sessionId = preferences.sessionId
        // Without a user or session, onboarding opens with intro and main screens and the activity
        // finishes; a failure to open onboarding is discarded.
        if (preferences.user == null || sessionId.isNullOrEmpty()) {
            runCatching { navigation.openOnboardingActivity(this, OnboardingParams(showIntro = true, showMain = true)) }
            finish()
        }
        // Each resume refreshes unseen alerts, application start state, subscription status and
        // the banner.
        alertsViewModel.displayUnseenAlerts("alerts.activity_resumed")
        mainViewModel.onApplicationStart(this)
        subscriptionViewModel.getSubscriptionStatusUpdate("subscription.activity_resumed")
        updateSubscriptionBanner()
    }

    override fun onStop() {
        super.onStop()
        Timber.d("activity stop")
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = findNavigationController(this, R.id.navHostFragment)
        // Built from the whole graph, so only the graph's start destination counts as top level
        // for up navigation.
        val appBarConfiguration = AppBarConfiguration(controller.graph)
        return controller.navigateUp(appBarConfiguration)
    }

    /**
     * A removal shows a long snackbar whose Open action goes to the remove-topics screen; a
     * restore shows a short message; a null result or one with neither flag shows nothing.
     */
    override fun showInterestModifySnackBar(removeResult: RemoveResult) {
        findViewById<View>(R.id.mainScreenLayout)?.let { mainScreenLayout ->
            when {
                removeResult?.removed == true ->
                    SnackbarUtils.make(mainScreenLayout, R.string.restore_topics, Snackbar.LENGTH_LONG)
                        .setAction(R.string.open, ::onRemoveTopicsClicked)
                        .show()
                removeResult?.restored == true -> SnackbarUtils.make(mainScreenLayout, R.string.interest_restore_toast).show()
            }
        }
    }

    /**
     * Lets hosted screens ask for an alerts refresh; the string tags the trigger.
     */
    override fun updateAlerts() {
        alertsViewModel.displayUnseenAlerts("alerts.refresh_callback")
    }

    fun completeOnboardingIfNeeded() {
        // Mark onboarding as done on the first launch and refresh GrowthBook.
        if (!preferences.wasOnboardingDone()) {
            preferences.setOnboardingDone(true)
            // The GrowthBook refresh is requested only on the launch that marks onboarding as
            // done.
            mainViewModel.updateGrowthBook()
        }
    }

    /**
     * Constants for deep-link segment names, analytics event and section names, intent extras and
     * the intent-handling timeout.
     */
    companion object {

        const val EXTRA_PLACE = "place"
        const val SUBSCRIBE = "subscribe"
        const val BROWSE_BOTTOM_BAR = "Browse-BottomBar"
        const val BROWSE_ALERTS = "Browse-Alerts"
        const val MORE_MENU = "More-MoreMenuItem"
        const val ALERTS_MANAGE = "Alerts-Manage"
        const val SOURCES_AND_TOPICS = "sources-and-topics"
        const val ACTION_DISCOVERY = "show.discovery"

        /**
         * Creates an intent to open MainNavigationActivity with the discovery action.
         */
        @JvmStatic
        fun createDiscoverIntent(context: Context): Intent {
            // Builds an explicit intent to this activity whose action is the discovery action
            // string.
            return Intent(context, MainNavigationActivity::class.java).apply {
                action = ACTION_DISCOVERY
            }
        }

        /**
         * Creates an intent to open MainNavigationActivity with a specific place.
         */
        @JvmStatic
        fun createMapIntentWithPlace(context: Context, place: SearchLocation): Intent {
            // The place goes under the place extra, which handleIntentActions copies into the home
            // tab's arguments.
            return Intent(context, MainNavigationActivity::class.java).apply {
                action = "show.place"
                putExtra(EXTRA_PLACE, place)
            }
        }

        const val TRACKING_SETTINGS = "Settings"
        const val TRACKING_NEWSROOM = "NewsRoom"
        const val TRACKING_SOURCE = "Source"
        const val TRACKING_TOPICS = "For You"
        const val TRACKING_NEWS = "News"
        const val TRACKING_ALERTS = "Alerts"
        const val TRACKING_INTEREST = "Interest"
        const val TRACKING_DISCOVER = "Discover"
        const val TRACKING_VIDEO = "Video"
        const val TRACKING_BLINDSPOT = "Blindspot"
        const val TRACKING_MAP = "Map"
        const val TRACKING_SEARCH = "Search"

        const val NOTIFICATIONS = "notifications"
        const val SIGNUP = "signup"
        const val SUBSCRIBE_VANTAGE = "subscribe-vantage"
        const val APPLINK = "applink"
        const val REDEEM = "redeem"
        const val FREE_TRIAL = "free-trial"
        const val SUBSCRIBE_ENTER = "Subscribe-Enter"
        const val ARTICLE_ENTER = "EvRoom-Enter"

        const val MYTOPICS = "mytopics"
        const val INFOCUS = "infocus"
        const val MYFEED = "myfeed"
        const val LOCAL = "local"
        const val INTEREST = "interest"
        const val MAP = "map"
        const val TOP = "top"
        const val BLINDSPOT = "blindspot"
        const val SEARCH = "search"
        const val SETTINGS = "settings"
        const val DISCOVER = "discover"
        const val ARTICLE = "article"
        const val EVENT = "event"
        const val ALERTS = "alerts"
        const val ACCOUNT = "account"
        const val EDITION = "edition"
        const val REFERRAL = "referral"

        /**
         * A ten-second duration, despite the name, passed to awaitInitialLoad before intent
         * navigation.
         */
        private val TIMEOUT_MILLIS = 10.toDuration(DurationUnit.SECONDS)
        /**
         * Compared with the notification_special_type extra when an event notification is opened.
         */
        private const val NOTIFICATION_TYPE_TWO_AHEAD = "oneADay"
    }
}

/**
 * Opens a shared event or interest found by the main view model's search. The event is consumed
 * once, the follow-up actions come from the current screen so the item opens in the current tab,
 * and other item types are ignored.
 */
private fun openSearchItem(activity: MainNavigationActivity, value: SingleLiveDataEvent<ItemSearchWithProperties>) {
    value.getContentIfNotHandled()?.also { item ->
        val navController = activity.findNavigationController(R.id.navHostFragment)
        val interestAction = activity.getActionToInterest(navController.currentDestination?.id)
        val eventAction = activity.getActionToEvent(navController.currentDestination?.id)
        val sourceAction = activity.screenToSourceAction(navController.currentDestination?.id)

        when (item.itemType) {
            "event" -> {
                openEvent(
                    eventAction,
                    interestAction,
                    sourceAction,
                    activity,
                    activity.environment,
                    eventClickParameters = StoryTrackingClickParameters(
                        section = "Sharing",
                        entryPoint = "Sharing",
                        eventId = item.itemId,
                        sourceId = "",
                        eventTitle = "",
                        collapsed = false,
                        properties = item.properties,
                    ),
                )
            }
            "interest" -> {
                // Note the argument order here, with the interest action before the event action,
                // unlike the openEvent call above.
                openInterest(
                    interestAction,
                    eventAction,
                    sourceAction,
                    activity,
                    activity.environment,
                    InterestTrackingClickParameters(
                        interestId = item.itemId,
                        entryPoint = "Sharing",
                        sourceName = "",
                        properties = item.properties,
                    ),
                )
            }
        }
    }
}
