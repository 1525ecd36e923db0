/*
 * Drives a locations settings screen with two tabs, briefing editions and local news locations,
 * plus a place search page and a current-location toggle. UI state lives in one immutable view
 * state that changes only through update. A separate dialog flow holds a dialog enum value or a
 * removal request and is cleared by compare-and-set, so a late coroutine does not close a newer
 * dialog. User actions update state optimistically and mark the affected id as in flight. They
 * then call the remote repository in viewModelScope, confirm or roll back, and refresh cached
 * feeds. Permission events and location results arrive through two flows collected in init.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.body.LocationsSettingsEditionBody
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.exception.LocationsSettingsApiException
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Client-side cap on secondary locations; the default local feed takes one slot, see
 * hasReachedSecondaryLocationLimit.
 */
const val MAX_SECONDARY_LOCATIONS = 20

/**
 * Counts the known locations, plus in-flight ids not yet among them (pending adds), plus one slot
 * when the default feed is present; pending removals are already in locations and are not counted
 * twice. Example: 18 locations, one pending add and a default feed give 18 + 1 + 1 = 20, which
 * reaches the cap.
 */
fun LocationsSettingsViewState.hasReachedSecondaryLocationLimit(): Boolean {
  val knownLocationIds = locations.map { it.id }.toSet()
  val updatingNewLocations = updatingLocationIds.count { it !in knownLocationIds }
  val secondaryLocationCount = locations.size + updatingNewLocations + if (hasDefaultLocalFeed) 1 else 0

  return secondaryLocationCount >= MAX_SECONDARY_LOCATIONS
}

/**
 * Only a LocationsSettingsApiException with status 400 or 409 whose trimmed message matches the
 * server's limit text, ignoring case, maps to LOCATION_LIMIT_REACHED; any other status, text or
 * exception type gives UPDATE_FAILED.
 */
fun locationUpdateFailureMessage(throwable: Throwable): LocationsSettingsMessage {
  val isLimitReached = throwable is LocationsSettingsApiException &&
    (throwable.statusCode == 400 || throwable.statusCode == 409) &&
    throwable.message.trim().equals("Maximum of 20 secondary locations allowed", ignoreCase = true)
  return if (isLimitReached) {
    LocationsSettingsMessage.LOCATION_LIMIT_REACHED
  } else {
    LocationsSettingsMessage.UPDATE_FAILED
  }
}

/**
 * Drops the DEFAULT entity, which is reported through hasDefaultLocalFeed instead, and keeps the
 * first entry per entity id. checkNotNull throws IllegalStateException for a nameless entity,
 * which fails the whole conversion; during loading that marks the local news tab as failed.
 */
fun List<FollowableEntityDTO>.toLocationsSettingsLocations(): List<LocationsSettingsLocation> =
  this
    .filterNot { it.reference.entityId == "DEFAULT" }
    .map { dto ->
      LocationsSettingsLocation(
        id = dto.reference.entityId,
        name = checkNotNull(dto.name),
      )
    }
    .distinctBy { it.id }

/**
 * Flips one edition's follow state, then makes exactly one followed edition primary: the first
 * followed one already marked primary, else the first followed one; with nothing followed, none is
 * primary. Example: A followed and primary, B followed; toggling A unfollows it and clears its
 * flag, so B becomes primary. An unknown id flips nothing but still normalises the primary flags.
 */
fun List<LocationsSettingsEdition>.withToggledEdition(editionId: String): List<LocationsSettingsEdition> {
  val toggledEditions = map { edition ->
    if (edition.id == editionId) {
      // An edition being unfollowed loses primary; one being followed keeps its previous flag,
      // which the second pass may overwrite.
      edition.copy(
        isFollowed = !edition.isFollowed,
        isPrimary = edition.isPrimary && !edition.isFollowed,
      )
    } else {
      edition
    }
  }
  val primaryEditionId = toggledEditions
    .filter { it.isFollowed }
    .let { followedEditions -> followedEditions.firstOrNull { it.isPrimary } ?: followedEditions.firstOrNull() }
    ?.id

  return toggledEditions.map { edition ->
    edition.copy(isPrimary = edition.isFollowed && edition.id == primaryEditionId)
  }
}

