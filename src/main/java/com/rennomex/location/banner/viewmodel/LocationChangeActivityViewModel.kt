/*
 * Finds the device's position, uploads it, searches places, and lets the user pin a manual
 * location or reset it. Results go out as LiveData for permission status, a busy flag and search
 * results. updateLocation starts the lookup: it tries the fused last location, then falls back in
 * requestLocationUpdate, and every fix found ends in uploadLocation. Upload, search and
 * location-override work each run on the IO scope under their own Job field, and a new call
 * cancels the previous job of its kind. The forced_location preference is set by forceLocation,
 * cleared by resetLocation, and read by updateLocation to undo a pinned location first.
 */
package com.rennomex.location.banner.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.SearchApi
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.body.SearchBody
import com.rennomex.multiplatform.repository.body.SetLocalBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.repository.dto.SearchResponseDTO
import com.rennomex.multiplatform.repository.extensions.toSearchResult
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.permission.LocationStatus as PermissionStatus
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.multiplatform.ui.core.Preferences
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import vc.ucic.helper.LocationHelper
import vc.ucic.model.BaseViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Every LiveData here is updated with postValue, because most updates come from coroutines on the
 * IO scope rather than the main thread.
 */
class LocationChangeActivityViewModel(
    app: Application,
    private val preferences: Preferences,
    private val logger: MultiplatformLogger,
    private val localPreferences: LocalPreferencesRepository,
    private val userRemoteRepository: UserRemoteRepository,
    private val userPlacesRemoteRepository: UserPlacesRemoteRepository,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(app) {
    /**
     * Set to PENDING when a refresh or reset begins, and to SETUP once the user record has been
     * refreshed after an upload or an override.
     */
    private val permissionStatus = MutableLiveData<PermissionStatus>()
    /**
     * True while a fix is sought or uploaded; set back to false when the upload job ends or fails,
     * when lastLocation fails, or when getCurrentLocation yields null.
     */
    private val progress = MutableLiveData<Boolean>()
    private val searchResults = MutableLiveData<List<SearchObject>>()

    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(app)
    /**
     * Used only on the Android 12 and later one-shot path and for the GPS last-known fallback
     * below Android 12.
     */
    private val locationManager: LocationManager =
        app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Each job field holds the running coroutine of its kind so that a new request can cancel the
     * old one.
     */
    private var uploadJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Shared by forceLocation and resetLocation, so starting either one cancels the other.
     */
    private var locationJob: Job? = null

    /**
     * Query of the latest startSearch that changed it; continueSearch reuses it to fetch later
     * pages.
     */
    private var searchQuery = ""

    fun getPermissionLiveData(): LiveData<PermissionStatus> =
        permissionStatus

    fun getProgressData(): LiveData<Boolean> =
        progress

    fun getSearchData(): LiveData<List<SearchObject>> =
        searchResults

    fun updateLocation() {
        val isLocationForced = localPreferences.getBoolean("forced_location", false)
        // resetLocation runs in its own job, so it proceeds alongside the fix lookup below instead
        // of before it.
        if (isLocationForced) {
            resetLocation()
        }
        permissionStatus.postValue(PermissionStatus.PENDING)
        progress.postValue(true)
        // The task can succeed with a null location when no cached fix exists; onLastLocation then
        // asks for a fresh one.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> onLastLocation(location) }
            .addOnFailureListener { throwable ->
                logger.logError(throwable, "Location: lastLocation failed")
                progress.postValue(false)
            }
    }

    /**
     * The country comes from LocationHelper and the application, not from the fix itself.
     */
    private fun onLastLocation(location: Location?) {
        try {
            if (location != null) {
                logger.logEvent("Location: Last location is not null")
                val country = LocationHelper.getCountry(getApplication())
                val latitude = location.latitude
                val longitude = location.longitude
                uploadLocation(latitude, longitude, country)
            } else {
                requestLocationUpdate()
            }
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Location: updateLocation() failed")
        }
    }

    /**
     * Used only below Android 12 when no GPS last-known fix exists. It unregisters itself on the
     * first non-null result, so updates stop after the first usable fix.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            try {
                val location = locationResult.lastLocation
                if (location != null) {
                    logger.logEvent("Location from callback")
                    fusedLocationClient.removeLocationUpdates(this)
                    val country = LocationHelper.getCountry(getApplication())
                    val latitude = location.latitude
                    val longitude = location.longitude
                    uploadLocation(latitude, longitude, country)
                }
            } catch (throwable: Throwable) {
                // Failures while handling a location result are ignored
            }
        }
    }

    fun requestLocationUpdate() {
        // Built first but used only by the last fallback: updates every 5 s, no faster than 1 s,
        // high accuracy, batched for at most 60 s.
        val locationRequest = LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(5L)
            fastestInterval = TimeUnit.SECONDS.toMillis(1L)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = TimeUnit.SECONDS.toMillis(60L)
            isWaitForAccurateLocation = false
        }
        // On Android 12 and later, a one-shot current location from the fused provider replaces
        // both fallbacks below. Its result is delivered on the main executor, and no cancellation
        // signal is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val request = android.location.LocationRequest.Builder(TimeUnit.SECONDS.toMillis(5L)).build()
            locationManager.getCurrentLocation(
                LocationManager.FUSED_PROVIDER,
                request,
                null,
                getApplication<Application>().mainExecutor,
            ) { location -> onCurrentLocation(location) }
            return
        }
        // Below Android 12, a cached GPS fix is uploaded right away, and no updates are requested.
        val lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (lastLocation != null) {
            val country = LocationHelper.getCountry(getApplication())
            val latitude = lastLocation.latitude
            val longitude = lastLocation.longitude
            uploadLocation(latitude, longitude, country)
            return
        }
        val looper = Looper.getMainLooper()
        if (looper != null) {
            logger.logEvent("Location: Request location")
            // Results arrive on the main looper through locationCallback until it removes itself
            // or onCleared runs.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, looper)
        }
    }

    private fun onCurrentLocation(location: Location?) {
        val country = LocationHelper.getCountry(getApplication())
        // A null result from getCurrentLocation is skipped, and nothing is uploaded.
        if (location == null) {
            progress.postValue(false)
            return
        }
        val latitude = location.latitude
        val longitude = location.longitude
        uploadLocation(latitude, longitude, country)
    }

    /**
     * Coordinates are clamped to valid ranges. For example, latitude 95.2 becomes min(95.2, 90.0)
     * = 90.0, and longitude -181.0 becomes max(-180.0, -181.0) = -180.0. The log line shows the
     * values before clamping.
     */
    private fun uploadLocation(latitude: Double, longitude: Double, country: String) {
        val actualLatitude = min(latitude, 90.0).let { max(-90.0, it) }
        val actualLongitude = min(longitude, 180.0).let { max(-180.0, it) }
        // A newer fix cancels an upload still in flight. Because cancel interrupts delay, a second
        // fix within 1 s replaces the first before any request is sent.
        uploadJob?.cancel()
        uploadJob = coroutineScopeProvider.io.launch {
            try {
                logger.logEvent("Location: Upload location start $latitude $longitude $country")
                delay(1000L)
                progress.postValue(true)
                val updateLocation = userPlacesRemoteRepository.updateUserLocation(
                    GeoUpdateBody(LatLngBody(actualLatitude, actualLongitude), country),
                )
                // The server's response is stored as JSON under userLocation.
                val updateLocationData = Json.encodeToString(updateLocation)
                localPreferences.setString("userLocation", updateLocationData)
                // After 5 s the status returns to PENDING. SETUP follows 3 s later, but only if
                // the user refresh below succeeds.
                delay(5000L)
                permissionStatus.postValue(PermissionStatus.PENDING)

                // Without a stored user, the status stays PENDING and only progress is cleared.
                val user = preferences.user
                if (user != null) {
                    // runCatching keeps a failed user fetch from reaching the outer catch, so
                    // progress is still cleared at the end.
                    val remoteUserResult = runCatching {
                        val remoteUser = userRemoteRepository.getUser(user.userId)
                        val localNews = remoteUser.localNews

                        // Only localNews is copied from the remote user into the stored one; all
                        // other stored fields are kept.
                        if (localNews != null) {
                            preferences.updateUser(
                                user.copy(
                                    localNews = LocalNews(
                                        localNews.localIsManual,
                                        localNews.localPlace?.let {
                                            LocalPlace(
                                                it.placeId,
                                                it.interestId,
                                                it.name,
                                                it.icon
                                            )
                                        }
                                    )
                                )
                            )
                        }
                        logger.logEvent("Location: Remote user $remoteUser")
                    }
                    if (remoteUserResult.isSuccess) {
                        delay(3000L)
                        permissionStatus.postValue(PermissionStatus.SETUP)
                    }
                }
            } catch (throwable: Throwable) {
                // A cancelled upload also lands here, since CancellationException is a Throwable,
                // so a superseded job logs an error and posts false.
                logger.logError(throwable, "Location: uploadLocation error (latitude=$latitude, longitude=$longitude, country=$country)")
                progress.postValue(false)
                return@launch
            }
            progress.postValue(false)
        }
    }

    /**
     * Only the shown results are emptied; searchObjects keeps its pages until the next
     * startSearch.
     */
    fun clearSearch() {
        searchResults.postValue(listOf())
    }

    fun startSearch(query: String) {
        // A new query empties the shown results. The accumulated list is always emptied, so
        // repeating the same query replaces earlier results with the new page 0 results.
        if (searchQuery != query) {
            searchQuery = query
            searchResults.postValue(listOf())
        }

        // The old job is cancelled before the list is cleared. The isActive checks inside the lock
        // stop a job cancelled between its response and its append from adding stale items.
        searchJob?.cancel()
        synchronized(searchObjects) {
            searchObjects.clear()
        }
        searchJob = coroutineScopeProvider.io.launch {
            try {
                val remoteHttpClient = httpClientConfigurator.getHttpClient()
                // Fetches page 0 of the query; continueSearch sends the same body with a later
                // page.
                val response = SearchApi.getSearchFromApi(
                    remoteHttpClient,
                    SearchBody(query, "place", false),
                    15,
                    0,
                )

                // On a non-success status nothing is appended, so the emptied list is posted and
                // the screen shows no results.
                if (response.status.isSuccess()) {
                    val responseString = response.body<SearchResponseDTO>()
                    synchronized(searchObjects) {
                        if (isActive) searchObjects.addAll(responseString.toSearchResult())
                    }
                }
            } catch (throwable: Throwable) {
                // After an exception nothing is posted, so the LiveData keeps whatever it last
                // held.
                logger.logError(throwable, "Location: getDiscovery() failed with exception")
                return@launch
            }

            synchronized(searchObjects) {
                if (isActive) searchResults.postValue(searchObjects.toList())
            }
        }
    }

    /**
     * Appends one page for the stored query and posts the whole accumulated list; if pages 0 and 1
     * return 15 items each, 30 items are posted. It also cancels a startSearch that is still
     * loading page 0.
     */
    fun continueSearch(page: Int) {
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            try {
                val remoteHttpClient = httpClientConfigurator.getHttpClient()
                val response = SearchApi.getSearchFromApi(
                    remoteHttpClient,
                    SearchBody(searchQuery, "place", false),
                    15,
                    page,
                )
                if (response.status.isSuccess()) {
                    val responseString = response.body<SearchResponseDTO>()
                    synchronized(searchObjects) {
                        if (isActive) searchObjects.addAll(responseString.toSearchResult())
                    }
                }
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Location: getDiscovery() failed with exception")
                return@launch
            }
            synchronized(searchObjects) {
                if (isActive) searchResults.postValue(searchObjects.toList())
            }
        }
    }

    /**
     * Pins a manual location on the server, copies the user's refreshed localNews, and sets
     * forced_location so the next updateLocation resets it first. If the request fails or no user
     * is stored, neither the status nor the flag changes.
     */
    fun forceLocation(location: String) {
        locationJob?.cancel()
        locationJob = coroutineScopeProvider.io.launch {
            try {
                val remoteHttpClient = httpClientConfigurator.getHttpClient()
                val response = SearchApi.setLocalFromApi(
                    remoteHttpClient,
                    SetLocalBody(location)
                )

                if (response.status.isSuccess()) {
                    val user = preferences.user
                    if (user != null) {
                        runCatching {
                            val remoteUser = userRemoteRepository.getUser(user.userId)
                            val localNews = remoteUser.localNews
                            if (localNews != null) {
                                preferences.updateUser(
                                    user.copy(
                                        localNews =
                                            LocalNews(
                                                localNews.localIsManual,
                                                localNews.localPlace?.let {
                                                    LocalPlace(
                                                        it.placeId,
                                                        it.interestId,
                                                        it.name,
                                                        it.icon,
                                                    )
                                                },
                                            ),
                                    )
                                )
                            }
                        }.onSuccess {
                            permissionStatus.postValue(PermissionStatus.SETUP)
                            localPreferences.setBoolean("forced_location", true)
                        }.onFailure {
                            permissionStatus.postValue(PermissionStatus.SETUP)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Location: forceLocation($location) failed with exception")
                return@launch
            }
            logger.logEvent("Location: location changed")
        }
    }

    /**
     * Sends "reset" as the location and refreshes the user's localNews.
     */
    fun resetLocation() {
        locationJob?.cancel()
        locationJob = coroutineScopeProvider.io.launch {
            try {
                permissionStatus.postValue(PermissionStatus.PENDING)
                // The flag is cleared before the request, so it stays cleared even if the server
                // call fails.
                localPreferences.setBoolean("forced_location", false)
                val remoteHttpClient = httpClientConfigurator.getHttpClient()
                val response = SearchApi.setLocalFromApi(
                    remoteHttpClient,
                    SetLocalBody("reset")
                )

                if (response.status.isSuccess()) {
                    val user = preferences.user
                    if (user != null) {
                        // Here a failed user refresh is swallowed without logging and posts no
                        // status, so the PENDING set above remains.
                        try {
                            val remoteUser = userRemoteRepository.getUser(user.userId)
                            val localNews = remoteUser.localNews

                            if (localNews != null) {
                                preferences.updateUser(
                                    user.copy(
                                        localNews = LocalNews(
                                            localNews.localIsManual,
                                            localNews.localPlace?.let {
                                                LocalPlace(
                                                    it.placeId,
                                                    it.interestId,
                                                    it.name,
                                                    it.icon
                                                )
                                            },
                                        )
                                    )
                                )
                            }
                        } catch (throwable: Throwable) {
                            // A failed refresh of the remote user is ignored
                        }
                    }
                }
            } catch (throwable: Throwable) {
                logger.logError(throwable, "Location: resetLocation() failed with exception")
                return@launch
            }
            logger.logEvent("Location: location reset")
        }
    }

    /**
     * Removes the fused updates, because the callback holds this view model and would otherwise
     * keep receiving results after the screen is gone.
     */
    override fun onCleared() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onCleared()
    }

    /**
     * Accumulates results across pages for the current query. startSearch empties it on each call,
     * and continueSearch only appends. A copy of the list is posted to searchResults after each
     * request.
     */
    private val searchObjects = arrayListOf<SearchObject>()
}
