/*
 * Adapts FavoriteSettingsListener for pinned interests: a feed switch is logged and then
 * forwarded, while a manage request only passes through to its callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.listener.FavoriteSettingsListener
import kotlinx.collections.immutable.persistentMapOf

class EditionFavoriteSettingsListener(
    private val logger: MultiplatformLogger?,
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
    private val onManageFollowing: ((Boolean) -> Unit)?,
) : FavoriteSettingsListener {

    override fun feedEnabled(id: String, name: String, checked: Boolean) {
        val event = persistentMapOf(
            "Item" to "PinInterest",
            "View" to "ManageNews",
            "Option" to name,
            "Action" to if (checked) "On" else "Off",
        )
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        // The analytics event carries the display name, but the feed callback receives the id
        // under the "pinnedInterest" key.
        onFeedToggled?.invoke("pinnedInterest", id, checked)
    }

    override fun manage(hasFollowing: Boolean) {
        onManageFollowing?.invoke(hasFollowing)
    }
}
