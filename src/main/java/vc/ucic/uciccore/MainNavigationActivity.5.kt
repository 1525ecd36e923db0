package vc.ucic.uciccore

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import com.lannorio.R
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import vc.ucic.BaseActivity
import vc.ucic.navigation.mainLaunchDeepLink
import vc.ucic.util.isGmsAvailable

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

    /**
     * Nested screen ids that are reachable from the tabs. Adding a new nested screen here does not
     * route it anywhere. It must also be added to the action mappings below, or it falls back to
     * home.
     */
    val screenIds: List<Int> = listOf(
        R.id.screen_home_publisher, R.id.screen_blindspot_source,
        R.id.screen_video_source, R.id.screen_explore_source,
        R.id.screen_alerts_source, R.id.screen_following_source,
        R.id.screen_discover_source, R.id.screen_profile_source,
        R.id.screen_home_primary_source, R.id.screen_blindspot_event,
        R.id.screen_video_event, R.id.screen_explore_event,
        R.id.screen_alerts_event, R.id.screen_following_event,
        R.id.screen_discover_event, R.id.screen_profile_event,
        R.id.screen_blindspot_interest, R.id.screen_video_interest,
        R.id.screen_explore_interest, R.id.screen_alerts_interest,
        R.id.screen_following_interest, R.id.screen_discover_interest,
        R.id.screen_profile_interest, R.id.screen_blindspot_search,
        R.id.screen_explore_search,
        R.id.screen_following_search, R.id.screen_discover_search,
        R.id.screen_profile_search, R.id.screen_video_search,
        R.id.screen_explore_primary_source, R.id.screen_explore_publisher,
        R.id.screen_explore_map_search, R.id.screen_alerts_primary_source,
        R.id.screen_alerts_publisher,
        R.id.screen_discover_primary_source, R.id.screen_discover_publisher,
        R.id.screen_profile_primary_source, R.id.screen_profile_publisher,
    )

    /**
     * The graph is chosen from Google Play services availability on each call, so the result can
     * differ between devices.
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

    fun screenToPublisherAction(currentScreenId: Int?): Int {
        // Derived from the source action, so a screen's tab is decided in one place. Only the
        // home, explore and discover tabs have a publisher action. Every other tab gives -1, which
        // callers must check before navigating.
        return when (screenToSourceAction(currentScreenId)) {
            R.id.action_home_to_source -> R.id.action_home_to_publisher
            R.id.action_explore_to_source -> R.id.action_explore_to_publisher
            R.id.action_discover_to_source -> R.id.action_discover_to_publisher
            else -> -1
        }
    }

    /**
     * Only the tab roots and their event, interest and source screens have their own search
     * action. Every other screen, including null and other nested screens, falls back to home
     * search.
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
     * The result is always a top-level tab destination, never a nested screen. Any input that
     * cannot be matched falls back to home.
     */
    fun resolveStartDestination(intent: Intent?): Int {
        // Behind the beta flag, a recognised lifecycle deep link takes priority over any URL extra
        // and always starts on home.
        if (getBetaMembership().updateDeeplinks5Enabled()) {
            val lifecycleDeepLink: LifecycleDeepLinkDestination? = intent
                ?.let { mainLaunchDeepLink(it) }
                ?.toString()
                ?.let { resolveLifecycleDeepLink(it) }
            if (lifecycleDeepLink != null) return R.id.navigation_home
        }
        // "sharing_url" is checked before "url", so when both extras are present the sharing URL
        // is used.
        val uri: Uri? = when {
            intent == null -> null
            intent.hasExtra("sharing_url") ->
                IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java)
            intent.hasExtra("url") ->
                IntentCompat.getParcelableExtra(intent, "url", Uri::class.java)
            else -> null
        }
        val path = uri?.pathSegments.orEmpty()
        // At least a domain segment and a tab segment are needed. For example, "/applink/alerts"
        // gives ["applink", "alerts"] and starts on alerts, while "/applink" alone starts on home.
        if (path.size < 2) return R.id.navigation_home
        val domain = path[0]
        val tab = path[1]
        return when {
            // The tab segment is matched exactly and case-sensitively. Tabs not listed here, and
            // any domain other than "applink", start on home.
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
     * Maps a UTM query parameter name to its event property name. Any other name, including one
     * that differs only in case, returns an empty string.
     */
    fun utmParamName(param: String): String {
        return when (param) {
            "utm_source" -> "UtmSource"
            "utm_medium" -> "UtmMedium"
            "utm_campaign" -> "UtmCampaign"
            else -> ""
        }
    }
}
