/*
 * Handles a topic notification prompt either by opening the notification settings page or by
 * showing the permission request. It reports any failure against the prompt's reference.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.permissions.Permission
import java.util.concurrent.CancellationException

internal suspend fun TopicsSettingsViewModel.requestNotificationPermission(
    prompt: TopicVisibilityNotificationPrompt,
) {
    try {
        if (prompt.opensSettings) {
            permissionService.openSettingPage(Permission.NOTIFICATIONS)
        } else {
            // Counts dialog requests before asking. The count starts from 0 when nothing is
            // stored.
            localPreferencesRepository.setInt(
                key = "notifications_dialog_count",
                value = localPreferencesRepository.getInt("notifications_dialog_count", 0) + 1,
            )
            permissionService.resetChangeFlow()
            permissionService.providePermission(Permission.NOTIFICATIONS)
        }
    } catch (cancellationException: CancellationException) {
        throw cancellationException
    } catch (throwable: Throwable) {
        // On failure the pending topic is cleared so that no later permission result is applied to
        // it.
        pendingNotificationTopic = null
        logger.logError(throwable, "Requesting topic notifications from settings failed")
        markUpdateFailed(prompt.reference)
    }
}
