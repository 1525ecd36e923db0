package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotFeedLimitDialog
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileFeedV1ViewModel(
    private var initialRoute: InitialRoute,
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val appPreferences: AppPreferences,
    private val permissionService: PermissionService,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    ) : ViewModel() {
    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String,
    )

    private var pendingCount = 0
    private val uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)
    private var hasMoreStories: Boolean = false
    private var isSyncEnabled: Boolean = false
    private var profile: ProfileFeedV1Profile? = null
    private var followableTarget: ProfileFeedV1FollowableTarget? = null
    private var storyCards: List<StoryCardV1> = emptyList()

    private val dialogState = MutableStateFlow<Any?>(null)
    private var feedJob: Job? = null
    private var followJob: Job? = null
    private var followMutationJob: Job? = null
    private var permissionJob: Job? = null
    private var analysisJob: Job? = null

    private var pendingAction: PendingPushState? = null
    private var hasPendingPush: Boolean = false
    private var followRequestCounter: Long = 0L

    fun loadMoreStories() {
        // Paging needs both a loaded profile and a follow target; before the first load this is a
        // no-op.
        val p = profile ?: return
        val t = followableTarget ?: return
        // With sync enabled paging is replaced by the limit dialog; an already shown dialog is
        // kept.
        if (isSyncEnabled) {
            dialogState.update { it ?: BlindspotFeedLimitDialog }
            return
        }
        if (!hasMoreStories) return
        // Only one page load runs at a time; calls while a fetch is active are dropped rather than
        // queued.
        if (followJob?.isActive == true) return

        // The offset is captured before launching so the request and applyFeedPage use the same
        // skip count even if pendingCount changes meanwhile.
        val skipCount = pendingCount
        uiState.update { state ->
            if (state is UiStateProfileFeedV1.Content) {
                state.copy(loadingMore = true)
            } else {
                state
            }
        }
        followJob =
            coroutines.io.launch {
                try {
                    val result = fetchStories(p, t, skipCount)
                    val stories = result.map { it.toStoryCardV1(appPreferences.isCompactCardsEnabled()) }
                    // A page shorter than ITEMS_PER_PAGE (20) ends paging; a full page of exactly
                    // 20 keeps it on, so one extra empty fetch may follow.
                    val hasMore = result.size == ITEMS_PER_PAGE.toInt()
                    // The new page is appended to the cards held at completion time, not at launch
                    // time.
                    val feed = toFeedLoadResult(p, storyCards + stories, hasMore)
                    withContext(coroutines.mainContext) {
                        this@ProfileFeedV1ViewModel.applyFeedPage(feed, skipCount, result)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, "loadMoreStories(${p.kind}, ${p.feedId}) failed")
                    withContext(coroutines.mainContext) {
                        this@ProfileFeedV1ViewModel.resetContentFlags()
                    }
                }
            }
    }

    fun ProfileFeedV1Profile.kindLabel(): String =
        when (kind) {
            ProfileFeedV1Kind.INTEREST -> "interest"
            ProfileFeedV1Kind.PUBLISHER -> "publisher"
            ProfileFeedV1Kind.COLLECTION -> "collection"
        }

    /**
     * True only when both the follow id and the target still match the shown ones.
     */
    fun isCurrentTarget(
        profile: ProfileFeedV1Profile,
        target: ProfileFeedV1FollowableTarget,
    ): Boolean =
        this.profile?.followId == profile.followId &&
            followableTarget == target

    /**
     * Jobs on coroutines.io are not tied to viewModelScope, so they are cancelled here explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        feedJob?.cancel()
        followJob?.cancel()
        followMutationJob?.cancel()
        permissionJob?.cancel()
        analysisJob?.cancel()
    }

    fun onNotificationSettingsOpened() {
        // Bumping the counter invalidates any permission check started by onResume, which compares
        // its captured id against it.
        followRequestCounter += 1
        pendingAction = null
        hasPendingPush = false
        updateProfile(::resetFollowState)
    }

    fun onResume() {
        val pending = pendingAction
        // Without a pending push request a resume only refreshes follow state.
        if (!hasPendingPush || pending == null) {
            refreshProfileFollowState()
            return
        }

        // The flag is cleared before the check so a second resume during it does not start another
        // one.
        hasPendingPush = false
        val requestId = followRequestCounter
        permissionJob =
            viewModelScope.launch {
                try {
                    val result = permissionService.checkPermission(Permission.NOTIFICATIONS)
                    // Drop the result if the pending action or the shown profile changed meanwhile
                    if (
                        pendingAction != pending ||
                        requestId != followRequestCounter ||
                        !isCurrentTarget(pending.profile, pending.followableTarget)
                    ) {
                        return@launch
                    }
                    // The pending action is consumed before handling, so it runs at most once per
                    // request.
                    pendingAction = null
                    handlePendingAction(pending)
                    // When the permission is not granted, notifications are not enabled and the
                    // follow state is reloaded instead.
                    if (result != PermissionState.GRANTED) {
                        refreshProfileFollowState()
                        return@launch
                    }
                    setFollowNotifications(
                        profile = pending.profile,
                        followableTarget = pending.followableTarget,
                        enable = true,
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    logger.logError(e, "Resuming profile notification permission failed")
                }
            }
    }

    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }

    data class OwnershipCategory(
        val label: String,
        val color: String,
    )

    fun refreshBiasFact() = betaMembership.updateBiasFactOwnModule()

    companion object {
        /**
         * Unsigned; compared with result.size via toInt().
         */
        private const val ITEMS_PER_PAGE = 20uL
    }
}
