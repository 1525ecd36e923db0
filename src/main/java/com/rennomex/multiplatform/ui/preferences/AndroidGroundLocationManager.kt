/*
 * Keeps the user's location-setup status in a StateFlow and pushes device location fixes to the
 * server. On construction it collects non-null system locations on the io scope and hands each one
 * to syncUserLocation. That method clamps the coordinates, uploads them and caches the reply under
 * "userLocation". It emits PENDING, then, with a cached user, refreshes that user's local news and
 * emits SETUP; any thrown failure emits DENIED. checkLocationStatus derives a status from the
 * cached user, the cached location and the coarse-location permission, starts the listener when
 * PENDING, and publishes the result on the same flow locationReturnFlow exposes.
 */
package com.rennomex.multiplatform.ui.preferences

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class AndroidGroundLocationManager(
    private val userRemoteRepository: UserRemoteRepository,
    private val userPlacesRemoteRepository: UserPlacesRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val permissionService: PermissionService,
    private val locationService: LocationService,
    private val coroutineScopeProvider: MultiplatformCoroutines,
    private val permissionStateFlow: MutableStateFlow<LocationStatus?> = MutableStateFlow(null)
) : GroundLocationManager {

    /**
     * ignoreUnknownKeys lets stored user JSON that carries extra fields still decode into
     * AuthUser.
     */
    private val json: Json = Json { configureJson() }
    override val locationReturnFlow: StateFlow<LocationStatus?> = permissionStateFlow

    init {
        // filterNotNull skips null values, and each fix launches its own coroutine in
        // syncUserLocation, so closely spaced fixes can upload concurrently.
        locationService.systemLocation.filterNotNull().onEach {
            syncUserLocation(it.latitude, it.longitude, it.country)
        }.launchIn(coroutineScopeProvider.io)
    }

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
    }

    /**
     * Returns null only when the stored "user" string is empty; a non-empty string that fails to
     * decode throws instead.
     */
    private fun loadAuthUser(): AuthUser? {
        val userDecoded =
            localPreferencesRepository.getString("user")
        return if (userDecoded.isNotEmpty()) {
            json.decodeFromString<AuthUser>(userDecoded)
        } else null

    }
    private fun syncUserLocation(latitude: Double, longitude: Double, country: String?) {
        // Clamps the coordinates into valid ranges, for example latitude 95.2 becomes 90.0 and
        // longitude -181.0 becomes -180.0.
        val newLat = latitude.coerceAtMost(90.0).coerceAtLeast(-90.0)
        val newLong = longitude.coerceAtMost(180.0).coerceAtLeast(-180.0)
        coroutineScopeProvider.io.launch {
            // Every step below runs inside runCatching, so an exception from the upload, cache
            // writes, decoding or getUser ends in the DENIED branch.
            runCatching {
                delay(1000)
                val remoteUserPlaces =
                    userPlacesRemoteRepository.updateUserLocation(
                        GeoUpdateBody(
                            location = LatLngBody(
                                latitude = newLat,
                                longitude = newLong
                            ),
                            country = country
                        )
                    )
                // checkLocationStatus only checks whether this stored string is empty, so any
                // successful upload counts as a cached location.
                localPreferencesRepository.setString(
                    "userLocation",
                    Json.encodeToString(remoteUserPlaces)
                )
                delay(5000)
                // PENDING is emitted only after the upload and the cache write succeed, about six
                // seconds after the coroutine starts.
                permissionStateFlow.emit(LocationStatus.PENDING)
                val authUser = loadAuthUser()
                if (authUser != null) {
                    val userDTO = userRemoteRepository.getUser(authUser.userId)
                    // When the server returns no local news, the cached user is left unchanged but
                    // SETUP is still emitted.
                    userDTO.localNews.let { newsDto ->
                        if (newsDto != null) {
                            // copy keeps every other AuthUser field and replaces only localNews
                            // with values mapped from the server response.
                            val localNews = authUser.copy(
                                localNews = LocalNews(
                                    localIsManual = newsDto.localIsManual,
                                    localPlace = newsDto.localPlace?.let { local ->
                                        LocalPlace(
                                            placeId = local.placeId,
                                            interestId = local.interestId,
                                            name = local.name,
                                            icon = local.icon
                                        )
                                    }
                                )
                            )
                            localPreferencesRepository.setString(
                                "user", json.encodeToString(localNews)
                            )
                        }
                    }
                    // Reached only with a cached user; without one the flow stays at PENDING.
                    permissionStateFlow.emit(LocationStatus.SETUP)
                }
            }.getOrElse {
                // A failure after the cache write still leaves "userLocation" stored while the
                // status becomes DENIED.
                permissionStateFlow.emit(LocationStatus.DENIED)
            }
        }
    }

    /**
     * The server flag is checked first: (false, any) gives SETUP, (true, true) gives PENDING, and
     * (true, false) gives DENIED.
     */
    fun resolveLocationStatus(
        serverNeedSetup: Boolean,
        localNeedSetup: Boolean
    ): LocationStatus = when {
        !serverNeedSetup -> {
            LocationStatus.SETUP
        }

        localNeedSetup -> {
            LocationStatus.PENDING
        }

        else -> {
            LocationStatus.DENIED
        }
    }

    override suspend fun checkLocationStatus(): LocationStatus {
        val authUser = loadAuthUser()
        val userLocationDecoded =
            localPreferencesRepository.getString("userLocation", "")
        val isLocationPermissionEnabled =
            permissionService.checkPermission(Permission.COARSE_LOCATION) == PermissionState.GRANTED
        // serverNeedSetup is true only when there is neither a cached local place nor a cached
        // location. localNeedSetup receives the permission result, so a granted permission with
        // nothing cached yields PENDING.
        val result = resolveLocationStatus(
            serverNeedSetup = authUser?.localNews?.localPlace == null && userLocationDecoded.isEmpty(),
            localNeedSetup = isLocationPermissionEnabled
        )
        // Starting the listener feeds new fixes through the init collector into syncUserLocation.
        if (result == LocationStatus.PENDING) {
            updateLocation()
        }
        // The emission runs as a separate coroutine on main, so callers can receive the return
        // value before locationReturnFlow updates.
        coroutineScopeProvider.main.launch {
            permissionStateFlow.emit(result)
        }
        return result
    }

    override suspend fun updateLocation() {
        locationService.setupLocationListener()
    }


}
