package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.brimelio.storyEntryBrimeLioParameters
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val configRepository: ConfigRepository,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger
) : ViewModel() {
    data class InitialRoute(
        val kind: ProfileFeedV1Kind,
        val id: String
    )
    /**
     * Every route starts in Loading; initialize sets it back to Loading before each new load.
     */
    private val _uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)
    private val profileFeedV1DialogStateHolder = MutableStateFlow<Any?>(null)
    private val profileFeedV1SnackBarMessageHolder = MutableStateFlow<SnackBarMessage?>(null)

    private var profile: ProfileFeedV1Profile? = null
    private var followableTarget: ProfileFeedV1FollowableTarget? = null
    private var loadedFollowableTarget: ProfileFeedV1FollowableTarget? = null
    private var initialRoute: InitialRoute? = null
    private var pendingFollowCount: Int = 0
    private var isFollowInFlight: Boolean = false
    private var canSyncPending: Boolean = false
    private var followJob: Job? = null
    private var followMutationJob: Job? = null
    private var feedJob: Job? = null
    private var analysisJob: Job? = null
    private var storyCards: List<StoryCardV1> = emptyList()
    private var pendingPushAction: PendingPushAction? = null
    private var isPendingPushManagedByPlatform: Boolean = false
    private var analysisModule: PublisherAnalysisModule? = null
    private var followRequestVersion: Long = 0L

    // Resets all per-route state and starts loading when a new, non-blank route is given.
    fun initialize(kind: ProfileFeedV1Kind, id: String) {
        // A blank id never starts a load and leaves the current route untouched.
        if (id.isBlank()) return
        val route = InitialRoute(kind, id)
        // Re-initializing with the same kind and id keeps the loaded state, so a recomposition or
        // configuration change does not refetch.
        if (initialRoute == route) return

        // Jobs from the previous route are cancelled before state is cleared, so a late result
        // cannot write old data into the new route's fields.
        followJob?.cancel()
        followJob = null
        followMutationJob?.cancel()
        followMutationJob = null
        feedJob?.cancel()
        feedJob = null
        analysisJob?.cancel()
        analysisJob = null
        initialRoute = route
        profile = null
        followableTarget = null
        loadedFollowableTarget = null
        // Bumping the version invalidates follow responses already in flight; a request stamped
        // with version 3 is ignored once this becomes 4.
        followRequestVersion += 1
        pendingPushAction = null
        isPendingPushManagedByPlatform = false
        storyCards = emptyList()
        analysisModule = null
        pendingFollowCount = 0
        isFollowInFlight = false
        canSyncPending = false
        // Any dialog left open for the previous profile is dismissed.
        profileFeedV1DialogStateHolder.update { null }
        _uiState.update { UiStateProfileFeedV1.Loading }

        loadInitialRoute(route)
    }

    suspend fun checkNotificationPermission(
        profile: ProfileFeedV1Profile
    ): PermissionState? =
        try {
            permissionService.checkPermission(Permission.NOTIFICATIONS)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            logger.logError(
                throwable,
                "Checking notification permission after following ${profile.followId} failed"
            )
            // Null means the permission state is unknown, and callers must handle it apart from a
            // denied state.
            null
        }
    fun updateUiState(loadingMore: Boolean) {
        // Until a profile has loaded there is nothing to show, and the Loading state stays in
        // place.
        val currentProfile = profile ?: return
        _uiState.update {
            UiStateProfileFeedV1.Content(
                currentProfile,
                storyCards.toImmutableList(),
                isFollowInFlight,
                loadingMore,
                analysisModule,
                when (val target = followableTarget) {
                    is ProfileFeedV1FollowableTarget.Entity -> storyEntryBrimeLioParameters(
                        target.reference.entityType.apiValue,
                        target.reference.entityId
                    ).toImmutableMap()

                    is ProfileFeedV1FollowableTarget.Collection -> storyEntryBrimeLioParameters(
                        "collection",
                        target.key
                    ).toImmutableMap()

                    // With no followable target, the analytics parameters are an empty map rather
                    // than null.
                    null -> persistentMapOf()
                }
            )
        }
    }
}
