/*
 * Drives a map screen that shows a story feed for the whole world, for a place picked through a
 * pill, or for the user's location. Pills are built from the user's places, which come from the
 * map repository or from location updates. They are merged with an optional searched pill and
 * resolved so that one queryable pill is selected. Applying a collection moves the camera and
 * starts a feed query through loadFeed, loadStoryPage and publishStories. currentQuery marks the
 * active query, so late results for other queries are dropped. Camera, feed bounds and selected
 * story are saved to the SavedStateHandle and local preferences, and restored in init.
 * initialize() must be called before permission checks, camera saving and location updates take
 * effect.
 */
@file:JvmName("MapViewModelKt")

package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsGroupIds
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toPlace
import com.rennomex.multiplatform.ui.domain.map.CameraPosition
import com.rennomex.multiplatform.ui.domain.map.LatitudeLongitude
import com.rennomex.multiplatform.ui.domain.map.MapLocationBounds
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.domain.map.PillsCollection
import com.rennomex.multiplatform.ui.domain.map.PillsFactory
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.location.SystemLocationUpdate
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_app_or_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_cant_load_stories
import obdebex.ground_multiplatform.generated.resources.stories_empty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import com.rennomex.multiplatform.repository.dao.objects.LocationObject
import com.rennomex.multiplatform.repository.map.getType

/**
 * Every collaborator may be null. When scope is null, no io job is started, so pills and stories
 * never load. When storyMapRepository is null, loadFeed leaves the UI in Loading.
 */
class MapViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userPlacesRepository: UserPlacesRemoteRepository? = null,
    internal val localPreferencesRepository: LocalPreferencesRepository? = null,
    private val storyMapRepository: MapRepository? = null,
    private val interestRepository: InterestRepository? = null,
    private val configRepository: ConfigRepository? = null,
    private val environment: MultiplatformEnvironment? = null,
    internal val multiplatformLogger: MultiplatformLogger? = null,
    private val scope: MultiplatformCoroutines? = null,
    val permissionService: PermissionService? = null,
    private val locationService: LocationService? = null
) : ViewModel() {

    /**
     * There is no separate cancel for interestJob, because loadInterest also stores the same job
     * in pillsJob.
     */
    private var interestJob: Job? = null
    internal var pillsJob: Job? = null
    private var userPlacesJob: Job? = null
    private var feedJob: Job? = null
    private var loadMoreJob: Job? = null
    private var storyUpdateJob: Job? = null
    /**
     * Set before each feed job starts. Async results are compared against it with != and dropped
     * when another query has replaced it.
     */
    private var currentQuery: MapFeedQuery? = null
    /**
     * Pill built from an interest's location that is not among the user's places.
     * buildPillsWithDefaults adds it back on rebuilds while it is the selected pill.
     */
    private var searchedPill: Pill? = null
    /**
     * When non-null, this explicit camera wins over the camera derived from a pill in
     * updateCameraForPill. It is set by restore, moveCameraTo and saveCameraPosition, and cleared
     * by resetCameraAndBounds.
     */
    private var cameraPosition: CameraPosition? = null
    /**
     * Restored top-stories feed bounds. applyPillsCollection uses them once, and only if the world
     * pill ends up selected.
     */
    private var pendingBounds: MapBounds? = null

    /**
     * Gate set by initialize(). Permission refresh, camera saving and location handling do nothing
     * until it is true.
     */
    private var initialized = false
    private var locationListening = false
    /**
     * Last location passed to loadUserPlaces. An equal update is ignored, so the same fix does not
     * refetch places.
     */
    internal var lastLocation: SystemLocationUpdate? = null
    private var permissionJob: Job? = null
    /**
     * Interest id queued by refreshLocationPermission and loaded on its next run.
     */
    private var pendingInterestId: String? = null
    /**
     * True while the user has asked for the location pill. It forces a pills reload on permission
     * refresh and makes applyPlaces select MAP_LOCAL_ID.
     */
    private var locationRequested: Boolean = false

    private val pillsFactory = PillsFactory(environment?.appPreferences)

    private val mutableUiState = MutableStateFlow<UiStateMap>(UiStateMap.Loading)
    val uiState: StateFlow<UiStateMap> = mutableUiState.asStateFlow()

    private val mutablePillsState = MutableStateFlow<PillsCollection?>(null)
    val pillsState: StateFlow<PillsCollection?> = mutablePillsState.asStateFlow()

    /**
     * Starts true unless false was stored. With no preferences repository it starts false.
     */
    private val mutableSearchSpecialState = MutableStateFlow(
        localPreferencesRepository?.getBoolean(MAP_SEARCH_PREFERENCE_KEY, true) ?: false
    )
    val searchSpecialState: StateFlow<Boolean> = mutableSearchSpecialState.asStateFlow()

    private val mutableCameraPosition = MutableStateFlow(CameraPosition())
    val cameraPositionState: StateFlow<CameraPosition> = mutableCameraPosition.asStateFlow()

    private val mutableSelectedStoryId = MutableStateFlow<String?>(null)
    val selectedStoryId: StateFlow<String?> = mutableSelectedStoryId.asStateFlow()

    private val mutableLocationPermissionGranted = MutableStateFlow(false)
    val locationPermissionGranted: StateFlow<Boolean> = mutableLocationPermissionGranted.asStateFlow()

    private val mutableShowLocationPermissionDialog = MutableStateFlow(false)
    val showLocationPermissionDialog: StateFlow<Boolean> = mutableShowLocationPermissionDialog.asStateFlow()

    /**
     * Cancels the running jobs before the ViewModel goes away.
     */
    public override fun onCleared() {
        permissionJob?.cancel()
        pillsJob?.cancel()
        userPlacesJob?.cancel()
        feedJob?.cancel()
        loadMoreJob?.cancel()
        storyUpdateJob?.cancel()
        super.onCleared()
    }

    /**
     * Idempotent. Only the first call runs the permission check, which in turn loads pills.
     */
    fun initialize() {
        if (initialized) return

        initialized = true
        refreshLocationPermission()
    }

    /**
     * Loads top stories for the visible bounds. It drops any camera override and selects the world
     * pill without starting that pill's own feed. The type equals MAP_TOP_ID, so persistFeedBounds
     * stores these bounds for restore.
     */
    fun loadStoriesForMapBounds(mapBounds: MapBounds) {
        locationRequested = false
        resetCameraAndBounds()
        selectWorldPill()
        loadFeed(
            MapFeedQuery(
                type = "map_top",
                mapBounds = mapBounds,
                place = null,
                fallback = true
            )
        )
    }

    /**
     * Selects the pill for an interest. If the id matches a user place by id or legacy id, that
     * place's pill is chosen. Otherwise the interest is fetched and its location becomes a
     * searched pill. The selected id falls back to MAP_TOP_ID when neither exists. A null id does
     * nothing.
     */
    fun loadInterest(interestId: String?, granted: Boolean) {
        if (interestId == null) return

        locationRequested = false
        // Cancels a running loadPills so it cannot overwrite the interest selection afterwards.
        pillsJob?.cancel()
        interestJob = scope?.io?.launch {
            try {
                val userPlaces = fetchUserPlaces()
                val place = userPlaces.firstOrNull { it.matchesPlace(interestId) }
                val pill = if (place == null) {
                    val interest = interestRepository?.getInterestObject(interestId, false)
                        ?: error("Interest repository unavailable")
                    // A null place here leaves pill null, so the selection falls back to
                    // MAP_TOP_ID.
                    interest.place?.toSearchedMapPill()
                } else {
                    null
                }
                // Kept only if no user place already covers the searched id. The pill's id is the
                // interest place's id, which can differ from interestId.
                searchedPill = pill?.takeIf { searched ->
                    userPlaces.none { it.matchesPlace(searched.id) }
                }
                resetCameraAndBounds()
                // Passes the pill explicitly instead of relying on the default, which would read
                // the searchedPill just set.
                buildPillsWithDefaults(
                    places = userPlaces,
                    localPermissionGranted = granted,
                    selectedPillId = if (place != null) place.id else pill?.id ?: MAP_TOP_ID,
                    supplementalPill = pill
                )?.let(::applyPillsCollection) ?: error("No queryable map pill available")
            } catch (e: CancellationException) {
                // Rethrown so a cancelled job, for example one replaced by a newer call, is not
                // handled as an error that clears the pills.
                throw e
            } catch (error: Throwable) {
                // Any failure, including the error() calls above, clears the pills and shows the
                // error state.
                handlePillsError(error)
            }
        }.also { pillsJob = it }
    }

    /**
     * Also sets the override, so later pill applications keep this camera until
     * resetCameraAndBounds runs.
     */
    fun moveCameraTo(latitude: Double, longitude: Double, zoom: Float = 5f) {
        CameraPosition(
            target = LatitudeLongitude(latitude, longitude),
            zoom = zoom
        ).also {
            cameraPosition = it
            mutableCameraPosition.value = it
        }
    }

    /**
     * Runs on the main scope, falling back to viewModelScope. Before initialize() it returns at
     * once and the interestId is dropped, not queued. Example: on the first grant the flag goes
     * from false to true, so permissionChanged is true, pills reload with the location pill, and
     * listening starts.
     */
    fun refreshLocationPermission(interestId: String? = null) {
        if (!initialized) return

        interestId?.let { pendingInterestId = it }
        // Only the latest check runs to completion, so overlapping permission events do not apply
        // stale results.
        permissionJob?.cancel()
        permissionJob = (scope?.main ?: viewModelScope).launch {
            val granted = permissionService
                ?.checkPermission(Permission.COARSE_LOCATION) == PermissionState.GRANTED
            val permissionChanged = granted != mutableLocationPermissionGranted.value
            mutableLocationPermissionGranted.value = granted
            if (granted) {
                mutableShowLocationPermissionDialog.value = false
            }

            // A queued interest takes priority over a plain pills reload and receives the fresh
            // grant value.
            val interest = pendingInterestId
            if (interest != null) {
                pendingInterestId = null
                loadInterest(interest, granted)
            } else if (interestJob?.isActive != true && (
                    mutablePillsState.value == null || permissionChanged || locationRequested
                )
            ) {
                loadPills(granted)
            }

            if (granted) {
                // A grant while already listening just replays the current system location.
                // onLocationUpdate still ignores it if it equals lastLocation.
                if (!locationListening || permissionChanged) {
                    startLocationListening()
                } else if (locationRequested) {
                    locationService?.systemLocation?.value?.let(::onLocationUpdate)
                }
            } else {
                // On denial this stops pending place updates. Clearing the flag and lastLocation
                // makes a later grant restart listening and process the first fix again.
                userPlacesJob?.cancel()
                locationListening = false
                lastLocation = null
            }
        }
    }

    /**
     * Hides the dialog even when there is no permission service. It marks the location request so
     * the refresh that follows reloads pills with MAP_LOCAL_ID selected.
     */
    fun requestLocationPermission() {
        mutableShowLocationPermissionDialog.value = false
        val permissionService = permissionService ?: return
        locationRequested = true
        resetCameraAndBounds()
        searchedPill = null
        (scope?.main ?: viewModelScope).launch {
            permissionService.providePermission(Permission.COARSE_LOCATION)
            // The refresh runs only after providePermission returns, so it reads the state the
            // user just chose.
            refreshLocationPermission()
        }
    }

    fun dismissLocationPermissionDialog() {
        mutableShowLocationPermissionDialog.value = false
        // Clears the request so later refreshes do not force a location selection.
        locationRequested = false
    }

    /**
     * Replaces any running pills or interest job, fetches the user's places, and applies them.
     */
    fun loadPills(granted: Boolean) {
        pillsJob?.cancel()
        pillsJob = scope?.io?.launch {
            try {
                applyPlaces(fetchUserPlaces(), granted)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                handlePillsError(error)
            }
        }
    }

    /**
     * Handles a location pill that has no place yet, or that has no permission. With permission it
     * asks again so its place can be resolved. Without permission it shows the dialog. In both
     * cases it returns before the selection changes.
     */
    fun selectPill(pill: Pill) {
        pillsJob?.cancel()
        when {
            pill.atLocation && (pill.place == null || !mutableLocationPermissionGranted.value) -> {
                if (mutableLocationPermissionGranted.value) {
                    requestLocationPermission()
                } else {
                    mutableShowLocationPermissionDialog.value = true
                }
                return
            }
        }

        locationRequested = false
        // A pill with no feed query, meaning not the world pill and without a place, cannot be
        // selected.
        if (mapFeedQueryForPill(pill) == null) return

        // Clears the override first, so updateCameraForPill below centers on the pill's bounds.
        resetCameraAndBounds()
        // Keeps the searched pill only while it is the one being selected.
        if (searchedPill?.id != pill.id) {
            searchedPill = null
        }
        mutablePillsState.update { it?.withSelectedMapPill(pill.id) }
        saveSetting(LAST_PILL_PREFERENCE_KEY, pill.id)
        updateCameraForPill(pill)
        loadFeedForPill(pill)
    }

    /**
     * Turns the search highlight off for good. The preference write also reaches the init
     * listener, which sets the same value again.
     */
    fun searchClicked() {
        locationRequested = false
        localPreferencesRepository?.setBoolean(
            MAP_SEARCH_PREFERENCE_KEY,
            false
        )
        mutableSearchSpecialState.value = false
    }

    /**
     * Records the position reported by the map view. It keeps the current timeStamp, so only
     * target, zoom, bearing and tilt change. The override is updated only if one exists, so plain
     * panning does not create one.
     */
    fun saveCameraPosition(cameraPosition: CameraPosition) {
        if (!initialized) return

        val stableCameraPosition = cameraPosition.copy(
            timeStamp = mutableCameraPosition.value.timeStamp
        )
        mutableCameraPosition.value = stableCameraPosition
        if (this.cameraPosition != null) {
            this.cameraPosition = stableCameraPosition
        }
        persistCameraPosition(stableCameraPosition)
    }

    /**
     * Ignores ids that are not in the loaded content, or when no content is shown.
     */
    fun selectStory(storyId: String) {
        val content = mutableUiState.value as? UiStateMap.Content ?: return
        content.stories.firstOrNull { it.id == storyId }?.let { story ->
            resetCameraAndBounds()
            setSelectedStoryId(story.id)
        }
    }

    fun clearStorySelection() {
        setSelectedStoryId(null)
    }

    /**
     * Requests the next page with the number of loaded stories as offset. Example: 20 stories
     * shown gives offset 20. It is skipped when nothing more exists or a page load is running.
     * loadFeed cancels it.
     */
    fun loadMore() {
        val query = currentQuery ?: return
        val content = mutableUiState.value as? UiStateMap.Content ?: return
        if (!content.hasMore || loadMoreJob?.isActive == true) return

        loadMoreJob = scope?.io?.launch {
            loadStoryPage(query, content.stories.size)
        }
    }

    /**
     * Restarts the current query from the first page once graphics are enabled for the story.
     */
    fun enableGraphics(storyId: String) {
        val query = currentQuery ?: return

        storyMapRepository?.enableGraphics(storyId)
        loadFeed(query)
    }

    /**
     * Sends the impression and swaps in the story object the repository returns.
     */
    fun impressionStory(storyId: String) {
        updateStory(storyId) { repository, type ->
            repository.impressionEvent(type, storyId)
        }
    }

    /**
     * Falls back to the default configuration when no config repository exists.
     */
    suspend fun getConfig(): Configuration = configRepository
        ?.getConfig(false)
        ?: getDefaultConfig()

    /**
     * Has no effect when pills are absent or contain no MAP_TOP_ID pill. It does not load a feed;
     * the caller does.
     */
    private fun selectWorldPill() {
        mutablePillsState.value?.withSelectedMapPill(MAP_TOP_ID)?.let {
            searchedPill = null
            mutablePillsState.value = it
            saveSetting(LAST_PILL_PREFERENCE_KEY, MAP_TOP_ID)
        }
    }

    /**
     * Publishes a pill collection and, unless nothing relevant changed, moves the camera and
     * starts the feed for its selected pill.
     */
    private fun applyPillsCollection(collection: PillsCollection) {
        // A location pill with a resolvable feed satisfies a pending location request.
        if (collection.selectedPill.atLocation &&
            mapFeedQueryForPill(collection.selectedPill) != null
        ) {
            locationRequested = false
        }
        val previousPill = mutablePillsState.value?.selectedPill
        mutablePillsState.value = collection
        saveSetting(LAST_PILL_PREFERENCE_KEY, collection.selectedPill.id)
        // The same pill and place, with a live non-error query, means a background refresh such as
        // a location update. It skips reloading the feed and moving the camera.
        if (previousPill?.id == collection.selectedPill.id &&
            previousPill?.place == collection.selectedPill.place &&
            currentQuery != null &&
            mutableUiState.value !is UiStateMap.Error
        ) {
            return
        }
        updateCameraForPill(collection.selectedPill)
        // Restored bounds are used only for the world pill, and cleared either way so they apply
        // once. Example: after restore with the world pill selected, the feed reloads the last
        // visible area instead of worldBounds().
        val boundsForQuery = pendingBounds.takeIf { collection.selectedPill.id == MAP_TOP_ID }
        pendingBounds = null
        if (boundsForQuery != null) {
            loadFeed(
                MapFeedQuery(
                    type = MAP_TOP_ID,
                    mapBounds = boundsForQuery,
                    place = null,
                    fallback = true
                )
            )
            return
        }

        loadFeedForPill(collection.selectedPill)
    }

    /**
     * Pills without a feed query are silently ignored.
     */
    private fun loadFeedForPill(pill: Pill) {
        val query = mapFeedQueryForPill(pill) ?: return
        loadFeed(query)
    }

    /**
     * Cancels both page jobs and sets currentQuery before launching, so results of the previous
     * query are discarded. Loading is shown even when no scope exists.
     */
    private fun loadFeed(query: MapFeedQuery) {
        feedJob?.cancel()
        loadMoreJob?.cancel()
        currentQuery = query
        persistFeedBounds(query)
        mutableUiState.value = UiStateMap.Loading
        val coroutineScope = scope?.io ?: run {
            feedJob = null
            return
        }
        feedJob = coroutineScope.launch {
            try {
                val repository = storyMapRepository ?: return@launch
                // World queries check reset by bounds only. Place queries also pass the place.
                val shouldReset = if (query.type == MAP_TOP_ID) {
                    repository.shouldResetRepository(query.mapBounds)
                } else {
                    repository.shouldResetRepository(query.mapBounds, query.place)
                }
                if (shouldReset) repository.reset(query.type)
                loadStoryPage(query, 0)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                handleStoryError(query, error)
            }
        }
    }

    /**
     * Offset 0 is a first page. Its failure replaces the UI with the error state. Failures of
     * later pages are only logged, so the stories already shown remain.
     */
    private suspend fun loadStoryPage(query: MapFeedQuery, offset: Int) {
        try {
            val repository = storyMapRepository ?: return
            val hideReads = environment?.appPreferences?.isHideReadStoriesEnabled() ?: false

            // The returned list becomes the whole content list in publishStories. Items that do
            // not convert to Story are dropped.
            val stories = repository.loadEvents(
                query.type,
                query.mapBounds,
                query.place,
                query.fallback,
                offset,
                hideReads
            ).mapNotNull { storyObject ->
                val tablet = environment?.appPreferences?.isTablet() ?: false
                storyObject.toDomainStory(tablet, false) as? Story
            }

            // Ignore late results from an older query generation.
            if (currentQuery != query) return
            publishStories(
                stories = stories,
                hasMore = repository.hasMore(query.type)
            )
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            if (offset == 0) {
                handleStoryError(query, error)
            } else {
                multiplatformLogger?.logError(error, LOAD_MORE_ERROR_LOG_MESSAGE)
            }
        }
    }

    /**
     * Keeps the selected story if it is still in the list, otherwise selects the first. An empty
     * list clears the selection and shows the empty state.
     */
    private fun publishStories(stories: List<Story>, hasMore: Boolean) {
        val nextSelectedStoryId = retainedMapStoryId(
            stories.map(Story::id), mutableSelectedStoryId.value
        )
        setSelectedStoryId(nextSelectedStoryId)
        mutableUiState.value = if (stories.isEmpty()) {
            UiStateMap.Empty(
                Res.drawable.ic_m_empty_placeholder,
                Res.string.stories_empty
            )
        } else {
            UiStateMap.Content(
                stories = stories,
                hasMore = hasMore
            )
        }
    }

    /**
     * Clears pills and selection and shows the error state. Config loading is wrapped, so a
     * failing config repository still yields an error screen with the default configuration.
     */
    private suspend fun handlePillsError(error: Throwable) {
        multiplatformLogger?.logError(error, PILLS_ERROR_LOG_MESSAGE)
        setSelectedStoryId(null)
        mutablePillsState.value = null
        val configuration = runCatching { getConfig() }.getOrElse { getDefaultConfig() }
        mutableUiState.value = errorState(configuration)
    }

    /**
     * Errors of superseded queries are ignored, so they cannot hide the newer query's results.
     */
    private suspend fun handleStoryError(query: MapFeedQuery, error: Throwable) {
        if (currentQuery != query) return

        multiplatformLogger?.logError(error, STORY_ERROR_LOG_MESSAGE)
        setSelectedStoryId(null)
        mutableUiState.value = errorState(getConfig())
    }

    /**
     * Replaces the story with the same id in place, keeping order. It does nothing unless content
     * is shown and the object converts to a Story.
     */
    private fun replaceStory(storyObject: StoryFeedObject) {
        val content = mutableUiState.value as? UiStateMap.Content ?: return
        val tablet = environment?.appPreferences?.isTablet() ?: false
        val updatedStory = storyObject.toDomainStory(tablet, false) as? Story ?: return
        mutableUiState.value = content.copy(
            stories = content.stories.map { story ->
                if (story.id == updatedStory.id) updatedStory else story
            }
        )
    }

    /**
     * Only one update runs at a time, because a new call cancels the previous one. The result is
     * applied only if the query is unchanged and the returned id is the requested one.
     */
    private fun updateStory(
        storyId: String,
        block: suspend (MapRepository, String) -> StoryFeedObject?
    ) {
        val query = currentQuery ?: return
        storyUpdateJob?.cancel()
        storyUpdateJob = scope?.io?.launch {
            try {
                val repository = storyMapRepository ?: return@launch
                val storyObject = block(repository, query.type) ?: return@launch
                if (currentQuery == query && storyObject.id == storyId) replaceStory(storyObject)
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                multiplatformLogger?.logError(error, STORY_UPDATE_ERROR_LOG_MESSAGE)
            }
        }
    }

    /**
     * A cleared selection removes the handle entry and stores an empty string, which
     * restoreState's isNotBlank filter reads as no selection.
     */
    private fun setSelectedStoryId(storyId: String?) {
        mutableSelectedStoryId.value = storyId
        if (storyId == null) {
            savedStateHandle.remove<String>(MAP_SELECTED_STORY_PREFERENCE_KEY)
            saveSetting(MAP_SELECTED_STORY_PREFERENCE_KEY, "")
        } else {
            savedStateHandle[MAP_SELECTED_STORY_PREFERENCE_KEY] = storyId
            saveSetting(MAP_SELECTED_STORY_PREFERENCE_KEY, storyId)
        }
    }

    private fun resetCameraAndBounds() {
        cameraPosition = null
        pendingBounds = null
    }

    /**
     * An override camera wins. Otherwise the camera centers on the place bounds at zoom 8, or on
     * world bounds. Example: north 10, south 0, east 20, west 10 gives target (5, 15). World
     * bounds give (0, 0) at zoom 2.
     */
    private fun updateCameraForPill(pill: Pill) {
        cameraPosition?.let {
            mutableCameraPosition.value = it
            return
        }

        // If building the bounds throws, the world bounds are used instead.
        val bounds = pill.place?.let { place ->
            runCatching {
                val southwest = LatitudeLongitude(place.boundsSouth.toDouble(), place.boundsWest.toDouble())
                val northeast = LatitudeLongitude(place.boundsNorth.toDouble(), place.boundsEast.toDouble())
                MapLocationBounds(
                    boundsNorth = northeast.latitude,
                    boundsSouth = southwest.latitude,
                    boundsEast = northeast.longitude,
                    boundsWest = southwest.longitude,
                    zoom = 8
                )
            }.getOrNull()
        } ?: defaultMapBounds()

        mutableCameraPosition.update {
            CameraPosition(
                target = LatitudeLongitude(
                    (bounds.boundsNorth + bounds.boundsSouth) / 2.0,
                    (bounds.boundsEast + bounds.boundsWest) / 2.0
                ),
                zoom = bounds.zoom.toFloat()
            )
        }
    }

    /**
     * Copies worldBounds() into the camera's bounds type.
     */
    private fun defaultMapBounds(): MapLocationBounds = worldBounds().let {
        MapLocationBounds(
            boundsNorth = it.boundsNorth,
            boundsSouth = it.boundsSouth,
            boundsEast = it.boundsEast,
            boundsWest = it.boundsWest,
            zoom = it.zoom
        )
    }

    /**
     * Called from init. The SavedStateHandle is read first and local preferences second. The
     * camera is restored only when latitude, longitude and zoom all parse. Bearing and tilt
     * default to 0.
     */
    private fun restoreState() {
        pendingBounds = readSetting(MAP_FEED_BOUNDS_PREFERENCE_KEY)
            ?.takeIf(String::isNotBlank)
            ?.let { encoded ->
                runCatching {
                    Json.decodeFromString(MapBounds.serializer(), encoded)
                }.getOrNull()
            }

        val latitude = readDoubleSetting(MAP_CAMERA_LATITUDE_PREFERENCE_KEY)
        val longitude = readDoubleSetting(MAP_CAMERA_LONGITUDE_PREFERENCE_KEY)
        val zoom = readFloatSetting(MAP_CAMERA_ZOOM_PREFERENCE_KEY)
        if (latitude != null && longitude != null && zoom != null) {
            val camera = CameraPosition(
                target = LatitudeLongitude(latitude, longitude),
                zoom = zoom,
                bearing = readFloatSetting(MAP_CAMERA_BEARING_PREFERENCE_KEY) ?: 0f,
                tilt = readFloatSetting(MAP_CAMERA_TILT_PREFERENCE_KEY) ?: 0f
            )
            cameraPosition = camera
            mutableCameraPosition.value = camera
        }

        mutableSelectedStoryId.value = readSetting(MAP_SELECTED_STORY_PREFERENCE_KEY)?.takeIf(String::isNotBlank)
    }

    /**
     * Only world queries keep their bounds. Any other query clears them with an empty string,
     * which restoreState treats as absent.
     */
    private fun persistFeedBounds(query: MapFeedQuery) {
        if (query.type == MAP_TOP_ID) {
            val encoded = Json.encodeToString(MapBounds.serializer(), query.mapBounds)
            savedStateHandle[MAP_FEED_BOUNDS_PREFERENCE_KEY] = encoded
            saveSetting(MAP_FEED_BOUNDS_PREFERENCE_KEY, encoded)
        } else {
            savedStateHandle.remove<String>(MAP_FEED_BOUNDS_PREFERENCE_KEY)
            saveSetting(MAP_FEED_BOUNDS_PREFERENCE_KEY, "")
        }
    }

    private fun persistCameraPosition(cameraPosition: CameraPosition) {
        saveNumberSetting(MAP_CAMERA_LATITUDE_PREFERENCE_KEY, cameraPosition.target.latitude)
        saveNumberSetting(MAP_CAMERA_LONGITUDE_PREFERENCE_KEY, cameraPosition.target.longitude)
        saveNumberSetting(MAP_CAMERA_ZOOM_PREFERENCE_KEY, cameraPosition.zoom)
        saveNumberSetting(MAP_CAMERA_BEARING_PREFERENCE_KEY, cameraPosition.bearing)
        saveNumberSetting(MAP_CAMERA_TILT_PREFERENCE_KEY, cameraPosition.tilt)
    }

    /**
     * Numbers are stored as strings, which readFloatSetting and readDoubleSetting parse back.
     */
    private fun saveNumberSetting(key: String, value: Number) {
        val stringValue = value.toString()
        savedStateHandle[key] = stringValue
        saveSetting(key, stringValue)
    }

    private fun readFloatSetting(key: String): Float? =
        (savedStateHandle.get<String>(key) ?: localPreferencesRepository?.getStringOrNull(key))
            ?.toFloatOrNull()

    private fun readDoubleSetting(key: String): Double? =
        (savedStateHandle.get<String>(key) ?: localPreferencesRepository?.getStringOrNull(key))
            ?.toDoubleOrNull()

    private fun readSetting(key: String): String? =
        savedStateHandle.get<String>(key) ?: localPreferencesRepository?.getStringOrNull(key)

    /**
     * Writes to local preferences only. SavedStateHandle entries are set by the callers.
     */
    private fun saveSetting(key: String, value: String) {
        localPreferencesRepository?.setString(key, value)
    }

    /** Matches a place by its id or, when present, its non-blank legacy id. */
    private fun Place.matchesPlace(placeId: String): Boolean =
        id == placeId || legacyId?.takeUnless(String::isBlank) == placeId

    /**
     * Builds the pill list with one selected queryable pill, or null. The location pill is renamed
     * to MAP_LOCAL_ID. With permission and a located place, that place's nearby ids are followed
     * if they include it, otherwise only the place itself. A selection in the followed set becomes
     * MAP_LOCAL_ID, and non-location pills with followed ids are removed. Example: location place
     * p1, nearby ids {p1, p2}, selected p2: the p2 pill is removed and MAP_LOCAL_ID is selected.
     */
    private fun buildPillsWithDefaults(
        places: List<Place>,
        localPermissionGranted: Boolean,
        selectedPillId: String,
        supplementalPill: Pill? = searchedPill?.takeIf { it.id == selectedPillId }
    ): PillsCollection? {
        val basePills = pillsFactory.getExplorePills(places, localPermissionGranted).map {
            if (it.atLocation) it.copy(id = MAP_LOCAL_ID) else it
        }
        val locationPill = basePills.firstOrNull { it.atLocation }
        val locationPlace = locationPill?.place
        val followedPlaceIds = if (localPermissionGranted && locationPlace != null) {
            val nearbyIds = environment?.appPreferences?.nearbyLocalNewsGroupIds().orEmpty()
            if (nearbyIds.contains(locationPlace.id)) nearbyIds else setOf(locationPlace.id)
        } else {
            emptySet()
        }
        // Falls back to matching by place id or legacy id when no pill has the id.
        val selectedBasePill = basePills.firstOrNull { it.id == selectedPillId }
            ?: basePills.firstOrNull { pill ->
                pill.place?.matchesPlace(selectedPillId) == true
            }
        val selectedId = selectedBasePill?.id ?: selectedPillId
        val resolvedSelectedId = if (followedPlaceIds.contains(selectedPillId) ||
            followedPlaceIds.contains(selectedId)
        ) {
            MAP_LOCAL_ID
        } else {
            selectedId
        }

        // The searched pill is appended only if no base pill already stands for it.
        val combinedPills = when {
            supplementalPill == null -> basePills
            basePills.isEmpty() -> basePills + supplementalPill
            basePills.none { it.id == supplementalPill.id || it.place?.matchesPlace(supplementalPill.id) == true } -> {
                basePills + supplementalPill
            }
            else -> basePills
        }.filterNot { pill ->
            !pill.atLocation && followedPlaceIds.contains(pill.id)
        }.map { pill ->
            pill.copy(isSelected = pill.id == resolvedSelectedId)
        }

        return resolvedMapPills(combinedPills, localPermissionGranted)
    }

    /**
     * A searched pill is dropped once the user's places include it. Selection order: MAP_LOCAL_ID
     * when permitted and requested or already local; then the current pill; then the saved last
     * pill from local preferences, then from app preferences; then a default.
     */
    private fun applyPlaces(places: List<Place>, localPermissionGranted: Boolean) {
        searchedPill?.let { pill ->
            if (places.isNotEmpty() && places.any { it.matchesPlace(pill.id) }) {
                searchedPill = null
            }
        }
        val currentPill = mutablePillsState.value?.selectedPill
        val selectedId = when {
            localPermissionGranted &&
                (locationRequested || currentPill?.atLocation == true) -> MAP_LOCAL_ID
            else -> currentPill?.id
        } ?: localPreferencesRepository?.getStringOrNull(LAST_PILL_PREFERENCE_KEY)
            ?: environment?.appPreferences?.getString(
                LAST_PILL_PREFERENCE_KEY,
                if (localPermissionGranted) MAP_LOCAL_ID else MAP_TOP_ID
            )
            ?: if (localPermissionGranted) MAP_LOCAL_ID else MAP_TOP_ID
        val collection = buildPillsWithDefaults(
            places = places,
            localPermissionGranted = localPermissionGranted,
            selectedPillId = selectedId
        ) ?: return

        // If the selected pill is gone from the new list, the override is cleared so the camera
        // follows the new selection.
        if (currentPill != null && collection.pills.none { possiblePill ->
                possiblePill.id == currentPill.id ||
                    possiblePill.place?.matchesPlace(currentPill.id) == true
            }
        ) {
            resetCameraAndBounds()
        }
        applyPillsCollection(collection)
    }

    /**
     * Empty when there is no user id, the id is empty, or there is no map repository.
     */
    private suspend fun fetchUserPlaces(): List<Place> =
        environment?.appPreferences?.getUserId()?.takeIf { it.isNotEmpty() }
            ?.let { storyMapRepository?.loadPlaces().orEmpty() }
            .orEmpty()

    /**
     * Replays the current system location before attaching the listener, so a known fix is used at
     * once.
     */
    private fun startLocationListening() {
        if (locationListening) return

        locationListening = true
        locationService?.apply {
            systemLocation?.value?.let(::onLocationUpdate)
            setupLocationListener()
        }
    }

    private fun onLocationUpdate(location: SystemLocationUpdate) {
        if (location == lastLocation) return

        lastLocation = location
        loadUserPlaces(
            latitude = location.latitude,
            longitude = location.longitude,
            country = location.country,
            localPermissionGranted = true
        )
    }

    /**
     * Non-finite coordinates are ignored. Errors are only logged, so existing pills stay, unlike
     * handlePillsError.
     */
    private fun loadUserPlaces(
        latitude: Double,
        longitude: Double,
        country: String?,
        localPermissionGranted: Boolean
    ) {
        if (!latitude.isFinite() || !longitude.isFinite()) return
        val repository = userPlacesRepository ?: return

        userPlacesJob?.cancel()
        userPlacesJob = scope?.io?.launch {
            try {
                applyPlaces(
                    places = repository.updateUserLocation(
                        GeoUpdateBody(LatLngBody(latitude, longitude), country)
                    ).map { it.toPlace() },
                    localPermissionGranted = localPermissionGranted
                )
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                multiplatformLogger?.logError(error, PILLS_ERROR_LOG_MESSAGE)
            }
        }
    }

    private fun errorState(configuration: Configuration) = UiStateMap.Error(
        Res.drawable.ic_m_empty_placeholder,
        Res.string.something_went_wrong_cant_load_stories,
        Res.string.please_restart_app_or_try_later,
        configuration
    )

    /**
     * Restores state before subscribing. Each subscription lives in viewModelScope.
     */
    init {
        restoreState()
        if (localPreferencesRepository != null) {
            localPreferencesRepository.changeEventFlow
                ?.onEach { event ->
                    when (event?.key) {
                        MAP_SEARCH_PREFERENCE_KEY -> mutableSearchSpecialState.update {
                            localPreferencesRepository.getBoolean(MAP_SEARCH_PREFERENCE_KEY, true)
                        }

                        FOLLOWING_CHANGED -> {
                            if (initialized) {
                                // Waits in a loop because a new pills job can replace the one
                                // being joined. The reload then uses the newest places.
                                while (pillsJob?.isActive == true) pillsJob?.join()
                                loadPills(mutableLocationPermissionGranted.value)
                            }
                        }
                    }
                }?.launchIn(viewModelScope)
        }

        // Fine and coarse changes both trigger a refresh, which does nothing until initialized.
        permissionService?.changeEventFlow
            ?.filterNotNull()
            ?.onEach { event ->
                if (event.permission == Permission.FINE_LOCATION ||
                    event.permission == Permission.COARSE_LOCATION
                ) {
                    refreshLocationPermission()
                }
            }?.launchIn(viewModelScope)

        // Location fixes are used only after initialize() and while permission is granted.
        locationService?.systemLocation
            ?.filterNotNull()
            ?.onEach { location ->
                if (initialized && mutableLocationPermissionGranted.value) {
                    onLocationUpdate(location)
                }
            }?.launchIn(viewModelScope)
    }

    companion object {
        /**
         * Preference keys and ids. MAP_TOP_ID must equal the top-level MAP_TOP, because
         * mapFeedQueryForPill checks the latter.
         */
        private const val LAST_PILL_PREFERENCE_KEY = "last_pill_for_world"

        private const val MAP_SEARCH_PREFERENCE_KEY = "map_search"

        /** Bounds of the last top-stories map feed query, not the visible camera viewport. */
        private const val MAP_FEED_BOUNDS_PREFERENCE_KEY = "map_feed_bounds"

        private const val MAP_CAMERA_LATITUDE_PREFERENCE_KEY = "map_camera_latitude"
        private const val MAP_CAMERA_LONGITUDE_PREFERENCE_KEY = "map_camera_longitude"
        private const val MAP_CAMERA_ZOOM_PREFERENCE_KEY = "map_camera_zoom"
        private const val MAP_CAMERA_BEARING_PREFERENCE_KEY = "map_camera_bearing"
        private const val MAP_CAMERA_TILT_PREFERENCE_KEY = "map_camera_tilt"
        private const val MAP_SELECTED_STORY_PREFERENCE_KEY = "map_selected_story"
        /**
         * Preference change event key that triggers a pills reload.
         */
        private const val FOLLOWING_CHANGED = "following_changed"
        private const val MAP_TOP_ID = "map_top"
        private const val MAP_LOCAL_ID = "map_local"
        private const val STORY_ERROR_LOG_MESSAGE = "Map story loading failed"
        private const val LOAD_MORE_ERROR_LOG_MESSAGE = "Map story pagination failed"
        private const val STORY_UPDATE_ERROR_LOG_MESSAGE = "Map story update failed"
        private const val PILLS_ERROR_LOG_MESSAGE = "Map pills loading failed"
    }
}

