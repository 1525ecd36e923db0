/*
 * Opens interest and issue screens and logs an Interest-Open event for each click. The graph-based
 * variants navigate on navHostFragment using an interest or issue action. They pass the event,
 * interest and source action ids so the opened screen can route onward, and they report navigation
 * failures to Timber. The Activity and FragmentActivity extensions open the interest through
 * environment.navigation and merge extra click properties. The variant that takes only an interest
 * id navigates without logging.
 */
package com.rennomex.eventlist.open

import android.app.Activity
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.IssueTrackingClickParameters
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import vc.ucic.adapters.environment.Environment

/**
 * The analytics tab is derived from eventAction, not from interestAction, so the tab reflects the
 * navigation graph the actions belong to.
 */
fun openInterest(
    @IdRes
    interestAction: Int,
    @IdRes
    eventAction: Int,
    @IdRes
    sourceAction: Int,
    activity: FragmentActivity,
    environment: Environment,
    clickParameters: InterestTrackingClickParameters,
) {
    runCatching {
        activity.findNavigationController(R.id.navHostFragment).navigateSafe(
            id = interestAction,
            args =
            bundleOf(
                "interest_id" to clickParameters.interestId,
                "analytics_tab" to analyticsTabForEventAction(eventAction),
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }.onFailure {
        // After a failure is logged here, execution continues, and the Amplitude event below is
        // still sent.
        Timber.e(it)
    }
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to clickParameters.entryPoint
    // The Interest property holds the click's sourceName.
    map += "Interest" to clickParameters.sourceName

    // Unlike the extension variants, this one does not merge clickParameters.properties.
    environment.logger.logAmplitudeEvent(name = "Interest-Open", properties = map.toImmutableMap())
}

/**
 * Passes both the interest id and the issue feed id to the issue destination; the tab again comes
 * from eventAction.
 */
fun openIssue(
    @IdRes
    issueAction: Int,
    @IdRes
    interestAction: Int,
    @IdRes
    eventAction: Int,
    @IdRes
    sourceAction: Int,
    activity: FragmentActivity,
    environment: Environment,
    clickParameters: IssueTrackingClickParameters,
) {

    runCatching {
        activity.findNavigationController(R.id.navHostFragment).navigateSafe(
            id = issueAction,
            args =
            bundleOf(
                "interest_id" to clickParameters.interestId,
                "interest_issue_feed_id" to clickParameters.issueFeedId,
                "analytics_tab" to analyticsTabForEventAction(eventAction),
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }.onFailure {
        Timber.e(it)
    }
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to clickParameters.entryPoint
    map += "Interest" to clickParameters.sourceName
    // Issue opens are logged under the same Interest-Open name and with the same properties as
    // interest opens.
    environment.logger.logAmplitudeEvent(name = "Interest-Open", properties = map.toImmutableMap())
}

/**
 * Starts the interest screen through environment.navigation with the caller's tab, then logs the
 * click.
 */
fun Activity.openInterest(
    environment: Environment,
    clickParameters: InterestTrackingClickParameters,
    analyticsTab: String = "",
) {
    environment.navigation.openInterestActivity(
        context = this,
        interestId = clickParameters.interestId,
        analyticsTab = analyticsTab,
    )
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to clickParameters.entryPoint
    map += "Interest" to clickParameters.sourceName
    // Extra properties are added after EntryPoint and Interest and replace them when their keys
    // coincide.
    clickParameters.properties?.let { properties ->
        for ((key, value) in properties) {
            map += key to value
        }
    }
    environment.logger.logAmplitudeEvent(name = "Interest-Open", properties = map.toImmutableMap())
}

/**
 * Same body as the Activity extension; a FragmentActivity receiver resolves to this more specific
 * overload at compile time.
 */
fun FragmentActivity.openInterest(
    environment: Environment,
    clickParameters: InterestTrackingClickParameters,
    analyticsTab: String = "",
) {
    environment.navigation.openInterestActivity(
        context = this,
        interestId = clickParameters.interestId,
        analyticsTab = analyticsTab,
    )

    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to clickParameters.entryPoint
    map += "Interest" to clickParameters.sourceName
    clickParameters.properties?.let { properties ->
        for ((key, value) in properties) {
            map += key to value
        }
    }
    environment.logger.logAmplitudeEvent(name = "Interest-Open", properties = map.toImmutableMap())
}

/**
 * The tab defaults to the one derived from eventAction, but callers may pass their own; nothing is
 * logged.
 */
fun openInterest(
    @IdRes
    interestAction: Int,
    @IdRes
    eventAction: Int,
    @IdRes
    sourceAction: Int,
    activity: FragmentActivity,
    interestId: String,
    analyticsTab: String = analyticsTabForEventAction(eventAction),
) {
    runCatching {
        activity.findNavigationController(R.id.navHostFragment).navigateSafe(
            id = interestAction,
            args =
            bundleOf(
                "interest_id" to interestId,
                "analytics_tab" to analyticsTab,
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }.onFailure {
        Timber.e(it)
    }
}
