/*
 * Drives a screen where the user sets their local area, either from the device location or by
 * searching for a place by name. Device fixes arrive through LocationService.systemLocation and
 * are clamped. After a short debounce they are uploaded, the user is reloaded and its local news
 * is cached in preferences before uiState reaches Finish. Permission results come through
 * PermissionService.changeEventFlow and either start updateLocation or raise a snackbar. Text
 * search pages through SearchApi into one shared result list published as Content. Picking a
 * result either asks for confirmation through a dialog or calls forceLocation, and the preference
 * keys forced_location, user and userLocation carry state between these paths.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.SearchApi
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.body.SearchBody
import com.rennomex.multiplatform.repository.body.SetLocalBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.repository.dto.LocalNewsDTO
import com.rennomex.multiplatform.repository.dto.SearchResponseDTO
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.extensions.toSearchResult
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.LocationChangeDialog
import com.rennomex.multiplatform.ui.domain.dialog.LocationDialog
import com.rennomex.multiplatform.ui.domain.dialog.LocationDisabledDialog
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.grant_location_from_phone
import obdebex.ground_multiplatform.generated.resources.ic_m_map_search_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.location_search_description
import obdebex.ground_multiplatform.generated.resources.location_search_subdescription
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.try_again_later
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.milliseconds

/**
 * Exposes uiState, snackBarMessage, dialog and isRefreshing for the UI to collect. Network and
 * preference work runs on coroutineScopeProvider.io, while the empty-screen state and permission
 * handling run in viewModelScope.
 */
