/*
 * Saves notification settings after any pending preferences job finishes, using the V7 endpoint or
 * the general user update depending on a flag. On success, it copies the returned values into the
 * locally stored user.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.ui.core.AuthUser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

internal suspend fun SettingsNotificationsDelegate.saveNotificationSettings(
    prefsJob: Job?,
    body: UserUpdateBody
) {
    // Suspends until the preferences job completes; a null job means there is nothing to wait for.
    prefsJob?.join()

    runCatching {
        if (isSettingsV2Enabled()) {
            userRemote.updateNotificationsV7(body)
        } else {
            userRemote.updateUser(body)
        }
    }.onFailure { error ->
        if (error is CancellationException) throw error
        logger.logError(error, "failed to save notification settings")
    }.onSuccess { updated ->
        val currentSerialized = localPreferences.getString("user")
        val currentUser = json.decodeFromString<AuthUser>(currentSerialized)
        val updatedUser = currentUser.copy(
            pnLevel = updated.pnLevel,
            pnSound = updated.pnSound,
            topFeedEdition = updated.topFeedEdition,
            pnDailyTime = updated.pnDailyTime ?: 0
        )
        localPreferences.setString(
            "user",
            json.encodeToString<AuthUser>(updatedUser)
        )
    }
}
