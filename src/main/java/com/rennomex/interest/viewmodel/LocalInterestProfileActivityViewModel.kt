/*
 * Backs a screen for the local interest. It loads the interest and the local story feed from
 * repositories on the IO scope and publishes the results through LiveData that the UI reads. A
 * successful loadInterest fills the lateinit interest that following, graphics and event reloads
 * depend on, and it also sets the location status and the readable location text. Feed loads start
 * update timers that call back through ContentExpiration, which re-runs the update check and
 * switches the "update available" state. Location uploads send coordinates to the server, store
 * the returned places in preferences and refresh the story cache, while onCleared cancels every
 * job and timer.
 */
package com.rennomex.interest.viewmodel

import android.app.Application
import android.location.Location
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.interest.R
import com.rennomex.interest.domain.WebLink
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import com.rennomex.multiplatform.repository.body.LatLngBody
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.repository.dto.UserPlaceDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.permission.LocationStatus
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.update.StoryUpdaterChecker
import com.rennomex.multiplatform.ui.update.UpdateTimer
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import vc.ucic.helper.LocationHelper
import vc.ucic.model.BaseViewModel
import vc.ucic.util.EventUtils
import vc.ucic.util.LocationUtils

/**
 * Implements ContentExpiration so the timers it creates can report back to it. The Application is
 * used for resource strings, the permission check, the country lookup and the location client.
 */
