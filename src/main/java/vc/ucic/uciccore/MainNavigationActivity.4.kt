package vc.ucic.uciccore

import android.view.View
import com.lannorio.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import vc.ucic.BaseActivity

class MainNavigationActivity : BaseActivity(), MainActions, SnackbarActions {

    fun setNavigationHidden(hidden: Boolean) {
        // The base activity is told about visibility before the bar view itself is toggled; the
        // flag is inverted because this method takes "hidden" and that call takes "visible".
        updateNavigationVisibility(!hidden)
        val view: View = findViewById(R.id.navigation)
        if (hidden) view.gone() else view.visible()
    }

    fun dismissDiscoverBadge(forYou: Boolean) {
        // When forYou is false nothing happens: the flag stays unset and the badge stays.
        if (forYou) {
            // The flag is saved before the badge is removed, so the dismissal is recorded even if
            // the view lookup fails.
            preferences.setBooleanValue("discover_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation).removeBadge(R.id.navigation_discover)
        }
    }

    fun dismissFollowingBadge(forYou: Boolean) {
        if (forYou) {
            // This badge's flag is stored under "for_you_shown", not a key named after following;
            // code that reads it must use that key.
            preferences.setBooleanValue("for_you_shown", true)
            findViewById<BottomNavigationView>(R.id.navigation).removeBadge(R.id.navigation_following)
        }
    }

    // Picks the navigation action to the event screen for the tab the destination belongs to.
    fun getActionToEvent(integer: Int?): Int {
        // Null, or any id not listed below, falls through to the home action. The two home entries
        // give the same result as that fallback.
        return when (integer) {
            R.id.screen_home_publisher, R.id.screen_home_primary_source -> R.id.action_home_to_event
            // Each tab's list holds its root screen, its bottom-bar item id and its nested
            // screens, so any place inside a tab keeps the user in that tab's graph. The lists
            // differ per tab: explore alone has map_search, and only some tabs list publisher and
            // primary_source screens.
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
        // These groupings must match getActionToEvent's id for id. Otherwise the same screen would
        // open an event in one tab and an interest in another.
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
}
