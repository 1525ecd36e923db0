/*
 * Runs the "my" feed screen. It loads feed stories and interest carousels on IO coroutines, merges
 * them through a MediatorLiveData into one EventsCollection, and exposes LiveData for empty-state
 * texts, button visibility, single-item updates, content freshness and subscription status.
 * loadMyEvents starts two parallel jobs, one posting to eventsSource and one to carouselsSource.
 * The init block combines whichever of them arrives with the other's last value. Update checks go
 * through StoryUpdaterChecker, whose callbacks refresh stories, reload the feed or restart the
 * background timer. The timers are given this view model as their ContentExpiration. Most jobs are
 * kept in fields so that a new request of the same kind cancels the previous one, and onCleared
 * cancels them all.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.update.BackgroundUpdateTimer
import com.rennomex.core.ui.update.ContentExpiration
import com.rennomex.core.ui.update.ContentUpdate
import com.rennomex.core.ui.update.UpdateTimer
import com.rennomex.event.repository.StoryRepository
import com.rennomex.event.repository.updater.StoryUpdaterChecker
import com.rennomex.eventlist.domain.EventsCollection
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.extensions.toDomainStory
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.home.R
import com.rennomex.home.extensions.combineItems
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.tracking.followInterest as trackFollowInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest as trackUnfollowInterest
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

/**
 * Every feed request uses the fixed bucket from getBucket(), and every repository call that takes
 * a feedId is passed an empty string.
 */
