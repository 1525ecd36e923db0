package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoverViewModel() : ViewModel() {

    private lateinit var discoveryRepository: DiscoveryRepository
    private lateinit var searchRepository: SearchRepository
    private lateinit var followingRepository: FollowingRepository
    private lateinit var interestRepository: InterestRepository
    private lateinit var storyPropertiesManager: StoryPropertiesManager
    private lateinit var collectionRepository: CollectionRepository
    private lateinit var storyRepository: StoryRepository

    private lateinit var localPreferencesRepository: LocalPreferencesRepository

    private lateinit var coroutines: MultiplatformCoroutines
    private lateinit var logger: MultiplatformLogger

    private lateinit var stringProvider: StringProvider

    private lateinit var pendingInterestIds: MutableList<String>

    private lateinit var uiState: MutableStateFlow<UiStateDiscovery>
    private lateinit var isFollowUpdating: MutableStateFlow<Boolean>
    private lateinit var dialogState: MutableStateFlow<Any?>
    private lateinit var snackBarMessage: MutableStateFlow<SnackBarMessage?>
    private lateinit var searchQuery: String

    private var discoveryJob: Job? = null

    companion object {
        private const val FOLLOWING_CHANGED = "following_changed"
        private const val INTEREST_LIMIT_REACHED = "interestLimit"
        private const val SECTIONS_MODIFIED = "sections_modified"
    }

    /**
     * Follows or unfollows [interest] and refreshes the search results or the discovery feed.
     * @param interest interest to follow or unfollow
     * @param follow true to follow, false to unfollow
     */
    fun followInterest(interest: Interest, follow: Boolean) {
        val interestId = interest.id
        // A second call for an interest whose request is still running is dropped, so rapid taps
        // cannot send duplicate follow or unfollow requests.
        if (!pendingInterestIds.contains(interestId)) {
            discoveryJob = coroutines.io.launch {
                // The id is added inside the coroutine, so a call made before this coroutine
                // starts is not yet blocked by the check above.
                pendingInterestIds.add(interestId)
                try {
                    val followResult = if (!follow) {
                        unfollowInterest(logger, interest.name, "Search")
                        followingRepository.unfollowInterest(interestId)
                    } else {
                        followInterest(logger, interest.name, "Search")
                        followingRepository.followInterest(interestId)
                    }
                    // This is set before the result is checked, so it is recorded even when the
                    // request returned an error.
                    localPreferencesRepository.setBoolean(FOLLOWING_CHANGED, true)
                    if (followResult.error.isNotEmpty()) {
                        // Error code 88 marks the interest limit without showing a message
                        if (followResult.errorCode != 88) {
                            snackBarMessage.update { SnackBarMessage(message = followResult.error) }
                        }
                        // Any error marks the limit as reached, whatever the error code.
                        localPreferencesRepository.setBoolean(INTEREST_LIMIT_REACHED, true)
                    } else {
                        snackBarMessage.update {
                            SnackBarMessage(message = stringProvider.getString(
                                if (follow) Res.string.follow_feedback else Res.string.unfollow_feedback,
                                interest.name
                            ))
                        }
                        localPreferencesRepository.setBoolean(SECTIONS_MODIFIED, true)
                        // A successful follow or unfollow clears the limit flag set by an earlier
                        // error.
                        localPreferencesRepository.setBoolean(INTEREST_LIMIT_REACHED, false)

                        // Only unfollowing updates the discovery repository directly; a follow
                        // relies on the feed reload below.
                        if (!follow) discoveryRepository.unfollowInterest(interest.id)

                        // A non-empty query means search results are on screen, so they are
                        // refreshed from the search repository instead of reloading the feed.
                        if (searchQuery.isNotEmpty()) {
                            val searchResultHolder = searchRepository.followInterest(interestId, follow)
                            uiState.update {
                                UiStateDiscovery.Content(
                                    searchResultHolder.searchItems,
                                    searchResultHolder.hasMore
                                )
                            }
                        }

                    }

                    // This runs after both success and error, so the feed is reloaded whenever no
                    // search is active.
                    if (searchQuery.isEmpty()) {
                        getDiscovery()
                    }

                    // The id is released on success here and on any thrown error in the catch
                    // block, so the interest never stays blocked.
                    pendingInterestIds.remove(interestId)
                    isFollowUpdating.update { false }
                } catch (error: Throwable) {
                    // A thrown error leaves isFollowUpdating unchanged and shows no message.
                    pendingInterestIds.remove(interestId)
                }
            }
        }
    }


    /**
     * Shows the bottom dialog for [interest].
     */
    fun showBottomDialog(interest: Interest) {
        // The dialog state holds the interest itself, typed as Any so other payloads can be shown
        // the same way.
        dialogState.update { interest }
    }


    /**
     * Combines the discovery result with flags for which parts of the screen have finished
     * loading.
     */
    private data class DiscoveryContentParts(
        val result: DiscoveryResult,
        val localNewsModule: LocalNewsModule?,
        val carouselsLoaded: Boolean,
        val collectionPartsLoaded: Boolean,
        val localNewsLoaded: Boolean
    )

    /**
     * Most-written-about content is nullable, so collections can be shown without it.
     */
    private data class DiscoveryCollectionParts(
        val collections: GroundCollectionsResult,
        val mostWrittenAbout: MostWrittenAboutResult?
    )

    /**
     * The metadata section defaults to null when the local news module has none.
     */
    private data class DiscoveryLocalNewsPart(
        val module: LocalNewsModule?,
        val metadataSection: FeedV7SectionDTO? = null,
    )
}
