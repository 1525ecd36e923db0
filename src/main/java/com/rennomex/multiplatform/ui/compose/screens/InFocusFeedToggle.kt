/*
 * Logs an in-focus option switch as a ManageNews analytics event, then reports it to the feed
 * callback under "inFocus"; as a (String, Boolean) function, it plugs into option rows directly.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

class InFocusFeedToggle(
    private val logger: MultiplatformLogger?,
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
) : (String, Boolean) -> Unit {
    /**
     * For example, ("x", true) logs Action "On" and then invokes onFeedToggled("inFocus", "x",
     * true).
     */
    fun trackInFocusOptionToggle(option: String, checked: Boolean) {
        val event = persistentMapOf(
            "Item" to "InFocus",
            "View" to "ManageNews",
            "Option" to option,
            "Action" to if (checked) "On" else "Off",
        )
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        onFeedToggled?.invoke("inFocus", option, checked)
    }

    override fun invoke(option: String, checked: Boolean) =
        trackInFocusOptionToggle(option, checked)
}