public class LocalInterestProfileActivityViewModel(
    application: Application,
    private val preferences: Preferences,
    private val appPreferences: AppPreferences,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val configRepository: ConfigRepository,
    private val userPlacesRemoteRepository: UserPlacesRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val multiplatformLogger: MultiplatformLogger,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application),
    ContentExpiration {

    /**
     * Each Job field holds the latest coroutine of one kind. Most launching methods cancel the
     * stored job first, so only the newest request of that kind runs, and onCleared cancels every
     * one.
     */
    private var localFeedJob: Job? = null
    private var locationJob: Job? = null
    private var interestJob: Job? = null
    private var followJob: Job? = null
    private var impressionJob: Job? = null
    private var followInterestJob: Job? = null
    private var moreEventsJob: Job? = null
    private var eventsJob: Job? = null
    /**
     * Shared by loadEventUpdate, saveForLater and unsaveForLater. Save and unsave cancel whatever
     * is stored here, including a pending event load, while loadEventUpdate replaces the reference
     * without cancelling the old job.
     */
    private var eventJob: Job? = null

    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var updateTimer: UpdateTimer? = null
    /**
     * Holds the page of the more-events request in flight, or -1 when there is none;
     * loadMoreListEvents uses it to drop a repeat request for the same page.
     */
    private var lastPage = -1

    /**
     * Holds the latest feed page built by loadLocalFeedPosts; each load posts only the page it
     * fetched, together with the repository's hasMore flag.
     */
    private val events = MutableLiveData<EventsCollection>()
    /**
     * Carries one updated story after an impression, an event reload or a save change.
     */
    private val eventUpdate = MutableLiveData<Any>()

    /**
     * Holds the follow state shown by the UI; followClicked posts the flipped value, and the
     * reloaded interest later posts it again.
     */
    private val follow = MutableLiveData<Boolean>()
    private val interestLiveData = MutableLiveData<Interest>()
    private val emptyText = MutableLiveData<Int>()
    private val emptyImage = MutableLiveData<Int>()
    /**
     * Holds the result of determineLocationStatus; a successful upload sets it to PENDING.
     */
    private val permission = MutableLiveData<LocationStatus>()
    private val location = MutableLiveData<String>()
    private val progress = MutableLiveData<Boolean>()

    private val contentUpdate = MutableLiveData<ContentUpdate>()
    private val twitter = MutableLiveData<WebLink>()
    private val wikipedia = MutableLiveData<WebLink>()

    /**
     * Uploads each location in a result with one country looked up per result. uploadLocation
     * cancels its previous job and waits a second before sending, so with several locations in one
     * result, in effect only the last one is uploaded.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            multiplatformLogger.logEvent("Upload location on location result call")
            val country = LocationHelper.getCountry(application)
            locationResult.locations.forEach {
                uploadLocation(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    country = country
                )
            }
        }
    }

    /**
     * These getters are read-only views of the private MutableLiveData fields, so only this class
     * posts values.
     */
    public val twitterLiveData: LiveData<WebLink>
        get() = twitter

    public val wikipediaLiveData: LiveData<WebLink>
        get() = wikipedia

    /**
     * Used here to read the last known location and to unregister locationCallback in onCleared.
     */
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(application)

    /**
     * Set only by a successful loadInterest. followClicked, enableGraphics and
     * loadEventsForInterest read it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interest: Interest

    public val eventsData: LiveData<EventsCollection>
        get() = events

    public val eventUpdateData: LiveData<Any>
        get() = eventUpdate

    public val followData: LiveData<Boolean>
        get() = follow

    public val interestData: LiveData<Interest>
        get() = interestLiveData

    public val emptyTextLiveData: LiveData<Int>
        get() = emptyText

    public val emptyImageLiveData: LiveData<Int>
        get() = emptyImage

    public val permissionLiveData: LiveData<LocationStatus>
        get() = permission

    public val locationLiveData: LiveData<String>
        get() = location

    public val progressData: LiveData<Boolean>
        get() = progress

    public val contentUpdateLiveData: LiveData<ContentUpdate>
        get() = contentUpdate

    public companion object {
        /**
         * toTwitterUrl looks for this marker to tell a full address from a bare account name.
         */
        public const val WWW = "www"
        public const val UPDATE_INTERVAL_IN_MILLISECONDS = 0L
        public const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 0L
        public const val TWITTER_PREFIX = "https://twitter.com/"
        /**
         * The feed type key passed to the story repository and to the background timer.
         */
        public const val LOCAL = "Local"
    }

    /**
     * Builds a new checker for each call and gives it three callbacks: reload the feed, reload the
     * events for the current interest, or start the background timer. The checker decides which of
     * them to run.
     */
    private fun checkForUpdatesInternal(
        feedType: String,
        feedName: String,
        forceLoadFromServer: Boolean,
    ) {
        StoryUpdaterChecker(
            localPreferencesRepository,
            storyRepository,
        ).checkForUpdates(
            feedType,
            feedName,
            forceLoadFromServer,
            this::refreshInterest,
            this::loadEventsForInterest,
            this::startBackgroundTimer,
        )
    }

    /**
     * Cancels any running feed reload so two never overlap, then reloads on the IO scope.
     */
    private fun refreshInterest(type: String, name: String) {
        localFeedJob?.cancel()
        localFeedJob = coroutineScopeProvider.io.launch {
            loadLocalFeed(type, name)
        }
    }

    /**
     * The feed type and name appear only in the error log; the request always targets page 0 of
     * the local feed. The loaded stories are not posted here.
     */
    private suspend fun loadLocalFeed(feedType: String, feedName: String) {
        try {
            storyRepository.loadStories(
                "local",
                "local",
                "/v06/story/feed/local",
                0,
                preferences.isHideReadStoriesEnabled
            )
        } catch (e: Throwable) {
            multiplatformLogger.logError(e, "refreshInterest(feedType=$feedType, feedName=$feedName)")
            return
        }
        // Fresh content is cached; let the timer announce it
        withContext(coroutineScopeProvider.main.coroutineContext) {
            startNowTimer()
        }
    }

    /**
     * Ignores both parameters and reloads events for the current interest, so loadInterest must
     * have succeeded before the checker calls this.
     */
    private fun loadEventsForInterest(feedType: String, feedName: String) {
        interest.also {
            loadEvents(it.id)
        }
    }

    /**
     * A name that contains the WWW marker counts as a full address and is used unchanged. Any
     * other name is treated as an account, so "abc" becomes TWITTER_PREFIX + "abc".
     */
    private fun toTwitterUrl(name: String) = when (WWW in name) {
        true -> name
        false -> TWITTER_PREFIX + name
    }

    /**
     * Stores the current time under the feed type key, then replaces the background timer with a
     * new one that reports back to this ContentExpiration.
     */
    private fun startBackgroundTimer(feedType: String, feedName: String) {
        preferences.setLongValue(feedType, System.currentTimeMillis())
        // Dropping the old timer first keeps at most one background timer alive.
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = BackgroundUpdateTimer.createFutureTimer(
            feedType,
            feedName,
            this,
            multiplatformLogger
        ).apply {
            start()
        }
    }

    /**
     * Replaces the update timer with one made by createNowTimer; like the background timer, it
     * reports back to this object.
     */
    private fun startNowTimer() {
        updateTimer?.dropTimer()
        updateTimer = UpdateTimer.createNowTimer(this).apply {
            start()
        }
    }

    /**
     * Stops both timers but keeps the references; any later start drops them again before
     * replacing them.
     */
    public fun cancelTimers() {
        backgroundUpdateTimer?.dropTimer()
        updateTimer?.dropTimer()
    }

    /**
     * Public entry point that runs the check without forcing a server load. Timers use
     * contentMaybeExpired, which forces one.
     */
    public fun checkForUpdates(feedType: String, feedName: String) {
        checkForUpdatesInternal(
            feedType = feedType,
            feedName = feedName,
            forceLoadFromServer = false,
        )
    }

    /**
     * Timer callback that runs the same check with forceLoadFromServer set to true.
     */
    override fun contentMaybeExpired(feedType: String, interest: String) {
        checkForUpdatesInternal(
            feedType = feedType,
            feedName = interest,
            forceLoadFromServer = true,
        )
    }

    /**
     * Updates the story in the repository, then reloads the whole local feed so the change shows.
     * The interest must be loaded first.
     */
    public fun enableGraphics(storyId: String) {
        storyRepository.enableGraphics(storyId)
        loadEvents(interestId = interest.id)
    }

    /**
     * Flips the follow state of the loaded interest. It reads interest.follow to choose unfollow
     * or follow, logs the matching tracking event and calls the repository.
     */
    public fun followClicked(listener: InterestFollowListener) {
        followJob?.cancel()
        followJob = coroutineScopeProvider.io.launch {
            // Read once before the call. Later steps still see the old state, and onFollowSuccess
            // relies on that to pick its message.
            val isFollowing = interest.follow
            val followResult = try {
                when (isFollowing) {
                    true -> interest.let {
                        multiplatformLogger.unfollowInterest(it.name, "InterestProfile")
                        interestRepository.unfollowInterest(it.id)
                    }
                    false -> interest.let {
                        multiplatformLogger.followInterest(it.name, "InterestProfile")
                        interestRepository.followInterest(it.id)
                    }
                }
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "followClicked() failed with exception")
                return@launch
            }
            val application = getApplication<Application>()
            // A server error is reported to the listener for both follow and unfollow.
            if (followResult.error.isNotEmpty()) {
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    listener.onFollowError(followResult.error)
                }
                return@launch
            }
            interest.also {
                // Dropping the main scope's Job runs the block on the main context while it stays
                // a child of this coroutine, so cancelling followJob also stops it.
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    listener.onFollowSuccess(application, it)
                }
                // Posts the flipped value at once, ahead of the reload; for example, true before
                // the call becomes false.
                follow.postValue(!it.follow)
                storyRepository.updateCache()
                // Reloads the interest so that interest and follow reflect the repository's state.
                // The reload runs as its own job, and this coroutine does not wait for it.
                loadInterest(it.id)
                // These preference flags are written only after a successful change.
                preferences.setBooleanValue("interestLimit", false)
                preferences.setBooleanValue("sections_modified", true)
            }
        }
    }

    /**
     * Follows or unfollows any given interest without touching the loaded interest or the follow
     * LiveData.
     */
    public fun followInterest(
        interestToFollow: Interest,
        follow: Boolean,
        followListener: InterestFollowListener,
    ) {
        followInterestJob?.cancel()
        followInterestJob = coroutineScopeProvider.io.launch {
            followInterestCoroutine(interestToFollow, follow, followListener)
        }
    }

    private suspend fun followInterestCoroutine(
        interestToFollow: Interest,
        follow: Boolean,
        followListener: InterestFollowListener,
    ) {
        // Exceptions are only logged, and the listener hears nothing in that case.
        val followResult = try {
            when (follow) {
                true -> interestRepository.followInterest(interestToFollow.id)
                false -> interestRepository.unfollowInterest(interestToFollow.id)
            }
        } catch (e: Throwable) {
            multiplatformLogger.logError(e, "followInterest() failed with exception")
            return
        }
        // An empty error string means success. The success message is chosen from
        // interestToFollow.follow, not from the follow argument.
        withContext(coroutineScopeProvider.main.coroutineContext) {
            when (followResult.error.isEmpty()) {
                true -> followListener.onFollowSuccess(getApplication<Application>(), interestToFollow)
                false -> followListener.onFollowError(followResult.error)
            }
        }
    }

    /**
     * Posts resource ids, not text, for the empty-feed placeholder.
     */
    public fun getEmptyView() {
        emptyImage.postValue(R.drawable.ic_feed_empty_placeholder)
        emptyText.postValue(R.string.interest_profile_empty_text)
    }

    /**
     * When the server needs no setup, the result is SETUP whatever the permission. Otherwise a
     * granted permission gives PENDING and a missing one gives DENIED.
     */
    public fun determineLocationStatus(
        serverNeedSetup: Boolean,
        localNeedSetup: Boolean,
    ): LocationStatus = when (serverNeedSetup) {
        false -> LocationStatus.SETUP
        true -> when (localNeedSetup) {
            true -> LocationStatus.PENDING
            false -> LocationStatus.DENIED
        }
    }

    /**
     * Marks the shown content as current; loadEvents calls this before every reload.
     */
    public override fun hideExpired() {
        contentUpdate.postValue(ContentUpdate.ACTUAL)
    }

    /**
     * The second flag is the device's location permission. PENDING and SETUP both show the stored
     * user places as text, while DENIED only logs and leaves the location text unchanged.
     */
    public fun handleLocationStatus(interest: Interest) {
        val status = determineLocationStatus(
            serverNeedSetup = interest.needSetup,
            localNeedSetup = LocationUtils.isLocationPermissionGranted(getApplication<Application>())
        )
        permission.postValue(status)
        when (status) {
            LocationStatus.PENDING, LocationStatus.SETUP -> location.postValue(EventUtils.readableLocation(appPreferences.getUserPlaceLocations()))
            LocationStatus.DENIED -> multiplatformLogger.logEvent("Location permision needed")
        }
    }

    /**
     * Reports an impression for an event in the local feed and posts the story the repository
     * returns. A newer impression cancels an older one that is still running.
     */
    public fun impressionEvent(eventId: String, feedType: String, eventName: String) {
        impressionJob?.cancel()
        impressionJob = coroutineScopeProvider.io.launch {
            val story = try {
                storyRepository.impressionEvent(
                    LOCAL,
                    "",
                    eventId,
                    feedType,
                    eventName,
                    "event"
                )
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "impressionEvent(eventId=$eventId)")
                return@launch
            }
            postStory(story)
        }
    }

    /**
     * A null story posts nothing, so observers keep their last value.
     */
    private fun postStory(story: StoryFeedObject?) {
        story?.let {
            eventUpdate.postValue(it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled))
        }
    }

    /**
     * Reloads one event of the local feed and posts it. It does not cancel the job already stored
     * in eventJob.
     */
    public fun loadEventUpdate(eventId: String) {
        eventJob = coroutineScopeProvider.io.launch {
            val story = try {
                storyRepository.getEvent(
                    LOCAL,
                    eventId,
                    false
                )
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "loadEventUpdate(eventId=$eventId)")
                return@launch
            }
            postStory(story)
        }
    }

    /**
     * Clears the update-available state, cancels any running load and fetches page 0 of the local
     * feed. The interest id only names the background timer and the error log.
     */
    public fun loadEvents(interestId: String) {
        hideExpired()
        eventsJob?.cancel()
        eventsJob = coroutineScopeProvider.io.launch {
            val stories = try {
                storyRepository.loadStories(
                    "local",
                    "local",
                    "/v06/story/feed/local",
                    0,
                    preferences.isHideReadStoriesEnabled
                )
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "loadEvents(interest=$interestId)")
                return@launch
            }
            // The background timer starts on the main context before the stories are posted.
            withContext(coroutineScopeProvider.main.coroutineContext) {
                startBackgroundTimer(LOCAL, interestId)
            }
            loadLocalFeedPosts(stories)
        }
    }

    private fun loadLocalFeedPosts(stories: List<StoryFeedObject>) {
        val storiesModel = stories.mapNotNull {
            it.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
        }
        val hasMores = storyRepository.hasMore(LOCAL)
        val eventsCollection = EventsCollection(storiesModel, hasMores)
        events.postValue(eventsCollection)
    }

    /**
     * Loads the interest and maps it to the UI model. On failure nothing is posted, and interest
     * keeps its old value or stays unset.
     */
    public fun loadInterest(interestId: String) {
        interestJob?.cancel()
        interestJob = coroutineScopeProvider.io.launch {
            val interestModel = try {
                interestRepository.getInterestObject(
                    interestId,
                    false
                ).toInterest()
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "loadInterest() failed with exception")
                return@launch
            }

            // Assigned before posting, so methods that read interest see the same value the UI
            // gets.
            interest = interestModel

            interestModel.also {
                interestLiveData.postValue(it)
                // The Wikipedia and Twitter links are posted only when present; a missing one
                // leaves the previous link in place.
                it.wikipedia?.also { link ->
                    wikipedia.postValue(
                        WebLink(
                            link,
                            it.name
                        )
                    )
                }
                it.twitter?.also { name ->
                    twitter.postValue(
                        WebLink(
                            toTwitterUrl(name),
                            it.name
                        )
                    )
                }

                follow.postValue(it.follow)
                // Also refreshes the permission status and the location text from the new
                // interest's needSetup flag.
                handleLocationStatus(it)
            }
        }
    }

    /**
     * Pages through the local feed. A repeat request for the page in flight returns at once, while
     * a different page cancels the running load.
     */
    public fun loadMoreListEvents(feedType: String, page: Int) {
        if (page == lastPage) {
            return
        }
        moreEventsJob?.cancel()
        moreEventsJob = coroutineScopeProvider.io.launch {
            // Set inside the coroutine and reset to -1 after success or failure, so the same page
            // can be requested again once its load has finished.
            lastPage = page
            val stories = try {
                storyRepository.loadStories(
                    "local",
                    "local",
                    "/v06/story/feed/local",
                    page,
                    preferences.isHideReadStoriesEnabled
                )
            } catch (e: Throwable) {
                multiplatformLogger.logError(e, "loadMoreEvents(interest=$feedType)")
                lastPage = -1
                return@launch
            }
            loadLocalFeedPosts(stories)
            lastPage = -1
        }
    }

    /**
     * Sends the position to the server and refreshes local state from the answer. Progress is true
     * during the upload and false afterwards, whether or not it worked.
     */
    public fun uploadLocation(
        latitude: Double,
        longitude: Double,
        country: String,
        interestId: String? = null
    ) {
        // Clamp coordinates to valid ranges
        val lat = min(latitude, 90.0).coerceAtLeast(-90.0)
        // For example, latitude 95.0 becomes 90.0 and longitude -200.0 becomes -180.0; values
        // already in range pass unchanged.
        val lng = min(longitude, 180.0).coerceAtLeast(-180.0)
        locationJob?.cancel()
        locationJob = coroutineScopeProvider.io.launch {
            try {
                multiplatformLogger.logEvent("Upload location start")
                // During this one-second wait a newer call can cancel this job before anything is
                // sent or shown.
                delay(1000)
                progress.postValue(true)
                val geoUpdateBody =
                    GeoUpdateBody(LatLngBody(lat, lng), country)
                val userLocation = userPlacesRemoteRepository.updateUserLocation(
                    geoUpdateBody
                )
                // The server's place list is encoded here and stored under "userLocation" after
                // the cache refresh.
                val userPlacesString = Json.encodeToString(
                    ListSerializer(UserPlaceDTO.serializer()),
                    userLocation
                )

                delay(5000)

                storyRepository.updateCache()
                // The interest is reloaded only when an id is given; loadInterest starts its own
                // job.
                interestId?.also { loadInterest(it) }

                preferences.setStringValue(
                    "userLocation",
                    userPlacesString
                )

                location.postValue(
                    userLocation.map {
                        Place(
                            it.id,
                            it.name,
                            it.type,
                            it.googlePlaceId,
                        )
                    }.let(EventUtils::readableLocation)
                )
                // After a successful upload the status becomes PENDING whatever it was before.
                permission.postValue(LocationStatus.PENDING)
                multiplatformLogger.logEvent(
                    "Upload location set location to preference. Post permission"
                )
            } catch (e: Throwable) {
                // This branch also catches cancellation by a newer upload, so progress is reset to
                // false in that case too.
                multiplatformLogger.logError(
                    e, "uploadLocation(latitude=$latitude, longitude=$longitude, country=$country)"
                )
                progress.postValue(false)
                return@launch
            }
            progress.postValue(false)
        }
    }

    /**
     * Cancels each of the nine jobs, drops both timers and clears their references, then
     * unregisters locationCallback from the location client.
     */
    public override fun onCleared() {
        super.onCleared()
        moreEventsJob?.cancel()
        eventsJob?.cancel()
        eventJob?.cancel()
        localFeedJob?.cancel()
        locationJob?.cancel()
        interestJob?.cancel()
        followJob?.cancel()
        followInterestJob?.cancel()
        impressionJob?.cancel()
        updateTimer?.dropTimer()
        backgroundUpdateTimer?.dropTimer()
        updateTimer = null
        backgroundUpdateTimer = null
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Marks the story as saved and runs the callback on the main context as part of this
     * coroutine. It then reloads the story to post its new state and refreshes the cache.
     */
    public fun saveForLater(
        storyId: String,
        callback: () -> Unit = {},
    ) {
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(
                    storyId,
                    true
                )
                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    callback()
                }
                storyRepository.getEvent(
                    LOCAL,
                    storyId,
                    true
                ).also {
                    postStory(it)
                }
                storyRepository.updateCache()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                multiplatformLogger.logError(e, "saveForLater(eventId=$storyId)")
                return@launch
            }
        }
    }

    /**
     * Called by the timers to show that newer content is available.
     */
    public override fun showExpired() {
        contentUpdate.postValue(ContentUpdate.UPDATE_AVAILABLE)
    }

    /**
     * Same steps as saveForLater with the saved flag cleared. Because it shares eventJob, it
     * cancels a pending save.
     */
    public fun unsaveForLater(
        storyId: String,
        callback: () -> Unit = {},
    ) {
        eventJob?.cancel()
        eventJob = coroutineScopeProvider.io.launch {
            try {
                storyRepository.setStoryFollowed(
                    storyId,
                    false
                )

                withContext(coroutineScopeProvider.main.coroutineContext.minusKey(Job)) {
                    callback()
                }

                storyRepository.getEvent(
                    LOCAL,
                    storyId,
                    true
                ).also {
                    postStory(it)
                }
                storyRepository.updateCache()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                multiplatformLogger.logError(e, "unsaveForLater(eventId=$storyId)")
                return@launch
            }
        }
    }

    /**
     * Reads the last known location once. When that location is null, nothing is uploaded, though
     * the log line has already been written. Errors from the country lookup are logged, not
     * thrown.
     */
    public fun updateLocation(interestId: String?) {
        fusedLocationClient.lastLocation.also {
            it.addOnSuccessListener { location: Location? ->
                try {
                    multiplatformLogger.logEvent("Upload location last is not null")
                    val country = LocationHelper.getCountry(getApplication<Application>())
                    if (location != null) {
                        uploadLocation(
                            latitude = location.latitude,
                            longitude = location.longitude,
                            country = country,
                            interestId = interestId
                        )
                    }
                } catch (e: Throwable) {
                    multiplatformLogger.logError(e, "updateLocation() failed")
                }
            }
        }
    }
}

/** Reports a failed follow through the listener's error message. */
private fun InterestFollowListener.onFollowError(error: String) = showFollowError(error)

/** Reports a done follow or unfollow; the interest still holds its state from before the change. */
private fun InterestFollowListener.onFollowSuccess(application: Application, interest: Interest) =
    showFollowInterest(
        application.getString(
            if (interest.follow) R.string.unfollow_feedback else R.string.follow_feedback,
            interest.name,
        ),
    )
