package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.interest.InterestProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
    private val coroutines: MultiplatformCoroutines
) : ViewModel(), ContentExpiration {

    private var carouselsJob: Job? = null
    private var followJob: Job? = null

    private var currentInterestId: String? = null

    // When set, carousels are cleared instead of fetched.
    private var awaitPendingLoad: Boolean = false

    private val uiState = MutableStateFlow<UiStateInterestContent>(UiStateInterestContent.Loading)
    private lateinit var interest: Interest
    private val interestProperties = MutableStateFlow(InterestProperties())
    private val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    private val eventItems = MutableStateFlow<List<Any?>?>(null)
    private val carousels = MutableStateFlow<List<Any>?>(null)
    private var interestObject: InterestObject? = null
    private val interestState = MutableStateFlow<Interest?>(null)
    private val dialogState = MutableStateFlow<Any?>(null)

    companion object

    /**
     * Resets the state and loads the interest for a non-blank [interestId].
     * Does NOT trigger a load if called with the same id twice.
     */
    fun initialize(interestId: String) {
        if (interestId.isBlank()) return

        // Repeat calls with the same id are ignored, so a screen re-entering composition does not
        // reset state or start a second load.
        if (currentInterestId == interestId) return

        // The id is recorded before the fetch starts, so a failed load is not retried by calling
        // initialize again with the same id.
        currentInterestId = interestId
        // Cached data from the previous interest is dropped so the screen shows Loading rather
        // than stale content.
        interestObject = null
        uiState.value = UiStateInterestContent.Loading
        eventItems.value = null
        carousels.value = null
        interestState.value = null
        fetchInterest(interestId)
    }

    /**
     * Load carousels independently of the main interest content.
     */
    fun loadCarousels(interestId: String) {
        // Any earlier carousel load is cancelled first, so a slower older request cannot overwrite
        // newer carousels.
        carouselsJob?.cancel()
        // The pending-load flag wins over fetching: an empty list marks the carousels as settled
        // instead of leaving them null.
        if (awaitPendingLoad) {
            carousels.value = emptyList()
            return
        }
        carouselsJob = coroutines.io.launch {
            // On failure the carousels keep their previous value and the error is only logged.
            runCatching { loadPinnedCarousels(interestId) }
                .onFailure { error ->
                    logger.logError(error, "load carousels for interest=$interestId failed")
                }
                .getOrNull()
                ?.let { carousels.value = it }
        }
    }

    /**
     * Loads the interest and the first page of its events in the background.
     */
    fun fetchInterest(interestId: String){
        // This job is not tracked, so repeated calls run in parallel; events load only after
        // loadInterest returns.
        coroutines.io.launch {
            loadInterest(interestId)
            loadEvents(interestId, 0)
        }

    }

    fun followClicked(item: Interest) {
        // Cancelling the previous toggle keeps rapid taps from running two follow actions at once.
        followJob?.cancel()
        followJob = coroutines.io.launch {
            // The launching scope is passed so the action runs under followJob and is cancelled
            // with it.
            toggleFollowInterestAction(item, this)
        }
    }

    fun getDialog(): StateFlow<Any?> = dialogState

    fun getPermissionService(): PermissionService = permissionService

    fun getPropertiesState(): StateFlow<InterestProperties> = interestProperties

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()

    fun getUiState(): StateFlow<UiStateInterestContent> = uiState

    /**
     * Resolve the interest ID from the saved state or the navigation route.
     */
    fun resolveInterestId(): String? =
        savedStateHandle.get<String>("interest_id")
            ?: savedStateHandle.get<String>("interestId")
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.NewsNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.AlertsNav.Interest>().interestId }.getOrNull()
            ?: runCatching { savedStateHandle.toRoute<ScreenRoutes.ProfileNav.Interest>().interestId }.getOrNull()


    fun impressionEvent(eventId: String) {
        // Impressions need the loaded interest for the parent id and cache key; calls before it
        // loads are dropped.
        if (!::interest.isInitialized) return
        coroutines.io.launch {
            runCatching {
                storyRepository.impressionEvent(
                    articleId = buildInterestCacheKey(),
                    sectorId = "",
                    eventId = eventId,
                    parentEntityId = interest.id,
                    parentEntityType = "interest",
                    domainName = "event"
                )
            }
                .onFailure { error ->
                    logger.logError(error, "impressionEvent(eventId=$eventId) failed")
                }
                .getOrNull()
                ?.toDomainStory(
                    isTablet = appPreferences.isTablet(),
                    showCompactCards = appPreferences.isCompactCardsEnabled()
                )?.let { individualStory ->
                    val storyResult = individualStory as? Story
                    // Replaces only the matching Story in the current event list; a null list
                    // stays null, and if the cast fails no item matches unless an item's id is
                    // null.
                    eventItems.update { items ->
                        items?.map { item -> if (item is Story && item.id == storyResult?.id) storyResult else item }
                    }
                }
        }
    }
}
