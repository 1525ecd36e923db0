/*
 * Turns push notifications on or off for one followed item. On success it marks following as
 * changed and refreshes content; failures other than cancellation are only logged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlin.coroutines.cancellation.CancellationException

internal suspend fun SettingsNotificationsDelegate.setFollowingPush(enabled: Boolean, id: String) {
    runCatching {
        if (enabled) {
            following.enablePush(id, isSettingsV2Enabled())
        } else {
            following.disablePush(id, isSettingsV2Enabled())
        }
    }.onFailure { error ->
        if (error is CancellationException) throw error
        logger.logError(error, "failed to update interest notification")
    }.onSuccess {
        localPreferences.setBoolean("following_changed", true)
        refreshContent()
    }
}
