/*
 * Updates the daily digest opt-out setting after an optional earlier job finishes. It uses the V7
 * endpoint when settings V2 is enabled, and failures are only logged.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import kotlinx.coroutines.Job

class UpdateUserSettingsAction(
    private val job: Job?,
    private val enabled: Boolean,
    private val model: NotificationSettingsViewModel
)
{
    suspend fun invoke()
    {
        // Joining first keeps this update from being sent before the given job completes.
        job?.join()
        runCatching {
            // Sends the inverse of enabled as optOutDailyDigestPNs.
            val body = UserSettingsUpdateBody(optOutDailyDigestPNs = !enabled)
            if(model.isSettingsV2Enabled())
                model.userRemoteRepository.updateNotificationUserSettingsV7(body)
            else
                model.userRemoteRepository.updateUserSettings(body)
        }.onFailure {
            model.logger.logEvent("Save The Last 24 settings failed with exception")
        }
    }
}
