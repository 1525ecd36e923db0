package vc.ucic.uciccore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.lannorio.R
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.open.openEvent
import com.rennomex.multiplatform.ui.growthbook.awaitInitialLoad
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.services.ActionType

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {


    @Inject
    lateinit var environment: Environment
    private val screenRefreshActions = mutableListOf<ScreenRefreshActions>()

    private var alertsViewModel: AlertsViewModel? = null

    private val engageEnabled = false
    private val screenIds = listOf<Int>()


    // Coroutine job for tracking navigation intent processing
    private var navigationJob: Job? = null

    @Inject
    lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    /**
     * Looks for a link under "sharing_url" first and falls back to "url"; a null intent, no link,
     * or fewer than two path segments records nothing.
     */
    fun trackIntentDeepLink(intent: Intent?) {
        val deepLink: Uri? = when {
            intent == null -> null
            intent.hasExtra("sharing_url") -> IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java)
            intent.hasExtra("url") -> IntentCompat.getParcelableExtra(intent, "url", Uri::class.java)
            else -> null
        }
        val paths = deepLink?.pathSegments ?: listOf()
        // Null when there is no link; passed through as is.
        val queries = deepLink?.queryParameterNames
        // Links are matched on their first two segments only, for example /applink/mytopics/x
        // tracks "Browse-BottomBar" with Item "My Topics". An unmatched pair records nothing.
        if (paths.size >= 2) {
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

    override fun addScreenRefreshListener(listener: ScreenRefreshActions) {
        // Duplicate registration is ignored, so each listener appears at most once.
        if (!screenRefreshActions.contains(listener)) {
            screenRefreshActions.add(listener)
        }
    }

    /**
     * Each extra is checked on its own, so one intent can trigger several steps in order: the
     * click action, then "place", then open tracking, then "sharing_url".
     */
    private fun handleIntentActions(intent: Intent) {
        if (intent.hasExtra("clickAction")) {
            // The action is parsed from "notificationType" even though "clickAction" gates this
            // block; an unparseable or missing type skips only this block, not the checks below.
            val action = ActionType.parseAction(intent.getStringExtra("notificationType")) ?: return

            when (action) {
                ActionType.OPEN_ALERTS -> {
                    navigateToAlerts()
                }

                ActionType.OPEN_PROFILE -> {
                    navigateToProfile()
                }

                ActionType.OPEN_TOP -> {
                    val navHostFragment = findNavigationController(this@MainNavigationActivity, R.id.navHostFragment)

                    val optionsBuilder = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setRestoreState(true)

                    // Popping to the start destination with saveState, together with restoreState
                    // and single top, switches to the home tab without stacking a second copy and
                    // keeps the other tabs' back stacks.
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
                    routeDeepLink(IntentCompat.getParcelableExtra(intent, "url", Uri::class.java))
                }

                ActionType.OPEN_EVENT -> {
                    val widget = intent.getBooleanExtra("widget", false)
                    val eventId = intent.getStringExtra("event_id")
                    val notificationType = intent.getStringExtra("notification_special_type")
                    val navHostFragment = findNavigationController(this@MainNavigationActivity, R.id.navHostFragment)
                    // All three actions are derived from the destination shown now, so the event
                    // opens relative to the current tab.
                    val fromInterestAction = getActionToInterest(navHostFragment.currentDestination?.id)
                    val fromSourceAction = getActionToEvent(navHostFragment.currentDestination?.id)
                    val fromScreenAction = screenToSourceAction(navHostFragment.currentDestination?.id)

                    // Both branches make the same openEvent call; a missing "event_id" opens
                    // nothing in either case.
                    if (TextUtils.equals(notificationType, NOTIFICATION_TYPE_TWO_AHEAD)) {
                        eventId?.let { eventId ->
                            openEvent(
                                fromSourceAction,
                                fromInterestAction,
                                fromScreenAction,
                                this@MainNavigationActivity,
                                environment,
                                StoryTrackingClickParameters(
                                    eventEnter = if (widget) "Widget" else "PushNotification",
                                    clickMechanism = if (widget) "Widget" else "PN",
                                    eventId = eventId,
                                    "",
                                    "",
                                    widget = widget,
                                    position = null,
                                ),
                            )
                        }
                    } else {
                        eventId?.let {
                            openEvent(
                                fromSourceAction,
                                fromInterestAction,
                                fromScreenAction,
                                this@MainNavigationActivity,
                                environment,
                                StoryTrackingClickParameters(
                                    eventEnter = if (widget) "Widget" else "PushNotification",
                                    clickMechanism = if (widget) "Widget" else "PN",
                                    eventId = eventId,
                                    "",
                                    "",
                                    widget = widget,
                                    position = null,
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
                // The full extras are copied and passed as the home destination's arguments, so
                // every extra on the intent reaches that screen, not only "place".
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

        // Open tracking runs whenever "message_id" is present, whatever action was taken above;
        // "ground_message_id" may be null.
        if (intent.hasExtra("message_id")) {
            val sourceId = intent.getStringExtra("message_id")
            val groundMessageId = intent.getStringExtra("ground_message_id")

            notificationTracker.trackNotificationOpen(
                sourceId = sourceId,
                messageId = groundMessageId
            )
        }

        // The "sharing_url" link is routed after all earlier steps, so its navigation lands on top
        // of any the click action already performed.
        if (intent.hasExtra("sharing_url")) {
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
        
        // The job is stored so a later intent can cancel this one before it navigates; only the
        // most recent intent's actions run.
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
    private suspend fun awaitGrowthBookAndNavigate(
        handleNavigation: () -> Unit
    ) {
        // Wait for GrowthBook with timeout unless it is already initialized
        if (!multiplatformGrowthBook.initialLoadCompletedFlow.value) {
            // A false result means the wait hit TIMEOUT_MILLIS; navigation still goes ahead, only
            // a log line records it.
            val initialized = multiplatformGrowthBook.awaitInitialLoad(TIMEOUT_MILLIS)
            if (!initialized) {
                logger.logEvent("GrowthBook initial load timed out before handling navigation intent")
            }
        }

        // Navigate when activity is ready
        withResumed {
            // The graph is updated before handling the intent so destinations chosen by the
            // handler resolve against the current graph.
            findNavigationController(this@MainNavigationActivity, R.id.navHostFragment).graph.update(betaMembership.updateNewsroom())
            handleNavigation()
        }
    }

    /**
     * Unmapped destinations give an empty title.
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
     * All per-tab variants of a screen map to one section name; any other destination gives an
     * empty string.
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

    companion object {
        /** Timeout for waiting on GrowthBook's initial load */
        private val TIMEOUT_MILLIS = CurationConfig.GROWTHBOOK_IN_EVENT_TIMEOUT
        /**
         * A notification whose special type equals this value goes through the first openEvent
         * branch.
         */
        private const val NOTIFICATION_TYPE_TWO_AHEAD = "oneADay"
    }
}