/**
 * Pure helpers and state assemblers for [MapViewModel].
 */

const val MAP_PLACE = "map_place"

/**
 * Id of the world pill. World queries use it both as pill id and as feed type.
 */
const val MAP_TOP = "map_top"

/**
 * Arguments are north, south, east, west and zoom, in the order placeBounds and defaultMapBounds
 * use.
 */
internal fun worldBounds(): MapBounds =
    MapBounds(90.0, -90.0, 179.0, -179.0, 2)

/**
 * Place feed bounds use zoom 4. The camera uses zoom 8 for the same place.
 */
internal fun Place.placeBounds(): MapBounds =
    MapBounds(
        boundsNorth.toDouble(), boundsSouth.toDouble(), boundsEast.toDouble(), boundsWest.toDouble(), 4
    )

/**
 * The world pill gives a world query with fallback. Any other pill is queryable only through its
 * place, with no fallback. Null marks a pill that cannot show a feed.
 */
internal fun mapFeedQueryForPill(pill: Pill): MapFeedQuery? =
    when (pill.id) {
        MAP_TOP -> {
            MapFeedQuery(MAP_TOP, worldBounds(), null, true)
        }

        else -> {
            pill.place?.let { place ->
                MapFeedQuery(MAP_PLACE, place.placeBounds(), place, false)
            }
        }
    }

