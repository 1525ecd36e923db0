package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.GroundCollectionsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.brimelio.ExploreButtonClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.ExploreItemClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.ExploreToolbarClickBrimeLioProperties
import com.rennomex.multiplatform.ui.brimelio.exploreBrimeLioFeedType
import com.rennomex.multiplatform.ui.brimelio.trackExploreButtonClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackExploreCardClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackExploreCardImpressionBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackExploreItemClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackExplorePageImpressionBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackExploreToolbarClickBrimeLio
import com.rennomex.multiplatform.ui.brimelio.trackFeedOverflowMenuActionBrimeLio
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.unsave_story
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The state flows and repositories are lateinit, so each must be assigned before any method here
 * runs. Touching one earlier throws UninitializedPropertyAccessException.
 */
class DiscoverViewModel : ViewModel() {
    private lateinit var searchRepository: SearchRepository
    private lateinit var followingRepository: FollowingRepository
    private lateinit var storyRepository: StoryRepository
    private lateinit var interestRepository: InterestRepository
    private lateinit var storyPropertiesManager: StoryPropertiesManager
    private lateinit var collectionRepository: CollectionRepository
    private lateinit var localPreferencesRepository: LocalPreferencesRepository
    private lateinit var stringProvider: StringProvider
    private var saveJob: Job? = null
    private var followJob: Job? = null
    private lateinit var uiState: MutableStateFlow<UiStateDiscovery>
    private lateinit var snackBarMessage: MutableStateFlow<SnackBarMessage>
    private lateinit var collectionsFlow: MutableStateFlow<CollectionParts?>
    private lateinit var followedIds: MutableStateFlow<Set<String>?>
    private lateinit var dialogState: MutableStateFlow<Any?>
    private lateinit var logger: MultiplatformLogger
    private lateinit var coroutines: MultiplatformCoroutines

    // Applies the follow state of one collection to every state holder that shows it.
    fun setCollectionFollowed(collectionId: String, follow: Boolean) {
        // A null set means the followed ids are not loaded yet, so it stays null instead of
        // becoming a set holding only this id. Adding an id already present or removing one that
        // is absent leaves the set unchanged.
        followedIds.update { ids -> ids?.let { if (follow) it + collectionId else it - collectionId } }
        // The open dialog is updated only when it shows this same collection, so its follow state
        // matches the list behind it.
        dialogState.update { state ->
            if (state is GroundCollection && state.id == collectionId) {
                state.copy(youFollow = follow)
            } else {
                state
            }
        }
        // A null value means no collections are loaded, and it stays null. Otherwise only entries
        // whose id matches change, so the same id appearing twice changes in every place.
        collectionsFlow.update { parts ->
            parts?.let {
                it.copy(
                    collections = it.collections.copy(
                        collections = it.collections.collections.map { collection ->
                            if (collection.id == collectionId) collection.copy(youFollow = follow) else collection
                        }
                    )
                )
            }
        }
        // Only loaded content holds carousels. Loading or error states pass through unchanged, and
        // in those states every non-carousel item is kept as it is.
        uiState.update { current ->
            if (current is UiStateDiscovery.Content) {
                current.copy(
                    items = current.items.map { item ->
                        if (item is GroundCollectionsCarousel) {
                            item.copy(
                                collections = item.collections.map { collection ->
                                    if (collection.id == collectionId) collection.copy(youFollow = follow) else collection
                                }
                            )
                        } else {
                            item
                        }
                    }
                )
            } else {
                current
            }
        }
    }

    /**
     * Unsaving shares the save path, so it sends the same "collection" source and the
     * mostWrittenAbout collection source to the repository.
     */
    fun unsaveForLater(eventId: String) {
        updateStorySavedState2(eventId, shouldSave = false)
    }

    fun toggleRemovalInterest(interestId: String) {
        // This does nothing unless the dialog currently shows interest removal, so a stale tap
        // after the dialog changes has no effect.
        val state = getInterestRemovalState() ?: return
        // The whole dialog state is replaced with a new removal state built from the one read
        // above. A change made between that read and this update would be overwritten.
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(state.toggleInterestSelection(interestId))
        }
    }

    fun toggleAllRemovalInterests() {
        val state = getInterestRemovalState() ?: return
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(state.toggleAllInterestSelections())
        }
    }

    fun trackExploreItemClick(interest: Interest, position: Int, source: String) {
        logger.trackExploreItemClickBrimeLio(
            ExploreItemClickBrimeLioProperties(
                entityType = "topic",
                entityId = interest.id,
                position = position,
                source = source,
                feed = "explore",
                clickAction = "entity",
                feedType = interest.interestType.exploreBrimeLioFeedType(),
                interestId = interest.id,
            ),
        )
    }

    fun trackExplorePageImpression() {
        logger.trackExplorePageImpressionBrimeLio()
    }

    fun trackSearchToolbarClick() {
        logger.trackExploreToolbarClickBrimeLio(
            ExploreToolbarClickBrimeLioProperties(
                action = "search",
                feed = "explore",
            ),
        )
    }

    fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
        logger.trackFeedOverflowMenuActionBrimeLio(
            storyId = storyId,
            source = "explore",
            overflowMenuType = overflowMenuType,
        )
    }

    fun trackMostWrittenAboutButtonClick(collectionId: String) {
        logger.trackExploreButtonClickBrimeLio(
            ExploreButtonClickBrimeLioProperties(
                buttonId = "collection",
                clickAction = "collection",
                feedType = "collection",
                collectionId = collectionId,
                feed = "explore",
            ),
        )
    }

    fun trackGroundCollectionImpression(collectionId: String) {
        // Impression and click events use the same property builder, so the two events for one
        // collection carry the same fields.
        logger.trackExploreCardImpressionBrimeLio(buildCollectionBrimeLioProperties(collectionId))
    }

    fun trackGroundCollectionClick(collectionId: String) {
        logger.trackExploreCardClickBrimeLio(buildCollectionBrimeLioProperties(collectionId))
    }

    companion object {
        private const val SOURCE_MOST_WRITTEN = "mostWrittenAbout"
    }

    // Saves or unsaves the event, refreshes the story cache and shows a snackbar on success.
    fun updateStorySavedState2(eventId: String, shouldSave: Boolean) {
        // The launch is fire-and-forget on the IO scope. The returned job is not stored, so
        // repeated taps can run saves at the same time and their finish order is not fixed.
        coroutines.io.launch {
            // The cache is refreshed only after the follow call succeeds. If either step throws,
            // the error is logged and no snackbar is shown.
            runCatching {
                storyRepository.followEvent(
                    source = "collection",
                    collectionSource = SOURCE_MOST_WRITTEN,
                    eventId = eventId,
                    shouldSave = shouldSave,
                )
                storyRepository.updateCache()
            }.onFailure {
                // The message keeps the name updateStorySavedState, so log searches should use
                // that name rather than this method's.
                logger.logError(
                    throwable = it,
                    message = "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave) failed",
                )
            }.onSuccess {
                // The snackbar text follows shouldSave. For example, false gives the unsave_story
                // string. Each success posts a new message object, so the same text posted twice
                // still counts as a new state.
                snackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(
                            if (shouldSave) Res.string.save_story else Res.string.unsave_story,
                        ),
                    )
                }
            }
        }
    }
}
