/*
 * Drives a map-based explore screen: it keeps one shared query state (mapKey, mapBounds,
 * selectedPlace, isTopLoad, selectedPill), loads story pages from MapRepository for that state and
 * posts them through LiveData. The public entry points (pin loading for visible bounds, pill
 * selection, top places, interest lookup, location upload) first set that state and then call
 * startLoading2 or loadMore, which read it inside an IO coroutine. Pills are rebuilt by
 * PillsFactory from pillPlaces, and the chosen pill id is stored under "last_pill_for_world" so
 * onPlacesUpdated can restore it. Most background work is held in Job fields, and onCleared
 * cancels those.
 */
package com.rennomex.explore.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.rennomex.eventlist.domain.Dot
import com.rennomex.eventlist.domain.EventsWithDotsCollection
import com.rennomex.explore.domain.EmptyPlaceModel
import com.rennomex.explore.extensions.toPlaceObject
import com.rennomex.explore.gms.R
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.domain.map.PillsCollection
import com.rennomex.multiplatform.ui.domain.map.PillsFactory
import com.rennomex.repository.extensions.toPlace
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vc.ucic.adapters.environment.Environment
import vc.ucic.model.BaseViewModel
import vc.ucic.util.LocationUtils

/**
 * The query fields below are plain vars set both from the caller's thread and from IO coroutines,
 * and every LiveData is written with postValue, so observers receive values on the main thread
 * whichever thread produced them.
 */
