/*
 * Turns a blindspot option switch into an analytics event followed by a feed-toggle callback;
 * because it is a two-argument function type, it can be handed straight to a UI option that
 * reports (option, checked).
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

class BlindspotFeedToggle(
    private val logger: MultiplatformLogger?,
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
) : (String, Boolean) -> Unit {
    fun trackBlindspotOptionToggle(option: String, checked: Boolean) {
        val event = persistentMapOf(
            "Item" to "Blindspot",
            "View" to "ManageNews",
            "Option" to option,
            "Action" to if (checked) "On" else "Off",
        )
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        // Logging runs first and forwarding second; each step is skipped on its own when its
        // dependency is null.
        onFeedToggled?.invoke("blindspot", option, checked)
    }

    override fun invoke(option: String, checked: Boolean) =
        trackBlindspotOptionToggle(option, checked)
}