class LocationChangeActivityViewModel(
    private val locationService: LocationService,
    val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val localPreferences: LocalPreferencesRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val userPlacesRemoteRepository: UserPlacesRemoteRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val coroutineScopeProvider: MultiplatformCoroutines
) : ViewModel() {
    /**
     * Held so that a new fix cancels an upload still waiting in its delay, which means only the
     * latest location is sent.
     */
    private var uploadJob: Job? = null
    /**
     * Each new search or page cancels and joins the previous job before it touches searchResults.
     */
    private var searchJob: Job? = null
    private var locationJob: Job? = null
    /**
     * Used to read and write the cached AuthUser. Unknown keys in the stored JSON are ignored when
     * decoding.
     */
    private val json = Json {
        ignoreUnknownKeys=true
    }
    /**
     * Accumulates pages across startSearch and continueSearch: startSearch clears it and
     * continueSearch appends to it. It is written from io coroutines, so access is ordered by
     * joining the previous searchJob.
     */
    private val searchResults: MutableList<SearchObject> = mutableListOf()
    /**
     * The last query passed to startSearch, which continueSearch reuses for later pages.
     */
    private var searchQuery: String = ""

    private val _uiState = MutableStateFlow<UiStateLocation>(UiStateLocation.Loading)
    val uiState: StateFlow<UiStateLocation>
        get() = _uiState.asStateFlow()

    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = _snackBarMessage.asStateFlow()

    /**
     * Holds a LocationDialog, LocationDisabledDialog or LocationChangeDialog, or null when none is
     * shown. It is typed Any?, so the UI must check the type.
     */
    private val _dialog = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?>
        get() = _dialog

    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = refreshing.asStateFlow()

    init {
        // Every non-null fix from the service is forwarded to uploadLocation. This is how the
        // listener started by updateLocation ends up changing the server location.
        locationService.systemLocation
            .filterNotNull()
            .onEach { location ->
                uploadLocation(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    country = location.country
                )
            }.launchIn(viewModelScope)

        permissionService.resetChangeFlow()
        permissionService.changeEventFlow
            .filterNotNull()
            .filter { it.permission == Permission.COARSE_LOCATION }
            .onEach { event ->
            when (event.state) {
                // A grant starts a fresh device-location update. Any other state is logged as an
                // exit, and only DENIED_ALWAYS also shows a snackbar with an open action.
                PermissionState.GRANTED -> {
                    logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
                        "Action" to "set",
                        "Item" to "DeviceLocation"
                    ))
                    updateLocation()
                }
                else -> {
                    logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
                        "Action" to "exit",
                        "Item" to "DeviceLocation"
                    ))
                    if (event.state == PermissionState.DENIED_ALWAYS) {
                        _snackBarMessage.update {
                            SnackBarMessage(
                                message = stringProvider.getString(Res.string.grant_location_from_phone),
                                action = stringProvider.getString(Res.string.open)
                            )
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)

        // Starts the screen in Empty with the search prompt; clearSearch builds the same state.
        viewModelScope.launch {
            _uiState.update {
                UiStateLocation.Empty(
                    placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                    text = stringProvider.getString(Res.string.location_search_description),
                    subtext = stringProvider.getString(Res.string.location_search_subdescription)
                )
            }
        }

        // The flag is cleared before the check runs, so the permission prompt happens only on the
        // first creation for these stored preferences. Passing false means an already granted
        // permission does not start an update here.
        if (localPreferences.getBoolean("search_location_first_check", true)) {
            localPreferences.setBoolean("search_location_first_check", false)
            viewModelScope.launch {
                ensureLocationPermission(false, {
                    showLocationDialog()
                }, {
                    showLocationDisabledDialog()
                })
            }
        }
    }

    private fun showLocationDialog() {
        _dialog.update { LocationDialog() }
    }

    private fun showLocationDisabledDialog() {
        _dialog.update { LocationDisabledDialog() }
    }


    /**
     * When an earlier search pick is in force (forced_location), resetLocation is launched first
     * so the server drops the forced place. It runs in its own job and is not awaited before the
     * listener starts. The new fix then arrives through systemLocation into uploadLocation.
     */
    fun updateLocation() {
        val fromLocation = localPreferences.getBoolean("forced_location", false)

        if (fromLocation) {
            resetLocation()
        }
        _uiState.update { UiStateLocation.Loading }

        locationService.setupLocationListener()
    }

    /**
     * Loads the configuration on the io context, passing false, for use in the Error state.
     */
    private suspend fun getConfig(): Configuration {
        return withContext(coroutineScopeProvider.io.coroutineContext) {
            configRepository.getConfig(false)
        }
    }

    /**
     * Clamps the coordinates into valid ranges: latitude 95.2 becomes 90.0 and longitude -200.0
     * becomes -180.0, while the start log keeps the raw values. The 1000 ms delay acts as a
     * debounce, because a newer fix within that second cancels this job before anything is sent.
     */
    private fun uploadLocation(
        latitude: Double,
        longitude: Double,
        country: String?,
    ) {
        val lat = latitude.coerceAtMost(90.0).coerceAtLeast(-90.0)
        val lng = longitude.coerceAtMost(180.0).coerceAtLeast(-180.0)

        uploadJob?.cancel()

        uploadJob = coroutineScopeProvider.io.launch {
            runCatching {
                logger.logEvent("Location: Upload location start $latitude $longitude $country")

                delay(1000.milliseconds)

                uploadLocationInternal(lat, lng, country)
            }
                .onFailure {
                    // Cancellation, whether from a newer fix or from the scope, is rethrown so
                    // that it does not show the error state.
                    if (it is CancellationException) throw it
                    logger.logError(
                        it,
                        "Location: uploadLocation error (latitude=$latitude, longitude=$longitude, country=$country)"
                    )

                    // Any other failure shows an Error state that carries the loaded
                    // configuration.
                    _uiState.update {
                        UiStateLocation.Error(
                            placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                            text = stringProvider.getString(Res.string.something_went_wrong),
                            subtext = stringProvider.getString(Res.string.try_again_later),
                            configuration = getConfig()
                        )
                    }
                }
        }
    }

    /**
     * Sets Loading, sends the location and stores the returned place list as JSON under
     * userLocation. After a 5 s wait it reloads the user by the cached userId and caches its local
     * news. If no user is cached, the method returns after that wait.
     */
    private suspend fun uploadLocationInternal(
        lat: Double,
        lng: Double,
        country: String?,
    ) {
        _uiState.update { UiStateLocation.Loading }
        val body = GeoUpdateBody(LatLngBody(lat, lng), country)
        val userUpdateResponse = userPlacesRemoteRepository.updateUserLocation(body)
        localPreferences.setString(
            "userLocation",
            Json.encodeToString(ListSerializer(UserPlaceDTO.serializer()), userUpdateResponse)
        )

        delay(5000.milliseconds)

        _uiState.update { UiStateLocation.Loading }
        val authUser = loadAuthUser() ?: return

        // The location is already saved, so a failing user reload still finishes, as in
        // forceLocation.
        runCatching {
            val user = userRemoteRepository.getUser(authUser.userId)

            user.localNews?.let {
                cacheLocalNews(authUser, it)
            }

            logger.logEvent("Location: Remote user $user")
        }.onSuccess {
            // A successful reload waits another 3 s before Finish, while a failed one finishes at
            // once.
            delay(3000.milliseconds)

            _uiState.update { UiStateLocation.Finish }
        }.onFailure {
            if (it is CancellationException) throw it
            _uiState.update { UiStateLocation.Finish }
        }
    }

    /**
     * Rebuilds the cached AuthUser with the server's local news and writes it back under user. A
     * null localPlace in the DTO stays null, and every other AuthUser field is kept from the
     * cached copy.
     */
    private fun cacheLocalNews(
        authUser: AuthUser,
        localNews: LocalNewsDTO,
    ) {
        authUser.copy(localNews = LocalNews(
            localNews.localIsManual,
            localNews.localPlace?.let {
                LocalPlace(
                    placeId = it.placeId,
                    interestId = it.interestId,
                    name = it.name,
                    icon = it.icon
                )
            }
        )).also {
            localPreferences.setString("user", json.encodeToString(AuthUser.serializer(), it))
        }
    }

    /**
     * Reads the cached user. An empty stored string yields null, which callers treat as no cached
     * user.
     */
    private fun loadAuthUser(): AuthUser? =
        localPreferences.getString("user")
            .takeIf { it != "" }
            ?.let {
                json.decodeFromString(AuthUser.serializer(), it)
            }

    /**
     * Maps the COARSE_LOCATION state to an action. GRANTED starts an update only when
     * updateLocation is true. UNDETERMINED calls the needs-permission callback, and the two DENIED
     * states call the disabled callback. Any other state requests the permission directly.
     */
    suspend fun ensureLocationPermission(
        updateLocation: Boolean,
        onLocationServiceNeedsPermission: () -> Unit,
        onLocationServicesDisabled: () -> Unit,
    ) {
        when (permissionService.checkPermission(Permission.COARSE_LOCATION)) {
            PermissionState.GRANTED -> {
                if (updateLocation) {
                    updateLocation()
                }
            }

            PermissionState.UNDETERMINED -> onLocationServiceNeedsPermission.invoke()
            PermissionState.DENIED, PermissionState.DENIED_ALWAYS -> onLocationServicesDisabled.invoke()
            else -> {
                // Records the current session count under user_asked_permission before the system
                // request is made.
                val sessionCount = localPreferences.getInt("sessionCount", 0)
                localPreferences.setInt("user_asked_permission", sessionCount)
                permissionService.providePermission(Permission.COARSE_LOCATION)
            }
        }
    }

    /**
     * Unlike the first-check path in init, this passes true, so an already granted permission
     * starts updateLocation right away.
     */
    fun useDeviceLocation() {
        logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
            "Action" to "start",
            "Item" to "DeviceLocation"
        ))
        viewModelScope.launch {
            ensureLocationPermission(true, {
                showLocationDialog()
            }, {
                showLocationDisabledDialog()
            })
        }
    }

    /**
     * Only logs the refusal of the primer; no state changes.
     */
    fun trackCancelPermission() {
        logger.logAmplitudeEvent("Onboarding-Primer", persistentMapOf(
            "Type" to "PlaceLocation",
            "Response" to "No"
        ))
    }

    /**
     * Logs acceptance of the primer and requests the permission. The result arrives through
     * changeEventFlow, which is handled in init.
     */
    fun askLocationPermission() {
        logger.logAmplitudeEvent("Onboarding-Primer", persistentMapOf(
            "Type" to "PlaceLocation",
            "Response" to "Yes"
        ))
        viewModelScope.launch {
            permissionService.providePermission(Permission.COARSE_LOCATION)
        }
    }

    fun clearSnackMessages() {
        _snackBarMessage.value = null
    }

    fun clearDialogs() {
        _dialog.update { null }
    }

    /**
     * Fetches one page of up to 15 place results at the given offset and appends them to
     * searchResults. A non-success status returns without adding anything and without throwing, so
     * runSearch still publishes Content.
     */
    private suspend fun fetchSearchResults(query: String, offset: Int) {
        val response = SearchApi.getSearchFromApi(httpClientConfigurator.httpClient, SearchBody(query, "place", false), 15, offset)

        if (!response.status.isSuccess()) return

        val result = response.call.body<SearchResponseDTO>()
        searchResults += result.toSearchResult()
    }

    /**
     * Publishes the whole accumulated list, not only the new page. hasMore is true when the size
     * is a multiple of 15: 30 results give true, 37 give false, and an empty list also gives true.
     * Failures are only logged and leave uiState unchanged.
     */
    private suspend fun runSearch(query: String, offset: Int) {
        runCatching { fetchSearchResults(query, offset) }
            .onFailure { exception -> logger.logError(exception, "Location: getDiscovery() failed with exception") }
            .onSuccess {
                _uiState.update {
                    UiStateLocation.Content(
                        searchResults = searchResults.toImmutableList(),
                        hasMore = searchResults.size % 15 == 0
                    )
                }
            }
    }

    fun startSearch(query: String) {
        // Only a changed query resets the screen to the empty state. Every search drops the
        // earlier results before page 0 is appended.
        if (searchQuery != query) {
            searchQuery = query
            clearSearch()
        }

        // The previous job is cancelled here and joined inside the new one, so its work on
        // searchResults ends before the list is cleared.
        val previousJob = searchJob
        previousJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            previousJob?.join()
            searchResults.clear()
            logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
                "Action" to "search",
                "Item" to "SetLocation",
                "location" to searchQuery
            ))
            // The first page always uses offset 0; continueSearch supplies the later offsets.
            runSearch(query, 0)
        }
    }

    /**
     * Appends the page at offset for the stored query without clearing earlier results. A
     * startSearch issued afterwards cancels it.
     */
    fun continueSearch(offset: Int) {
        val previousJob = searchJob
        previousJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            previousJob?.join()
            runSearch(searchQuery, offset)
        }
    }

    /**
     * If the cached user already has a local place, a confirmation dialog is shown instead of
     * changing the location. With no cached user, or with no place, forceLocation runs directly.
     */
    fun selectLocation(location: String) {
        logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
            "Action" to "set",
            "Item" to "SetLocation",
            "location" to location
        ))
        loadAuthUser()?.let { authUser ->
            val localPlace = authUser.localNews?.localPlace

            if (localPlace != null) {
                _dialog.update { LocationChangeDialog(location) }
            } else forceLocation(location)
        } ?: forceLocation(location)
    }

    fun onExit() {
        logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
            "Action" to "exit"
        ))
    }

    /**
     * startSearch also calls this when the query changes, so that path logs an exit event with an
     * empty location as well.
     */
    fun clearSearch() {
        logger.logAmplitudeEvent("Onboarding-Local", persistentMapOf(
            "Action" to "exit",
            "Item" to "SetLocation",
            "location" to ""
        ))

        viewModelScope.launch {
            _uiState.update {
                UiStateLocation.Empty(
                    placeholder = Res.drawable.ic_m_map_search_empty_placeholder,
                    text = stringProvider.getString(Res.string.location_search_description),
                    subtext = stringProvider.getString(Res.string.location_search_subdescription)
                )
            }
        }
    }

    fun forceLocation(location: String) {
        // forceLocation and resetLocation share locationJob, so starting one cancels the other.
        locationJob?.cancel()
        locationJob = coroutineScopeProvider.io.launch {
            runCatching {
                // Only a success status goes further. Otherwise, or when there is no cached user,
                // uiState is left as it was.
                val response = SearchApi.setLocalFromApi(httpClientConfigurator.httpClient, SetLocalBody(location))

                if (response.status.isSuccess()) {
                    loadAuthUser()?.let { authUser ->
                        runCatching {
                            val user = userRemoteRepository.getUser(authUser.userId)

                            user.localNews?.let {
                                cacheLocalNews(authUser, it)
                            }
                        }.onSuccess {
                            // forced_location is set only when the user reload succeeds. A failed
                            // reload still finishes the screen but leaves the flag unset, so a
                            // later updateLocation will not reset first.
                            localPreferences.setBoolean("forced_location", true)
                            _uiState.update { UiStateLocation.Finish }
                        }.onFailure {
                            _uiState.update { UiStateLocation.Finish }
                        }
                    }
                }
            }.onFailure {
                logger.logError(it, "Location: forceLocation($location) failed with exception")
            }.onSuccess {
                logger.logEvent("Location: location changed")
            }
        }
    }

    /**
     * Sets Loading and clears forced_location before the request, so the flag is cleared even if
     * the request fails. On success it refreshes the cached user's local news. It never moves
     * uiState past Loading itself.
     */
    fun resetLocation() {
        locationJob?.cancel()
        locationJob = coroutineScopeProvider.io.launch {
            runCatching {
                _uiState.update { UiStateLocation.Loading }

                localPreferences.setBoolean("forced_location", false)

                // Sends the word reset through the same endpoint that forceLocation uses for place
                // names.
                val response = SearchApi.setLocalFromApi(httpClientConfigurator.httpClient, SetLocalBody("reset"))
                if (response.status.isSuccess()) {
                    loadAuthUser()?.let { authUser ->
                        // A failing user refresh does not fail the reset
                        runCatching {
                            val user = userRemoteRepository.getUser(authUser.userId)

                            user.localNews?.let {
                                cacheLocalNews(authUser, it)
                            }
                        }
                    }
                }
            }.onFailure {
                logger.logError(it, "Location: resetLocation() failed with exception")
            }.onSuccess {
                logger.logEvent("Location: location reset")
            }
        }
    }
}
