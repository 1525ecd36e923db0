package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowState
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowableState
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val storyRepository: StoryRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val permissionService: PermissionService,
    private val stringProvider: StringProvider,
    private val growthBook: MultiplatformGrowthBook,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {
    /**
     * Starts with no message and a no-op dismiss callback.
     */
    private val snackBarMessages =
        MutableStateFlow<SnackBarMessage>(
            SnackBarMessage(
                message = null,
                onDismissed = {},
            ),
        )
    private val mutex = Mutex()
    private var followableTarget: ProfileFeedV1FollowableTarget? = null
    private var initialRoute: InitialRoute? = null
    private var pendingCount = 0

    private var isSyncEnabled: Boolean = false

    private var feedJob2: Job? = null
    private var analysisJob: Job? = null
    private var pendingAction: PendingPushState? = null
    private var hasPendingPush = false
    private var followRequestCounter = 0L

    private var profile: ProfileFeedV1Profile? = null
    private var followableTarget2: ProfileFeedV1FollowableTarget? = null

    private fun updateStorySavedState4(
        eventId: String,
        shouldSave: Boolean,
    ) {
        // The profile is read once here, so a profile change while the request runs does not alter
        // the feed type or id used.
        val currentProfile = profile ?: return

        coroutines.io.launch {
            runCatching {
                storyRepository.followEvent(
                    currentProfile.feedType(),
                    currentProfile.feedId,
                    eventId,
                    shouldSave,
                )
                // The cache is refreshed only after followEvent returns without throwing.
                storyRepository.updateCache()
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave) failed",
                )
            }.onSuccess {
                // A confirmation appears only on success; failures are just logged.
                snackBarMessages.update {
                    SnackBarMessage(
                        message =
                            stringProvider.getString(
                                if (shouldSave) Res.string.save_story else Res.string.unsave_story,
                            ),
                    )
                }
            }
        }
    }

    private fun incrementNotificationsDialogCount() {
        // Reads with a default of 0, so the first call stores 1.
        val current = localPreferencesRepository.getInt(
            "notifications_dialog_count",
            0,
        )
        localPreferencesRepository.setInt(
            "notifications_dialog_count",
            current + 1,
        )
    }

    private fun proceedWithPush() {
        val pendingAction = pendingAction ?: return
        pendingAction.let {
            // The pending action and its flag are cleared before acting, so a repeated call finds
            // nothing left to run.
            this.pendingAction = null
            hasPendingPush = false
            // Acts only if the stored profile and target still match the current ones; otherwise
            // the pending action is dropped.
            if (isCurrentProfile(
                    it.profile,
                    it.target,
                )
            ) {
                handlePendingAction(it)
                // Storing the job here makes requestNotificationsIfNeeded return early while this
                // enable request is active.
                feedJob2 =
                    viewModelScope.launch {
                        setPushNotificationsEnabled(
                            it.profile,
                            it.target,
                            true,
                        )
                    }
            }
        }
    }

    fun markFollowingChanged() {
        // Both flags are set together on every call.
        localPreferencesRepository.setBoolean("following_changed", true)
        localPreferencesRepository.setBoolean("sections_modified", true)
    }

    fun refreshProfileFollowState() {
        val currentProfile = profile ?: return
        val currentTarget = followableTarget2 ?: return
        // The token is captured before launching so the result can be compared against any request
        // started later.
        val requestToken = followRequestCounter

        // Cancels an earlier refresh so that only the latest launched one keeps running.
        analysisJob?.cancel()

        analysisJob =
            viewModelScope.launch {
                try {
                    val result =
                        mutex.withLock {
                            withContext(coroutines.ioContext) {
                                FollowTargetCoroutine(currentTarget)
                            }
                        }

                    // Drop the result if a newer request started or the profile changed meanwhile.
                    if (requestToken == followRequestCounter &&
                        isCurrentProfile(currentProfile, currentTarget)
                    ) {
                        applyFollowableResult(result)
                    }
                } catch (cancellation: CancellationException) {
                    // Rethrown so that cancelling the job stays a cancellation and is not logged
                    // as a failure by the catch below.
                    throw cancellation
                } catch (throwable: Throwable) {
                    logger.logError(
                        throwable,
                        "Refreshing profile Followable state failed",
                    )
                }
            }
    }

    fun requestNotificationsIfNeeded(
        profile: ProfileFeedV1Profile,
        checkedPermissionState: PermissionState?,
    ) {
        // Nothing is requested for collections, for profiles without notification support, or when
        // no permission state has been checked yet.
        if (!profile.notificationsSupported ||
            profile.kind == ProfileFeedV1Kind.COLLECTION ||
            checkedPermissionState == null
        ) {
            return
        }

        val activeRequest = feedJob2
        if (activeRequest?.isActive == true) {
            return
        }

        // An action waiting to be pushed blocks a new request until proceedWithPush consumes it.
        if (pendingAction != null) {
            return
        }

        val currentTarget = followableTarget2 ?: return
        // Route and token are captured now, so the coroutine works with the values from the moment
        // of the request.
        val requestRoute = initialRoute
        val requestToken = followRequestCounter

        feedJob2 =
            viewModelScope.launch {
                RequestNotificationPermissionAfterFollow(
                    requestRoute,
                    requestToken,
                    profile,
                    checkedPermissionState,
                    currentTarget,
                )
            }
    }

    companion object {
        private val BIAS_RATINGS =
            setOf(
                "",
                "center",
                "centrist_liberalism_(centrism)",
                "lean_left",
                "left",
                "far_left",
                "left_libertarianism",
                "lean_right",
                "right",
                "far_right",
                "libertarianism",
            )

        fun withFollowingEnabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.withFollowState(true)

        fun withNotificationsDisabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.copy(
                pushEnabled = false,
            )

        /**
         * Push stays on only when the profile is both followed and supports notifications; a
         * profile with youFollow false always gets pushEnabled false.
         */
        fun withNotificationsEnabled(profile: ProfileFeedV1Profile): ProfileFeedV1Profile =
            profile.copy(
                pushEnabled = profile.youFollow && profile.notificationsSupported,
            )

        fun selectProfile(
            currentProfile: ProfileFeedV1Profile,
            liveProfile: ProfileFeedV1Profile,
        ): ProfileFeedV1Profile = currentProfile

        /**
         * Copies both the following flag and the push subscription flag from the fetched
         * followable.
         */
        fun withFollowableResult(
            result: FollowableResult,
            profile: ProfileFeedV1Profile,
        ): ProfileFeedV1Profile =
            profile.withFollowableState(
                result.followable.isFollowing,
                result.followable.isSubscribedToPushNotifications,
            )
    }

    private data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    private data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )
}