class MyFeedListViewModel constructor(
    application: Application,
    val navigation: Navigation,
    val preferences: Preferences,
    val logger: MultiplatformLogger,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val configRepository: ConfigRepository,
    private val followRepository: FollowingRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : BaseViewModel(application), ContentExpiration {

  /**
   * Published result of merging eventsSource and carouselsSource. Views observe it through
   * eventsData.
   */
  private val eventsLiveData = MediatorLiveData<EventsCollection>()
  private val eventsSource = MutableLiveData<List<Any>>()
  private val carouselsSource = MutableLiveData<List<InterestCarousel>>()
  private val eventUpdateSource = MutableLiveData<Any>()
  private val emptyTextData: MutableLiveData<Int> = MutableLiveData()
  private val emptySubTextData: MutableLiveData<Int> = MutableLiveData()
  private val emptyImageData: MutableLiveData<Int> = MutableLiveData()
  private val buttonData = MutableLiveData<Int>()
  private val contentUpdateData: MutableLiveData<ContentUpdate> = MutableLiveData()
  private val subscriptionStatusData: MutableLiveData<SubscriptionStatus> = MutableLiveData()

  /**
   * Set by loadMyEvents only when the repository had no events for the bucket. It is passed once
   * into the next merged EventsCollection and then cleared by the init block's sources.
   */
  private var refreshPending = false
  private var eventUpdateJob: Job? = null
  private var updateCheckJob: Job? = null
  private var myEventsJob: Job? = null
  private var carouselsJob: Job? = null
  private var impressionJob: Job? = null
  private var followJob: Job? = null
  private var backgroundTimer: BackgroundUpdateTimer? = null
  private var updateTimer: UpdateTimer? = null
  /**
   * Position of the load now in flight, or -1 when none is in flight. It blocks a second load of
   * the same position: if loadMyEvents(20) is running, another loadMyEvents(20) returns early.
   * Completion, error, force refresh and cancelEventLoading reset it to -1.
   */
  private var currentPosition: Int = -1

  init {
    // A new events list is always republished, combined with the last carousels or with an empty
    // list if no carousels have arrived yet.
    eventsLiveData.addSource(eventsSource) {
      val events = it
      val carousels = carouselsSource.value ?: emptyList()
      eventsLiveData.postValue(
          EventsCollection(
              combineItems(events, carousels, preferences.isTablet),
              storyRepository.hasMore(getBucket()),
              isRefreshPending()))
      refreshPending = false
    }

    eventsLiveData.addSource(carouselsSource) {
      // Carousels alone are not published before any events exist. When events arrive later, the
      // events source picks up this carousel value.
      if (!eventsSource.value.isNullOrEmpty()) {
        val events = eventsSource.value ?: emptyList()
        val carousels = it
        eventsLiveData.postValue(
            EventsCollection(
                combineItems(events, carousels, preferences.isTablet),
                storyRepository.hasMore(getBucket()),
                isRefreshPending()))
        refreshPending = false
      }
    }
  }

  /**
   * Carousels with no items are dropped before mapping. Items that are not InterestObject are
   * skipped, so a carousel whose items are all of another type is still kept with an empty list.
   */
  private suspend fun loadCarousels(): List<InterestCarousel> {
    return interestRepository
            .getCarousels(getBucket().lowercase(Locale.US), null)
            .filter { it.items.isNotEmpty() }
            .map {
              InterestCarousel(
                  it.id,
                  ItemType.INTERESTS_CAROUSEL,
                  it.name,
                  it.items.mapNotNull { interest -> (interest as? InterestObject)?.toInterest() })
            }
  }

  private fun getBucket() = "my"

  /**
   * Stores the current time under the key type, then replaces any running background timer with a
   * new future timer.
   */
  private fun scheduleBackgroundUpdate(type: String) {
    preferences.setLongValue(type, System.currentTimeMillis())
    backgroundTimer?.dropTimer()
    backgroundTimer = BackgroundUpdateTimer.createFutureTimer(type, "", this)
    backgroundTimer?.start()
  }

  /**
   * Replaces any running update timer with one that fires immediately.
   */
  private fun scheduleNowUpdate() {
    updateTimer?.dropTimer()
    updateTimer = UpdateTimer.createNowTimer(this)
    updateTimer?.start()
  }

  private fun isRefreshPending() = refreshPending

  /** LiveData to observe My Feed events */
  val eventsData: LiveData<EventsCollection>
    get() = eventsLiveData

  /**
   * Cancels every tracked job and drops both timers. Clearing the references keeps the timers from
   * holding on to this view model after it is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    eventUpdateJob?.cancel()
    myEventsJob?.cancel()
    carouselsJob?.cancel()
    impressionJob?.cancel()
    updateCheckJob?.cancel()
    followJob?.cancel()
    updateTimer?.dropTimer()
    backgroundTimer?.dropTimer()
    updateTimer = null
    backgroundTimer = null
  }

  /** Cancel active event loading */
  fun cancelEventLoading() {
    // Resetting currentPosition lets the next loadMyEvents call for the same position go ahead
    // instead of being skipped.
    myEventsJob?.cancel()
    carouselsJob?.cancel()
    currentPosition = -1
  }

  /** Cancel refresh timers */
  fun cancelTimers() {
    // Unlike onCleared, the timer references are kept, so the schedule methods can drop them again
    // before replacing them.
    backgroundTimer?.dropTimer()
    updateTimer?.dropTimer()
  }

  /** Checks for feed updates */
  fun checkForUpdates(forceUpdate: Boolean) {
    checkForUpdates(getBucket(), forceUpdate)
  }

  private fun checkForUpdates(type: String, forceUpdate: Boolean) {
    // Creates a new checker on every call. It decides which of the three callbacks below to
    // invoke.
    val checker = StoryUpdaterChecker(preferences, storyRepository)
    checker.checkForUpdates(
        feedType = type,
        feedId = "",
        forceUpdate = forceUpdate,
        updateEvents = { feedType, _ ->
          updateCheckJob?.cancel()
          updateCheckJob =
              coroutineScopeProvider.io.launch {
                // When updateFeedStories returns true, an immediate update timer is started.
                // Otherwise the background timer is restarted for type.
                val hasMoreLoaded = storyRepository.updateFeedStories(feedType, 0)
                // Timers are scheduled on the main context.
                withContext(coroutineScopeProvider.main.coroutineContext) {
                  if (hasMoreLoaded) {
                    scheduleNowUpdate()
                  } else {
                    scheduleBackgroundUpdate(type)
                  }
                }
              }
        },
        reloadEvents = { _, _ -> loadMyEvents(0, true) },
        relaunchTimer = { timer, _ -> scheduleBackgroundUpdate(timer) },
    )
  }

  /** Checks for updates when the content may have expired */
  override fun contentMaybeExpired(type: String, feedId: String) {
    // Always forces the check. The feedId parameter is not used.
    checkForUpdates(type, true)
  }

  fun enableGraphics(storyId: String) {
    storyRepository.enableGraphics(storyId)
    // Reloads from position 0 without clearing the repository, so the story with graphics enabled
    // is shown from cached data.
    loadMyEvents(0, false)
  }

  /** Follow or unfollow an interest */
  fun followInterest(interest: Interest, follow: Boolean, followListener: InterestFollowListener) {
    // Cancelling the earlier job means that if the user taps several times quickly, only the last
    // follow or unfollow request runs.
    followJob?.cancel()
    followJob =
        coroutineScopeProvider.io.launch {
          try {
            if (follow) {
              logger.trackFollowInterest(interest.name, "MyFeed")
            } else {
              logger.trackUnfollowInterest(interest.name, "MyFeed")
            }
            val result =
                if (follow) {
                  interestRepository.followInterest(interest.id)
                } else {
                  interestRepository.unfollowInterest(interest.id)
                }
            val application = getApplication<Application>()
            // An empty error string counts as success: feedback is shown, the story cache is
            // updated and sections_modified is set.
            if (result.error.isEmpty()) {
              withContext(coroutineScopeProvider.main.coroutineContext) {
                val message =
                    application.getString(
                        when (follow) {
                          true -> R.string.follow_feedback
                          else -> R.string.unfollow_feedback
                        },
                        interest.name,
                    )
                followListener.showFollowInterest(message)
              }
              storyRepository.updateCache()
              preferences.setBooleanValue("sections_modified", true)
            } else {
              withContext(coroutineScopeProvider.main.coroutineContext) {
                // Code 0 shows a dialog and 88 shows nothing. Any other code shows the error text
                // through the listener.
                when (result.errorCode) {
                  0 -> {
                    followListener.showInterestDialog(result.error)
                  }
                  88 -> {
                    // Nothing is shown for this error code
                  }
                  else -> {
                    followListener.showFollowError(result.error)
                  }
                }
              }
              // Set on every error branch, including code 88.
              preferences.setBooleanValue("interestLimit", true)
            }
            // Posted after both success and error results. It is not posted when an exception was
            // thrown.
            contentUpdateData.postValue(ContentUpdate.UPDATE_AVAILABLE)
          } catch (exception: Throwable) {
            // Any exception thrown by tracking, the repository or the listener ends up here and is
            // only logged.
            Timber.e(exception, "followClicked() failed with exception")
          }
        }
  }

  fun getEmptyViewModel() {
    emptyImageData.postValue(R.drawable.ic_my_feed_empty_placeholder)
    emptyTextData.postValue(R.string.my_stories_empty_title)
    emptySubTextData.postValue(R.string.my_stories_empty_description)
  }

  fun getSubscriptionStatusUpdate() {
    subscriptionStatusData.postValue(SubscriptionStatus.fromString(preferences.user?.subscriptionStatus))
  }

  /** Hide expired indicator */
  override fun hideExpired() {
    contentUpdateData.postValue(ContentUpdate.ACTUAL)
  }

  /** Hide guidance banner */
  fun hideGuidanceBanner() {
    // Rebuilds the list from the current sources without passing a refresh flag and without
    // touching refreshPending, so EventsCollection's default applies.
    eventsLiveData.postValue(
        EventsCollection(
            combineItems(
                eventsSource.value ?: emptyList(),
                carouselsSource.value ?: emptyList(),
                preferences.isTablet,
            ),
            storyRepository.hasMore(getBucket()),
        ),
    )
  }

  /** Reports an impression of an event. */
  fun impressionEvent(eventId: String, sourceId: String, sourceType: String) {
    // Only the latest impression request is kept alive. The returned event is posted as a
    // single-item update.
    impressionJob?.cancel()
    impressionJob =
        coroutineScopeProvider.io.launch {
          val result =
              kotlin.runCatching {
                storyRepository.impressionEvent(
                    type = getBucket(),
                    feedId = "",
                    eventId = eventId,
                    sourceId = sourceId,
                    sourceType = sourceType,
                    target = "event",
                )
              }
          result.onFailure { exception -> Timber.e(exception, "impressionEvent(eventId=$eventId)") }
          result.getOrNull()?.let { leanEventObject ->
            eventUpdateSource.postValue(
                leanEventObject.toDomainStory(
                    preferences.isTablet,
                    preferences.isCompactCardsEnabled,
                ),
            )
          }
        }
  }

  /** LiveData to observe buttons */
  val buttonLiveData: LiveData<Int>
    get() = buttonData

  /** LiveData to observe item update events */
  val eventUpdateData: LiveData<Any>
    get() = eventUpdateSource

  /** LiveData to observe content update actions */
  val contentUpdateLiveData: LiveData<ContentUpdate>
    get() = contentUpdateData

  val emptyImageLiveData: LiveData<Int>
    get() = emptyImageData

  fun loadEventUpdate(eventId: String) {
    // useCache = false fetches the event fresh instead of reading it from the repository cache.
    eventUpdateJob =
        coroutineScopeProvider.io.launch {
          val result =
              kotlin.runCatching {
                storyRepository.getEvent(
                    feedType = getBucket(),
                    eventId = eventId,
                    useCache = false,
                )
              }
          result.onFailure { exception -> Timber.e(exception, "loadEventUpdate(eventId=$eventId)") }
          result.getOrNull()?.let { leanEventObject ->
            eventUpdateSource.postValue(
                leanEventObject.toDomainStory(
                    preferences.isTablet,
                    preferences.isCompactCardsEnabled,
                ),
            )
          }
        }
  }

  /** Loads the feed events at [position] together with the interest carousels. */
  fun loadMyEvents(position: Int, forceRefresh: Boolean = false) {
    Timber.d("Event load my events feed")
    val bucket = getBucket()
    // A forced refresh clears the bucket's stored stories and resets currentPosition, so the same
    // position can load again.
    if (forceRefresh) {
      currentPosition = -1
      storyRepository.clear(bucket)
    }

    // Runs even when the guard below skips the load.
    hideExpired()

    if (position == currentPosition) {
      return
    }

    myEventsJob?.cancel()
    myEventsJob =
        coroutineScopeProvider.io.launch {
          currentPosition = position

          if (position == 0) {
            // The first page waits 500 ms. The carousel job also waits 500 ms, so both usually
            // finish close together.
            delay(500)
          }

          var events: List<Any?>
          try {
            // refreshPending is only updated when the bucket is empty. It then takes the value of
            // forceRefresh.
            if (!storyRepository.hasEvents(bucket)) {
              refreshPending = forceRefresh
            }

            // Passes the inverse of forceRefresh. If no interests are followed, the events list is
            // empty and loadFeedStories is never called.
            val myInterests = followRepository.getMyFollowings(!forceRefresh)
            events =
                when (myInterests.interests.isEmpty()) {
                  true -> emptyList()
                  else -> {
                    storyRepository
                        .loadFeedStories(
                            type = bucket,
                            position = position,
                            hideViewed = preferences.isHideReadStoriesEnabled,
                        )
                        .map { event ->
                          event.toDomainStory(preferences.isTablet, preferences.isCompactCardsEnabled)
                        }
                  }
                }
          } catch (exception: Throwable) {
            // Rethrowing cancellation keeps a cancelled job, for example one replaced by a newer
            // load, from posting the error state.
            if (exception is CancellationException) throw exception
            Timber.e(exception, "loadEvents(bucket=My), position=$position)")
            // Resetting the position lets the user retry the same position. The error texts
            // replace the empty-state texts and the button is hidden.
            currentPosition = -1
            emptyTextData.postValue(R.string.something_went_wrong)
            emptySubTextData.postValue(R.string.please_restart_try_later)
            buttonData.postValue(View.GONE)
            eventsSource.postValue(emptyList())
            return@launch
          }

          // Restores the default empty-state texts after each successful load, overwriting any
          // earlier error texts.
          getEmptyViewModel()
          if (position == 0) {
            // Only the first page restarts the background update timer, and it does so on the main
            // context.
            withContext(coroutineScopeProvider.main.coroutineContext) {
              scheduleBackgroundUpdate(bucket)
            }
          }

          buttonData.postValue(View.VISIBLE)
          eventsSource.postValue(events.filterNotNull())
          // A cancelled job leaves currentPosition alone, because the job that replaced it has
          // already set its own position.
          if (isActive) currentPosition = -1
        }

    carouselsJob?.cancel()
    carouselsJob =
        coroutineScopeProvider.io.launch {
          // A failed carousel load still posts an empty list, so the combined feed is published
          // without carousels.
          delay(500)
          try {
            carouselsSource.postValue(loadCarousels())
          } catch (exception: Throwable) {
            Timber.e(exception, "load carousels for Events(bucket=${getBucket()}), position=$position) failed")
            carouselsSource.postValue(emptyList())
          }
        }
  }

  /**
   * Opens the feedback form for [event]
   *
   * @see Navigation.openFeedbackActivity
   */
  fun openFeedbackActivity(context: Context, event: SimpleEvent, navigation: Navigation) {
    // Fetches the configuration on IO for the feedback email, then opens the form on the main
    // context. It uses the navigation argument, not the field.
    coroutineScopeProvider.io.launch {
      val configuration = configRepository.getConfig(false)
      withContext(coroutineScopeProvider.main.coroutineContext) {
        navigation.openLegacyFeedbackActivity(
            context = context,
            email = configuration.feedbackEmail,
            authUser = preferences.user,
            option = "Event ID: ${event.id}, ${event.shareUrl}",
        )
      }
    }
  }

  /**
   * The cache is updated and the event reposted only when followEvent succeeded. If the result is
   * null, nothing is posted.
   */
  fun saveForLater(eventId: String) {
    eventUpdateJob =
        coroutineScopeProvider.io.launch {
          val result =
              kotlin.runCatching {
                storyRepository.followEvent(
                    type = getBucket(),
                    feedId = "",
                    eventId = eventId,
                    followEvent = true,
                )
              }
          result.onFailure { exception -> Timber.e(exception, "loadEventUpdate(eventId=$eventId)") }
          if (result.isSuccess) {
            storyRepository.updateCache()
            result.getOrNull()?.let { leanEventObject ->
              eventUpdateSource.postValue(
                  leanEventObject.toDomainStory(
                      preferences.isTablet,
                      preferences.isCompactCardsEnabled,
                  ),
              )
            }
          }
        }
  }

  /**
   * Mirrors saveForLater with followEvent = false. The cache is likewise updated only on success.
   */
  fun unsaveForLater(eventId: String) {
    eventUpdateJob =
        coroutineScopeProvider.io.launch {
          val result =
              kotlin.runCatching {
                storyRepository.followEvent(type = getBucket(), feedId = "", eventId = eventId, followEvent = false)
              }
          result.onFailure { exception -> Timber.e(exception, "loadEventUpdate(eventId=$eventId)") }
          if (result.isSuccess) {
            storyRepository.updateCache()
            result.getOrNull()?.let { leanEventObject ->
              eventUpdateSource.postValue(
                  leanEventObject.toDomainStory(
                      preferences.isTablet,
                      preferences.isCompactCardsEnabled,
                  ),
              )
            }
          }
        }
  }

  val emptySubTextLiveData: LiveData<Int>
    get() = emptySubTextData

  val emptyTextLiveData: LiveData<Int>
    get() = emptyTextData

  /** LiveData to observe subscription status */
  val subscriptionStatus: LiveData<SubscriptionStatus>
    get() = subscriptionStatusData

  /** Show expired indicator */
  override fun showExpired() {
    // Posts the same UPDATE_AVAILABLE value that followInterest posts after a follow change.
    contentUpdateData.postValue(ContentUpdate.UPDATE_AVAILABLE)
  }

  companion object
}