class GMSWorldViewModel(
    application: Application,
    private val environment: Environment,
    mEnvironment: MultiplatformEnvironment,
    private val preferences: AppPreferences,
    private val userPlacesRepository: UserPlacesRemoteRepository,
    private val mapRepository: MapRepository,
    private val interestRepository: InterestRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    /**
     * Each fresh load first posts an empty collection here to clear the list, then posts the
     * loaded page; loadMore posts its page without the clearing step.
     */
    private val eventsLiveData: MutableLiveData<EventsWithDotsCollection> =
        MutableLiveData()
    val eventsData: LiveData<EventsWithDotsCollection>
        get() = eventsLiveData
    private val pillsLiveData: MutableLiveData<PillsCollection> = MutableLiveData()
    val pillsData: LiveData<PillsCollection>
        get() = pillsLiveData
    private val placeLiveData: MutableLiveData<Place> = MutableLiveData()
    val placeData: LiveData<Place>
        get() = placeLiveData
    /**
     * Receives a single story refreshed by enableGraphics, converted with the tablet and
     * compact-card preferences.
     */
    private val eventLiveData: MutableLiveData<Any> =
        MutableLiveData()
    val eventData: LiveData<Any>
        get() = eventLiveData
    private val emptyPlaceholderLiveData: MutableLiveData<EmptyPlaceModel> =
        MutableLiveData()
    val emptyPlaceholderData: LiveData<EmptyPlaceModel>
        get() = emptyPlaceholderLiveData
    /**
     * True when a load failed or the repository returned no values; reset to false at the start of
     * each fresh load.
     */
    private val emptyLiveData = MutableLiveData<Boolean>()
    val emptyData: LiveData<Boolean>
        get() = emptyLiveData
    /**
     * Turned on only when a repository reset happens in startLoading2 or while uploadLocation
     * waits, and turned off when those finish or fail.
     */
    private val progressLiveData = MutableLiveData<Boolean>()
    val progressData: LiveData<Boolean>
        get() = progressLiveData
    private val pillsFactory: PillsFactory =
        PillsFactory(mEnvironment.appPreferences)
    /**
     * User places that PillsFactory turns into pills; the list is replaced by onPlacesUpdated and
     * by the first step of loadInterestPlace.
     */
    private val pillPlaces = mutableListOf<Place>()
    /**
     * Chooses which repository dataset is used (TOP or PLACE) and is passed as the type to every
     * repository call, so callers set it before startLoading2 or loadMore.
     */
    private var mapKey: String = TOP
    /**
     * Bounding box for the query; null means no box, as in goToLastLocationAndLoadPins when a
     * place pill is reloaded.
     */
    private var mapBounds: MapBounds? = null
    private var selectedPlace: Place? = null
    /**
     * Passed to loadEvents as the fallback flag; only loadPinsForCoordinates and loadTopPlaces set
     * it to true.
     */
    private var isTopLoad: Boolean = false
    private var selectedPill: Pill? = null
    /**
     * Job references let a newer call cancel an older one of the same kind and let onCleared stop
     * them.
     */
    private var pillsJob: Job? = null
    private var loadMoreJob: Job? = null
    private var loadingJob: Job? = null
    private var followJob: Job? = null
    private var uploadJob: Job? = null
    private var impressionJob: Job? = null

    /**
     * Starts a fresh load of the page at position: it cancels the previous load, clears the list,
     * resets the repository when the current state needs it, then fetches and posts the page.
     */
    fun startLoading2(position: Int) {
        loadingJob?.cancel()
        loadingJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                // Clearing first keeps stories from the previous query from showing while the new
                // page loads.
                eventsLiveData.postValue(
                    EventsWithDotsCollection(
                        events = listOf(),
                        dots = listOf(),
                        hasMore = false,
                        fallback = ""
                    )
                )
                emptyLiveData.postValue(false)

                // For TOP only the bounds decide whether the repository starts over; the PLACE
                // check below also passes the selected place. The spinner appears only when a
                // reset happens, and the 200 ms DELAY runs before loading.
                if (mapKey == TOP) {
                    val isReset = mapRepository.shouldResetRepository(mapBounds)
                    if (isReset) {
                        mapRepository.reset(mapKey)
                        progressLiveData.postValue(true)
                        delay(DELAY)
                    }
                }
                if (mapKey == PLACE) {
                    val isReset = mapRepository.shouldResetRepository(mapBounds, selectedPlace)
                    if (isReset) {
                        mapRepository.reset(mapKey)
                        progressLiveData.postValue(true)
                        delay(DELAY)
                    }
                }

                // The fallback, position and hide-viewed settings are read here, so state set
                // after this coroutine starts is not seen by this load.
                mapRepository.loadEvents(
                    type = mapKey,
                    mapBounds = mapBounds,
                    place = selectedPlace,
                    fallback = isTopLoad,
                    position = position,
                    hideViewed = preferences.isHideReadStoriesEnabled()
                )
            }.onFailure {
                // Any failure, including one from the reset check, ends with the generic error
                // placeholder and the empty flag set.
                logger.logError(it, "startLoading()")
                progressLiveData.postValue(false)
                emptyPlaceholderLiveData.postValue(
                    EmptyPlaceModel(
                        imageId = R.drawable.ic_discover_empty_image,
                        titleId = R.string.something_went_wrong,
                        descriptionId = R.string.try_again_later
                    )
                )
                emptyLiveData.postValue(true)
            }.onSuccess { values ->
                progressLiveData.postValue(false)
                val domainStories = values.toMutableList().mapNotNull { value ->
                    value.toDomainStory(preferences.isTablet(), false)
                }
                // No dots are produced by this screen, so the collection always carries an empty
                // dot list.
                val dots = listOf<Dot>()
                val hasMore = mapRepository.hasMore(type = mapKey)
                eventsLiveData.postValue(
                    EventsWithDotsCollection(
                        events = domainStories,
                        dots = dots,
                        hasMore = hasMore,
                        fallback = ""
                    )
                )
                // Emptiness is judged on the raw values, so if every value converts to null the
                // list is empty while emptyData stays false.
                emptyLiveData.postValue(values.isEmpty())
            }
        }
    }

    /**
     * Calls the repository's graphics switch on the caller's thread, then records an impression on
     * IO and posts the returned story, if any, to eventData. This coroutine is not stored in a Job
     * field.
     */
    fun enableGraphics(eventId: String) {
        mapRepository.enableGraphics(eventId)
        coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                mapRepository.impressionEvent(type = mapKey, eventId = eventId)
            }.onFailure {
                logger.logError(it, "impressionEvent(eventId=${eventId})")
            }.onSuccess { value ->
                value?.let {
                    eventLiveData.postValue(
                        it.toDomainStory(
                            preferences.isTablet(),
                            preferences.isCompactCardsEnabled()
                        )
                    )
                }
            }
        }
    }

    /**
     * When a pill other than the top one is selected, the given bounds are ignored and that pill's
     * place is reloaded; otherwise pins are loaded for the visible bounds. A null selectedPill
     * takes the else branch.
     */
    fun goToLastLocationAndLoadPins(
        latLngBounds: LatLngBounds,
        zoom: Int,
        mapMinimumZoomLevel: Int
    ) {
        if (selectedPill != null && selectedPill?.id != TOP) {
            // Clearing the bounds makes the place query depend only on selectedPlace.
            mapBounds = null
            selectedPlace = selectedPill?.place
            isTopLoad = false
            mapKey = PLACE
            selectedPill?.place?.let { place ->
                placeLiveData.postValue(place)
            }
            startLoading2(0)
        } else {
            loadPinsForCoordinates(latLngBounds, zoom, mapMinimumZoomLevel)
        }
    }

    /**
     * Records an impression and then refreshes page 0 through loadMore, which replaces the list
     * without clearing it first or showing progress.
     */
    fun impressionEvent(eventId: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                mapRepository.impressionEvent(type = mapKey, eventId = eventId)
            }.onFailure {
                logger.logError(it, "impressionEvent(eventId=${eventId})")
            }.onSuccess {
                loadMore(0)
            }
        }
    }

    /**
     * Runs two steps in one IO coroutine: it refreshes pillPlaces from the server, then looks up
     * the interest, selects the pill whose place name matches and loads stories for the interest's
     * bounds.
     */
    fun loadInterestPlace(
        interestId: String?,
        callback: (north: Float, south: Float, east: Float, west: Float) -> Unit
    ) {
        coroutineScopeProvider.io.launch {
            // With a null id nothing happens and the callback is never called.
            if (interestId == null) return@launch
            // This step has no onFailure, so a failed fetch leaves pillPlaces unchanged and the
            // code continues to the interest lookup. With no signed-in user it yields null and
            // only logs.
            kotlin.runCatching {
                val user = environment.preferences.user
                if (user != null) userPlacesRepository.getUserPlaces(0) else null
            }.onSuccess { places ->
                if (places != null) {
                    logger.logEvent("User places were updated")
                    val updatedPlaces = places.map { place -> place.toPlaceObject().toPlace() }
                    // Removing the Job key switches to the main scope's dispatcher while the block
                    // stays a child of this IO coroutine.
                    withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                        pillPlaces.clear()
                        pillPlaces.addAll(updatedPlaces)
                    }
                } else {
                    logger.logEvent("Empty user places list")
                }
            }

            // Errors from the interest lookup or the pill matching are logged.
            kotlin.runCatching {
                val interest = interestRepository.getInterestObject(interestId, false)
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    val pills = pillsFactory.getExplorePills(
                        userPlaces = pillPlaces,
                        isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(
                            getApplication()
                        )
                    )
                    var isSet = false
                    if (pills.isNotEmpty()) {
                        // Every pill is checked, so the last pill with a matching name wins.
                        // TextUtils.equals treats two nulls as equal, so an interest without a
                        // place matches a pill whose place is null.
                        pills.forEach { pill ->
                            if (TextUtils.equals(interest.place?.name, pill.place?.name)) {
                                selectedPill = pill
                                selectedPlace = pill.place
                                mapKey = PLACE
                                isSet = true
                            }
                        }
                        // With no match the first pill becomes selected in TOP mode and is
                        // persisted; with an empty pill list nothing is selected or persisted.
                        if (!isSet) {
                            selectedPill = pills[0]
                            selectedPlace = null
                            mapKey = TOP
                            environment.preferences.setStringValue(
                                "last_pill_for_world",
                                pills[0].id
                            )
                        }
                    }
                    // Pills are posted only if some pill is selected, which may be one left from
                    // an earlier call.
                    selectedPill?.let { pill ->
                        pillsLiveData.postValue(
                            PillsCollection(
                                pills = pills,
                                selectedPill = pill
                            )
                        )
                    }
                    // The callback receives the bounds in north, south, east, west order; the same
                    // box then becomes mapBounds at zoom 4. When no pill matched, mapKey stays TOP
                    // while the box is the interest's place and isTopLoad is false.
                    interest.place?.let { place ->
                        callback(
                            place.boundsNorth,
                            place.boundsSouth,
                            place.boundsEast,
                            place.boundsWest
                        )
                        val southWest = LatLng(place.boundsSouth.toDouble(), place.boundsWest.toDouble())
                        val northEast = LatLng(place.boundsNorth.toDouble(), place.boundsEast.toDouble())
                        val bounds = MapBounds(
                            northEast.latitude,
                            southWest.latitude,
                            northEast.longitude,
                            southWest.longitude,
                            4
                        )
                        mapBounds = bounds
                        isTopLoad = false
                        // startLoading2 launches its own IO job, so calling it from the main
                        // context does not block here.
                        startLoading2(0)
                    }
                }
            }.onFailure {
                // Failures of the interest lookup, the pill building or the loading setup end here
                // and are only logged.
                logger.logError(it, "loadInterestPlace(interestId=$interestId)")
            }
        }
    }

    /**
     * Fetches the page at position for the current state and replaces eventsData with it. Unlike
     * startLoading2 it never resets, clears, shows progress or updates emptyData.
     */
    fun loadMore(position: Int) {
        loadMoreJob?.cancel()
        loadMoreJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                mapRepository.loadEvents(
                    type = mapKey,
                    mapBounds = mapBounds,
                    place = selectedPlace,
                    fallback = isTopLoad,
                    position = position,
                    hideViewed = preferences.isHideReadStoriesEnabled()
                )
            }.onFailure {
                logger.logError(it, "loadMoreEvents(position=${position})")
            }.onSuccess { values ->
                val domainStories = values.toMutableList().mapNotNull { value ->
                    value.toDomainStory(preferences.isTablet(), false)
                }
                val dots = listOf<Dot>()
                val hasMore = mapRepository.hasMore(type = mapKey)
                eventsLiveData.postValue(
                    EventsWithDotsCollection(
                        events = domainStories,
                        dots = dots,
                        hasMore = hasMore,
                        fallback = ""
                    )
                )
            }
        }
    }

    fun loadPinsForCoordinates(
        latLngBounds: LatLngBounds,
        zoom: Int,
        mapMinimumZoomLevel: Int
    ) {
        // At or below the minimum zoom the whole world is used instead of the visible box; for
        // example zoom 3 with minimum 3 gives latitude -90 to 90 and longitude -179 to 179.
        val (_northEast, _southWest) = if (zoom <= mapMinimumZoomLevel) {
            LatLng(90.0, 179.0) to LatLng(-90.0, -179.0)
        } else {
            latLngBounds.northeast to latLngBounds.southwest
        }
        val bounds = MapBounds(
            _northEast.latitude,
            _southWest.latitude,
            _northEast.longitude,
            _southWest.longitude,
            zoom
        )
        // A box that differs from the current one starts over in TOP mode: the TOP dataset is
        // reset and a fresh load runs. An equal box, such as a repeated call with unchanged
        // camera, only refreshes page 0 through loadMore.
        if (bounds != mapBounds) {
            mapRepository.reset(type = TOP)
            mapBounds = bounds
            selectedPlace = null
            isTopLoad = true
            mapKey = TOP
            startLoading2(0)
        } else {
            loadMore(0)
        }
    }

    /**
     * Handles a tap on a pill: it sets the empty-result placeholder, persists and re-posts the
     * pill selection, derives bounds from the pill's place and starts a fresh PLACE load.
     */
    fun loadPlaces(pill: Pill) {
        emptyPlaceholderLiveData.postValue(
            EmptyPlaceModel(
                imageId = R.drawable.ic_discover_empty_image,
                titleId = R.string.stories_empty_title,
                descriptionId = R.string.stories_empty_description
            )
        )
        selectedPill = pill
        environment.preferences.setStringValue(
            "last_pill_for_world",
            pill.id
        )
        // Pills are rebuilt here rather than reused, so the posted list reflects the current
        // pillPlaces and location permission.
        val pills = pillsFactory.getExplorePills(
            userPlaces = pillPlaces,
            isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(getApplication())
        )
        selectedPill?.let { value ->
            pillsLiveData.postValue(
                PillsCollection(
                    pills = pills,
                    selectedPill = value
                )
            )
        }
        val place = pill.place
        place?.let {
            // A failure while building the box leaves mapBounds null; a pill without a place
            // leaves the previous mapBounds in place.
            mapBounds = kotlin.runCatching {
                val southWest = LatLng(it.boundsSouth.toDouble(), it.boundsWest.toDouble())
                val northEast = LatLng(it.boundsNorth.toDouble(), it.boundsEast.toDouble())
                MapBounds(
                    northEast.latitude,
                    southWest.latitude,
                    northEast.longitude,
                    southWest.longitude,
                    4
                )
            }.getOrNull()
        }
        // PLACE mode is set even when the pill has no place, in which case selectedPlace is null.
        selectedPlace = place
        isTopLoad = false
        mapKey = PLACE
        startLoading2(0)
        // The place is posted after the load starts, so observers may receive it before or after
        // the cleared list.
        place?.let {
            placeLiveData.postValue(it)
        }
    }

    /**
     * Shows the whole world in TOP mode. Pills are built on IO, the first one is selected and
     * persisted, while the world load is started right away on the caller's thread.
     */
    fun loadTopPlaces() {
        emptyPlaceholderLiveData.postValue(
            EmptyPlaceModel(
                imageId = R.drawable.ic_discover_empty_image,
                titleId = R.string.stories_empty_title,
                descriptionId = R.string.stories_empty_description
            )
        )
        pillsJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                pillsFactory.getExplorePills(
                    userPlaces = pillPlaces,
                    isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(getApplication())
                )
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "loadInterest() failed with exception"
                )
            }.onSuccess { values ->
                selectedPill = values[0]
                environment.preferences.setStringValue(
                    "last_pill_for_world",
                    values[0].id
                )
                selectedPill?.let { value ->
                    pillsLiveData.postValue(
                        PillsCollection(
                            pills = values,
                            selectedPill = value
                        )
                    )
                }
            }
        }
        // World box at zoom 2, using the same ±179 longitude limits as loadPinsForCoordinates.
        val southWest = LatLng(-90.0, -179.0)
        val northEast = LatLng(90.0, 179.0)
        mapBounds = MapBounds(
            northEast.latitude,
            southWest.latitude,
            northEast.longitude,
            southWest.longitude,
            2
        )
        // These state changes happen before the pill coroutine finishes, so the load below does
        // not depend on the pill result.
        selectedPlace = null
        isTopLoad = true
        mapKey = TOP
        startLoading2(0)
    }

    /**
     * Replaces pillPlaces and picks a pill to show. It only posts pills and starts no story load.
     */
    fun onPlacesUpdated(places: List<Place>) {
        selectedPill = null
        pillPlaces.clear()
        pillPlaces.addAll(places)
        val pills = pillsFactory.getExplorePills(
            userPlaces = places,
            isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(getApplication())
        )
        // selectedPill was cleared above, so only a non-empty pill list decides this branch.
        if (selectedPill == null && pills.isNotEmpty()) {
            // The stored id wins; if none is stored the default is pills[1] when location
            // permission is granted, otherwise pills[0].
            val pillId = environment.preferences.getStringValue(
                "last_pill_for_world",
                pills[if (LocationUtils.isLocationPermissionGranted(getApplication())) 1 else 0].id
            )
            // An id that matches no pill, for example one saved before the places changed, leaves
            // the selection null and the first pill is used.
            pills.forEach { pill ->
                if (TextUtils.equals(pillId, pill.id)) {
                    selectedPill = pill
                }
            }
            if (selectedPill == null) {
                selectedPill = pills[0]
            }
        }
        logger.logEvent("User pills update")
        selectedPill?.let {
            pillsLiveData.postValue(
                PillsCollection(
                    pills = pills,
                    selectedPill = it
                )
            )
        }
    }

    /**
     * Cancels the stored jobs; the coroutines started by enableGraphics and loadInterestPlace are
     * not stored and keep running.
     */
    override fun onCleared() {
        pillsJob?.cancel()
        loadMoreJob?.cancel()
        loadingJob?.cancel()
        followJob?.cancel()
        uploadJob?.cancel()
        impressionJob?.cancel()
    }

    /**
     * Marks the event as followed in the current dataset, runs the callback on the main dispatcher
     * and then refreshes page 0. A failure is only logged and the callback is not run.
     */
    fun saveForLater(eventId: String, callback: () -> Unit) {
        // saveForLater and unsaveForLater share followJob, and a new call replaces the reference
        // without cancelling the earlier job.
        followJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                mapRepository.followEvent(
                    type = mapKey,
                    eventId = eventId,
                    followEvent = true
                )
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "loadEventUpdate(eventId=$eventId)"
                )
            }.onSuccess {
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    callback.invoke()
                }
                loadMore(0)
            }
        }
    }

    /**
     * Same flow as saveForLater with followEvent set to false.
     */
    fun unsaveForLater(eventId: String, callback: () -> Unit) {
        followJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                mapRepository.followEvent(
                    type = mapKey,
                    eventId = eventId,
                    followEvent = false
                )
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "loadEventUpdate(eventId=$eventId)"
                )
            }.onSuccess {
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    callback.invoke()
                }
                loadMore(0)
            }
        }
    }

    /**
     * Fetches the user's places for position and, when a user is signed in, passes them to
     * onPlacesUpdated; without a user only a log entry is written.
     */
    fun updatePills(position: Int) {
        logger.logEvent("User places update")
        pillsJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                val user = environment.preferences.user
                if (user != null) userPlacesRepository.getUserPlaces(position) else null
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "loadInterest() failed with exception"
                )
                // Failure shows the generic error placeholder, as a failed story load does.
                progressLiveData.postValue(false)
                emptyPlaceholderLiveData.postValue(
                    EmptyPlaceModel(
                        imageId = R.drawable.ic_discover_empty_image,
                        titleId = R.string.something_went_wrong,
                        descriptionId = R.string.try_again_later
                    )
                )
                emptyLiveData.postValue(true)
            }.onSuccess { places ->
                if (places != null) {
                    logger.logEvent("User places were updated")
                    // onPlacesUpdated runs on this IO coroutine, which is why it posts with
                    // postValue.
                    onPlacesUpdated(places.map { place -> place.toPlaceObject().toPlace() })
                } else {
                    logger.logEvent("Empty user places list")
                }
            }
        }
    }

    /**
     * Clamps and uploads the device location, clears the list and shows progress for five seconds,
     * stores the server result as JSON, then switches to the second pill through selectPill.
     */
    fun uploadLocation(latitude: Double, longitude: Double, country: String) {
        // Clamp the coordinates to the valid latitude/longitude range
        val (_latitude, _longitude) = min(latitude, 90.0) to
                min(longitude, 180.0)
        // Clamping is applied in two steps; for example latitude 95 becomes 90 and longitude -200
        // becomes -180.
        val (myLatitude, myLongitude) = max(_latitude, -90.0) to max(_longitude, -180.0)
        uploadJob?.cancel()
        uploadJob = coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                logger.logEvent("Upload location start")
                val result = userPlacesRepository
                    .updateUserLocation(
                        GeoUpdateBody(
                            location = LatLngBody(
                                latitude = myLatitude,
                                longitude = myLongitude
                            ),
                            country = country
                        )
                    )
                // The result is serialized before the wait, but it is saved under "userLocation"
                // only after the five-second delay.
                val json = Json.encodeToString(result)
                logger.logEvent("Upload location end, break")
                eventsLiveData.postValue(
                    EventsWithDotsCollection(
                        events = listOf(),
                        dots = listOf(),
                        hasMore = false,
                        fallback = ""
                    )
                )
                emptyLiveData.postValue(false)
                progressLiveData.postValue(true)
                // Cancelling uploadJob during this delay skips storing the location and
                // selectPill.
                delay(5000)
                logger.logEvent("Upload location update interest")
                logger.logEvent("Upload location set location to preference. Post permission")
                localPreferencesRepository.setString(
                    key = "userLocation",
                    value = json
                )
            }.onFailure { throwable ->
                logger.logError(
                    throwable,
                    "uploadLocation(latitude=$latitude, longitude=$longitude, country=$country)"
                )
                // On failure only progress is hidden; the cleared list stays empty.
                progressLiveData.postValue(false)
            }.onSuccess {
                // selectPill runs on this IO coroutine, so it rebuilds pills and starts the PLACE
                // load from there.
                selectPill()
                progressLiveData.postValue(false)
            }
        }
    }

    /**
     * Selects the pill at index 1 whenever the rebuilt list is non-empty, persists it and starts a
     * fresh PLACE load for its place, as loadPlaces does but without changing the placeholder.
     */
    private fun selectPill() {
        val pills = pillsFactory.getExplorePills(
            userPlaces = pillPlaces,
            isLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(getApplication())
        )

        if (pills.isNotEmpty()) {
            selectedPill = pills[1]
        }

        // With an empty pill list any previously selected pill is re-posted with that empty list
        // and reloaded.
        selectedPill?.let { value ->
            pillsLiveData.postValue(
                PillsCollection(
                    pills = pills,
                    selectedPill = value
                )
            )
            environment.preferences.setStringValue(
                "last_pill_for_world",
                value.id
            )

            value.place?.let {
                // A failed box conversion leaves mapBounds null; a pill without a place keeps the
                // previous mapBounds.
                mapBounds = kotlin.runCatching {
                    val southWest = LatLng(it.boundsSouth.toDouble(), it.boundsWest.toDouble())
                    val northEast = LatLng(it.boundsNorth.toDouble(), it.boundsEast.toDouble())
                    MapBounds(
                        northEast.latitude,
                        southWest.latitude,
                        northEast.longitude,
                        southWest.longitude,
                        4
                    )
                }.getOrNull()
            }
            selectedPlace = value.place
            isTopLoad = false
            mapKey = PLACE
            startLoading2(0)
            value.place?.let { place ->
                placeLiveData.postValue(place)
            }
        }
    }

    companion object {
        /**
         * DELAY is the pause in milliseconds after a repository reset. PLACE and TOP are the
         * dataset keys passed as the type to every repository call, and TOP is also compared with
         * pill ids in goToLastLocationAndLoadPins.
         */
        const val DELAY = 200L
        const val PLACE = "map_place"
        const val TOP = "map_top"
    }
}
