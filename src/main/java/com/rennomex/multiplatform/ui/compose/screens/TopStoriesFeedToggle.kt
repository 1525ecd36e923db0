/*
 * Handles top-stories option switches by logging a ManageNews event whose Item is "FeedEdition",
 * then forwarding the switch to the feed callback with the key "top".
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.persistentMapOf

class TopStoriesFeedToggle(
    private val logger: MultiplatformLogger?,
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
) : (String, Boolean) -> Unit {
    fun trackTopOptionToggle(option: String, checked: Boolean) {
        val event = persistentMapOf(
            "Item" to "FeedEdition",
            "View" to "ManageNews",
            "Option" to option,
            "Action" to if (checked) "On" else "Off",
        )
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        onFeedToggled?.invoke("top", option, checked)
    }

    /**
     * The function-type invoke delegates here so the instance works as a plain (option, checked)
     * lambda; a null logger or callback makes the matching step a no-op.
     */
    override fun invoke(option: String, checked: Boolean) =
        trackTopOptionToggle(option, checked)
}
