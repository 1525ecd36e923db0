/*
 * Holds the user's followed interests for a topics screen and publishes them as a UI state split
 * into pinned and unpinned lists. Each user action launches a repository call on the IO scope, and
 * on success replaces the matching interest in the cached list by id and republishes the state.
 * Unfollows are recorded locally in a queue. A refresh sends the queue as one batch and then
 * reloads the first page, which clears the queue. Successful changes write the following-changed
 * flag to local preferences. The push permission flow is two steps: a pending interest is stored
 * first and consumed later.
 */
package com.rennomex.home.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.home.R
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SettingsChangedEvent
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.ucic.utils.ToastUtils

/**
 * Preference key written after successful changes; the init block compares change events against
 * it.
 */
private const val FOLLOWING_CHANGED_KEY = "following_changed"

class MyTopicsFragmentViewModel(
    private val followingRepository: FollowingRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val preferences: Preferences,
    private val logger: MultiplatformLogger,
    coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {
  /**
   * Launching a new coroutine overwrites the field, so only the latest job is reachable for
   * cancellation. pushJob is also reused by pinInterest, and disablePushJob by unpinInterest.
   */
  private var followingJob: Job? = null
  private var followJob: Job? = null
  private var loadMoreJob: Job? = null
  private var unfollowJob: Job? = null
  private var pushJob: Job? = null
  private var disablePushJob: Job? = null
  /**
   * Set by enablePushAfterPermission; read and always cleared by proceedWithPush.
   */
  private var pendingPushInterest: Interest? = null
  /**
   * Ids unfollowed locally and awaiting the batch call. The list is synchronized because IO
   * coroutines add, remove and clear it concurrently. updateUiState uses it to mark unpinned items
   * as not followed.
   */
  private val unfollowedIds: MutableList<String> = Collections.synchronizedList(mutableListOf())
  val coroutineScopeProvider: CoroutineScopeProvider
  @Volatile private var interests: List<Interest> = emptyList()
  /**
   * Taken from the last getFollowing result and copied into every Content state.
   */
  private var hasMore = false

  /**
   * The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
   */
  init {
    this.coroutineScopeProvider = coroutineScopeProvider

    localPreferencesRepository
        .getChangeEventFlow()
        .onEach { event: SettingsChangedEvent? ->
          if (event?.key == FOLLOWING_CHANGED_KEY) {
            // Change events are observed but not acted on.
          }
        }
        .launchIn(viewModelScope)
  }

  /**
   * Stays Loading until the first getUserFollowing completes.
   */
  private var _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
  private var _refreshing = MutableStateFlow(false)

  val uiState: StateFlow<UiState> = _uiState

  val isRefreshing: StateFlow<Boolean>
    get() = _refreshing.asStateFlow()

  /**
   * Builds the state from the cache. An item's pin flag decides which list it goes into. For
   * unpinned items, apply sets follow in place on the cached objects. Example: unpinned A and
   * pinned B, with A's id queued, gives my topics [A with follow=false] and pinned [B].
   */
  private fun updateUiState() {
    val notPinnedInterests = interests.filter { !it.pin }
    val pinnedInterests = interests.filter { it.pin }

    // Both lists are empty only when the cache is empty.
    if (notPinnedInterests.isEmpty() && pinnedInterests.isEmpty()) {
      _uiState.update { UiState.Empty() }
    } else {
      _uiState.update {
        UiState.Content(
            myTopicsInterests =
                notPinnedInterests.map { interest ->
                  interest.apply { follow = !unfollowedIds.contains(id) }
                },
            pinnedTopicsInterests = pinnedInterests,
            hasMore = hasMore,
        )
      }
    }
  }

  /**
   * runCatching swallows a failed call and leaves the state unchanged. On success the state is
   * built directly rather than through updateUiState, so queued unfollows are not reapplied and
   * Empty is never emitted.
   */
  fun disablePush(interest: Interest) {
    disablePushJob =
        coroutineScopeProvider.io.launch {
          val result = runCatching { followingRepository.disablePush(interest.id) }
          if (result.isSuccess) {
            // Update state
            interests.find { it.matches(interest) }?.let { foundInterest ->
              interests =
                  interests.replace(foundInterest.copy(pushEnabled = false)) {
                    it.matches(interest)
                  }
            }
            _uiState.update {
              UiState.Content(
                  myTopicsInterests = interests.filter { !it.pin },
                  pinnedTopicsInterests = interests.filter { it.pin },
                  hasMore = hasMore,
              )
            }
          }
        }
  }

  /**
   * Same as disablePush, but sets pushEnabled to true.
   */
  fun enablePush(interest: Interest) {
    pushJob =
        coroutineScopeProvider.io.launch {
          val result = runCatching { followingRepository.enablePush(interest.id) }
          if (result.isSuccess) {
            interests.find { it.matches(interest) }?.let { foundInterest ->
              interests =
                  interests.replace(foundInterest.copy(pushEnabled = true)) {
                    it.matches(interest)
                  }
            }
            _uiState.update {
              UiState.Content(
                  myTopicsInterests = interests.filter { !it.pin },
                  pinnedTopicsInterests = interests.filter { it.pin },
                  hasMore = hasMore,
              )
            }
          }
        }
  }

  /**
   * Only stores the interest; nothing is sent until proceedWithPush runs.
   */
  fun enablePushAfterPermission(interest: Interest) {
    pendingPushInterest = interest
  }

  fun followInterest(interest: Interest) {
    followJob =
        coroutineScopeProvider.io.launch {
          val result = runCatching {
            // The id is dequeued before the network call, so it stays dequeued even if the call
            // throws.
            unfollowedIds.remove(interest.id)
            followingRepository.followInterest(interest.id, false)
            // The state update below runs only if followInterest returned without throwing,
            // because an exception skips the rest of the runCatching block.
            synchronized(this@MyTopicsFragmentViewModel) {
              interests.find { it.matches(interest) }?.let { foundInterest ->
                interests =
                    interests.replace(foundInterest.copy(follow = true)) { it.matches(interest) }
              }
            }
            _uiState.update {
              UiState.Content(
                  myTopicsInterests = interests.filter { !it.pin },
                  pinnedTopicsInterests = interests.filter { it.pin },
                  hasMore = hasMore,
              )
            }
          }
          if (result.isSuccess) {
            localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
          }
        }
  }

  /**
   * Cancelling the previous load keeps only one load in flight. With refresh=true nothing is
   * fetched and the current cache is just republished. Any exception switches the state to Error,
   * and the refreshing flag is cleared in both cases.
   */
  fun getUserFollowing(refresh: Boolean = false, page: Int = 0) {
    followingJob?.cancel()
    followingJob =
        coroutineScopeProvider.io.launch {
          try {
            if (!refresh) {
              // Ids queued for unfollow are dropped before a fresh load from the first page,
              // because that list reflects the server state; a later page keeps them.
              if (page == 0) unfollowedIds.clear()
              val result =
                  followingRepository.getFollowing(fromNetwork = false, page, interests.isNotEmpty())
              synchronized(this@MyTopicsFragmentViewModel) {
                // The fetched page replaces the whole cache rather than being appended to it.
                interests = result.interests.map { it.toInterest() }.toMutableList()
              }
              hasMore = result.hasMore
            }
            updateUiState()
          } catch (exception: Throwable) {
            logger.logError(exception, "getUserFollowing() failed with exception")
            _uiState.update { UiState.Error }
          }
          _refreshing.update { false }
        }
  }

  /**
   * Calls getFollowing with the first argument true, then reloads through getUserFollowing with
   * page equal to the number of returned interests. For example, 40 returned interests give page
   * 40, which is non-zero, so queued unfollows are kept.
   */
  fun loadMoreFollowingResults() {
    loadMoreJob =
        coroutineScopeProvider.io.launch {
          try {
            val result = followingRepository.getFollowing(true)

            this@MyTopicsFragmentViewModel.getUserFollowing(
                refresh = false,
                page = result.interests.size,
            )
          } catch (exception: Throwable) {
            logger.logError(exception, "loadMoreFollowingResults() failed with exception")
          }
          // getUserFollowing runs in its own job, so the refreshing flag is cleared here before
          // that load finishes.
          _refreshing.update { false }
        }
  }

  /**
   * These jobs run in the provider's IO scope rather than viewModelScope, so they must be
   * cancelled explicitly.
   */
  override fun onCleared() {
    super.onCleared()
    followingJob?.cancel()
    loadMoreJob?.cancel()
    pushJob?.cancel()
    disablePushJob?.cancel()
  }

  fun pinInterest(context: Context, interest: Interest) {
    pushJob =
        coroutineScopeProvider.io.launch {
          // If the call throws, the coroutine returns silently. A result whose success is false
          // shows the failure toast instead.
          val result =
              runCatching { followingRepository.pinInterest(interest.id) }.getOrNull() ?: return@launch
          if (!result.success) {
            // Toasts are shown on the main context; execution then returns to IO.
            withContext(coroutineScopeProvider.main.coroutineContext) {
              ToastUtils.showToast(
                  context,
                  R.string.interest_pin_failed,
                  Toast.LENGTH_LONG,
              )
            }
            localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
            return@launch
          }
          withContext(coroutineScopeProvider.main.coroutineContext) {
            ToastUtils.showToast(
                context,
                stringProvider.getString(
                    R.string.mytopics_pin_feedback,
                    interest.name,
                ),
                Toast.LENGTH_SHORT,
            )
          }

          interests.find { it.matches(interest) }?.let { foundInterest ->
            interests = interests.replace(foundInterest.copy(pin = true)) { it.matches(interest) }
          }

          _uiState.update {
            UiState.Content(
                myTopicsInterests = interests.filter { !it.pin },
                pinnedTopicsInterests = interests.filter { it.pin },
                hasMore = hasMore,
            )
          }
          localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
        }
  }

  /**
   * enablePush runs asynchronously, so the toast appears right away without waiting for its
   * result. The pending interest is cleared whether or not one was set, so a second call does
   * nothing.
   */
  fun proceedWithPush(context: Context) {
    pendingPushInterest?.let { interest ->
      enablePush(interest)
      Toast.makeText(
              context,
              context.getString(
                  R.string.mytopics_push_feedback,
                  interest.name,
              ),
              Toast.LENGTH_SHORT,
          )
          .show()
    }
    pendingPushInterest = null
  }

  /**
   * Sets the refreshing flag before the batch runs; unfollowInterests clears it when it finishes,
   * even when the queue is empty.
   */
  fun refresh() {
    viewModelScope.launch {
      _refreshing.emit(true)
      unfollowInterests()
    }
  }

  fun unfollowInterest(interest: Interest) {
    unfollowJob =
        coroutineScopeProvider.io.launch {
          val result = runCatching {
            // Queued before the call, so the id stays queued for the batch even if this call
            // fails.
            unfollowedIds.add(interest.id)
            followingRepository.unfollowInterest(interest.id, fromCustom = false)
            synchronized(this@MyTopicsFragmentViewModel) {
              interests.find { it.matches(interest) }?.let { foundInterest ->
                interests =
                    interests.replace(foundInterest.copy(follow = false)) { it.matches(interest) }
              }
            }
            _uiState.update {
              UiState.Content(
                  myTopicsInterests = interests.filter { !it.pin },
                  pinnedTopicsInterests = interests.filter { it.pin },
                  hasMore = hasMore,
              )
            }
          }
          if (result.isSuccess) {
            localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
          }
        }
  }

  fun unfollowInterests() {
    unfollowJob =
        coroutineScopeProvider.io.launch {
          try {
            if (unfollowedIds.isNotEmpty()) {
              // Sends a copy of the queue, so later additions do not change the list passed to the
              // call.
              followingRepository.unfollowInterests(unfollowedIds.toMutableList())
              preferences.setBooleanValue("sections_modified", false)
              preferences.setBooleanValue("interestLimit", false)

              // Reloading page 0 clears the queue. This load runs in its own job, so its failure
              // is not caught here.
              getUserFollowing(refresh = false, page = 0)
            }

            // Written even when the queue was empty; an exception writes false instead.
            localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
          } catch (exception: Throwable) {
            logger.logError(exception, "unfollowInterest() failed with exception")
            localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, false)
          }

          _refreshing.update { false }
        }
  }

  fun unpinInterest(context: Context, interest: Interest) {
    disablePushJob =
        coroutineScopeProvider.io.launch {
          // Only a thrown exception counts as failure here; any returned result is treated as
          // success.
          val result = runCatching { followingRepository.unpinInterest(interest.id) }
          if (result.isFailure) {
            return@launch
          }
          withContext(coroutineScopeProvider.main.coroutineContext) {
            ToastUtils.showToast(
                context,
                stringProvider.getString(
                    R.string.mytopics_unpin_feedback,
                    interest.name,
                ),
                Toast.LENGTH_SHORT,
            )
          }

          interests.find { it.matches(interest) }?.let { foundInterest ->
            interests = interests.replace(foundInterest.copy(pin = false)) { it.matches(interest) }
          }

          _uiState.update {
            UiState.Content(
                myTopicsInterests = interests.filter { !it.pin },
                pinnedTopicsInterests = interests.filter { it.pin },
                hasMore = hasMore,
            )
          }
          localPreferencesRepository.setBoolean(FOLLOWING_CHANGED_KEY, true)
        }
  }

  /**
   * Matches by id only, so copies with different flags still match the cached entry.
   */
  private infix fun Interest.matches(other: Interest): Boolean = id == other.id
}
