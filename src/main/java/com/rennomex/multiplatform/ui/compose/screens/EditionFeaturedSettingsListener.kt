/*
 * Maps featured-feed listener calls onto optional callbacks, with both feed switches reported
 * through onFeedToggled using the fixed option "DEFAULT" and the distinct keys "local" and "my".
 * The constructor takes onFeedToggled before logger, which is the reverse of the other listeners
 * in this package.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.listener.FeaturedSettingsListener
import kotlinx.collections.immutable.persistentMapOf

class EditionFeaturedSettingsListener(
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
    private val logger: MultiplatformLogger?,
    private val onManageLocation: (() -> Unit)?,
    private val onManageFollowing: ((Boolean) -> Unit)?,
) : FeaturedSettingsListener {

    /**
     * Unlike myFeedEnabled, this switch sends no analytics event before forwarding.
     */
    override fun localFeedEnabled(checked: Boolean) {
        onFeedToggled?.invoke(
            "local",
            "DEFAULT",
            checked,
        )
    }

    override fun manageFollowing(hasFollowing: Boolean) {
        onManageFollowing?.invoke(hasFollowing)
    }

    override fun manageLocation() {
        onManageLocation?.invoke()
    }

    override fun myFeedEnabled(checked: Boolean) {
        val event = persistentMapOf(
            "Item" to "ForYou",
            "View" to "ManageNews",
            "Action" to if (checked) "On" else "Off",
        )
        // The event is logged before the toggle is forwarded; a null logger skips only the
        // logging.
        logger?.logAmplitudeEvent("More-MoreMenuItem", event)
        onFeedToggled?.invoke(
            "my",
            "DEFAULT",
            checked,
        )
    }
}
