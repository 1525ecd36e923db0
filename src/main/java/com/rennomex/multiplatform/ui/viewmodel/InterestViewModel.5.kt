package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.ErrorItem
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toFeedCardsV1
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class InterestViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val followingRepository: FollowingRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines
) : ViewModel(), ContentExpiration {

    /**
     * Throws if the saved state has no "interest" entry, so this screen cannot be opened without
     * one.
     */
    var interestObject: InterestObject = checkNotNull(savedStateHandle.get<InterestObject>("interest"))
    private var interestJob: Job? = null
    private val eventItems = MutableStateFlow<List<Any>>(emptyList())
    override var currentPage = 0
    private val archiveCheck = MutableStateFlow(false)
    val isArchived = MutableStateFlow(false)
    val isFollow = MutableStateFlow(false)
    private var eventsJob: Job? = null
    private var carouselsJob: Job? = null
    private var awaitPendingLoad = false


    init {
        // Writes the object back so it is still in the saved state if the process is recreated.
        savedStateHandle["interest"] = interestObject

        viewModelScope.launch {
            interestRepository.getInterestByIdFlow(interestObject.id)
                .flowOn(coroutines.io)
                .collectLatest { interestEntity ->
                    withContext(coroutines.mainContext) {
                        isArchived.value = interestEntity?.isArchived == true
                    }
                }
        }
        viewModelScope.launch {
            followingRepository.getFollowingInterestsFlow()
                .map { followedInterests ->
                    followedInterests.any { it.id == interestObject.id }
                }
                .distinctUntilChanged()
                .flowOn(coroutines.io)
                .collect { followed ->
                    withContext(coroutines.mainContext) {
                        isFollow.value = isArchived.value && followed
                    }
                }
        }

        // Kept in a field so loadEvents can join it before loading the entity feed; it is set to
        // null when done.
        interestJob = viewModelScope.launch(coroutines.io) {
            // Reads isArchived and isFollow on the main context at this moment. If the flows above
            // have not emitted yet, these are still their false defaults.
            val errorCode = withContext(coroutines.mainContext) {
                updateInterestOrFollowFromServer(isArchived.value, isFollow.value)
            }
            errorCode?.let { error ->
                when (error.code) {
                    // Only 404, 410 and 403 are handled. 404 and 410 drop the local interest, 403
                    // unfollows it, and any other code is ignored.
                    404, 410 -> {
                        interestRepository.deleteInterest(interestObject.id)
                    }

                    403 -> {
                        followingRepository.unfollowEntity(
                            entityId = interestObject.id,
                            entityType = FollowableEntityType.INTEREST
                        )
                    }
                }
            }
            // Cleared so that a later join in loadEvents does not wait on a finished job.
            interestJob = null
        }
    }
    fun loadEvents(interestEntityId: String, page: Int, forceUpdate: Boolean) {
        val storageQualifier = "interest$interestEntityId"
        // Captured before launching, so the flag's value at call time decides which feed this call
        // loads.
        val shouldAwaitPageZero = awaitPendingLoad

        // A forced update cancels loads in flight and resets currentPage to -1, so the same-page
        // check below passes even for the page last requested. It also drops the stored stories
        // and pinned carousels.
        if (forceUpdate) {
            eventsJob?.cancel()
            carouselsJob?.cancel()
            currentPage = -1
            storyRepository.clear(storageQualifier)
            interestRepository.deleteCarousels("pinnedInterest", interestEntityId)
        }

        // Skips a repeated request for the page still loading. currentPage goes back to -1 once a
        // load ends, so the same page can be requested again later.
        if (page == currentPage) {
            return
        }

        eventsJob = coroutines.io.launch {
            runCatching {
                currentPage = page
                if (shouldAwaitPageZero) {
                    // Waits for the pending interest refresh, then loads the entity feed of the current interest.
                    interestJob?.join()
                    // Throws if interestObject no longer has the requested id. runCatching catches
                    // this, and the error item is shown.
                    val interest = requireNotNull(interestObject.takeIf { it.id == interestEntityId })
                    val type = requireNotNull(
                        FollowableEntityType.fromApiValue(interest.type.lowercase())
                    ) { "Unsupported interest entity type: ${interest.type}" }
                    val sourceId =
                        if (type == FollowableEntityType.SOURCE) {
                            // A blank sourceId falls back to the interest id. For example, a
                            // SOURCE interest with id "42" and a blank sourceId gives
                            // "/v7/feeds/entities/<apiValue>/42".
                            interest.source.sourceId.ifBlank { interest.id }
                        } else {
                            interest.id
                        }
                    val entityPath = "/v7/feeds/entities/${type.apiValue}/$sourceId"
                    storyRepository.loadFeedV7(
                        storageQualifier = "interest",
                        sorting = interestEntityId,
                        entityPath = entityPath,
                        page = page
                    ).toFeedCardsV1(
                        isCompactCards = appPreferences.isCompactCardsEnabled(),
                        isHideReadStories = appPreferences.isHideReadStoriesEnabled()
                    )
                } else {
                    val path = "/v06/story/feed/interest/$interestEntityId"
                    storyRepository.loadStories(
                        storageQualifier = "interest",
                        sorting = interestEntityId,
                        path = path,
                        page = page,
                        hideRead = appPreferences.isHideReadStoriesEnabled()
                    ).map { story ->
                        story.toDomainStory(
                            isTablet = appPreferences.isTablet(),
                            isCompactCards = appPreferences.isCompactCardsEnabled()
                        )
                    }
                }
            }.onSuccess { items ->
                eventItems.update { items.filterNotNull() }
                // Reset after every finished load so the next call, for any page, goes through.
                currentPage = -1
                if (page == 0) {
                    withContext(coroutines.mainContext) {
                        com.rennomex.multiplatform.ui.viewmodel.PersistInterestStateAction()
                    }
                }
            }.onFailure { throwable ->
                logger.logError(throwable, "loadEvents(interest=$interestEntityId)")
                currentPage = -1
                // A cancelled load (for example from a forced update) is logged but does not
                // replace the list with the error item.
                if (throwable is CancellationException) return@launch
                eventItems.value = listOf(
                    ErrorItem(
                        icon = Res.drawable.ic_m_empty_placeholder,
                        title = stringProvider.getString(Res.string.something_went_wrong),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later)
                    )
                )
            }
        }
        // Runs on every call that passes the page check, independent of whether the events load
        // succeeds.
        loadCarousels(interestEntityId)
    }
    companion object
}
