/*
 * Saves notification settings remotely after an optional earlier job finishes. On success, it
 * copies the returned push-notification fields into the user stored locally as JSON. The
 * refreshing flag is cleared on both failure and success.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.ui.core.AuthUser
import kotlinx.coroutines.Job
import kotlinx.serialization.json.Json

class SaveSettingsAction(
    private val job: Job?,
    private val model: NotificationSettingsViewModel,
    private val body: UserUpdateBody
)
{

    suspend fun invoke()
    {
        // Joining first keeps this request from being sent before the given job completes.
        job?.join()
        // Any exception from either endpoint is caught here rather than thrown to the caller.
        val apiUpdate = runCatching {
            if (model.isSettingsV2Enabled())
                model.userRemoteRepository.updateNotificationsV7(body)
            else
                model.userRemoteRepository.updateUser(body)
        }
        apiUpdate.exceptionOrNull()?.let {
            model.logger.logEvent("Save settings failed with exception")
            model.refreshingFlow.value = false
        }
        if (apiUpdate.isSuccess)
        {
            apiUpdate.getOrThrow().let {
                // Throws if the stored user string is not valid AuthUser JSON, and that exception
                // is not caught here.
                val authUser = Json.decodeFromString<AuthUser>(model.localPreferencesRepository.getString("user"))
            //Update local user profile by saving pn status to prefs

                val updatedUser = authUser.copy(
                    pnLevel = it.pnLevel,
                    pnSound = it.pnSound,
                    pnDailyTime = it.pnDailyTime ?: 0,
                    topFeedEdition = it.topFeedEdition
                )

                model.localPreferencesRepository.setString(
                    "user",
                    Json.encodeToString(updatedUser)
                )
                model.refreshingFlow.value = false
            }

        }
    }
}
