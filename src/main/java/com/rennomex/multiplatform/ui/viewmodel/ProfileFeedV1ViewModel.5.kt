package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.NotificationPermissionPrimaryAction
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.permissions.PermissionState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.premium_feature_unlock_description
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.StringResource

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val appPreferences: AppPreferences,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    private var feedJob: Job? = null
    private var analysisJob: Job? = null
    private var followMutationJob: Job? = null
    private var pendingAction: PendingPushState? = null
    private val mutableUiState = MutableStateFlow(UiStateProfileFeedV1())
    private val modalFlows: MutableStateFlow<Any?> = MutableStateFlow(null)
    private var stories: List<StoryCardV1> = emptyList()
    private val followMutationMutex = Mutex()

    internal data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )

    internal data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    // Runs one follow mutation at a time; on failure it tries to reload the followable state.
    suspend fun mutateFollowable(
        target: ProfileFeedV1FollowableTarget,
        commands: suspend () -> List<ProfileFeedV1FollowableCommand>,
        onResult: (FollowableMutationOutcome) -> Unit = {},
    ): FollowableMutationOutcome = followMutationMutex.withLock {
        val outcome = withContext(coroutines.ioContext) {
            var partiallyCommitted: FollowableResult? = null
            try {
                // The command list is built inside the lock and on the IO context. Two overlapping
                // mutations therefore never compute their commands concurrently.
                val commands = commands()
                // The callback keeps the latest partially applied result, so a later failure can
                // report what was already committed.
                val result = applyFollowableCommands(target, commands) { partiallyCommitted = it }
                FollowableMutationOutcome.Success(result)
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so a cancelled caller stops here and is never reported
                // as a mutation Failure.
                throw cancellation
            } catch (exception: Throwable) {
                val reset =
                    try {
                        // If some commands had already been applied, the state is reloaded for the
                        // target they reported; otherwise it is reloaded for the requested target.
                        resetFollowState((partiallyCommitted?.target ?: target))
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (latestExceptionException: Throwable) {
                        logger.logError(
                            latestExceptionException,
                            "Recovering Followable state after a mutation failed",
                        )
                        // If the reload also fails, that error is only logged. The Failure still
                        // carries the original mutation exception as its cause, with reset left
                        // null.
                        return@withContext FollowableMutationOutcome.Failure(
                            cause = exception,
                            reset = null,
                            partiallyCommitted = partiallyCommitted,
                        )
                    }
                FollowableMutationOutcome.Failure(
                    cause = exception,
                    reset = reset,
                    partiallyCommitted = partiallyCommitted,
                )
            }
        }
        // onResult runs after the IO work has finished but while the mutex is still held. Another
        // mutation cannot start until it returns.
        onResult(outcome)
        outcome
    }

    fun showNotificationPermissionDialog(
        profile: ProfileFeedV1Profile,
        target: ProfileFeedV1FollowableTarget,
        permissionState: PermissionState,
        showNotificationActionOnCompletion: Boolean,
    ) {

        // The pending state is stored before the dialog is published, so it is already set by the
        // time the dialog appears.
        pendingAction = PendingPushState(profile, target, showNotificationActionOnCompletion)
        val currentDialogCount = localPreferencesRepository.getInt("notifications_dialog_count", 0)
        // The current value is ignored, so this replaces any dialog that is already showing.
        modalFlows.update { current ->
            ProfileFeedV1Dialog.NotificationPermission(
                feedTitle = profile.title,
                primaryAction =
                    if (
                        permissionState == PermissionState.DENIED_ALWAYS ||
                        currentDialogCount > MAX_NOTIFICATION_PERMISSION_DIALOG_COUNT
                    ) {
                        NotificationPermissionPrimaryAction.OPEN_SETTINGS
                    } else {
                        NotificationPermissionPrimaryAction.REQUEST_PERMISSION
                    },
            )
        }
    }

    fun showPremiumFeatureDialog(title: StringResource) {
        showSubscriptionPrompt(
            title,
            Res.string.premium_feature_unlock_description,
            "premium",
            true,
        )
    }

    companion object {
        /**
         * The comparison is strictly greater than, so counts 0 to 2 still request the permission.
         */
        private const val MAX_NOTIFICATION_PERMISSION_DIALOG_COUNT = 2
    }
}
