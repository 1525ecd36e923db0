/*
 * One test inflates each of the three graphs with a NavHostController and checks every bottom-bar
 * menu item against it. Faults are collected into a list instead of failing at the first one, so a
 * single run reports every broken tab and action across all graphs.
 */
package vc.ucic.uciccore

import android.app.Application
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import com.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The three graphs that MainNavigationActivity.getNavGraphResId chooses from: each bottom-bar item is a nested graph
 * with a start screen (onNavigationItemSelected casts the item's node to NavGraph and pops to its start), and the
 * event, interest and source actions of each tab (screenTo*Action) lead to a screen of that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphTest {

    @Test
    fun everyTabIsANestedGraphWhoseActionsReachItsScreens() {
        // The set-up FragmentActivity provides the fragment manager that FragmentNavigator needs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavHostController(activity).apply {
            // Graph inflation needs a navigator for each destination type; without the fragment
            // navigator, fragment destinations can't be inflated. The test only inflates and never
            // navigates, so container id 1 is not used.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
        }
        // PopupMenu serves only to inflate the menu resource into a Menu; it is never shown.
        val tabs = PopupMenu(activity, null).apply { inflate(R.menu.navigation) }.menu
        // A tab id missing from this map gets an empty list through orEmpty, so it is checked only
        // for its start screen.
        val actions = mapOf(
            R.id.navigation_home to listOf(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source),
            R.id.navigation_discover to listOf(R.id.action_discover_to_event, R.id.action_discover_to_interest, R.id.action_discover_to_source),
            R.id.navigation_alerts to listOf(R.id.action_alerts_to_event, R.id.action_alerts_to_interest, R.id.action_alerts_to_source),
            R.id.navigation_profile to listOf(R.id.action_profile_to_event, R.id.action_profile_to_interest, R.id.action_profile_to_source),
        )
        val faults = mutableListOf<String>()
        for (graphId in listOf(R.navigation.mobile_navigation, R.navigation.mobile_restricted_navigation, R.navigation.hms_mobile_navigation)) {
            val name = activity.resources.getResourceEntryName(graphId)
            val graph = controller.navInflater.inflate(graphId)
            for (i in 0 until tabs.size()) {
                val item = tabs.getItem(i)
                val tab = graph.findNode(item.itemId) as? NavGraph
                // The start destination has to resolve inside the nested graph itself.
                if (tab == null || tab.findNode(tab.startDestinationId) == null) {
                    faults += "$name: ${item.title} is not a nested graph with a start screen"
                    // With no nested graph, its actions are not checked.
                    continue
                }
                for (action in actions[item.itemId].orEmpty()) {
                    val destination = tab.getAction(action)?.destinationId
                    // An action that is missing, or whose destination is not in the tab's graph,
                    // counts as one fault.
                    if (destination == null || tab.findNode(destination) == null) {
                        faults += "$name: ${activity.resources.getResourceEntryName(action)} leads nowhere in ${item.title}"
                    }
                }
            }
        }
        // Comparing with an empty string makes a failure print every fault, one per line.
        assertEquals("", faults.joinToString("\n"))
    }
}
