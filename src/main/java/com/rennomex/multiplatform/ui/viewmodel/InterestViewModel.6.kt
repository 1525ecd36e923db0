package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.update.BackgroundUpdateTimer
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.UpdateTimer
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.interest_pin_feedback
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the screen state of one interest as separate flows for the content, its properties,
 * snackbar messages, event items and the interest itself.
 */
class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val permissionService: PermissionService,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val growthBook: MultiplatformGrowthBook,
) : ViewModel(), ContentExpiration {
    private val _uiState = MutableStateFlow<UiStateInterestContent>(UiStateInterestContent.Loading)

    private val _interestProperties = MutableStateFlow<InterestProperties?>(null)

    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    private val _eventItems = MutableStateFlow<List<Any>>(emptyList())

    private val _interestState = MutableStateFlow<Interest?>(null)

    lateinit var interest: Interest
    private var interestObject: InterestObject? = null
    private var eventsJob: Job? = null
    private var interestJob: Job? = null
    private var carouselsJob: Job? = null

    private var backgroundUpdateTimer: BackgroundUpdateTimer? = null
    private var _updateTimer: UpdateTimer? = null
    private var followJob: Job? = null

    companion object

    fun loadInterest(interestId: String) {
        // Cancelling the previous load first keeps a slower earlier request from overwriting the
        // state of a later one.
        interestJob?.cancel()
        interestJob =
            coroutines.io.launch {
                runCatching { interestRepository.getInterestObject(interestId, false) }
                    .onSuccess { interestObject ->
                        this@InterestViewModel.interestObject = interestObject
                        // This property is lateinit, so reading it before the first successful
                        // load throws.
                        interest = interestObject.toInterest()

                        _interestState.update { interest }
                        _interestProperties.update {
                            InterestProperties(
                                interest.id,
                                interest.name,
                                interest.shareUrl,
                                interest.follow,
                                interest.push,
                            )
                        }
                    }
                    .onFailure { ex ->
                        // Cancellation must propagate instead of being shown as an error
                        if (ex is CancellationException) throw ex

                        // A failed load replaces the whole screen state with an error carrying a
                        // placeholder image and two messages.
                        val emptyPlaceholder =
                            Res.drawable
                                .ic_m_empty_placeholder
                        UiStateInterestContent.Error(
                            emptyPlaceholder,
                            stringProvider.getString(Res.string.something_went_wrong),
                            stringProvider.getString(Res.string.please_restart_try_later),
                        )
                            .also { _uiState.value = it }
                    }
            }
    }

    /**
     * Load more events for the interest to the event list.
     */
    fun loadMoreEvents() {
        // Paging only runs once content is shown; while loading or after an error this is a no-op.
        val content = _uiState.value as? UiStateInterestContent.Content ?: return
        // The offset counts only Story and StoryCardV1 entries, so other items mixed into the list
        // (separators, carousels) do not shift the paging position; for example three stories and
        // two headers give offset 3.
        val offset = _eventItems.value.count {
            it is Story || it is StoryCardV1
        }
        loadEvents(content.interest.id, offset)
    }

    /**
     * All running jobs and both timers are stopped so no work outlives the view model; interestJob
     * is not cancelled here.
     */
    override fun onCleared() {
        super.onCleared()
        eventsJob?.cancel()
        carouselsJob?.cancel()
        followJob?.cancel()
        backgroundUpdateTimer?.dropTimer()
        backgroundUpdateTimer = null
        _updateTimer?.dropTimer()
        _updateTimer = null
    }

    /**
     * Opens the system settings page for the notification permission.
     */
    fun openNotificationPermissionSettings() {
        permissionService.openSettingPage(Permission.NOTIFICATIONS)
    }


    /**
     * Pin the selected interest
     */
    fun pinInterest(interest: Interest, onFailure: () -> Unit) {
        coroutines.io.launch {
            // Only success is handled; an exception from the repository is captured by runCatching
            // and neither calls onFailure nor reloads.
            runCatching { followingRepository.pinInterest(interest.id) }
                .onSuccess { result ->
                    if (!result.success) {
                        // The failure callback touches UI, so it is switched to the main context
                        // while the rest of the work stays on the io scope.
                        withContext(coroutines.mainContext) {
                            onFailure()
                        }
                        // Reloading after a rejected pin resyncs the shown follow and pin state
                        // with the repository.
                        loadInterest(interest.id)
                        // Returning here skips the analytics event and the confirmation snackbar,
                        // which are only for a successful pin.
                        return@launch
                    }
                    logger.logAmplitudeEvent(
                        "Interest-Favorite",
                        persistentMapOf("Name" to interest.name, "View" to "My Topics")
                    )
                    _snackBarMessage.update {
                        SnackBarMessage(
                            message = stringProvider.getString(
                                Res.string.interest_pin_feedback,
                                interest.name
                            )
                        )
                    }
                    // Reloading after a successful pin refreshes the interest properties so the
                    // pin change is reflected.
                    loadInterest(interest.id)
                }
        }
    }

}
