/*
 * Opens an event's source list through the navigation graph and logs an EvRoom-Source event. The
 * arguments carry the sort order, the filters and the source type, and ALL is the default type. As
 * with the event screens, the three action ids travel with the arguments so the opened screen can
 * keep navigating within the same graph.
 */
package com.rennomex.eventlist.open

import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment

/**
 * By default it shows all source types sorted by BIAS with no filters applied.
 */
fun openArticle(
    @IdRes
    sourceAction: Int,
    @IdRes
    eventAction: Int,
    @IdRes
    interestAction: Int,
    activity: FragmentActivity,
    environment: Environment,
    articleClickParameters: ArticleClickParameters,
    sourceType: String = ALL,
    sortOder: SortOder = SortOder.BIAS,
    sourceFilters: List<String> = emptyList(),
) {
    // Failures are dropped without being reported, so the logging below runs even when navigation
    // threw.
    runCatching {
        activity.findNavigationController(R.id.navHostFragment).navigateSafe(
            id = sourceAction,
            args =
            bundleOf(
                "event_id" to articleClickParameters.eventId,
                "source_id" to articleClickParameters.sourceId,
                "sort_oder" to sortOder,
                "filter_oder" to sourceFilters,
                "source_type" to sourceType,
                "arg_broadcast" to false,
                "analytics_tab" to analyticsTabForEventAction(eventAction),
                "event_navigation_id" to eventAction,
                "interest_navigation_id" to interestAction,
                "source_navigation_id" to sourceAction,
            ),
        )
    }
    val map = kotlin.collections.HashMap<String, Any?>()
    map += "EntryPoint" to articleClickParameters.entryPoint
    // Name takes sourceName here, while the Context variant in the event file logs the event
    // title.
    map += "Name" to articleClickParameters.sourceName
    map += "Section" to articleClickParameters.section
    map += "ArticleId" to articleClickParameters.eventId
    // Both ArticleId and EvRoomId carry the event id.
    map += "EvRoomId" to articleClickParameters.eventId
    environment.logger.logAmplitudeEvent(name = "EvRoom-Source", properties = map.toImmutableMap())
}

/**
 * String values for the source type argument; only ALL is referenced here, as the default.
 */
const val ALL = "all"
const val GLOBAL = "global"
const val FACTUALITY = "factuality"
const val SPECTRUM = "spectrum"
const val RECOMMENDED = "recommendation"
