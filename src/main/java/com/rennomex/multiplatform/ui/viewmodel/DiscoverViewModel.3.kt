package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.tracking.followInterest as trackFollowInterest
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

/**
 * Holds the Discover screen state: carousels, collections and local news load in parallel jobs
 * that every getDiscovery call cancels and restarts, and interest follows go through
 * followInterest.
 */
class DiscoverViewModel(
    private val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val discoveryRepository: DiscoveryRepository,
    private val collectionRepository: CollectionRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    companion object

    /** Job of the latest follow request */
    private var discoveryJob: Job? = null

    /** Carousels job, cancelled when getDiscovery is called again */
    private var carouselsJob: Job? = null

    /** Collections job, cancelled when getDiscovery is called again */
    private var collectionsJob: Job? = null

    /** Local news job, cancelled when getDiscovery is called again */
    private var localNewsJob: Job? = null

    /** Ids of interests with a follow request in flight */
    private val pendingInterestIds: MutableList<String> = mutableListOf()
    /**
     * Starts as Loading until the first content arrives.
     */
    private val uiState: MutableStateFlow<UiStateDiscovery> = MutableStateFlow(UiStateDiscovery.Loading)

    private val isFollowUpdating: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val refreshEventsFlow: SharedFlow<Unit> = MutableSharedFlow()
    private val snackBarMessage: MutableStateFlow<SnackBarMessage?> = MutableStateFlow(null)
    private val showDiscoveryBanner: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isStoriesEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isTopicsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isLocalNewsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val carousels: MutableStateFlow<List<CarouselObject>?> = MutableStateFlow(null)
    private val collectionsFlow: MutableStateFlow<CollectionParts?> = MutableStateFlow(null)
    private val discoveryState: MutableStateFlow<DiscoveryState?> = MutableStateFlow(null)
    private val dialogState: MutableStateFlow<Any?> = MutableStateFlow(null)

    fun followInterest(userId: String, interest: Interest) {
        // A second request for an interest whose id is still pending is ignored. The id is
        // released when the request finishes, whether it succeeds or fails.
        if (!pendingInterestIds.contains(interest.id)) {
            discoveryJob = coroutines.io.launch {
                pendingInterestIds.add(interest.id)
                runCatching {
                    trackFollowInterest(logger, interest.name, "Discover")
                    val result = discoveryRepository.followInterest(userId, interest.id)
                    // Set before the error check, so it is recorded even when the follow returns
                    // an error.
                    localPreferencesRepository.setBoolean("following_changed", true)
                    if (result.error.isNotEmpty()) {
                        when (result.errorCode) {
                            // Error code 0 is the only error shown with a "Subscribe" action. Code
                            // 88 shows nothing, and any other code shows the plain error text.
                            0 -> snackBarMessage.update {
                                SnackBarMessage(message = result.error, actionLabel = "Subscribe")
                            }
                            // No snack bar for this error code
                            88 -> Unit
                            else -> snackBarMessage.update {
                                SnackBarMessage(message = result.error)
                            }
                        }
                        // Set for every non-empty error, including code 88, which shows no snack
                        // bar.
                        localPreferencesRepository.setBoolean("interestLimit", true)
                    } else {
                        snackBarMessage.update {
                            SnackBarMessage(
                                message = stringProvider.getString(Res.string.follow_feedback, interest.name)
                            )
                        }
                        localPreferencesRepository.setBoolean("sections_modified", true)
                    }
                    // Discovery is reloaded after every follow that completes, whether it
                    // succeeded or returned an error.
                    getDiscovery()
                }.onFailure {
                    // Released on failure as well as on success, so the same interest can be
                    // retried.
                    pendingInterestIds.remove(interest.id)
                }.onSuccess {
                    pendingInterestIds.remove(interest.id)
                }
            }
        }
    }

    fun getDialog(): StateFlow<Any?> {
        return dialogState
    }

    private fun shouldShowLocalNews(): Boolean {
        return betaMembership.showLocalNews()
    }

    /**
     * Runs on the IO context so that callers on the main thread are not blocked.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(false)
    }

    fun getDiscovery(useCache: Boolean = false) {
        // Read before discoveryState is cleared below, so the chosen local news location carries
        // over into the reload.
        val selectedLocationId = discoveryState.value?.localNewsModule?.selectedLocationId

        // Cancel all running calls
        carouselsJob?.cancel()
        collectionsJob?.cancel()
        localNewsJob?.cancel()

        // Null means "not loaded yet". loadCarousels sets an empty list when loading fails, so the
        // two cases stay apart.
        carousels.value = null
        collectionsFlow.value = null
        discoveryState.value = null

        // Set loading state
        if (uiState.value !is UiStateDiscovery.Content) uiState.update { UiStateDiscovery.Loading }

        // The three loads start independently and are not awaited, so they may finish in any
        // order.
        loadCarousels(useCache)
        loadGroundCollections(useCache)
        loadLocalNews(selectedLocationId)
    }

    fun getScrollToTopEvents(): SharedFlow<Unit> {
        return refreshEventsFlow
    }

    fun getShowLocalNews(): StateFlow<Boolean> {
        return isLocalNewsEnabled.asStateFlow()
    }

    fun getShowUpdateDiscoverTab(): StateFlow<Boolean> {
        return isTopicsEnabled.asStateFlow()
    }

    fun getShowV1DiscoverInfoBanner(): StateFlow<Boolean> {
        return isStoriesEnabled.asStateFlow()
    }

    fun getShowV1TopBar(): StateFlow<Boolean> {
        return showDiscoveryBanner.asStateFlow()
    }

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> {
        return snackBarMessage.asStateFlow()
    }

    fun getUiState(): StateFlow<UiStateDiscovery> {
        return uiState
    }

    private fun shouldShowMostWrittenAbout(): Boolean {
        return betaMembership.showMostWrittenAbout()
    }

    private fun shouldUpdateDiscoverTab(): Boolean {
        return betaMembership.updateDiscoverTab()
    }

    fun isRefreshing(): StateFlow<Boolean> {
        return isFollowUpdating.asStateFlow()
    }

    private fun loadCarousels(useCache: Boolean) {

        carouselsJob = coroutines.io.launch {
            runCatching {
                // The updateDiscoverTab beta flag chooses between topic recommendations and the
                // standard carousels. Both use the same useCache value.
                if (shouldUpdateDiscoverTab()) discoveryRepository.getDiscoveryTopicRecommendations(
                    useCache
                )
                else discoveryRepository.getDiscoveryCarousels(useCache)
            }.also { result ->
                result.exceptionOrNull()?.let { error ->
                    if (error is CancellationException) throw error
                    // A CancellationException, raised when getDiscovery cancels this job, is
                    // rethrown before this point. It is therefore neither logged nor turned into
                    // an empty carousel list.
                    logger.logError(
                        error = error,
                        message = "loadDiscoveryCarousels(useCache=$useCache) failed"
                    )
                    carousels.value = emptyList()
                }
                // Only a successful result replaces the carousels. A failure has already set an
                // empty list above.
                result.getOrNull()?.let {
                    carousels.value = it
                }
            }
        }
    }

}