/**
 * Optimistic edit: the toggled list shows at once and the id is recorded as in flight, which
 * updateEditions later reads to build and send the request.
 */
fun LocationsSettingsViewState.withEditionToggleStarted(editionId: String): LocationsSettingsViewState =
  copy(
    editions = editions.withToggledEdition(editionId),
    updatingEditionIds = updatingEditionIds + editionId,
  )

class LocationsSettingsViewModel(
    private val remoteRepository: LocationsSettingsRepository,
    private val searchRepository: SearchRepository,
    private val groundLocationManager: GroundLocationManager,
    private val permissionService: PermissionService,
    private val appPreferences: AppPreferences,
    private val cacheManager: CacheManager,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
) : ViewModel() {

    // Every change goes through update, whose atomic read-modify-write keeps concurrent coroutines
    // from losing each other's writes.
    private val _viewState = MutableStateFlow(LocationsSettingsViewState())
    val viewState: StateFlow<LocationsSettingsViewState> = _viewState.asStateFlow()

    // Holds a LocationsSettingsDialog value, a LocationsSettingsLocationRemoval or null. Closers
    // use compareAndSet against the value they saw, so a coroutine finishing late leaves any
    // dialog opened since then alone.
    private val _dialog = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?> = _dialog.asStateFlow()

    // Cancelled by reload before a new load starts, so only the latest load writes tab results.
    private var reloadJob: Job? = null
    // Cancelled by closeSearch and by each new query, so results of an older query do not arrive
    // later.
    private var searchJob: Job? = null

    // editions synch
    private val mutex = Mutex()
    // Last edition list the server confirmed, set on load and on a successful update;
    // handleEditionOutcome rebuilds the view from it when an update fails.
    private var editions: List<LocationsSettingsEdition> = emptyList()

    // Set when the user is sent to the permission prompt or settings; a later GRANTED then turns
    // current location on instead of only syncing state.
    private var awaitingLocationPermission = false
    // In-memory copy of the stored location preference; null until this session reads or writes
    // it, and it takes precedence over the stored value in updateLocationPermissionState.
    private var locationPermissionPreference: Boolean? = null

    // Prefers the stored place location name; otherwise uses the user's local news place only when
    // it was not set manually, and returns null when neither exists.
    private fun currentUserPlaceName(): String? =
        appPreferences.getUserPlaceLocation()?.name ?: appPreferences.user?.localNews
            ?.takeUnless { it.localIsManual }
            ?.localPlace
            ?.name

    init {
        permissionService.resetChangeFlow()

        permissionService.changeEventFlow
            .filterNotNull()
            .onEach { event ->
                if (event.permission == Permission.COARSE_LOCATION) {
                    if (event.state == PermissionState.GRANTED && awaitingLocationPermission) {
                        onLocationEnabledChanged()
                    } else {
                        updateLocationPermissionState(event.state)
                    }
                }
            }
            .launchIn(viewModelScope)

        groundLocationManager.locationReturnFlow
            .filterNotNull()
            .onEach { updateLocationStatus(it) }
            .launchIn(viewModelScope)

        // Loads both tabs and, with checkCurrentLocation, starts a location fix when current
        // location is on but no place name is known yet.
        reload()
        refreshPermissionState(checkCurrentLocation = true)
    }

    fun reload() {
        // Cancelling the previous load, whose children stop with it, keeps an older response from
        // overwriting a newer one.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Every tab starts as loading, with earlier failures and the message cleared; loadTab
            // removes each tab from loadingTabs when it finishes either way.
            _viewState.update {
                it.copy(
                    loadingTabs = LocationsSettingsTab.entries.toSet(),
                    failedTabs = emptySet(),
                    message = null,
                )
            }

            // Waits for both tab loads as children, so cancelling `reloadJob` stops every
            // one. Each tab records its own failure and does not cancel its siblings.
            coroutineScope {
                launch {
                    loadTab(LocationsSettingsTab.BRIEFING) {
                        val loaded = remoteRepository.getEditions().map { dto ->
                            LocationsSettingsEdition(dto.id, dto.label, dto.isFollowed, dto.isPrimary)
                        }
                        // Checked before writing, so a load cancelled by a newer reload cannot
                        // store stale editions.
                        currentCoroutineContext().ensureActive()
                        // Becomes the confirmed baseline that a failed edition update rolls back
                        // to.
                        editions = loaded
                        _viewState.update { it.copy(editions = loaded) }
                    }
                }
                launch {
                    loadTab(LocationsSettingsTab.LOCAL_NEWS) {
                        val followedLocations = remoteRepository.getFollowedLocations()
                        val locations = followedLocations.toLocationsSettingsLocations()
                        currentCoroutineContext().ensureActive()
                        // hasConfiguredLocalNews only ever turns true here: it stays set once
                        // seen, or becomes set by any followed entity, DEFAULT included, or by
                        // current location being on.
                        _viewState.update { state ->
                            state.copy(
                                locations = locations,
                                // The "DEFAULT" entity stands for the default local feed.
                                hasDefaultLocalFeed = followedLocations.any { it.reference.entityId == "DEFAULT" },
                                hasConfiguredLocalNews = state.hasConfiguredLocalNews || followedLocations.isNotEmpty() ||
                                    state.isCurrentLocationEnabled,
                            )
                        }
                    }
                }
            }
        }
    }

    // Switching tabs closes any dialog and shows LOAD_FAILED only when the new tab failed to load;
    // otherwise the message is cleared.
    fun selectTab(tab: LocationsSettingsTab) {
        if (_viewState.value.selectedTab == tab) return

        _dialog.value = null
        _viewState.update { state ->
            state.copy(
                selectedTab = tab,
                message = LocationsSettingsMessage.LOAD_FAILED.takeIf { tab in state.failedTabs },
            )
        }
    }

    fun messageShown() {
        _viewState.update { it.copy(message = null) }
    }

    fun openLocationSettings() {
        // Lets a grant seen after returning from settings, through the change flow or
        // refreshPermissionState, enable current location.
        awaitingLocationPermission = true

        permissionService.openSettingPage(Permission.COARSE_LOCATION)
    }

    // Re-reads the coarse location permission. An awaited grant goes through
    // onLocationEnabledChanged and stops there. Otherwise the state is synced, and with
    // checkCurrentLocation a fix starts only when current location is on, no place name is known
    // and no fix is in progress.
    fun refreshPermissionState(checkCurrentLocation: Boolean = false) {
        viewModelScope.launch {
            val permissionState = permissionService.checkPermission(Permission.COARSE_LOCATION)

            if (permissionState == PermissionState.GRANTED && awaitingLocationPermission) {
                onLocationEnabledChanged()

                return@launch
            }

            updateLocationPermissionState(permissionState)

            if (
                _viewState.value.isCurrentLocationEnabled &&
                    checkCurrentLocation &&
                    currentUserPlaceName() == null &&
                    !_viewState.value.isCurrentLocationUpdating
            ) {
                updateLocationAndCurrentState()
            }
        }
    }

    // Resets every search field so the search page opens empty.
    fun openSearch() {
        _viewState.update {
            it.copy(
                page = LocationsSettingsPage.SEARCH,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
    }

    fun closeSearch() {
        // Cancels a pending or running search so its results do not land after leaving the page.
        searchJob?.cancel()

        _viewState.update {
            it.copy(
                page = LocationsSettingsPage.MAIN,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }
    }

    // Each keystroke cancels the previous search job. A blank query clears results and stops; a
    // non-blank one keeps the old results visible with isSearching set until the new ones arrive,
    // and resets paging.
    fun updateSearchQuery(query: String) {
        searchJob?.cancel()

        _viewState.update {
            it.copy(
                searchQuery = query,
                searchResults = if (query.isBlank()) emptyList() else it.searchResults,
                isSearching = query.isNotBlank(),
                nextSearchOffset = null,
                isLoadingMoreSearchResults = false,
            )
        }

        if (query.isBlank()) return

        searchJob = viewModelScope.launch {
            // Debounce: a newer query within DEBOUNCE_MILLIS cancels this job. The query is also
            // compared with the current one before searching at offset 0, which replaces the
            // results.
            delay(DEBOUNCE_MILLIS)

            if (isActive && _viewState.value.searchQuery == query) searchLocations(query, 0, false)
        }
    }

    fun loadMoreSearchResults() {
        val viewState = _viewState.value
        // A null offset means no further page is available, so nothing happens.
        val nextOffset = viewState.nextSearchOffset ?: return

        // Skipped while a page is already loading or when the query is blank; the new page is
        // appended to the current results.
        if (!viewState.isLoadingMoreSearchResults && viewState.searchQuery.isNotBlank()) {
            searchJob = viewModelScope.launch {
                searchLocations(viewState.searchQuery, nextOffset, true)
            }
        }
    }

    // Three cases: turning current location off, re-checking a permission already held, or asking
    // for it through the permission dialog. Ignored while a location fix is in progress.
    fun currentLocationClicked() {
        if (_viewState.value.isCurrentLocationUpdating) return

        if (_viewState.value.isCurrentLocationEnabled) {
            // Turning off stores false in memory and in preferences, so a later grant in
            // updateLocationPermissionState keeps current location off.
            locationPermissionPreference = false
            awaitingLocationPermission = false

            appPreferences.setBoolean(LOCATION_PERMISSION_PREFERENCE, false)

            // Without current location the default local feed applies, so hasDefaultLocalFeed is
            // set.
            _viewState.update {
                it.copy(
                    currentLocationName = null,
                    isCurrentLocationEnabled = false,
                    isCurrentLocationUpdating = false,
                    hasDefaultLocalFeed = true,
                )
            }
            // Closes the permission dialog only if it is the one showing.
            _dialog.compareAndSet(LocationsSettingsDialog.LOCATION_PERMISSION, null)

            viewModelScope.launch { updateFeedsAfter("current location") }

            return
        }

        if (_viewState.value.hasLocationPermission) {
            // Captured before the check, so the dialog opens only if nothing was shown or closed
            // meanwhile.
            val expectedDialog = _dialog.value

            viewModelScope.launch {
                val permissionState = permissionService.checkPermission(Permission.COARSE_LOCATION)

                if (permissionState == PermissionState.GRANTED) {
                    onLocationEnabledChanged()
                } else {
                    updateLocationPermissionState(permissionState)

                    _dialog.compareAndSet(
                        expectedDialog,
                        LocationsSettingsDialog.LOCATION_PERMISSION,
                    )
                }
            }

            return
        }

        // Without permission the permission dialog is shown, and provideLocation continues from
        // there.
        _dialog.value = LocationsSettingsDialog.LOCATION_PERMISSION
    }

    // Acts only while the permission dialog is showing, and only for the caller whose
    // compareAndSet closes it, so a double tap starts one request. DENIED_ALWAYS and UNAVAILABLE
    // open the settings page, and other non-granted states ask for the permission. The outcome
    // arrives later through the change flow or refreshPermissionState, where
    // awaitingLocationPermission lets it enable current location.
    fun provideLocation(expectedDialog: Any? = _dialog.value) {
        if (expectedDialog != LocationsSettingsDialog.LOCATION_PERMISSION) return

        if (_dialog.compareAndSet(expectedDialog, null)) {
            awaitingLocationPermission = true

            viewModelScope.launch {
                val permissionState = permissionService.checkPermission(Permission.COARSE_LOCATION)

                when (permissionState) {
                    PermissionState.GRANTED -> onLocationEnabledChanged()

                    PermissionState.DENIED_ALWAYS,
                    PermissionState.UNAVAILABLE -> permissionService.openSettingPage(Permission.COARSE_LOCATION)

                    else -> permissionService.providePermission(Permission.COARSE_LOCATION)
                }
            }
        }
    }

    // Persists the choice before syncing state, so updateLocationPermissionState reads true and
    // enables current location; the fix then starts and its result arrives through
    // locationReturnFlow.
    private suspend fun onLocationEnabledChanged() {
        awaitingLocationPermission = false
        locationPermissionPreference = true

        appPreferences.setBoolean(LOCATION_PERMISSION_PREFERENCE, true)
        updateLocationPermissionState(PermissionState.GRANTED)
        updateLocationAndCurrentState()
    }

    // Statuses arriving after the user turned current location off are ignored.
    private suspend fun updateLocationStatus(status: LocationStatus) {
        if (!_viewState.value.isCurrentLocationEnabled) return

        when (status) {
            LocationStatus.PENDING ->
                _viewState.update { it.copy(isCurrentLocationUpdating = true) }

            // A finished fix reads the new place name and refreshes feeds for it.
            LocationStatus.SETUP -> {
                _viewState.update {
                    it.copy(
                        currentLocationName = currentUserPlaceName(),
                        isCurrentLocationEnabled = true,
                        isCurrentLocationUpdating = false,
                    )
                }
                updateFeedsAfter("current location")
            }

            // A denied fix keeps current location enabled but clears the updating flag and shows
            // LOCATION_UPDATE_FAILED.
            LocationStatus.DENIED ->
                _viewState.update {
                    it.copy(
                        isCurrentLocationUpdating = false,
                        message = LocationsSettingsMessage.LOCATION_UPDATE_FAILED,
                    )
                }
        }
    }

    fun requestLocationRemoval(location: LocationsSettingsLocation) {
        // This instance is what the dismiss and confirm methods later compare by identity.
        _dialog.value = LocationsSettingsLocationRemoval(location)
    }

    // Closes the given dialog only if that same instance is still showing. It never closes a
    // removal dialog whose location is being removed, so the confirmation stays until the request
    // finishes.
    fun dismissDialog(expectedDialog: Any? = _dialog.value) {
        if (
            _dialog.value === expectedDialog &&
                (expectedDialog !is LocationsSettingsLocationRemoval ||
                    expectedDialog.location.id !in _viewState.value.updatingLocationIds)
        )
            _dialog.compareAndSet(expectedDialog, null)
    }

    // Same rule as dismissDialog, limited to removal dialogs; the default reads the current dialog
    // at call time and is null when another kind is showing.
    fun dismissLocationRemoval(
        removal: LocationsSettingsLocationRemoval? =
            _dialog.value as? LocationsSettingsLocationRemoval
    ) {
        if (
            removal != null &&
                _dialog.value === removal &&
                removal.location.id !in _viewState.value.updatingLocationIds
        )
            _dialog.compareAndSet(removal, null)
    }

    fun confirmLocationRemoval(
        removal: LocationsSettingsLocationRemoval? =
            _dialog.value as? LocationsSettingsLocationRemoval
    ) {
        // Acts only on the removal dialog currently shown, and at most once per location at a
        // time.
        if (removal == null || _dialog.value !== removal) return

        val location = removal.location
        if (location.id in _viewState.value.updatingLocationIds) return

        // Marking the id in flight blocks duplicate confirms and keeps the dialog from being
        // dismissed until the request ends.
        _viewState.update { it.copy(updatingLocationIds = it.updatingLocationIds + location.id) }

        viewModelScope.launch {
            runCatching { remoteRepository.removeSecondaryLocation(location.id) }
                .onSuccess {
                    // On success the location leaves the list and the selected search results, and
                    // hasDefaultLocalFeed is set.
                    _viewState.update { state ->
                        state.copy(
                            locations = state.locations.filterNot { it.id == location.id },
                            updatingLocationIds = state.updatingLocationIds - location.id,
                            searchResults =
                                state.searchResults.map {
                                    if (it.id == location.id) it.copy(isSelected = false) else it
                                },
                            hasDefaultLocalFeed = true,
                        )
                    }
                    // Closed after the state change, and only if this removal dialog is still the
                    // one showing.
                    _dialog.compareAndSet(removal, null)

                    updateFeedsAfter("secondary location")
                }
                .onFailure { exception ->
                    logger.logError(exception, "Removing a location failed")

                    // Clears the in-flight id and shows UPDATE_FAILED; the location stays listed.
                    updateFailed(location.id)

                    _dialog.compareAndSet(removal, null)
                }
        }
    }

    // Guards in order: ignored while local news is still loading; LOAD_FAILED when it failed,
    // since the list to check against is unknown; ignored when the result is already selected, in
    // flight or listed; LOCATION_LIMIT_REACHED when the cap is hit.
    fun addLocation(result: LocationsSettingsSearchResult) {
        val viewState = _viewState.value

        if (LocationsSettingsTab.LOCAL_NEWS in viewState.loadingTabs) return

        if (LocationsSettingsTab.LOCAL_NEWS in viewState.failedTabs) {
            _viewState.update { it.copy(message = LocationsSettingsMessage.LOAD_FAILED) }

            return
        }

        if (result.isSelected || result.id in viewState.updatingLocationIds) return

        if (viewState.locations.any { it.id == result.id }) return

        if (viewState.hasReachedSecondaryLocationLimit()) {
            _viewState.update {
                it.copy(message = LocationsSettingsMessage.LOCATION_LIMIT_REACHED)
            }

            return
        }

        _viewState.update { it.copy(updatingLocationIds = it.updatingLocationIds + result.id) }

        viewModelScope.launch {
            // The request uses placeId, while the list and search results key on result.id.
            runCatching { remoteRepository.addSecondaryLocation(result.placeId) }
                .onSuccess { secondaryLocation ->
                    _viewState.update { state ->
                        state.copy(
                            locations =
                                (state.locations +
                                        LocationsSettingsLocation(
                                            id = result.id,
                                            name = secondaryLocation.name,
                                        ))
                                    .distinctBy { it.id },
                            updatingLocationIds = state.updatingLocationIds - result.id,
                            searchResults =
                                state.searchResults.map {
                                    if (it.id == result.id) it.copy(isSelected = true) else it
                                },
                            hasDefaultLocalFeed = true,
                        )
                    }

                    updateFeedsAfter("secondary location")
                }
                .onFailure { exception ->
                    logger.logError(exception, "Adding a location failed")

                    // A server-side limit error maps to LOCATION_LIMIT_REACHED, anything else to
                    // UPDATE_FAILED.
                    updateFailed(result.id, locationUpdateFailureMessage(exception))
                }
        }
    }

    // Ignored while this edition is already being saved or when it is not in the list.
    fun toggleEdition(edition: LocationsSettingsEdition) {
        val currentState = _viewState.value

        if (edition.id in currentState.updatingEditionIds) return

        val targetEdition = currentState.editions.find { it.id == edition.id } ?: return

        // Unfollowing the last followed edition is refused with KEEP_ONE_BRIEFING; the count uses
        // the displayed editions, which include toggles still being saved.
        if (targetEdition.isFollowed && currentState.editions.count { it.isFollowed } == 1) {
            _dialog.value = LocationsSettingsDialog.KEEP_ONE_BRIEFING

            return
        }

        // The list changes at once; updateEditions then sends the whole list and confirms or rolls
        // back.
        _viewState.update { it.withEditionToggleStarted(edition.id) }

        viewModelScope.launch {
            // Only a request that succeeds sets the following-changed preference and refreshes
            // feeds; false also covers a call whose toggle an earlier call already sent.
            if (updateEditions()) {
                localPreferencesRepository.setBoolean(PREFERENCE_FOLLOWING_CHANGED, true)

                updateFeedsAfter("edition")
            }
        }
    }

    // Runs one tab's load and always removes the tab from loadingTabs. Cancellation is rethrown,
    // and a cancelled coroutine records no failure, so a superseding reload leaves no stale error.
    // Other errors are logged and mark the tab failed, and LOAD_FAILED shows only when that tab is
    // selected.
    private suspend fun loadTab(tab: LocationsSettingsTab, load: suspend () -> Unit) {
        runCatching {
                load()
                _viewState.update { it.copy(loadingTabs = it.loadingTabs - tab) }
            }
            .onFailure {
                if (it is CancellationException) throw it

                currentCoroutineContext().ensureActive()
                logger.logError(it, "Loading $tab Locations settings failed")
                _viewState.update { state ->
                    state.copy(
                        loadingTabs = state.loadingTabs - tab,
                        failedTabs = state.failedTabs + tab,
                        message =
                            if (state.selectedTab == tab) LocationsSettingsMessage.LOAD_FAILED
                            else state.message,
                    )
                }
            }
    }

    // Fetches one page of place results from offset. With append, the page is added to the current
    // results and the loading-more flag is set meanwhile; otherwise it replaces them. Responses
    // and errors for a query that is no longer current are dropped.
    private suspend fun searchLocations(query: String, offset: Int, append: Boolean) {
        if (append)
            _viewState.update { it.copy(isLoadingMoreSearchResults = true) }

        runCatching {
                searchRepository.getSearchResultsV1(
                    query,
                    offset,
                    "place",
                )
            }
            .onSuccess { searchResults ->
                if (_viewState.value.searchQuery == query)
                    _viewState.update { state ->
                        val selectedIds = state.locations.mapTo(mutableSetOf()) { it.id }
                        // Only place topics are kept, one per id; placeId falls back to id when
                        // there is no legacy id.
                        val newResults =
                            searchResults.topics
                                .filter { it.type == "place" }
                                .map { result ->
                                    LocationsSettingsSearchResult(
                                        id = result.id,
                                        placeId = result.legacyId ?: result.id,
                                        name = result.name,
                                        isSelected =
                                            result.id in selectedIds ||
                                                result.legacyId in selectedIds,
                                    )
                                }
                                .distinctBy { it.id }

                        // nextOffset from the response drives loadMoreSearchResults, and null ends
                        // paging. Appended pages drop ids already shown.
                        state.copy(
                            searchResults =
                                if (append) (state.searchResults + newResults).distinctBy { it.id }
                                else newResults,
                            isSearching = false,
                            nextSearchOffset = searchResults.nextOffset,
                            isLoadingMoreSearchResults = false,
                        )
                    }
            }
            .onFailure { exception ->
                if (exception is CancellationException) return@onFailure

                if (_viewState.value.searchQuery == query) {
                    logger.logError(exception, "Searching locations failed")
                    _viewState.update {
                        it.copy(
                            isSearching = false,
                            isLoadingMoreSearchResults = false,
                            message = LocationsSettingsMessage.LOAD_FAILED,
                        )
                    }
                }
            }
    }

    // Marks a fix in progress and starts it. The outcome comes through locationReturnFlow into
    // updateLocationStatus, which clears the flag. A failure to start is reported only if current
    // location is still on.
    private suspend fun updateLocationAndCurrentState() {
        _viewState.update { it.copy(isCurrentLocationUpdating = true) }

        runCatching { groundLocationManager.updateLocation() }
            .onFailure { exception ->
                if (
                    _viewState.value.isCurrentLocationEnabled
                ) {
                    logger.logError(exception, "Starting the current-location update failed")
                    _viewState.update {
                        it.copy(
                            isCurrentLocationUpdating = false,
                            message =
                                LocationsSettingsMessage.LOCATION_UPDATE_FAILED,
                        )
                    }
                }
            }
    }

    // Refreshes cached feeds after a settings change; a failure is only logged with the changed
    // item's label, so the change itself still stands.
    private suspend fun updateFeedsAfter(updatedItem: String) {
        try {
            cacheManager.updateCache()
        } catch (exception: Throwable) {
            logger.logError(exception, "Refreshing feeds after updating $updatedItem failed")
        }
    }

    // Ends an in-flight location request with a message, UPDATE_FAILED by default.
    private fun updateFailed(
        id: String,
        message: LocationsSettingsMessage = LocationsSettingsMessage.UPDATE_FAILED,
    ) {
        _viewState.update {
            it.copy(
                updatingLocationIds = it.updatingLocationIds - id,
                message = message,
            )
        }
    }

    // Applies the result of one edition request. updatingIds is the snapshot that was sent; ids
    // added later stay in flight for the next updateEditions call. Returns true on success.
    private fun handleEditionOutcome(
        outcome: Result<Unit>,
        currentEditions: List<LocationsSettingsEdition>,
        updatingIds: Set<String>,
        dialog: Any?,
    ): Boolean {
        val exception = outcome.exceptionOrNull()
        if (exception == null) {
            // The list that was sent becomes the confirmed baseline.
            editions = currentEditions
            _viewState.update { it.copy(updatingEditionIds = it.updatingEditionIds - updatingIds) }
            return true
        }

        logger.logError(exception, "Updating briefing editions failed")
        var hasFollowedEditions = false
        _viewState.update {
            val remainingUpdatingIds = it.updatingEditionIds - updatingIds
            // On failure the view is rebuilt from the confirmed baseline with only the later,
            // still-pending toggles reapplied, which undoes the failed ones.
            val modifiedEditions =
                remainingUpdatingIds.fold(editions) { modified, id ->
                    modified.withToggledEdition(id)
                }
            // If no edition would stay followed, restore one (the primary one first).
            val replacement =
                if (modifiedEditions.any { edition -> edition.isFollowed }) null
                else
                    editions.firstOrNull { edition -> edition.isFollowed && edition.isPrimary }
                        ?: editions.firstOrNull { edition -> edition.isFollowed }
            // Example: baseline A followed and primary, B not. The user follows B, which is sent
            // alone, then unfollows A, which stays pending. If the first request fails, reapplying
            // A's toggle leaves nothing followed, so A is toggled back and dropped from pending,
            // restoring the baseline.
            hasFollowedEditions = replacement != null
            val reconciledEditions =
                replacement?.let { modifiedEditions.withToggledEdition(it.id) } ?: modifiedEditions
            val reconciledUpdatingIds =
                replacement?.let { remainingUpdatingIds - it.id } ?: remainingUpdatingIds

            it.copy(
                editions = reconciledEditions,
                updatingEditionIds = reconciledUpdatingIds,
                message = LocationsSettingsMessage.UPDATE_FAILED,
            )
        }

        // KEEP_ONE_BRIEFING opens only when an edition was restored and the dialog seen when the
        // request started is still showing.
        if (hasFollowedEditions) {
            _dialog.compareAndSet(
                dialog,
                LocationsSettingsDialog.KEEP_ONE_BRIEFING,
            )
        }
        // false makes toggleEdition skip the preference and the feed refresh.
        return false
    }

    // The mutex lets one edition request run at a time. Each call reads state after locking, so it
    // sends every toggle made so far as one full list. A call that finds no ids in flight, because
    // an earlier call already sent them, returns false without a request.
    private suspend fun updateEditions(): Boolean = mutex.withLock {
        val body = _viewState.value
        val updatingIds = body.updatingEditionIds

        if (updatingIds.isEmpty()) return false

        val currentEditions = body.editions
        // Snapshot for handleEditionOutcome, which opens KEEP_ONE_BRIEFING only if this dialog is
        // still showing.
        val dialog = _dialog.value

        val outcome = runCatching {
            remoteRepository.updateEditions(
                currentEditions.map { edition ->
                    LocationsSettingsEditionBody(edition.id, edition.isFollowed, edition.isPrimary)
                }
            )
        }

        handleEditionOutcome(outcome, currentEditions, updatingIds, dialog)
    }

    // Derives current-location state from a permission state. Without permission everything turns
    // off and false is stored. With permission, current location follows the in-memory preference,
    // else the stored one, defaulting to true. So a user who turned it off keeps it off after a
    // grant.
    private fun updateLocationPermissionState(permissionState: PermissionState) {
        val isEnabled = permissionState == PermissionState.GRANTED

        if (!isEnabled) {
            awaitingLocationPermission = false
            locationPermissionPreference = false

            appPreferences.setBoolean(LOCATION_PERMISSION_PREFERENCE, false)
        } else if (
            locationPermissionPreference == null &&
                !localPreferencesRepository.hasBooleanProperty(LOCATION_PERMISSION_PREFERENCE)
        ) {
            // No preference stored yet; persist it once a grant is observed.
            locationPermissionPreference = true

            appPreferences.setBoolean(LOCATION_PERMISSION_PREFERENCE, true)
        }

        val currentLocationEnabled =
            if (isEnabled) {
                locationPermissionPreference
                    ?: appPreferences.getBoolean(LOCATION_PERMISSION_PREFERENCE, true)
            } else {
                false
            }

        // hasDefaultLocalFeed follows hasConfiguredLocalNews or an enabled current location, and a
        // place name is read only while current location is on.
        _viewState.update {
            it.copy(
                hasLocationPermission = isEnabled,
                isCurrentLocationEnabled = currentLocationEnabled,
                isCurrentLocationUpdating =
                    if (currentLocationEnabled) it.isCurrentLocationUpdating else false,
                currentLocationName =
                    if (currentLocationEnabled) currentUserPlaceName() else null,
                hasDefaultLocalFeed = it.hasConfiguredLocalNews || currentLocationEnabled,
            )
        }
    }

    companion object {
        /**
         * Key of the stored current-location choice; false means the user turned it off or
         * permission was lost.
         */
        private const val LOCATION_PERMISSION_PREFERENCE = "locationPermission"
        /**
         * Written to localPreferencesRepository after a successful edition update.
         */
        private const val PREFERENCE_FOLLOWING_CHANGED = "following_changed"
        /**
         * Delay before a typed query is searched.
         */
        private const val DEBOUNCE_MILLIS = 300L
    }
}
