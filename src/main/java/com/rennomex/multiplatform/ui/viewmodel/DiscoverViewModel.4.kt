package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.GroundCollectionsResult
import com.rennomex.multiplatform.ui.domain.DiscoverTopicSection
import com.rennomex.multiplatform.ui.domain.DiscoverTopics
import com.rennomex.multiplatform.ui.domain.GroundCollection
import com.rennomex.multiplatform.ui.domain.extensions.toInterestWithCarouselType
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val discoveryRepository: DiscoveryRepository,
    private val collectionRepository: CollectionRepository,
    private val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines,
    private val pendingInterestIds: List<String> = emptyList(),
    private val localNewsLoader: DiscoverLocalNewsLoader = defaultDiscoverLocalNewsLoader(
        searchRepository = searchRepository,
        storyRepository = storyRepository,
    ),
) : ViewModel() {
    // Combined collections flow - ground collections + most written about
    private val collectionsFlow = MutableStateFlow(CollectionParts())

    private val discoveryState = MutableStateFlow(DiscoveryState())

    private val subscriptionAlertState = MutableStateFlow<SubscriptionAlertUiState>(SubscriptionAlertUiState.Hidden)

    private val ottEditStoreState = MutableStateFlow<EditStoreUiState>(EditStoreUiState.Hidden)

    private val availableLearningPathsState = MutableStateFlow<AvailableLearningPathsUiState>(AvailableLearningPathsUiState.Hidden)

    /**
     * With a single buffered slot and DROP_OLDEST, tryEmit never suspends or fails, and fast
     * reselects collapse into the latest event.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val dialogState = MutableStateFlow<Any?>(null)

    private val followedCollectionIds = MutableStateFlow<Set<String>>(emptySet())

    private var dismissedAlerts = mutableSetOf<String>()

    private var followJob: Job? = null
    private var saveJob: Job? = null
    private var discoveryJob2: Job? = null
    private var localNewsJob: Job? = null

    private fun loadGroundCollections(useCache: Boolean = false) {
        val shouldShowGroundCollections = shouldShowGroundCollections()
        val shouldShowMostWrittenAbout = shouldShowMostWrittenAbout()
        if (!shouldShowGroundCollections && !shouldShowMostWrittenAbout) {
            // With both modules off, an empty, non-null result is published so the screen can
            // settle instead of waiting for a load that never starts.
            collectionsFlow.value = CollectionParts(
                collections = GroundCollectionsResult(emptyList(), false),
                mostWrittenAbout = null,
            )
            return
        }
        saveJob = coroutines.io.launch {
            val collectionsResult = runCatching {
                // A cancelled job rethrows CancellationException instead of logging it. Otherwise
                // a superseded load would publish empty collections over newer results.
                discoveryRepository.getGroundCollections(useCache)
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "getGroundCollections(useCache=$useCache) failed")
                collectionsFlow.value = CollectionParts(
                    collections = GroundCollectionsResult(emptyList(), false),
                    mostWrittenAbout = null,
                )
                return@launch
            }

            // The ground collections are always fetched when either module is shown, because the
            // most-written-about request is built from the "mostWrittenAbout" entry in that
            // result. They are only exposed when their own flag is on.
            val collections =
                if (shouldShowGroundCollections) collectionsResult else GroundCollectionsResult(emptyList(), false)

            val mostWrittenAbout = if (shouldShowMostWrittenAbout) {
                // A failure here drops only the most-written-about module; the ground collections
                // from the first call are still published.
                runCatching {
                    val mostWrittenAboutCollection =
                        collectionsResult.collections.firstOrNull { it.id == "mostWrittenAbout" }
                    discoveryRepository.getMostWrittenAbout(mostWrittenAboutCollection)
                }.getOrElse { error ->
                    if (error is CancellationException) throw error
                    logger.logError(error, "getMostWrittenAbout() failed")
                    null
                }
            } else {
                null
            }

            collectionsFlow.value = CollectionParts(
                collections = collections,
                mostWrittenAbout = mostWrittenAbout,
            )
        }
    }

    fun loadMoreGroundCollections() {
        if (shouldShowGroundCollections()) {
            // A load already in flight causes this call to be ignored rather than restarted, so
            // repeated scroll triggers never stack requests.
            if (followJob?.isActive == true) {
                return
            }

            followJob = coroutines.io.launch {
                val moreCollections = runCatching {
                    discoveryRepository.getMoreGroundCollections()
                }.getOrNull() ?: return@launch
                if (!isActive) return@launch
                // This replaces the collections part and keeps the current mostWrittenAbout value.
                collectionsFlow.update { current ->
                    current?.copy(collections = moreCollections)
                }
            }
        }
    }

    private fun loadLocalNews(groupId: String) {
        if (!shouldShowLocalNews()) {
            // This replaces the whole DiscoveryState, not just the local news field.
            discoveryState.value = DiscoveryState(localNewsModule = null)
            return
        }
        // A new group cancels the previous load, so a slower response for an older group can't
        // overwrite the newer module.
        localNewsJob?.cancel()
        localNewsJob = coroutines.io.launch {
            val result = runCatching {
                localNewsLoader.loadInitial(groupId, LOCAL_NEWS_PAGE_SIZE)
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "loadLocalNewsModule(groupId=$groupId) failed")
                discoveryState.value = DiscoveryState(localNewsModule = null)
                return@launch
            }
            // The state is rebuilt here rather than copied, so any other field of DiscoveryState
            // falls back to its default.
            discoveryState.value = DiscoveryState(
                localNewsModule = result.module,
                localNewsSectionMetadata = result.metadataSection,
            )
        }
    }

    fun trackSubscriptionAlert(trackingAction: String) {
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            persistentMapOf(
                "Section" to "Discover",
                "Action" to trackingAction,
            )
        )
    }

    private fun refreshFollowedCollections() {
        discoveryJob2?.cancel()
        discoveryJob2 = viewModelScope.launch {
            try {
                val followedCollections = collectionRepository.getFollowedCollections()
                val freshIds = followedCollections.map { it.id }.toSet()
                // Once cancelled, the job stops here, so an older refresh never overwrites ids
                // published by a newer one.
                ensureActive()
                followedCollectionIds.value = freshIds
                // An open collection dialog is updated so its follow state matches the fresh ids.
                dialogState.update { current ->
                    if (current is GroundCollection) {
                        current.copy(isFollowed = freshIds.contains(current.id))
                    } else {
                        current
                    }
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logger.logError(error, "refreshFollowedCollections failed")
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        searchRepository.clear()
    }

    fun onTabReselected() {
        // The event is emitted before the refresh starts, so collectors can react, such as by
        // scrolling to top, while data reloads.
        refreshEvents.tryEmit(Unit)
        refresh()
    }

    fun List<CarouselObject>.toDiscoverTopics(): DiscoverTopics? {
        // Carousels are sorted by position before mapping, so section order follows position
        // rather than the order the server sent them in.
        val sorted = sortedBy { it.position }
        val sections = sorted.mapNotNull { carousel ->
            val selectedInterests = carousel.items
                .filterIsInstance<InterestObject>()
                .mapNotNull { interest -> interest.toInterestWithCarouselType(carousel.carouselType) }
                .takeIf { it.isNotEmpty() }
                ?: return@mapNotNull null

            DiscoverTopicSection(
                id = carousel.id,
                name = carousel.name,
                interests = selectedInterests,
            )
        }

        // Returning null when no sections remain lets the caller hide the topics module.
        if (sections.isEmpty()) return null

        return DiscoverTopics(sections = sections)
    }

    companion object {
        /**
         * Example: with PAGE_SIZE 15 and LOCAL_NEWS_PAGE_SIZE 3, a page holds fifteen items while
         * the local news module first loads only three stories.
         */
        internal const val PAGE_SIZE = 15
        private const val LOCAL_NEWS_PAGE_SIZE = 3

        private const val DICTIONARY_CATEGORY_ID = "7164ED8A-70AB-4BAC-A5CD-6509E1FCC2CC"

        private const val REFRESHER_MIN_SHOW_MS = 500L
        private const val IDLE_GATE_MS = 400L
    }
}
