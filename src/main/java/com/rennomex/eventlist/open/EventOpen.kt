/*
 * Opens the event screen or an article's source view after a click, then records the click for
 * analytics. The navigation-graph variants find the controller for navHostFragment on the activity
 * and navigate by an action id. They pack that id, along with the interest and source action ids,
 * into the arguments so the opened screen can keep navigating in the same graph. The Context-based
 * variants instead hand the request to environment.navigation, which opens an activity. Most
 * variants then build Amplitude properties from the click parameters, and the event variants also
 * send a Firebase select_item event.
 */
package com.rennomex.eventlist.open

import android.content.Context
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennomex.core.ui.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.posthog.storyEntryContext
import com.rennomex.multiplatform.ui.posthog.storyEntryPostHogParameters
import com.rennomex.multiplatform.ui.posthog.storyPostHogContext
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment
import java.util.HashMap

/**
 * Maps the action that led to the event screen onto the tab label used for analytics; any id not
 * listed, including 0, yields an empty string.
 */
fun analyticsTabForEventAction(@IdRes eventAction: Int): String =
    when (eventAction) {
        R.id.action_home_to_event -> "Briefing"
        // Both the explore and discover actions report the same "Explore" tab.
        R.id.action_explore_to_event,
        R.id.action_discover_to_event -> "Explore"
        R.id.action_alerts_to_event -> "Alerts"
        R.id.action_profile_to_event -> "You"
        else -> ""
    }

// True unless the previous destination is one of the event screens; false if the lookup fails.
fun FragmentActivity.isNotFromEvent(): Boolean {
    return runCatching {
        // With no previous back stack entry the id is null, matches none of the event screens, and
        // the function returns true.
        val previousDestinationId =
            findNavigationController(com.rennomex.eventlist.R.id.navHostFragment).previousBackStackEntry?.destination?.id
        (
            previousDestinationId == com.rennomex.eventlist.R.id.screen_home_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_video_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_blindspot_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_following_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_explore_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_discover_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_profile_event ||
                previousDestinationId == com.rennomex.eventlist.R.id.screen_alerts_event
            ).not()
    }.getOrDefault(
        defaultValue = false,
    )
}

/**
 * Logs EvRoom-Source first and then opens the source activity sorted by time ascending; the
 * ArticleId property carries the event id.
 */
fun Context.openArticle(
    environment: Environment,
    articleClickParameters: ArticleClickParameters,
    analyticsTab: String = "",
) {
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to articleClickParameters.entryPoint
    map += "Name" to articleClickParameters.eventTitle
    map += "Section" to articleClickParameters.section
    map += "ArticleId" to articleClickParameters.eventId
    environment.logger.logAmplitudeEvent(name = "EvRoom-Source", properties = map.toImmutableMap())
    environment.navigation.openPremiumSourceActivity(
        this,
        articleClickParameters.eventId,
        articleClickParameters.sourceId,
        SortOder.TIME_ASC,
        false,
        analyticsTab,
    )
}

/**
 * Opens the event as an activity through environment.navigation rather than the navigation graph;
 * the PostHog source fields come from storyEntryContext for the given tab.
 */
@Deprecated(message = "Use only openEvent with actions for event, source, interest")
fun Context.openEvent(
    environment: Environment,
    eventClickParameters: StoryTrackingClickParameters,
    analyticsTab: String = "",
) {
    val storyContext = eventClickParameters.storyEntryContext(analyticsTab)
    environment.navigation.openEventActivityForEventWithSourceId(
        context = this,
        eventId = eventClickParameters.eventId,
        sourceId = eventClickParameters.sourceId,
        collapsed = eventClickParameters.collapsed,
        analyticsTab = analyticsTab,
        postHogParameters = storyEntryPostHogParameters(
            source = storyContext.source,
            sectionSource = storyContext.sectionSource,
        ),
    )
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "Section" to eventClickParameters.section
    map += "EntryPoint" to eventClickParameters.entryPoint
    map += "Id" to eventClickParameters.eventId
    map += "Source" to eventClickParameters.sourceId
    map += "Name" to eventClickParameters.eventTitle

    // Here Mode depends only on the compact cards preference; the graph-based openEvent also
    // reports Compact for collapsed cards.
    map += "Mode" to if (environment.preferences.isCompactCardsEnabled) "Compact" else "Expanded"

    // Extra properties are added last, so a key such as "Section" in properties replaces the value
    // set above.
    eventClickParameters.properties?.let { properties ->
        for ((key, value) in properties) {
            map += key to value
        }
    }
    environment.logger.logAmplitudeEvent(name = "EvRoom-Enter", properties = map.toImmutableMap())

    // Sent after the Amplitude event with a fixed content_type of EvRoom, using the event id and
    // title as the item.
    environment.logger.logFirebaseEvent(
        name = "select_item",
        params =
        HashMap<String, Any?>().apply {
            put("item_id", eventClickParameters.eventId)
            put("item_name", eventClickParameters.eventTitle)
            put("content_type", "EvRoom")
        },
    )
}

