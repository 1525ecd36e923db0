/*
 * Holds the state of a followed-topics screen and changes it through a following repository.
 * getUserFollowing loads interests into a working list. Each action (follow, unfollow, pin, unpin,
 * push on or off) then calls the repository on the io scope, patches the matching interest by id
 * and posts a snackbar message. It then rebuilds a Content state, split into followed and pinned
 * lists unless the removeFavoritingUi experiment flag is on. Unfollows also queue their ids, which
 * refresh sends as one batch before reloading. Enabling push may first request the notifications
 * permission and finish later, when the permission flow reports a grant.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.GrowthBookExperiment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.tracking.trackEnablePushInterest
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.trackPinInterest as trackPinInterestEvent
import com.rennomex.multiplatform.ui.tracking.unfollowInterest as trackUnfollowInterestEvent
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.grant_notifications_from_phone
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.interest_pin_failed
import obdebex.ground_multiplatform.generated.resources.mytopics_pin_feedback
import obdebex.ground_multiplatform.generated.resources.mytopics_push_feedback
import obdebex.ground_multiplatform.generated.resources.mytopics_unpin_feedback
import obdebex.ground_multiplatform.generated.resources.mytopics_unpush_feedback
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * permissionService is public, unlike the other dependencies. coroutines supplies both the io
 * scope that runs repository work and the io context used by getConfig.
 */
