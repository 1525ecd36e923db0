package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.DiscoveryResult
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.extensions.isCurrentLocationEnabled
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsGroupIds
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val discoveryRepository: DiscoveryRepository,
    private val collectionRepository: CollectionRepository,
    private val appPreferences: AppPreferences,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    val betaMembership: BetaMembership,
    private val coroutineScopeProvider: MultiplatformCoroutines
) : ViewModel() {

    private companion object {
        /**
         * Caps the number of stories shown in the local news module.
         */
        const val LOCAL_NEWS_MODULE_STORY_LIMIT = 3
        const val SOURCE_INTEREST_TYPE = "source"
        const val MOST_WRITTEN_ABOUT_COLLECTION_ID = "mostWrittenAbout"
        /**
         * Caps the number of stories shown in the most-written-about block.
         */
        const val MOST_WRITTEN_ABOUT_STORY_LIMIT = 3
        val DISCOVER_TAB_IDS = listOf("suggested", "trending")
    }

    private var discoveryJob: Job? = null
    private var carouselsJob: Job? = null
    private var followJob: Job? = null
    private var searchJob: Job? = null

    private val localNewsLoader = DiscoverLocalNewsLoader(
        discoveryRepository = discoveryRepository,
        appPreferences = appPreferences,
        stringProvider = stringProvider
    )

    // UI State
    val uiState = MutableStateFlow<UiStateDiscovery>(UiStateDiscovery.Loading)

    //Follow/Unfollow Flow
    val isFollowUpdating = MutableStateFlow(false)

    //Refresh trigger to follow/unfollow
    private val _refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val refreshEventsFlow = _refreshEvents.asSharedFlow()

    //SnackBar
    val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    //Growth Book Flag for showing Banner
    val showDiscoveryBanner = MutableStateFlow(shouldUpdateTopNavigation())

    // GrowthBook flags, updated whenever the GrowthBook status changes
    val isStoriesEnabled = MutableStateFlow(shouldUpdateDiscoverInfoBanner())
    val isTopicsEnabled = MutableStateFlow(shouldUpdateDiscoverTab())
    val isLocalNewsEnabled = MutableStateFlow(shouldShowLocalNews())

    // Track previous GrowthBook flag values to detect changes
    private var cachedShowBanner = shouldShowGroundCollections()

    private var cachedShowTopics = shouldShowMostWrittenAbout()

    private var cachedShowCollections = shouldShowLocalNews()

    private var cachedShowMembership = shouldUpdateDiscoverTab()

    private var cachedShowGrowth = shouldUpdateFeedCards()

    //Search
    private var searchQuery: String = ""

    // Data StateFlows
    private val carousels = MutableStateFlow<List<CarouselObject>?>(null)

    /**
     * Sorted collections paired with the ids the user follows among them.
     */
    data class CollectionParts(
        val sortedCollections: List<SearchDiscoverCollectionObject>,
        val followed: Set<String>
    )

    private val collectionsFlow = MutableStateFlow<CollectionParts?>(null)

    /**
     * Null means no discovery result yet, or one purged after a location change. Either way it
     * suppresses rendering.
     */
    private val discoveryState = MutableStateFlow<DiscoveryState?>(null)

    private val followedIds = MutableStateFlow<Set<String>?>(null)

    private var discoveryJob2: Job? = null
    private var localNewsJob: Job? = null
    val dialogState = MutableStateFlow<DiscoverDialogData?>(null)
    /**
     * Interest ids queued while a dialog is pending.
     */
    private val pendingInterestIds = mutableListOf<String>()

    // Current Location Section (single source of truth)
    // Current Location reactive state
    private var currentLocationEnabled: Boolean = isCurrentLocationEnabled(appPreferences)
    /**
     * Seeded from preferences at construction, so the first location event is compared against
     * real prior values and not against a default.
     */
    private var nearbyGroupIds: Set<String> = if (currentLocationEnabled) {
        nearbyLocalNewsGroupIds(appPreferences)
    } else {
        emptySet()
    }

    /**
     * Snapshot of all inputs for one render pass. The loaded flags distinguish "not yet emitted"
     * from "emitted but empty".
     */
    private data class CombineState(
        val carouselsLoaded: Boolean = false,
        val collectionPartsLoaded: Boolean = false,
        val result: DiscoveryResult,
        val followedIds: Set<String> = emptySet(),
        val localNewsModule: LocalNewsModule? = null,
        val localNewsLoaded: Boolean = false

    )

    init {
        /**
         * The first load bypasses the cache and is started before the collectors below subscribe.
         * The state flows keep the latest value, so nothing emitted in between is lost.
         */
        getDiscovery(useCache = false)
        /**
         * Combines the three data sources with followedIds. A null followed set is treated as
         * empty and never blocks rendering.
         */
        combine(carousels, collectionsFlow, discoveryState, followedIds) { carouselList, collectionParts, state, followed ->
            // Nothing to render until a discovery result is available
            state?.result?.let { result ->
                CombineState(
                    carouselsLoaded = carouselList != null,
                    collectionPartsLoaded = collectionParts != null,
                    result = result,
                    followedIds = followed.orEmpty(),
                    localNewsModule = state.localNewsModule,
                    localNewsLoaded = true
                )
            }
        }
            .onEach { s ->
                if (s == null) return@onEach
                // Rendering waits until carousels, collection parts and the discovery result have
                // all emitted at least once, so the screen stays on its previous state instead of
                // showing a partial list. localNewsLoaded is always true once a result exists, so
                // only the first two flags can hold this back.
                if (!s.carouselsLoaded || !s.collectionPartsLoaded || !s.localNewsLoaded) return@onEach

                val result = s.result
                // The screen counts as empty only when every section is missing: no list items, no
                // collections, no most-written-about block and no local news module. An empty
                // result with only local news still renders as content.
                val isEmpty = result.list.isEmpty() &&
                        result.collections.isEmpty() &&
                        result.mostWrittenAbout == null &&
                        s.localNewsModule == null

                if (!isEmpty) {
                    uiState.update {
                        UiStateDiscovery.Content(
                            data = buildDiscoverItems(result, s.localNewsModule),
                            isFollowUpdating = false
                        )
                    }
                } else {
                    uiState.update {
                        UiStateDiscovery.Error(
                            image = Res.drawable.ic_m_empty_placeholder,
                            title = stringProvider.getString(Res.string.something_went_wrong_topics),
                            message = stringProvider.getString(Res.string.please_restart_try_later)
                        )
                    }
                }
                // Cleared after either outcome so a follow or unfollow spinner never outlives the
                // rebuild that reflects it.
                isFollowUpdating.update { false }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        growthBook.getGrowthBookStatusFlow()
            .onEach {
                isStoriesEnabled.update { shouldUpdateDiscoverInfoBanner() }
                // Updated on every status emission but not compared, so a change to it alone never
                // triggers a reload.
                cachedShowGrowth = shouldUpdateFeedCards()

                val newShowBanner = shouldShowGroundCollections()
                val newShowTopics = shouldShowMostWrittenAbout()
                val newShowCollections = shouldShowLocalNews()
                val newShowMembership = shouldUpdateDiscoverTab()

                isLocalNewsEnabled.value = newShowCollections
                isTopicsEnabled.update { newShowMembership }

                // Discovery is refetched only when one of the four cached flags actually flips.
                // Repeated GrowthBook status emissions with the same values cause no reload, and
                // cachedShowGrowth is excluded from this check.
                if (cachedShowBanner != newShowBanner || cachedShowTopics != newShowTopics || cachedShowCollections != newShowCollections || cachedShowMembership != newShowMembership){
                    cachedShowBanner = newShowBanner
                    cachedShowTopics = newShowTopics
                    cachedShowCollections = newShowCollections
                    cachedShowMembership = newShowMembership
                    getDiscovery(useCache = false)
                }
            }
            .launchIn(viewModelScope)

        localPreferencesRepository.getChangeEventFlow()
            .onEach { event ->
                if (event == null) return@onEach
                when (event.key) {
                    "following_changed" -> {
                        // A follow state change elsewhere only refreshes followed collections and
                        // does not refetch discovery.
                        refreshFollowedCollections()
                    }

                    "user",
                        "locationPermission",
                        "userLocation" -> {

                        // 1. Re-read location state
                        val newLocationEnabled = isCurrentLocationEnabled(appPreferences)

                        // With location off, the nearby set is forced empty, so the comparisons
                        // below never see ids left over from an earlier enabled state.
                        val newNearbyIds = if (newLocationEnabled) {
                            nearbyLocalNewsGroupIds(appPreferences)
                        } else {
                            emptySet()
                        }

                        val locationStatusChanged =
                            currentLocationEnabled != newLocationEnabled

                        // A change in nearby ids counts only while location is enabled. Turning
                        // location off is already covered by the status change.
                        val locationCoordinatesChanged =
                            newLocationEnabled && newNearbyIds != nearbyGroupIds

                        // 2. Update cache
                        currentLocationEnabled = newLocationEnabled
                        nearbyGroupIds = newNearbyIds

                        // 3. If valid change -> purge invalid Current Location
                        if (locationStatusChanged || locationCoordinatesChanged) {

                            // When local news is turned off, location changes update the cache but
                            // trigger no reload.
                            if (shouldShowLocalNews()) {

                                // Read before any purge so the previously selected location can
                                // still be passed to the reload below.
                                val currentModule =
                                    discoveryState.value?.localNewsModule

                                // A nearby location stays valid only while location is enabled and
                                // its id is still in the new nearby set. Any other nearby entry
                                // means the module shows a stale current location.
                                val hasInvalidCurrentLocation =
                                    currentModule
                                        ?.locations
                                        ?.any { location ->
                                            location.isNearby &&
                                                    !(newLocationEnabled && location.id in newNearbyIds)
                                        } == true

                                // Resetting discoveryState drops the old result, so the combine
                                // block yields null and the screen keeps its last rendered state
                                // until new data arrives, instead of showing the stale location.
                                if (hasInvalidCurrentLocation) {
                                    // purge old data
                                    discoveryState.value = DiscoveryState(null)
                                }
                                // 4. Reload Local News selection
                                loadLocalNews(
                                    preferredLocationId = currentModule?.selectedLocationId
                                )
                            }
                        }
                    }

                    "showLess" -> {
                        // Remove top banner immediately (local update)
                        uiState.update { state ->
                            withoutTopBanner(state) // helper below
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
