package com.rennomex.event.viewmodel

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.R
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryOwnership
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Clock
import timber.log.Timber
import vc.ucic.navigation.Navigation

class EventRoomViewModel(
    val application: Application,
    private val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    val logger: MultiplatformLogger,
    val navigation: Navigation,
    private val storyRepository: StoryRepository,
    private val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val localPreferences: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModel() {

    private var filteringOptions: List<FilteringOptions> = emptyList()

    @VisibleForTesting
    var selectedSource : Source? = null
    private var selectedSourceId: String? = null
    @VisibleForTesting
    var storyProperties: StoryProperties? = null
    @VisibleForTesting
    var storyContent: StoryContent? = null
    private var followJob : Job? = null
    private var followJob2 : Job? = null
    private var interests: List<Interest> = emptyList()

    private val storyContentLiveData = MutableLiveData<StoryContent>()
    private val _networkErrorLiveData = MutableLiveData<Throwable>()
    private val _genericErrorLiveData = MutableLiveData<Int>()
    private val _verifyMessageLiveData = MutableLiveData<Int>()
    private val snackBarChannel = Channel<SnackBarMessage>()
    val snackbarMessages: Flow<SnackBarMessage> = snackBarChannel.receiveAsFlow()
    private var titleLiveData = MutableLiveData<String>()
    private val _uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    private val _propertiesState = MutableStateFlow<StoryProperties?>(null)

    val eventTitleLiveData: LiveData<String>
        get() = titleLiveData

    val genericErrorLiveData: LiveData<Int>
        get() = _genericErrorLiveData

    val networkErrorLiveData: LiveData<Throwable>
        get() = _networkErrorLiveData

    val propertiesState: StateFlow<StoryProperties?>
        get() = _propertiesState

    val storyLiveData: LiveData<StoryContent>
        get() = storyContentLiveData

    val uiState: StateFlow<UiStateEventContent>
        get() = _uiState

    val verifyMessageLiveData: LiveData<Int>
        get() = _verifyMessageLiveData

    /**
     * Toggles following of the current story, sending the inverse of youFollow for the story
     * index.
     */
    fun followEvent() {
        val map : HashMap<String, String> = hashMapOf()
        storyContent?.let { story ->
            val isFollowing = storyProperties?.youFollow == true
            map["Type"] = (if(!isFollowing) "Follow" else "Unfollow")
            // Only the newest follow toggle stays live; a rapid second tap cancels the first
            // request before it finishes.
            followJob2?.cancel()
            followJob2 = coroutineScopeProvider.io.launch {
                followingRepository.followStory(story.index.toString() , !isFollowing )
            }
        }
        // The event is logged even when storyContent is null; the map is then empty and no request
        // is sent.
        logger.logAmplitudeEvent("EvRoom-Follow", map.toImmutableMap())
    }

    /**
     * Follows an interest, reports success by snackbar and refreshes the cache. Failures are
     * logged and never reach the listener; only an error in the response does.
     */
    fun followInterest(interest: Interest, listener: InterestFollowListener) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val followResponse = followingRepository.followInterest(interest.id)
                if (followResponse.error.isEmpty()) {
                    val feedback = application.getString(R.string.follow_feedback, interest.name)
                    val msgObj = SnackBarMessage(message = feedback)
                    snackBarChannel.send(msgObj)
                    cacheManager.updateCache()
                } else {
                    // Listener callbacks may touch views, so the error is delivered on the main
                    // dispatcher, not the io scope this coroutine runs in.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        listener.onInterestFollowError(followResponse.error)
                    }
                    // A failed follow is recorded as the interest limit being reached
                    localPreferences.setBoolean("interestLimit", true)
                    // Returning from runCatching counts as success, so onSuccess still rebuilds
                    // the UI state after a failed follow; the follow flag, interests list and
                    // preference flags below stay unchanged.
                    return@runCatching
                }
                // Only the matching interest is marked followed, with the current epoch-millis
                // time; when storyProperties is null it stays null.
                storyProperties = storyProperties?.let {
                    val interests = it.interests.replace(
                        compare = {item -> item.id == interest.id},
                        newValue = interest.copy(
                            follow = true,
                            lastUpdateTime = Clock.System.now().toEpochMilliseconds()
                        )
                    )
                    it.copy(interests = interests.toImmutableList())
                }
                // The interests list is refetched after the local update, so a failure here leaves
                // storyProperties updated but interests stale, and skips the two flags below.
                interests = followingRepository.getAllFollowings(true).interests.map {
                    it.toInterest()
                }
                localPreferences.setBoolean("sections_modified", true)
                localPreferences.setBoolean("following_changed", true)
            }.onFailure { error ->
                Timber.e(error, "followClicked() failed with exception")
            }.onSuccess {
                // buildStoryContent runs inside update, so it may run more than once if the state
                // changes concurrently; it should have no side effects.
                _uiState.update {
                    val content = buildStoryContent()
                    UiStateEventContent.Content(content.first, content.second)
                }
            }
        }
    }

    /**
     * Maps the story ownership into UI models and picks the category with the lowest percentage.
     * With null input it returns null.
     */
    private fun parseOwnership(ownership: StoryOwnership?) : OwnershipPart? {
        ownership ?: return null
        val categories = ownership.categories.map { category ->
            Ownership(category.name, category.percentage, category.color, category.sources.map { ownership ->
                Owner(ownership.name, ownership.sources.map { ownerSource ->
                    OwnerSource(id = ownerSource.id,
                        interestId = ownerSource.interestId, name = ownerSource.name)}) }) }
        // With categories at 60, 25 and 15 this yields "15%"; with no categories it yields "0%".
        val smallestOwnershipCat = findMinPercentage(ownership).toString() + "%"
        // On ties minByOrNull keeps the first category, so the name matches the first lowest
        // entry.
        val smallestOwnershipCatName = findMinPercentageCategoryName(ownership)
        return OwnershipPart(categories, smallestOwnershipCatName, smallestOwnershipCat)
    }

    @VisibleForTesting
    fun findMinPercentage(ownership: StoryOwnership?) : Int {
        // An empty or null ownership gives 0, not an error.
        return ownership?.categories?.minOfOrNull { it.percentage } ?: 0
    }

    @VisibleForTesting
    fun findMinPercentageCategoryName(ownership: StoryOwnership?) : String {
        // An empty or null ownership gives an empty name.
        return ownership?.categories?.minByOrNull { it.percentage }?.name ?: ""
    }

    @VisibleForTesting
    fun handleRearrangeSources(order: SortOder): Unit? {
        storyContent ?: return null
        val amplitudeEvent: HashMap<String, String> = hashMapOf()
        val sortType = when(order) {
            SortOder.TIME_ASC -> "timeOL"
            SortOder.TIME_DESC -> "timeLO"
            SortOder.LOCATION -> "Location"
            SortOder.BIAS -> "biasLR"
            SortOder.FACTUALITY_ASC -> "factLH"
            SortOder.FACTUALITY_DESC -> "factHL"
            SortOder.NAME_ASC -> "alphaAZ"
            SortOder.NAME_DESC -> "alphaZA"
            else -> "Unknown"
        }
        amplitudeEvent["Sort"] = sortType
        logger.logAmplitudeEvent("EvRoom-Sort", amplitudeEvent.toImmutableMap())
        // The stored filteringOptions are reused, so changing the sort keeps the active filters.
        return applySortAndFilters(order, filteringOptions)
    }

    /**
     * Stores the selected source and its id, and posts its title so callers off the main thread
     * can update the event title.
     */
    fun handleSourceSelection(source: Source) {
        selectedSource = source
        selectedSourceId = source.id
        titleLiveData.postValue(source.title)
    }

    companion object
}