class MyTopicsFragmentViewModel(private val followRepository: FollowingRepository,
                                private val localPreferencesRepository: LocalPreferencesRepository,
                                private val paidFeatureStorage: PaidFeatureStorage,
                                private val configRepository: ConfigRepository,
                                private val stringProvider: StringProvider,
                                val permissionService: PermissionService,
                                private val logger: MultiplatformLogger,
                                private val growthBook: MultiplatformGrowthBook,
                                private val coroutines: MultiplatformCoroutines) : ViewModel() {

    /**
     * Stays Loading until the first getUserFollowing run started in init writes Content, Empty or
     * Error.
     */
    private val mutableUiState = MutableStateFlow<UiStateMyFollowing>(UiStateMyFollowing.Loading)
    val uiState: StateFlow<UiStateMyFollowing>
        get() = mutableUiState
    /**
     * Working copy of the loaded interests. Actions replace it with a new list rather than editing
     * an entry; updateUiState is the exception, setting follow on the held entries in place.
     */
    private var interests: List<Interest> = emptyList()
    // Ids unfollowed locally; sent to the repository in one batch on refresh
    private val unfollowedInterestIds: MutableList<String> = mutableListOf()
    /**
     * Whether the repository reported more pages after the last fetch; it is copied into every
     * Content state built here.
     */
    private var hasMore: Boolean = false

    /**
     * Set true by refresh. getUserFollowing, loadMoreFollowingResults and unfollowInterests each
     * set it back to false when they finish.
     */
    private val mutableRefreshing = MutableStateFlow<Boolean>(false)
    val isRefreshing: StateFlow<Boolean>
        get() = mutableRefreshing.asStateFlow()

    /**
     * Null means no message is pending. Every writer replaces whatever message was there before.
     */
    private val mutableSnackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = mutableSnackBarMessage.asStateFlow()

    /**
     * Holds the Interest passed to showInterestDialog, or null after clearDialogs. Collectors
     * receive Any? and must cast it to use it.
     */
    private val mutableDialog = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?>
        get() = mutableDialog

    /**
     * Only userFollowingJob is cancelled before a new launch. loadMoreJob, pinJob and unpinJob are
     * cancelled in onCleared.
     */
    private var userFollowingJob: Job? = null
    private var loadMoreJob: Job? = null
    private var unfollowJob: Job? = null
    private var pinJob: Job? = null
    private var unpinJob: Job? = null

    /**
     * Interest waiting for the notifications permission. It is set by enablePushAfterPermission
     * and consumed once by proceedWithPush.
     */
    private var pendingPushInterest: Interest? = null


    /**
     * Both collectors run in viewModelScope, so they stop when the ViewModel is cleared. The first
     * load starts only after both subscriptions are set up.
     */
    init {
        // One handler instance is created here, and its handle function receives every preference
        // change event.
        localPreferencesRepository.changeEventFlow.onEach(MyTopicsFollowingChangeHandler()::handle)
                .launchIn(viewModelScope)
        permissionService.resetChangeFlow()

        // Null events are dropped, and events for permissions other than NOTIFICATIONS are
        // ignored.
        permissionService.changeEventFlow
                .filterNotNull()
                .onEach { event ->
                    if (event.permission == Permission.NOTIFICATIONS) {
                        // A grant finishes any push request parked by enablePush. If none is
                        // parked, proceedWithPush only clears the pending slot.
                        if (event.state == PermissionState.GRANTED) {
                            proceedWithPush()
                        } else {
                            // Count how often the notifications permission was not granted
                            val notificationsDialogCount = localPreferencesRepository.getInt(
                                    "notifications_dialog_count", 0) + 1
                            localPreferencesRepository.setInt(
                                    "notifications_dialog_count", notificationsDialogCount)
                            // Only a permanent denial shows the hint to enable notifications from
                            // the phone; other refusals only bump the counter.
                            if (event.state == PermissionState.DENIED_ALWAYS) {
                                // compareAndSet against the value just read retries whenever
                                // another writer changed it in between, so the loop always ends
                                // with newValue stored.
                                while (true) {
                                    val oldValue = mutableSnackBarMessage.value
                                    val newValue = SnackBarMessage(
                                            message = stringProvider.getString(Res.string.grant_notifications_from_phone),
                                            action = stringProvider.getString(Res.string.open))
                                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                .launchIn(viewModelScope)

        // Full load with the defaults, uiOnly false and offset 0.
        getUserFollowing()
    }

    /**
     * Interests match by id only, so a copy with changed flags still matches its original.
     */
    private fun isSameInterest(interestNew: Interest, interest: Interest) =
            interestNew.id == interest.id

    /**
     * Rebuilds the screen state from interests without fetching. Empty wins when no interest is
     * held; otherwise the flag chooses between separate followed and pinned lists, or one combined
     * list with pinned set to null.
     */
    fun updateUiState() {
        // A missing flag, or one that is not a boolean experiment, counts as false and keeps the
        // split layout.
        val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true

        val interestsFollow = interests.filter { !it.pin }
        val interestsPin = interests.filter { it.pin }

        // Together the two lists hold every interest, so this is true exactly when interests is
        // empty.
        if (interestsFollow.isEmpty() && interestsPin.isEmpty()) {
            mutableUiState.value = UiStateMyFollowing.Empty(
                    limit = paidFeatureStorage.getFeature("maxPinnedInterests").limit)
        } else if (!isFavoritingRemoved) {
            // onEach mutates the held Interest objects. follow becomes false for ids waiting in
            // unfollowedInterestIds and true otherwise, so a pending unfollow still shows as
            // unfollowed after a rebuild. Pinned interests are not touched in this branch.
            mutableUiState.value = UiStateMyFollowing.Content(interestsFollow.onEach { interest -> interest.follow = !(unfollowedInterestIds.contains(
                interest.id)) }.toImmutableList(), interestsPin.toImmutableList(), paidFeatureStorage.getFeature(
                "maxPinnedInterests").limit, this.hasMore)
        } else {
            // Same follow marking, applied to every interest, pinned ones included, in a single
            // list.
            mutableUiState.value = UiStateMyFollowing.Content(interests.onEach { interest -> interest.follow = !(unfollowedInterestIds.contains(
                interest.id)) }.toImmutableList(), null, paidFeatureStorage.getFeature(
                "maxPinnedInterests").limit, this.hasMore)
        }
    }

    /**
     * Runs on the io context with false passed through to the config repository. Its result is
     * attached to the Error state.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) { configRepository.getConfig(false) }

    /**
     * Retries compareAndSet until the interest is stored, replacing any dialog value already
     * present.
     */
    fun showInterestDialog(interest: Interest) {
        while (true) {
            val oldValue = mutableDialog.value
            if (mutableDialog.compareAndSet(oldValue, interest)) {
                break
            }
        }
    }

    /**
     * Logs a menu-item analytics event whose View property is the interest name.
     */
    fun trackMenuOpenProfile(interest: Interest) {
        logger.logAmplitudeEvent("Browse-HamMenuItem", persistentMapOf(Pair("View", interest.name)))
    }

    /**
     * Same retry pattern as showInterestDialog, storing null.
     */
    fun clearDialogs() {
        while (true) {
            val oldValue = mutableDialog.value
            if (mutableDialog.compareAndSet(oldValue, null)) {
                break
            }
        }
    }

    /**
     * Sets refreshing on viewModelScope before the batch unfollow. If no unfollow is pending,
     * unfollowInterests only resets the flag, and no reload happens.
     */
    fun refresh() {
        viewModelScope.launch {
            mutableRefreshing.emit(true)
            unfollowInterests()
        }
    }

    /**
     * uiOnly true skips the fetch and only rebuilds state from interests; offset is passed as the
     * repository position. The previous job is cancelled first, so a superseded load stops rather
     * than running on beside the new one.
     */
    fun getUserFollowing(uiOnly: Boolean = false, offset: Int = 0) {
        userFollowingJob?.cancel()
        userFollowingJob = coroutines.io.launch {
            val exception: Throwable? = try {
                if (!uiOnly) {
                    // Pending unfollow ids are dropped before a fetch, so the reloaded list is
                    // shown with every entry marked followed.
                    unfollowedInterestIds.clear()
                    // The cache is used only when nothing is held yet, as on the first load. Later
                    // calls, such as the reload after a batch unfollow, skip it.
                    val following = followRepository.getFollowing(
                        useCache = interests.isEmpty(), position = offset)
                    // Replaces the held list with the returned page; earlier pages are not kept.
                    interests = following.interests.map { it.toInterest() }.toMutableList()
                    hasMore = following.hasMore
                }
                updateUiState()
                null
            } catch (e: Throwable) {
                e
            }

            exception?.let { throwable ->
                logger.logError(throwable, "getUserFollowing() failed with exception")
                // The Error state carries a placeholder image, two messages and the configuration
                // fetched by getConfig.
                mutableUiState.value = UiStateMyFollowing
                        .Error(
                                placeholder = Res.drawable.ic_m_empty_placeholder,
                                text = stringProvider.getString(Res.string.something_went_wrong),
                                subtext = stringProvider.getString(Res.string.please_restart_try_later),
                                config = getConfig()
                        )
            }
            // Reset whether the load succeeded or failed.
            mutableRefreshing.value = false
        }
    }

    /**
     * Removes the id from the pending batch and follows it at the repository. It then marks the
     * held copy followed and writes new Content directly rather than through updateUiState. The
     * job is stored in userFollowingJob, so a later getUserFollowing call cancels it.
     */
    fun followInterest(interest: Interest) {
        userFollowingJob = coroutines.io.launch {
            val exception: Throwable? = try {
                // Removing the id first means a later refresh will not send it in the unfollow
                // batch.
                unfollowedInterestIds.remove(interest.id)

                followRepository.followInterest(interest.id, false)
                // If the interest is not in the held list, nothing is replaced and the state is
                // rebuilt from the unchanged list.
                interests.find { temp -> temp.id == interest.id }
                        ?.also { interests = interests.replace(it.copy(follow = true)) { interestNew -> isSameInterest(interestNew, interest) } }

                // Same retry loop as in init; the message names the interest.
                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                            message = stringProvider.getString(Res.string.follow_feedback, interest.name))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }

                // Same flag reading as updateUiState. True gives one list with pinned null;
                // otherwise followed and pinned interests are split by the pin flag.
                val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
                if (isFavoritingRemoved) {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                } else {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                           interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                }
                null
            } catch (e: Throwable) {
                e
            }

            // following_changed is set only when every step above succeeded. A failure leaves it
            // as it was and is not logged.
            if (exception == null) {
                localPreferencesRepository.setBoolean("following_changed", true)
            }
        }
    }

    /**
     * Fetches the page at position interests.size and replaces interests with it; for example,
     * with 20 held, position 20 is requested. The state is then rebuilt through getUserFollowing,
     * which reuses userFollowingJob and so cancels any load in flight.
     */
    fun loadMoreFollowingResults() {
        loadMoreJob = coroutines.io.launch {
            val exception: Throwable? = try {
                // The next page starts after the interests already held; the result is rendered
                // from the cache, which keeps the pending unfollow ids.
                val following = followRepository.getFollowing(useCache = false, position = interests.size)
                interests = following.interests.map { it.toInterest() }.toMutableList()
                hasMore = following.hasMore
                // uiOnly true skips the fetch, so the page just stored is what updateUiState
                // renders, with pending unfollows marked.
                getUserFollowing(uiOnly = true)
                null
            } catch (e: Throwable) {
                e
            }

            // Errors are only logged; the state keeps showing the previous content.
            exception?.let { throwable ->
                logger.logError(throwable, "loadMoreFollowingResults() failed with exception")
            }
            mutableRefreshing.value = false
        }
    }

    /**
     * Cancels the load-more, pin and unpin jobs held in their fields.
     */
    override fun onCleared() {
        super.onCleared()
        loadMoreJob?.cancel()
        pinJob?.cancel()
        unpinJob?.cancel()
    }

    /**
     * A thrown call ends silently, with no message and no state change. A result whose success is
     * false shows the failure message. following_changed is set true in both non-throwing
     * outcomes.
     */
    fun pinInterest(interest: Interest) {
        pinJob = coroutines.io.launch {
            val pinResult = try {
                followRepository
                        .pinInterest(interestId = interest.id)
            } catch (e: Throwable) {
                return@launch
            }

            if (pinResult.success) {

                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                            message = stringProvider.getString(Res.string.mytopics_pin_feedback,
                                    interest.name))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }

                // In the split layout, the pinned copy moves from the followed list to the pinned
                // list.
                interests.find { interestNew -> interestNew.id == interest.id }
                        ?.also { interests = interests.replace(it.copy(pin = true)) { interestNew -> isSameInterest(interestNew, interest) } }

                val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
                if (isFavoritingRemoved) {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                } else {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                           interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                }
                localPreferencesRepository.setBoolean("following_changed", true)
            } else {
                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                            message = stringProvider.getString(Res.string.interest_pin_failed))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
                localPreferencesRepository.setBoolean("following_changed", true)
            }
        }
    }

    /**
     * The id is queued before the repository call, so it stays queued even if the call throws, and
     * updateUiState will show the interest as unfollowed.
     */
    fun unfollowInterest(interest: Interest) {
        unfollowJob = coroutines.io.launch {
            val exception: Throwable? = try {
                unfollowedInterestIds.add(interest.id)
                followRepository.unfollowInterest(interest.id, false)
                interests.find { temp -> temp.id == interest.id }
                        ?.also { interests = interests.replace(it.copy(follow = false)) { interestNew -> isSameInterest(interestNew, interest) } }

                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                            message = stringProvider.getString(Res.string.unfollow_feedback, interest.name))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }

                // Same layout choice as in followInterest, built from the list where this interest
                // now has follow false.
                val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
                if (isFavoritingRemoved) {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                } else {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                           interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                }
                null
            } catch (e: Throwable) {
                e
            }

            if (exception == null) {
                localPreferencesRepository.setBoolean("following_changed", true)
            }
        }
    }

    /**
     * Without the permission, the request is started and the interest is parked; the grant event
     * handled in init later calls proceedWithPush, which runs this method again. The job is not
     * stored in a field, so onCleared does not cancel it.
     */
    fun enablePush(interest: Interest) {
        coroutines.io.launch {
            val permissionState = permissionService.checkPermission(Permission.NOTIFICATIONS)
            if (permissionState != PermissionState.GRANTED) {
                permissionService.providePermission(Permission.NOTIFICATIONS)
                enablePushAfterPermission(interest)
            } else {
                // A failing call returns with no message and no state change.
                try {
                    followRepository.enablePush(interest.id)
                } catch (e: Throwable) {
                    return@launch
                }

                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                            message = stringProvider.getString(Res.string.mytopics_push_feedback,
                                    interest.name))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }

                // Marks the held copy with push on before the state is rebuilt.
                interests.find { interestNew -> interestNew.id == interest.id }
                        ?.also { interests = interests.replace(it.copy(push = true)) { interestNew -> isSameInterest(interestNew, interest) } }

                val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
                if (isFavoritingRemoved) {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                } else {
                    mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                        interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
                }
            }
        }
    }

    /**
     * Only stores the interest; a second call before a grant replaces the first one.
     */
    fun enablePushAfterPermission(interest: Interest) {
        pendingPushInterest = interest
    }

    /**
     * Runs enablePush for the parked interest, which checks the permission again, and separately
     * posts the push feedback message on viewModelScope. The slot is cleared whether or not an
     * interest was parked.
     */
    fun proceedWithPush() {
        pendingPushInterest?.let { interest ->
            enablePush(interest)
            viewModelScope.launch {
                while (true) {
                    val oldValue = mutableSnackBarMessage.value
                    val newValue = SnackBarMessage(
                        message = stringProvider.getString(Res.string.mytopics_push_feedback,
                            interest.name))
                    if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                        break
                    }
                }
            }
        }
        pendingPushInterest = null
    }

    /**
     * Mirrors enablePush without the permission step. A thrown call returns silently; otherwise
     * the message is shown and push is turned off on the held copy.
     */
    fun disablePush(interest: Interest) {
        coroutines.io.launch {
            try {
                followRepository.disablePush(interest.id)
            } catch (e: Throwable) {
                return@launch
            }

            while (true) {
                val oldValue = mutableSnackBarMessage.value
                val newValue = SnackBarMessage(
                        message = stringProvider.getString(Res.string.mytopics_unpush_feedback,
                                interest.name))
                if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                    break
                }
            }

            interests.find { interestNew -> interestNew.id == interest.id }
                    ?.also { interests = interests.replace(it.copy(push = false)) { interestNew -> isSameInterest(interestNew, interest) } }

            val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
            if (isFavoritingRemoved) {
                mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
            } else {
                mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                    interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
            }
        }
    }

    /**
     * Sends all pending ids in one call, then reloads through getUserFollowing, which clears the
     * ids. With nothing pending, only the preference flag and refreshing below are updated.
     */
    fun unfollowInterests() {
        unfollowJob = coroutines.io.launch {
            val exception: Throwable? = try {
                if (unfollowedInterestIds.isNotEmpty()) {
                    // A copy is passed, so the later clear in getUserFollowing does not change the
                    // list the repository received.
                    followRepository.unfollowInterests(unfollowedInterestIds.toMutableList())
                    // Both preference flags are reset to false only after the batch call returns
                    // without throwing.
                    localPreferencesRepository.setBoolean("sections_modified", false)
                    localPreferencesRepository.setBoolean("interestLimit", false)
                    // This launches a separate job; its errors end in the Error state there and
                    // are never seen by this catch.
                    getUserFollowing()
                }
                null
            } catch (e: Throwable) {
                e
            }

            // following_changed becomes true after success, including when nothing was pending,
            // and false after a failure, which is also logged.
            if (exception == null) {
                localPreferencesRepository.setBoolean("following_changed", true)
            } else {
                logger.logError(exception, "unfollowInterest() failed with exception")
                localPreferencesRepository.setBoolean("following_changed", false)
            }

            // Ends the refreshing started by refresh; the reload launched above sets it to false
            // again when it finishes.
            mutableRefreshing.value = false
        }
    }

    /**
     * Like pinInterest but with no result check. Any non-throwing call counts as success, the held
     * copy is unpinned and following_changed is set true.
     */
    fun unpinInterest(interest: Interest) {
        unpinJob = coroutines.io.launch {
            try {
                followRepository
                        .unpinInterest(interestId = interest.id)
            } catch (e: Throwable) {
                return@launch
            }

            while (true) {
                val oldValue = mutableSnackBarMessage.value
                val newValue = SnackBarMessage(
                        message = stringProvider.getString(Res.string.mytopics_unpin_feedback,
                                interest.name))
                if (mutableSnackBarMessage.compareAndSet(oldValue, newValue)) {
                    break
                }
            }

            interests.find { interestNew -> interestNew.id == interest.id }
                    ?.also { interests = interests.replace(it.copy(pin = false)) { interestNew -> isSameInterest(interestNew, interest) } }

            val isFavoritingRemoved = (growthBook.getExperiment("removeFavoritingUi") as? GrowthBookExperiment.GrowthBookExperimentBoolean)?.value == true
            if (isFavoritingRemoved) {
                mutableUiState.value = UiStateMyFollowing.Content(interests.toImmutableList(), null, paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
            } else {
                mutableUiState.value = UiStateMyFollowing.Content(interests.filter { !it.pin }.toImmutableList(),
                    interests.filter { it.pin }.toImmutableList(), paidFeatureStorage.getFeature("maxPinnedInterests").limit, hasMore)
            }
            localPreferencesRepository.setBoolean("following_changed", true)
        }
    }

    /**
     * Plain assignment, unlike the retry loops used by the message writers.
     */
    fun clearSnackMessages() {
        mutableSnackBarMessage.value = null
    }

    /**
     * Each tracking helper passes the interest name and the screen name MyTopics.
     */
    fun trackInterestOpen(interest: Interest) {
        logger.trackOpenInterest(interest.name, "MyTopics")
    }

    fun trackUnfollowInterest(interest: Interest) {
        logger.trackUnfollowInterestEvent(interest.name, "MyTopics")
    }

    fun trackPinInterest(interest: Interest) {
        logger.trackPinInterestEvent(interest.name, "MyTopics")
    }

    /**
     * Push tracking uses one event, with On here and Off in trackDisablePush.
     */
    fun trackEnablePush(interest: Interest) {
        logger.trackEnablePushInterest(interest.name, "MyTopics", "On")
    }

    fun trackDisablePush(interest: Interest) {
        logger.trackEnablePushInterest(interest.name, "MyTopics", "Off")
    }
}
