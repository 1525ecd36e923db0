package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

/**
 * Extension functions for MultiplatformLogger to track Alert-related events
 */

/** Actions for alert tracking */
const val ALERT_ACTION_ALL = "All"
/**
 * Sent as is as the Action property of Alert-Action, so a changed string is recorded as a new
 * action.
 */
const val ALERT_ACTION_DELETE = "Delete"
const val ALERT_ACTION_SHARE = "Share"

/** Sources for alert tracking */
const val ALERT_ACTION_SOURCE_MENU = "Menu"
/**
 * Sent as is as the Source property, alongside the action it started.
 */
const val ALERT_ACTION_SOURCE_SWIPE = "Swipe"

/**
 * Tracks alert actions from menu or swipe
 *
 * @param action The alert action (Share, Delete, All)
 * @param source The source of the action (Menu, Swipe)
 */
fun MultiplatformLogger.trackAlertAction(action: String, source: String) =
    logAmplitudeEvent(
        name = "Alert-Action",
        properties = persistentMapOf(
            "Action" to action,
            "Source" to source
        )
    )
