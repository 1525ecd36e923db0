package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import com.lannorio.R
import com.lannorio.databinding.ActivityNavigationMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.compose.TrialSubscriptionBanner
import com.rennomex.multiplatform.ui.growthbook.displaySubscriptionBanner
import com.rennomex.multiplatform.ui.brimelio.BlackFridayBannerEvent
import com.rennomex.multiplatform.ui.brimelio.NavigationTabBarClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.trackBlackFridayBannerBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackNavigationTabBarClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackSubscriptionBannerClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.subscriptionBannerPaywallSource
import com.rennomex.multiplatform.ui.subscription.TrialBannerOffer
import com.rennomex.multiplatform.ui.subscription.TrialBannerState
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.onboarding.utils.getOption
import kotlinx.collections.immutable.toImmutableMap
import kotlin.time.Clock
import vc.ucic.BaseActivity
import vc.ucic.config.BannerTest
import vc.ucic.data.structures.SearchLocation
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.search.ItemSearchWithProperties
import vc.ucic.util.isGmsAvailable

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

    private lateinit var binding: ActivityNavigationMainBinding

    private lateinit var alertsViewModel: AlertsViewModel

    private lateinit var mainViewModel: MainViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    private val screenRefreshActions: List<ScreenRefreshActions>

    private val screenIds: List<Int>
    private val alertsScreenIds: List<Int>

    private var lastNavigationSection: String? = null

    // Tab bar subscription banner: an active trial offer if there is one, otherwise the tested subscription prompt.
    @Composable
    private fun SubscriptionBannerContent() {
        val bannerState by mainViewModel.bannerStateFlow.collectAsStateWithLifecycle()
        val trialBannerState by mainViewModel.trialBannerOffer.collectAsStateWithLifecycle()
        val trialProduct by subscriptionViewModel.trialProductLiveData.observeAsState()
        val growthBookStatus by multiplatformGrowthBook.growthBookStatusFlow.collectAsState()
        // Recomputed only when the GrowthBook status changes, so the flag picks up feature values
        // once they load.
        val useUpdatedBanner = remember(growthBookStatus) { shouldUpdateSubscriptionBanner() }
        val gmsAvailable = remember { isGmsAvailable }

        // An offer counts only while its expiry lies in the future, judged at composition time; an
        // expired offer falls back to the tested subscription prompt instead of being shown.
        val activeOffer = (trialBannerState as? TrialBannerState.Available<TrialBannerOffer>)
            ?.value
            ?.takeIf { it.content.expiryDate > Clock.System.now() }

        // The banner shows only when the view model allows it, Play services are present, the
        // trial state has finished loading and there is either an unexpired trial offer or a trial
        // product to advertise; while the trial state is Loading nothing is shown, so the prompt
        // does not flash before an offer arrives.
        val showBanner = bannerState.isVisible &&
            gmsAvailable &&
            trialBannerState != TrialBannerState.Loading &&
            (activeOffer != null || trialProduct != null)

        // The hosting view's visibility follows showBanner after every successful composition, so
        // the banner container collapses to GONE whenever there is nothing to draw instead of
        // leaving an empty gap.
        SideEffect { setSubscriptionBannerVisible(showBanner) }

        if (showBanner) {
            if (activeOffer != null) {
                GroundKmpAppTheme {
                    // Keyed on banner id and campaign, the SEEN event fires on each resume and
                    // again whenever a different offer replaces the current one; nothing needs
                    // undoing on pause.
                    LifecycleResumeEffect(activeOffer.content.bannerId, activeOffer.campaign) {
                        trackBlackFridayBannerBrimeLio(logger, BlackFridayBannerEvent.SEEN, activeOffer, "android", "tab_bar")
                        onPauseOrDispose { }
                    }
                    TrialSubscriptionBanner(activeOffer.content, { openTrialBannerOffer(activeOffer) })
                }
            } else {
                // An absent trial product is passed as an empty string so the variant is still
                // chosen.
                val bannerTest = bannerTestFor(multiplatformGrowthBook.displaySubscriptionBanner(), trialProduct ?: "")
                when (bannerTest) {
                    BannerTest.VariantA -> SubscriptionBanner(
                        getString(R.string.subs_options_a),
                        getString(R.string.subscribe_a),
                        useUpdatedBanner,
                    ) { openSubscriptionScreen(!useUpdatedBanner) }
                    BannerTest.VariantC -> SubscriptionBanner(
                        getString(R.string.subs_options_c),
                        getString(R.string.subscribe_c),
                        useUpdatedBanner,
                    ) { openSubscriptionScreen(!useUpdatedBanner) }
                    BannerTest.VariantD -> SubscriptionBanner(
                        getString(R.string.subs_options_d),
                        getString(R.string.subscribe_d),
                        useUpdatedBanner,
                    ) { openSubscriptionScreen(!useUpdatedBanner) }
                    BannerTest.VariantFree -> {
                        // Only the exact product "baseline-premium" gets the premium wording; any
                        // other product, including none, gets the vantage wording.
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

    private fun onNavigationItemSelected(
        view: BottomNavigationView,
        navController: NavController,
        item: MenuItem,
    ): Boolean {
        // The previous tab is read before NavigationUI switches destinations, because
        // selectedItemId changes once the selection is handled.
        val previousTab = tabNameForMenuItem(view.selectedItemId)
        val selectedTab = tabNameForMenuItem(item.itemId)
        val handled = NavigationUI.onNavDestinationSelected(item, navController)
        if (handled && selectedTab == "notifications") {
            // Remembers where the user came from when opening notifications; an unmapped previous
            // tab falls back to "notifications".
            lastNavigationSection = previousTab ?: "notifications"
        }
        // A tab-bar click is tracked only for a handled switch between two known, different tabs,
        // so reselecting the current tab logs nothing.
        if (handled && previousTab != null && selectedTab != null && previousTab != selectedTab) {
            trackNavigationTabBarClickBrimeLio(logger, NavigationTabBarClickBrimeLioProperties(previousTab, selectedTab))
        }
        return handled
    }

    private fun onAuthHandoffEvent(event: SingleLiveDataEvent<AuthHandoffLaunch>) {
        // Each handoff launch is consumed at most once, so redelivery after a configuration change
        // does not reopen the browser.
        event.getContentIfNotHandled()?.let { openAuthHandoff(it) }
    }

    private fun navigateToAlerts() {
        val navController = findNavigationController(R.id.navHostFragment)
        val currentDestinationId = findViewById<BottomNavigationView>(R.id.navigation).selectedItemId

        // Save the current section before navigating
        lastNavigationSection = tabNameForMenuItem(currentDestinationId) ?: "notifications"

        val options =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .apply {
                    // Pops back to the graph's start destination without removing it, saving the
                    // popped state so tabs can be restored later; single-top avoids stacking a
                    // second alerts screen.
                    setPopUpTo(
                        NavGraph.findStartDestination(navController.graph).id,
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
        openAuthHandoffInBrowser(this, launch)
    }

    private fun navigateToHome() {
        val navController = findNavigationController(R.id.navHostFragment)
        // Any navigation failure is swallowed, so a missing action from the current graph state
        // leaves the user where they are.
        runCatching {
            if (navController.currentDestination?.id != R.id.navigation_home) {
                navController.navigateSafe(R.id.navigation_home)
                // Home is reached first because the editions action is defined from home and would
                // not resolve from another destination.
                navController.navigateSafe(R.id.action_home_to_editions)
            }
        }
    }

    private fun setSubscriptionBannerVisible(visible: Boolean) {
        binding.subscriptionBanner.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun openFreeTrial(trialProductInStore: String, isLegacy: Boolean) {
        val navController = findNavigationController(R.id.navHostFragment)
        val subscribeAction1 = HashMap<String, String>()
        subscribeAction1["EntryPoint"] = "Banner"
        // Section is recorded only when a current destination exists; otherwise the event is sent
        // without it.
        navController.currentDestination?.let {
            subscribeAction1["Section"] = getSectionName(it)
        }
        subscribeAction1["Target"] = "Premium"
        logger.logAmplitudeEvent("Subscribe-Enter", subscribeAction1.toImmutableMap())
        trackSubscriptionBannerClickBrimeLio(
            logger,
            "tab_bar",
            subscriptionBannerPaywallSource(multiplatformGrowthBook, true),
            isLegacy,
        )
        navigation.openFreeTrialActivity(this, getOption(trialProductInStore))
    }

    companion object {
        @JvmStatic
        fun createDiscoverIntent(
            context: Context,
        ): Intent = Intent(context, MainNavigationActivity::class.java)
            .setAction("show.discovery")

        @JvmStatic
        fun createMapIntentWithPlace(
            context: Context,
            place: SearchLocation,
        ): Intent = Intent(context, MainNavigationActivity::class.java)
            .setAction("show.place")
            .putExtra("place", place)
    }
}

private fun openSearchItem(activity: MainNavigationActivity, value: SingleLiveDataEvent<ItemSearchWithProperties>) {
    // The search result is consumed once; a repeated delivery of the same event opens nothing.
    value.getContentIfNotHandled()?.also { item ->
        val navController = activity.findNavigationController(R.id.navHostFragment)
        // All three actions are resolved from the destination that is current before anything
        // opens, so they describe the screen the user left.
        val interestAction = activity.getActionToInterest(navController.currentDestination?.id)
        val eventAction = activity.getActionToEvent(navController.currentDestination?.id)
        val sourceAction = activity.screenToSourceAction(navController.currentDestination?.id)

        // Item types other than "event" and "interest" are ignored.
        when (item.itemType) {
            "event" -> {
                openEvent(
                    eventAction,
                    interestAction,
                    sourceAction,
                    activity,
                    activity.environment,
                    trackingParameters = StoryTrackingClickParameters(
                        source = "Sharing",
                        entryPoint = "Sharing",
                        itemId = item.itemId,
                        index = "",
                        isRecommendation = "",
                        hasExperiencePrice = false,
                        properties = item.properties,
                    ),
                )
            }
            "interest" -> {
                openInterest(
                    interestAction,
                    eventAction,
                    sourceAction,
                    activity,
                    activity.environment,
                    InterestTrackingClickParameters(
                        itemId = item.itemId,
                        entryPoint = "Sharing",
                        index = "",
                        properties = item.properties,
                    ),
                )
            }
        }
    }
}
