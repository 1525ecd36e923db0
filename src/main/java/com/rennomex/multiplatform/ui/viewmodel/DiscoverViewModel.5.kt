package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.MostWrittenAboutResult
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.MostWrittenAbout
import com.rennomex.multiplatform.ui.domain.extensions.toStoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.most_written_about
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import java.util.concurrent.CancellationException

class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val collectionRepository: CollectionRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines,
    private val localNewsLoader: DiscoverLocalNewsLoader,
) : ViewModel() {
    private var discoveryJob: Job? = null
    private var carouselsJob: Job? = null
    private var saveJob: Job? = null
    private var localNewsJob: Job? = null
    private var searchQuery: String? = null
    private var cachedShowGrowth = false
    private val isFollowUpdating = MutableStateFlow(false)
    private val discoveryState = MutableStateFlow<DiscoveryState?>(null)
    private val followedIds = MutableStateFlow<Set<String>?>(null)
    private val dialogState = MutableStateFlow<Any?>(null)

    companion object {
    }

    /** Maps the DAO row to the domain model. */
    fun GroundCollectionObject.toGroundCollection() = GroundCollection(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        colors = colors,
        storyHeadlines = storyHeadlines,
        totalStories = totalStories,
        youFollow = youFollow,
        shareUrl = shareUrl,
    )

    suspend fun MostWrittenAboutResult.toMostWrittenAbout(): MostWrittenAbout? {
        // At most three stories are shown. An empty story list gives null, so no module is built.
        val topStories = stories.take(3)
        val compact = appPreferences.isCompactCardsEnabled()
        val cards = topStories.map { it.toStoryCardV1(compact) }
        if (cards.isEmpty()) return null
        return MostWrittenAbout(
            type = ItemType.MOST_WRITTEN_ABOUT,
            collectionId = collection.id,
            title = stringProvider.getString(Res.string.most_written_about),
            stories = cards,
        )
    }

    fun refresh() {
        viewModelScope.launch {
            // The follow-updating flag is raised first, then discovery is reloaded after a
            // one-second delay.
            isFollowUpdating.emit(true)
            delay(1000.milliseconds)
            getDiscovery(false)
        }
    }

    fun Interest.toRemovableInterest(): RemovableInterest = RemovableInterest(
        id = this.id,
        name = this.name,
        icon = this.icon,
        follow = this.follow,
        removalState = if (this.showLess) {
            InterestRemovalState.ADDED
        } else {
            InterestRemovalState.DEFAULT
        },
    )

    fun saveForLater(eventId: String) {
        updateStorySavedState2(eventId, true)
    }

    fun saveInterestRemovalDialog() {
        val currentState = getInterestRemovalState() ?: return
        // Saving needs pending changes and is blocked while a save is in flight, so a second tap
        // cannot send the same changes twice.
        if (!currentState.hasChanges || currentState.isSaving) return
        // The dialog is marked as saving before the background work starts, so the guard above
        // already holds for any call that follows.
        dialogState.update {
            FeedStoryMenuDialogState.InterestRemoval(currentState.copy(isSaving = true))
        }
        storyRepository.clearAll()
        // The changes are captured before launching, so the background save uses the set that was
        // current when the user saved.
        val changes = currentState.changes
        coroutines.io.launch {
            saveInterestRemoval(changes)
        }
    }

    /**
     * User picked a different location. Shows a loading state on the module, re-fetches the
     * selection in the background, and emits the loaded module and metadata section.
     */
    fun selectLocalNewsLocation(locationId: String) {
        // Nothing happens until discovery has loaded and includes a local news module.
        val current = discoveryState.value ?: return
        val module = current.localNewsModule ?: return
        // Ignores picks while the module is unconfigured, already loading, or already on that
        // location, so repeated taps start no duplicate loads.
        if (
            !module.isConfigured ||
            module.isLoading ||
            module.selectedLocationId == locationId
        ) {
            return
        }
        val locations = module.locations
        // The id must be one of the module's listed locations; an empty list or an unknown id
        // leaves the state untouched.
        if (locations.isEmpty() || locations.none { it.id == locationId }) return

        // Flip to loading so the UI shows feedback before the load returns.
        discoveryState.value = current.copy(
            localNewsModule = module.withLoadingLocation(locationId),
        )

        // Only one location load runs at a time; the previous job is cancelled before the new one
        // starts, so the last pick wins.
        localNewsJob?.cancel()
        localNewsJob = coroutines.io.launch {
            try {
                val loaded = localNewsLoader.loadSelection(
                    module = module,
                    metadataSection = current.metadataSection,
                    locationId = locationId,
                    articleLimit = 3,
                )
                // Replaces the whole state with a new DiscoveryState built only from the loaded
                // module and metadata section, so any other fields of the captured state are not
                // carried over.
                discoveryState.value = DiscoveryState(loaded.module, loaded.metadataSection)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                logger.logError(error, "selectLocalNewsLocation(locationId=$locationId) failed")
                // Restore the previous state.
                discoveryState.value = current
            }
        }
    }

    fun showBottomDialog(collection: GroundCollection) {
        dialogState.update {
            // The follow state seen this session takes priority over the collection's own flag; it
            // falls back to the flag only while followedIds is still null.
            collection.copy(youFollow = followedIds.value?.contains(collection.id) ?: collection.youFollow)
        }
    }

    fun showLessLikeThis(storyId: String) {
        // The origin is read from the dialog that is open now, before this call replaces that
        // dialog.
        val origin = topicVisibilityPosition(dialogState.value)
        // When Topic Visibility is on, open the dialog with no interests and the origin attached.
        if (betaMembership.showTopicVisibility()) {
            val context = TopicVisibilityContext(storyId = storyId, screen = "explore", position = origin)
            dialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                InterestRemovalDialogState(interests = emptyList(), topicVisibilityContext = context),
            )
            return
        }

        viewModelScope.launch {
            val properties = try {
                // Takes only the first emission of the properties flow; a failure is logged and no
                // dialog is shown.
                storyPropertiesManager.getStoryProperties(storyId).first()
            } catch (error: Throwable) {
                logger.logError(error, "showLessLikeThis(storyId=$storyId) failed")
                return@launch
            }
            val context = TopicVisibilityContext(storyId = storyId, screen = "explore", position = origin)
            dialogState.update {
                FeedStoryMenuDialogState.InterestRemoval(
                    InterestRemovalDialogState(
                        interests = properties.interests
                            .filterNot { it.type == "source" }
                            .map { it.toInterest().toRemovableInterest() },
                        topicVisibilityContext = context,
                    ),
                )
            }
        }
    }

    fun showMostWrittenAboutStoryMenu(story: StoryCardV1) {
        val menu = createFeedStoryMenuDialogState(
            story = story,
            followingState = cachedShowGrowth,
            isSavedView = false,
        ) ?: return
        dialogState.update { menu }
    }
}
