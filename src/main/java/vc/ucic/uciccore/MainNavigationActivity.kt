package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.lannorio.R
import com.lannorio.databinding.ActivityNavigationMainBinding
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.briefing.DigestAudioPlayerHost
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import com.rennomex.source.remove.domain.RemovableType
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.DeepLinkLauncher
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.SearchLocation
import vc.ucic.helper.NotificationTracker
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.review.ReviewManagerHelper

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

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
            // The discovery action is the only thing that marks this intent. No extras are
            // attached.
            return Intent(context, MainNavigationActivity::class.java).apply {
                action = ACTION_DISCOVERY
            }
        }

        /**
         * Creates an intent to open MainNavigationActivity with a specific place.
         */
        @JvmStatic
        fun createMapIntentWithPlace(context: Context, place: SearchLocation): Intent {
            return Intent(context, MainNavigationActivity::class.java).apply {
                // The place is carried under EXTRA_PLACE, so SearchLocation must be something an
                // Intent extra can hold.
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
         * This equals 10 seconds, expressed as a Duration.
         */
        private val TIMEOUT_MILLIS = 10.toDuration(DurationUnit.SECONDS)
    }

    @Inject
    lateinit var viewModelFactory: MainViewModelFactory

    @Inject
    lateinit var sourceSelector: ItemSelector

    @Inject
    lateinit var notificationTracker: NotificationTracker

    @Inject
    lateinit var reviewManagerHelper: ReviewManagerHelper

    @Inject
    lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    @Inject
    lateinit var groundInAppMessageImpressionListener: GroundInAppMessageImpressionListener

    @Inject
    lateinit var groundInAppMessageClickListener: GroundInAppMessageClickListener

    @Inject
    lateinit var groundInAppMessageDismissListener: GroundInAppMessageDismissListener

    @Inject
    lateinit var deepLinkLauncher: DeepLinkLauncher

    private lateinit var navigationJob: Job

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var betaMembership: BetaMembership

    private lateinit var alertsViewModel: AlertsViewModel

    lateinit var binding: ActivityNavigationMainBinding
    private lateinit var mainViewModel: MainViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private var currentDestinationId: Int = 0

    @Composable
    private fun renderAppTheme() {
        GroundKmpAppTheme {
            renderDigestAudioPlayer()
        }
    }

    @Composable
    private fun renderDigestAudioPlayer() {
        // When isEnabled() is true the player gets no extra padding. Otherwise it is padded above
        // the system navigation bar.
        DigestAudioPlayerHost(modifier = if (isEnabled()) Modifier else Modifier.navigationBarsPadding())
    }

    private fun handleTotalAlerts(number: Int) {
        updateTotalAlerts(number)
    }

    private val screenRefreshActions = mutableListOf<ScreenRefreshActions>()

    fun onRemoveTopicsClicked(view: View) {
        navigation.openRemoveSources(this, RemovableType.TOPIC.type)
    }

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

    private val primarySourceScreenIds =
        setOf(
            R.id.screen_home_primary_source,
            R.id.screen_explore_primary_source,
            R.id.screen_discover_primary_source,
            R.id.screen_alerts_primary_source,
            R.id.screen_profile_primary_source,
        )

    /**
     * This is a superset of sourceScreenIds that adds the search, topics, editions and feed order
     * screens under the tabs.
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
     * These are the top-level tab roots, used to decide when to clear the source selection.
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

    private val homeScreenIds =
        listOf(
            R.id.screen_home,
        )

    private val alertsScreenIds =
        listOf(
            R.id.screen_alerts,
        )

    private val enabledState = mutableStateOf(true)

    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Timber.d("%s", destination)

        // Merge analytics parameters: section and item + pending params stored for the bottom-bar event
        val params =
            HashMap<String, Any>().apply {
                put("Section", getSectionName(destination))
                put("Item", destination.label.toString())
            }
        // Params stashed under the bottom-bar event name are removed as they are merged, so each
        // stash applies to exactly one destination change. Entries with the same key overwrite the
        // Section or Item values written above.
        pendingAnalyticsParams.remove(BROWSE_BOTTOM_BAR)?.forEach { (k, v) -> params[k] = v }

        val isShowBlindspot = destination.id == R.id.screen_blindspot
        setBlindspotActive(isShowBlindspot)
        dismissFollowingBadge(destination.id == R.id.screen_following)
        dismissDiscoverBadge(destination.id == R.id.screen_discover)

        val isShowAlerts = destination.id == R.id.screen_alerts
        setNavigationHidden(shouldHideNavigation(controller))

        val isShowExploreBtn =
            destination.id == R.id.screen_home_explore ||
                destination.id == R.id.screen_discover_explore
        // The Blindspot button shows on source, primary source, and search-related screens. The
        // banner request below receives this flag.
        val isShowBlindspotBtn = sourceAndSearchScreenIds.contains(destination.id) || primarySourceScreenIds.contains(destination.id)

        // Reaching a top-level tab clears any selection held by sourceSelector. Deeper screens
        // keep it.
        if (screenIds.contains(destination.id)) sourceSelector.clear()
        logger.logAmplitudeEvent(

            eventName = BROWSE_BOTTOM_BAR,
            eventParams = params.toImmutableMap()
        )

        // This runs after currentDestinationId has been read and before it is overwritten at the
        // end of the method. Moving the assignment earlier would make the alerts event report
        // Alerts as its own section.
        if (isShowAlerts) {
            // Use the current (previous) destination for the alerts event since current one has been changed to Alerts
            params["Section"] = getScreenTitle(currentDestinationId)
            logger.logAmplitudeEvent(

                eventName = BROWSE_ALERTS,
                eventParams = params.toImmutableMap()
            )
        } else {
            // Leaving any destination other than Alerts clears the unread alerts. Reaching Alerts
            // itself leaves them in place until the user navigates away.
            alertsViewModel.cleanUnreadAlerts()
        }

        if (homeScreenIds.contains(destination.id)) {
            // Entering home checks editions with hasHomeRefreshed set to true.
            mainViewModel.checkEditions(hasHomeRefreshed = true)
        }

        mainViewModel.getSubscriptionBanner(isShowBlindspot, isShowExploreBtn, isShowBlindspotBtn)
        // This runs on every destination change. The from tag identifies this caller.
        alertsViewModel.displayUnseenAlerts(from = "alerts.destination_changed")

        // This records the destination for the next change, which reads it as the previous screen.
        // It starts at 0 before the first change.
        currentDestinationId = destination.id
    }

    /**
     * Stores params to merge into the next onDestinationChanged call for BROWSE_BOTTOM_BAR.
     * Consumed once on the next destination change.
     * Key = event name, Value = analytics params map.
     */
    private val pendingAnalyticsParams = mutableMapOf<String, MutableMap<String, Any>>()

    /**
     * This starts as "notifications", and selecting the alerts item resets it to that value.
     */
    private var lastNavigationSection: String = "notifications"

    private var isBannerShown = false

    /**
     * Pops back to the start destination of the item's graph, or refreshes the
     * registered screens when nothing could be popped.
     */
    private fun onNavigationItemSelected(navController: NavController, item: MenuItem) {
        if (item.itemId == R.id.navigation_alerts) {
            lastNavigationSection = "notifications"
        }
        // Every bottom-bar item id must match a node in the graph, and that node must be a
        // NavGraph. Otherwise the !! or the cast below throws.
        val node =
            navController.graph.findNode(item.itemId)!!
        // Popping to the graph's start destination with inclusive = false keeps that start screen
        // on the stack. It returns false when nothing was popped, for example when the user is
        // already on that screen.
        val isSuccess =
            navController.popBackStack(
                (node as NavGraph).startDestinationId,
                false,
            )
        if (isSuccess) {
            // The back stack changed, so navigation visibility is recomputed from the controller's
            // new state.
            setNavigationHidden(shouldHideNavigation(navController))
        } else {
            // Reselecting the current tab while at its root refreshes every registered screen
            // instead of navigating.
            for (refreshActions in screenRefreshActions) {
                refreshActions.refreshScreenContents()
            }
        }
    }

    private fun onSurveyEvent(surveyEvent: SingleLiveDataEvent<*>) {
        (surveyEvent.getContentIfNotHandled() as SurveyData?).apply {
            if (this?.showSurvey() == true) {
                navigation.openSurveyActivity(this@MainNavigationActivity, from = "postPurchase")
            }
        }
    }

    /**
     * Called when the subscription status changes.
     */
    private fun onSubscriptionStatusChanged(status: SubscriptionStatus) {
        refreshSubscriptionState()
    }

}