/**
 * Chooses the pill to show. In order: the last selected queryable pill, so an appended searched
 * pill wins; with permission, the first queryable location pill; the world pill; any queryable
 * pill. Null if none qualifies. Every pill with that id is then marked selected.
 */
internal fun resolvedMapPills(
    pills: List<Pill>,
    localPermissionGranted: Boolean
): PillsCollection? {
    val selectedPill = pills.lastOrNull { it.isSelected && mapFeedQueryForPill(it) != null }
    val feedPill = selectedPill
        ?: pills
            .takeIf { localPermissionGranted }
            ?.firstOrNull { it.atLocation && mapFeedQueryForPill(it) != null }
        ?: pills.firstOrNull { it.id == MAP_TOP }
        ?: pills.firstOrNull { mapFeedQueryForPill(it) != null }
        ?: return null
    val resolvedPills = pills.map { pill -> pill.copy(isSelected = pill.id == feedPill.id) }
    val resolvedSelectedPill = resolvedPills.last { it.id == feedPill.id }

    return PillsCollection(resolvedPills, resolvedSelectedPill)
}

/**
 * Example: ids [a, b] with selected c gives a. An empty list gives null.
 */
internal fun retainedMapStoryId(
    storyIds: List<String>,
    selectedStoryId: String?
): String? =
    selectedStoryId
        ?.takeIf { it in storyIds }
        ?: storyIds.firstOrNull()

/**
 * Turns a searched location into a selected pill that is not at the user's location.
 */
internal fun LocationObject.toSearchedMapPill(): Pill {
    val place = Place(
        id,
        name,
        type,
        boundsNorth = boundsNorth,
        boundsSouth = boundsSouth,
        boundsEast = boundsEast,
        boundsWest = boundsWest
    )

    return Pill(
        place.name,
        place.id,
        false,
        place,
        place.getType(),
        isSelected = true
    )
}

/**
 * Returns null when no pill has the id, so callers such as selectWorldPill leave the state
 * unchanged.
 */
internal fun PillsCollection.withSelectedMapPill(pillId: String): PillsCollection? {
    val resolvedPills = pills.map { pill -> pill.copy(isSelected = pill.id == pillId) }
    val selectedPill = resolvedPills.firstOrNull { it.id == pillId } ?: return null

    return PillsCollection(resolvedPills, selectedPill)
}
