/*
 * Applies a topic visibility change from the topics settings screen. It asks the remote repository
 * to subscribe, follow or show less, writes the returned topic back into the view model and may
 * queue a notification prompt. The finally block clears the topic's updating flag whether the call
 * succeeds or fails.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

@Suppress("LongParameterList")
suspend fun setTopicVisibility(
    shouldPromptNotifications: Boolean,
    viewState: TopicsSettingsViewState,
    viewModel: TopicsSettingsViewModel,
    reference: FollowableEntityReferenceDTO,
    topic: TopicsSettingsTopic,
    tab: TopicsSettingsTab,
) {
    try {
        // Permission is checked only when a prompt could follow; otherwise it stays null, which
        // later counts as not granted.
        val currentNotificationPermissionState =
            if (shouldPromptNotifications && viewState.showTopicVisibility) {
                viewModel.permissionService.checkPermission(Permission.NOTIFICATIONS)
            } else {
                null
            }
        // Subscribe when notifications are granted, otherwise only follow; the other action shows the topic less
        val updatedEntity =
            if (shouldPromptNotifications) {
                if (currentNotificationPermissionState == PermissionState.GRANTED) {
                    viewModel.followableRemoteRepository.subscribeEntity(reference)
                } else {
                    viewModel.followableRemoteRepository.followEntity(reference)
                }
            } else {
                viewModel.followableRemoteRepository.setEntityShowingLess(reference)
            }
        val updatedTopic =
            updatedEntity.toTopicSettingsTopic(fallbackName = topic.name)
        viewModel.applyTopicUpdate(
            topic = updatedTopic,
            tab = tab,
        )

        // Pagination resets only when following flipped, e.g. false before and true after
        // followEntity.
        val followStatusChanged = topic.isFollowing != updatedTopic.isFollowing
        if (followStatusChanged) {
            viewModel.resetFollowedPagination()
        }

        // This repeats the condition that gated the permission check, so the state here is a real
        // result, never null.
        if (
            shouldPromptNotifications &&
            viewState.showTopicVisibility &&
            currentNotificationPermissionState != PermissionState.GRANTED
        ) {
            // opensSettings is true on DENIED_ALWAYS or when the stored dialog count exceeds 2: a
            // count of 3 gives true, and a count of 2 gives false unless the permission is
            // DENIED_ALWAYS.
            viewModel.mutableViewState.update {
                it.copy(
                    notificationPrompt =
                        TopicVisibilityNotificationPrompt(
                            reference = updatedEntity.reference,
                            topicName = topic.name,
                            opensSettings = currentNotificationPermissionState ==
                                PermissionState.DENIED_ALWAYS ||
                                (
                                    viewModel.localPreferencesRepository.getInt(
                                        "notifications_dialog_count",
                                        0,
                                    ) > 2
                                ),
                        ),
                )
            }
        }
        viewModel.refreshFeedsAfterUpdate()
    } catch (cancel: CancellationException) {
        // Cancellation is rethrown so it is neither logged nor marked as a failed update.
        throw cancel
    } catch (e: Throwable) {
        viewModel.logger.logError(e, "Updating topic visibility from settings failed")
        viewModel.markUpdateFailed(reference)
    } finally {
        // This runs on success, failure and cancellation alike.
        viewModel.setTopicUpdating(reference = reference, isUpdating = false)
    }
}