fun openEvent(
    @IdRes
    eventAction: Int,
    @IdRes
    interestAction: Int,
    @IdRes
    sourceAction: Int,
    activity: FragmentActivity,
    environment: Environment,
    eventClickParameters: StoryTrackingClickParameters,
) {
    // The tab string is derived once from eventAction and is used both for the PostHog context and
    // for the analytics_tab argument.
    val storyContext = eventClickParameters.storyEntryContext(analyticsTabForEventAction(eventAction))
    // Failures are not reported: any exception from the lookup or navigation is dropped, and the
    // logging below still runs.
    runCatching {
        activity.findNavigationController(com.rennomex.eventlist.R.id.navHostFragment).navigateSafe(
            id = eventAction,
            args =
            bundleOf(
                "event_id" to eventClickParameters.eventId,
                "source_id" to eventClickParameters.sourceId,
                "collapsed" to eventClickParameters.collapsed,
                "analytics_tab" to analyticsTabForEventAction(eventAction),
                "analytics_source" to storyContext.source,
                "analytics_section_source" to storyContext.sectionSource,
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "Section" to eventClickParameters.section
    map += "EntryPoint" to eventClickParameters.entryPoint
    map += "Id" to eventClickParameters.eventId
    map += "Source" to eventClickParameters.sourceId
    map += "Name" to eventClickParameters.eventTitle
    map += "Type" to eventClickParameters.type
    // Example: collapsed true gives Style Collapsed and Mode Compact whatever the preference;
    // collapsed false with the preference off gives Standard and Expanded.
    map += "Style" to if (eventClickParameters.collapsed) "Collapsed" else "Standard"
    map += "Mode" to if (eventClickParameters.collapsed || environment.preferences.isCompactCardsEnabled) "Compact" else "Expanded"
    // Caller-supplied properties are merged last and win over the fixed keys on a name clash.
    eventClickParameters.properties?.let { properties ->
        for ((key, value) in properties) {
            map += key to value
        }
    }
    environment.logger.logAmplitudeEvent(name = "EvRoom-Enter", properties = map.toImmutableMap())

    environment.logger.logFirebaseEvent(
        name = "select_item",
        params =
        HashMap<String, Any?>().apply {
            put("item_id", eventClickParameters.eventId)
            put("item_name", eventClickParameters.eventTitle)
            put("content_type", "EvRoom")
        },
    )
}

/**
 * Navigates to a story by id alone: it passes no source_id, always sets collapsed to false, and
 * logs nothing.
 */
fun openEvent(
    @IdRes
    eventAction: Int,
    @IdRes
    interestAction: Int,
    @IdRes
    sourceAction: Int,
    activity: FragmentActivity,
    storyId: String,
    postHogParameters: Map<String, Any?> = emptyMap(),
) {
    // The PostHog source and section source come from the supplied parameters and the story id,
    // not from click tracking data.
    val storyContext = storyPostHogContext(postHogParameters, storyId)
    runCatching {
        activity.findNavigationController(com.rennomex.eventlist.R.id.navHostFragment).navigateSafe(
            id = eventAction,
            args =
            bundleOf(
                "event_id" to storyId,
                "collapsed" to false,
                "analytics_tab" to analyticsTabForEventAction(eventAction),
                "analytics_source" to storyContext.source,
                "analytics_section_source" to storyContext.sectionSource,
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }
}
