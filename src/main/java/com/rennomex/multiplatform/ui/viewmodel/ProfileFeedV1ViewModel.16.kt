package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableStateDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.views.ItemType

class ProfileFeedV1ViewModel internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val interestRemoteRepository: InterestRemoteRepository,
    private val sourceRemoteRepository: SourceRemoteRepository,
    private val collectionRepository: CollectionRepository,
    private val followableRemoteRepository: FollowableRemoteRepository,
    private val interestRepository: InterestRepository,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines
) : ViewModel() {
    /**
     * Both fields start null and stay null until a profile has been loaded.
     */
    private var currentProfile: ProfileFeedV1Profile? = null
    private var currentFollowableTarget: ProfileFeedV1FollowableTarget? = null

    /**
     * A followable is either an entity reference or a collection addressed by its key.
     */
    sealed interface ProfileFeedV1FollowableTarget {
        data class Entity(val reference: FollowableEntityReferenceDTO) : ProfileFeedV1FollowableTarget
        data class Collection(val key: String) : ProfileFeedV1FollowableTarget
    }

    private data class OwnershipCategory(val label: String, val color: String)
    private data class FollowableMutationResult(
        val target: ProfileFeedV1FollowableTarget,
        val state: FollowableStateDTO
    )

    private sealed interface FollowableMutationOutcome {
        data class Success(val result: FollowableMutationResult) : FollowableMutationOutcome
        /**
         * Carries both a state recovered after the error and the last successful result, so the
         * caller can choose what to show when a mutation fails.
         */
        data class Failure(
            val error: Throwable,
            val recoveredState: FollowableMutationResult?,
            val lastSuccessfulResult: FollowableMutationResult?
        ) : FollowableMutationOutcome
    }

    private data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)
    private data class LoadedProfile(
        val profile: ProfileFeedV1Profile,
        val followableTarget: ProfileFeedV1FollowableTarget,
        val publisher: PublisherProfileDTO? = null
    )

    /**
     * Both flags default to false, so a plain pending action neither shows the notification action
     * nor records a permission request.
     */
    private data class PendingPushAction(
        val profile: ProfileFeedV1Profile,
        val target: ProfileFeedV1FollowableTarget,
        val showNotificationActionOnCompletion: Boolean = false,
        val requestedSystemPermission: Boolean = false
    )

    /**
     * Builds an ownership list with no entries for the given source; both trailing flags are set
     * to true.
     */
    private fun emptyOwnershipList(
        sourceId: String,
        sourceName: String
    ): InterestOwnershipList = InterestOwnershipList(
        ItemType.INTEREST_OWNERSHIP_LIST,
        sourceId,
        sourceName,
        emptyList<Ownership>(),
        true,
        true
    )

    /**
     * Picks the story source by profile kind; the followable target is only consulted for interest
     * stories, including the publisher fallback.
     */
    private suspend fun loadStories(
        profile: ProfileFeedV1Profile,
        followableTarget: ProfileFeedV1FollowableTarget,
        offset: Int
    ): List<GroundCollectionFeedStoryDTO> = when (profile.kind) {
        ProfileFeedV1Kind.INTEREST ->
            loadInterestStories(followableTarget, offset)
        ProfileFeedV1Kind.PUBLISHER -> try {
            // The page size of 20 is shared with the collection feed, so offsets advance in steps
            // of 20 across all kinds; for example the third page starts at offset 40.
            sourceRemoteRepository.getPublisherStoryFeedV7(profile.feedId, 20, offset)
        } catch (throwable: Throwable) {
            // Falls back to the interest feed when the publisher feed fails.
            logger.logError(throwable, "getPublisherStoryFeedV7(${profile.feedId}) failed")
            // The same offset is reused on the interest feed, so a failure mid-paging resumes the
            // interest feed at that offset rather than from zero.
            loadInterestStories(followableTarget, offset)
        }
        ProfileFeedV1Kind.COLLECTION ->
            collectionRepository.getCollectionStoryFeed(profile.feedId, 20, offset)
    }

    companion object {
    }
}
