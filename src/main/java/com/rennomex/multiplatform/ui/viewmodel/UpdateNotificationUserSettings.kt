/*
 * Saves the Last 24 notification toggle after any pending preferences job, sending it to the V7 or
 * legacy settings endpoint depending on a flag. Failures are logged and nothing is stored locally.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

internal suspend fun SettingsNotificationsDelegate.updateNotificationUserSettings(
    prefsJob: Job?,
    enabled: Boolean
) {
    prefsJob?.join()

    runCatching {
        // The body holds the inverse of the toggle, so enabled true sends a disable flag of false.
        val body = UserSettingsUpdateBody(
            disableTheLast24Notifications = !enabled
        )
        if (isSettingsV2Enabled()) {
            userRemote.updateNotificationUserSettingsV7(body)
        } else {
            userRemote.updateUserSettings(body)
        }
    }.onFailure { error ->
        if (error is CancellationException) throw error
        logger.logError(error, "failed to save The Last 24 notification setting")
    }
}
