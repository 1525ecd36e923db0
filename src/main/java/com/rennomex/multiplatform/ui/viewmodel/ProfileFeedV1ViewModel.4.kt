package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook

class ProfileFeedV1ViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val growthBook: MultiplatformGrowthBook,
) : ViewModel() {

    /**
     * Flags that keep the initial load and the user actions from being started twice while one is
     * already running.
     */
    private var isInitialLoadStarted = false
    private var isActionInProgress = false

    // Resolves the feed target from legacy saved-state keys first, then from each typed navigation route.
    private fun getInitialRoute(): InitialRoute? {
        // Explicit string keys win over any typed route, and "interest_id" is checked before
        // "interestId", so if both are present the first one decides.
        savedStateHandle.get<String>("interest_id")?.let {
            return InitialRoute(ProfileFeedV1Kind.INTEREST, it)
        }
        savedStateHandle.get<String>("interestId")?.let {
            return InitialRoute(ProfileFeedV1Kind.INTEREST, it)
        }
        savedStateHandle.get<String>("publisherId")?.let {
            return InitialRoute(ProfileFeedV1Kind.PUBLISHER, it)
        }
        savedStateHandle.get<String>("collectionId")?.let {
            return InitialRoute(ProfileFeedV1Kind.COLLECTION, it)
        }

        // toRoute throws when the saved state does not match the requested route type, so each
        // attempt is wrapped and a failure simply moves on to the next candidate route.
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.INTEREST,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Interest>().interestId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.PUBLISHER,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Publisher>().publisherId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.NewsNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        runCatching {
                InitialRoute(
                    ProfileFeedV1Kind.COLLECTION,
                    savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Collection>().collectionId,
                )
            }
            .getOrNull()
            ?.let {
                return it
            }
        // Null means no saved-state key and no known route matched, so there is no feed target to
        // resolve.
        return null
    }

    private fun handlePendingAction(action: PendingAction) {
        // Notifications are switched on only when the pending action asks for them and the target
        // can be followed; otherwise the action leaves the profile unchanged.
        if (action.enableNotifications && canFollowTarget(action.profile, action.target)) {
            updateProfile { it.withNotificationsEnabled() }
        }
    }

    /**
     * Pairs the feed kind with the raw id taken from saved state or from the matched route.
     */
    private data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)

    private companion object {
        fun ProfileFeedV1Profile.withNotificationsEnabled(): ProfileFeedV1Profile {
            // The profile's own interest, publisher and collection snapshots are checked in that
            // order, so when more than one is set the interest snapshot supplies the preference id
            // and version.
            val snapshot = interest ?: publisher ?: collection
            // Switching notifications on also shows the notifications sheet, so both flags always
            // change together in this copy.
            return copy(
                isNotificationsEnabled = true,
                isNotificationsSheetVisible = true,
                notificationPreferenceId =
                    snapshot?.id ?: notificationPreferenceId.ifBlank { id },
                notificationPreferenceVersion =
                    snapshot?.version ?: notificationPreferenceVersion,
            )
        }
    }
}
