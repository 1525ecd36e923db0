/*
 * Runs the screen for one event (story): it loads the story and its sources, builds the list of UI
 * sections, and handles user actions such as sorting, following, changing bias and removing a
 * source. fetchEventRoom first clears all state with clean. It then loads the story overview and
 * the sources concurrently, each under its own timeout, and stores them in mutable fields. After
 * that it starts loadExtras and fetchStoryParts. buildStoryContent reads those fields
 * (storyContent, sources, items, sortOrder, filteringOptions, selectedSource, altMedia,
 * storyProperties) to produce the switch and item list, and nearly every action mutates some of
 * the fields and then republishes uiState from a fresh build. Each long-running action keeps its
 * Job in a field, so that a newer call of the same kind can cancel the older one before starting.
 */
package com.rennomex.event.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.compose.material3.SnackbarDuration
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.R
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.event.listener.BiasActionResultListener
import com.rennomex.eventlist.share.shareStory
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.repository.extensions.replace
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.repository.type.FactualityBucketType.HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.LOW
import com.rennomex.multiplatform.repository.type.FactualityBucketType.MIXED
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_HIGH
import com.rennomex.multiplatform.repository.type.FactualityBucketType.VERY_LOW
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.isPremium
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.extensions.toDomainStory
import com.rennomex.multiplatform.ui.domain.extensions.toInterest
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.BiasDistribution
import com.rennomex.multiplatform.ui.domain.story.BiasPart
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.domain.story.Factuality
import com.rennomex.multiplatform.ui.domain.story.FactualityPart
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked
import com.rennomex.multiplatform.ui.domain.story.Owner
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import com.rennomex.multiplatform.ui.domain.story.StoryAltMedia
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.domain.story.StoryFactualitySection
import com.rennomex.multiplatform.ui.domain.story.StoryOwnership
import com.rennomex.multiplatform.ui.domain.story.StoryPart
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.story.StoryRecomendedCoverageUiItem
import com.rennomex.multiplatform.ui.domain.story.StorySimilarItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryItem
import com.rennomex.multiplatform.ui.domain.story.StorySummaryMedia
import com.rennomex.multiplatform.ui.domain.story.StoryToolbarPlaceholderUiItem
import com.rennomex.multiplatform.ui.domain.story.getPercentageItem
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.utils.getFactualityBucket
import com.rennomex.multiplatform.ui.domain.utils.getMapForFactuality
import com.rennomex.multiplatform.ui.extensions.filterSourcesByFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.getFilterOderFromSting
import com.rennomex.multiplatform.ui.extensions.getSortOderFromString
import com.rennomex.multiplatform.ui.extensions.sortSources
import com.rennomex.multiplatform.ui.extensions.toAltMedia
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import com.rennomex.multiplatform.ui.extensions.toInsights
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.extensions.toStorySource
import com.rennomex.multiplatform.ui.extensions.toSummary
import com.rennomex.multiplatform.ui.listener.InterestFollowListener
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent
import com.rennomex.multiplatform.ui.viewmodel.UiStateEventContent.Content
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.source.remove.listener.SourceActionResultListener
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.alt_media_locked_title
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import org.jetbrains.compose.resources.getString
import retrofit2.HttpException
import timber.log.Timber
import vc.ucic.navigation.Navigation

/**
 * Keeps one event room's state in plain mutable fields that coroutines launched from its methods
 * read and write. The work runs either in viewModelScope, which is cancelled when the ViewModel is
 * cleared, or in the io and main scopes from coroutineScopeProvider. Because every UI refresh goes
 * through buildStoryContent, a field must be assigned before the rebuild that is meant to show it.
 */
@Suppress("TooManyFunctions")
class EventRoomViewModel(
    private val application: Application,
    internal val appPreferences: AppPreferences,
    private val storyActionsApi: StoryActionsApi,
    private val logger: MultiplatformLogger,
    private val navigation: Navigation,
    internal val storyRepository: StoryRepository,
    internal val sourceRepository: SourceRepository,
    private val followingRepository: FollowingRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModel() {

    /**
     * The source shown in the summary card. buildStoryContent gives it priority over
     * selectedSourceId when choosing the index, and fills it with the first pick when it is still
     * null. applySortAndFilters and clean reset it to null.
     */
    @VisibleForTesting
    var selectedSource: Source? = null
    /**
     * Id of the source to re-select after a load. fetchEventRoom stores its argument here, turning
     * an empty string into null, and buildStoryContent looks for this id in the sorted list.
     */
    private var selectedSourceId: String? = null
    @VisibleForTesting
    var storyProperties: StoryProperties? = null
    @VisibleForTesting
    var storyContent: StoryContent? = null
    /**
     * Null until a story loads. While it is null, buildStoryContent builds no coverage item, and
     * the summary and breakdown items fall back to TIME_ASC and UNKNOWN respectively.
     */
    private var sortOrder: SortOder? = null
    /**
     * Derived from the sort order: fetchEventRoom takes it from the story's sort string and
     * applySortAndFilters from the chosen order. It is passed to filterSourcesBySort as the first
     * step of shaping the source list.
     */
    private var filterOrders: List<FilterOder>? = null
    /**
     * The user's current filter selection. It is applied after filterOrders, and both
     * fetchEventRoom and clean reset it to empty.
     */
    private var filteringOptions: List<FilteringOptions> = emptyList()
    /**
     * Alternative-media block after the locking rules have been applied. It is set only when
     * AltMediaContextLambda gets a non-null result, and it is passed into the coverage item.
     */
    private var altMedia: StoryAltMedia? = null
    /**
     * Followed interests, refreshed from followingRepository after a follow or unfollow. The
     * carousel in buildStoryContent reads storyProperties.interests rather than this field.
     */
    private var interests: List<Interest> = emptyList()

    /**
     * Each job is kept so that a repeat of the same action can cancel its predecessor. feedJob is
     * shared by saveForLater and unsaveForLater, biasJob by changeBias and restoreBias, loadJob
     * serves fetchEventRoom, extrasJob loadExtras, similarJob loadMoreSimilarStories, followJob2
     * followEvent, and mentionJob trackEventOpen.
     */
    private var feedJob: Job? = null
    private var extrasJob: Job? = null
    private var similarJob: Job? = null
    private var loadJob: Job? = null
    private var followJob: Job? = null
    private var mentionJob: Job? = null
    private var followJob2: Job? = null
    private var followJob3: Job? = null
    private var biasJob: Job? = null
    private var impressionJob: Job? = null

    /**
     * Selected breakdown tab. fetchEventRoom copies the story's value only while this is empty,
     * and clean leaves it untouched, so a choice made through selectBreakdown survives later loads
     * in the same ViewModel.
     */
    var breakdown: String = ""
    /**
     * Id of the story last reported by impressionEvent. buildStoryContent uses it to find the
     * current entry in the similar-stories list, and the index is -1 when no Story matches.
     */
    var subtitle: String = ""
    /**
     * The unfiltered source list of the story. The sorted and filtered view is recomputed from it
     * on every build.
     */
    var sources: List<Source> = emptyList()
    /**
     * The similar-stories list from the "moreLike" feed. loadMoreSimilarStories replaces it
     * wholesale, while the save and graphics handlers swap single Story entries by id.
     */
    var items: List<Any> = emptyList()

    var declaredInterests: List<Interest> = emptyList()

    /**
     * Set on the main thread in fetchEventRoom, because viewModelScope runs on the main dispatcher
     * and LiveData.value must be set from the main thread.
     */
    private val storyContentLiveData = MutableLiveData<StoryContent>()
    val storyPropertiesLiveData: MutableLiveData<StoryProperties?> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable?> = MutableLiveData()
    private val _networkErrorLiveData = MutableLiveData<Throwable>()
    private val _genericErrorLiveData = MutableLiveData<Int>()
    private val _verifyMessageLiveData = MutableLiveData<Int>()
    val showSnackBar: MutableLiveData<Int?> = MutableLiveData()
    val hideSnackBar: MutableLiveData<Int?> = MutableLiveData()
    /**
     * With a buffered channel, send suspends only once the buffer is full, whereas trySend in
     * applySortAndFilters drops the message in that case. receiveAsFlow hands each message to a
     * single collector, so a message is shown once.
     */
    private val snackbarChannel = Channel<SnackBarMessage>(Channel.BUFFERED)
    val snackbarMessages: Flow<SnackBarMessage> = snackbarChannel.receiveAsFlow()
    private var titleLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Starts as Loading, and clean puts it back to Loading. It becomes Content after a successful
     * build, or Error only when a load fails while no content is shown.
     */
    private val _uiState = MutableStateFlow<UiStateEventContent>(UiStateEventContent.Loading)
    /**
     * Mirrors storyProperties for Compose observers. updateFollowState pushes the new follow flag
     * here, and clean resets it to null.
     */
    internal val _propertiesState = MutableStateFlow<StoryProperties?>(null)

    val eventTitleLiveData: LiveData<String?>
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
     * The collection runs in viewModelScope, so it stops when the ViewModel is cleared. A change
     * to any other key is ignored.
     */
    init {
        // Reload the current event room when the feature list setting changes
        localPreferencesRepository.changeEventFlow.onEach { storage ->
            if (storage?.key == "featureList") {
                // The id is read before clean runs, because clean sets storyContent to null.
                // Clearing first also means fetchEventRoom's same-id early return cannot skip the
                // reload.
                storyContent?.id?.let {
                    clean()
                    fetchEventRoom(it, "")
                }
            }
        }.launchIn(scope = viewModelScope)
    }

    // When disabled, keeps only the first item and replaces the following mentions
    // with a single locked entry naming their creators
    private suspend fun buildLockedAltMedia(
        disabled: Boolean,
        storyAltMedia: StoryAltMedia?,
    ) = if (storyAltMedia?.items?.isEmpty() == true) {
        // An empty item list gives null, so no alternative-media section is built. A null list
        // does not match this test and falls through to the branches below.
        null
    } else if (!disabled) {
        // With the lock off, the block is returned exactly as fetched.
        storyAltMedia
    } else {
        val items = ArrayList<Any>()
        if (storyAltMedia == null) {
            // With the lock on but no block at all, an empty StoryAltMedia is returned instead of
            // null.
            StoryAltMedia(items)
        } else {
            // A null item list leaves items empty. first() cannot fail here, because an empty list
            // already returned null above.
            storyAltMedia.items?.let { ai ->
                items.add(ai.first())
                var creatorNames: String
                val m1 = ai.getOrNull(index = 1) as? MentionAndOpinion
                val m2 = ai.getOrNull(index = 2) as? MentionAndOpinion
                // Names come from the mentions at positions 1 and 2. For example, names A and B
                // give "A, B"; B alone gives "B"; A with no name on the second mention gives "A";
                // neither gives "".
                creatorNames = if (m2?.creatorName != null) {
                    val secondName = m2.creatorName ?: ""
                    val firstName = m1?.creatorName
                    if (firstName != null) "$firstName, $secondName" else secondName
                } else if (m1 != null) {
                    m1.creatorName ?: ""
                } else ""
                // When no creator name is found, only the first item remains and no locked entry
                // is added.
                if (creatorNames.isNotEmpty()) {
                    val title = stringProvider.getString(Res.string.alt_media_locked_title, creatorNames)
                    // The images are taken from whichever of the two mentions exist; a missing
                    // mention contributes null.
                    val locked = MentionAndOptionLocked(title, m1?.creatorImage, m2?.creatorImage)
                    items.add(locked)
                }
            }
            StoryAltMedia(items)
        }
    }

    /**
     * Delegates to FollowStoryLambda, which calls the API, updates the follow state and sends the
     * snackbar.
     */
    private suspend fun followEvent(
        content: StoryContent,
        follow: Boolean
    ) {
        FollowStoryLambda(follow, this, content).invoke()
    }

    /**
     * Removing the Job key makes withContext run on the IO dispatcher while staying a child of the
     * caller's job. Cancelling fetchStoryParts or loadJob therefore also cancels the
     * alternative-media load.
     */
    private suspend fun loadAltMedia(content: StoryContent) {
        AltMediaContextLambda(
            coroutineScopeProvider.io.coroutineContext.minusKey(Job),
            content,
            this
        ).invoke()
    }

    /**
     * Reports a successful bias change for the given source, with an empty string as the second
     * argument.
     */
    private class SourceBiasSuccessLambda(
        private val listener: BiasActionResultListener,
        private val sourceId: String
    ) {
        suspend operator fun invoke() {
            listener.changeSourceBiasSuccess(sourceId, "")
        }
    }

    /**
     * Passes the API error's code and text to the listener; changeBias invokes it on the main
     * context.
     */
    private class SourceBiasErrorLambda(
        private val listener: BiasActionResultListener,
        private val error: GroundApiException
    ) {
        suspend operator fun invoke() {
            listener.errorChangeBias(error.errorCode, error.errorText)
        }
    }

    /**
     * Wraps fetchStoryWithSources so that fetchEventRoom can run it inside withTimeoutOrNull.
     */
    private class LoadStoryWithSourcesLambda(
        private val model: EventRoomViewModel,
        private val sourceId: String
    ) {
        suspend operator fun invoke(): Pair<StoryContent, List<Source>> {
            return model.fetchStoryWithSources(sourceId)
        }
    }

    /**
     * Follows or unfollows the story through the API. On success it then updates the follow state,
     * shows a snackbar and refreshes the cache, in that order.
     */
    private class FollowStoryLambda(
        private val follow: Boolean,
        private val model: EventRoomViewModel,
        private val content: StoryContent
    ) {
        suspend operator fun invoke() {
            // A non-successful HTTP response is turned into an HttpException inside runCatching,
            // so it takes the same failure path as a network error.
            val result = runCatching {
                val response = if (follow) {
                    model.storyActionsApi.followStory(content.id)
                } else {
                    model.storyActionsApi.unfollowStory(content.id)
                }
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Cancellation is rethrown so that a cancelled follow is not posted to
                // errorLiveData as an error.
                if (error is CancellationException) {
                    throw error
                }
                Timber.e(error, "followEvent() failed")
                model.errorLiveData.postValue(error)
            }
            // Any failure stops here, so the state update, snackbar and cache refresh happen only
            // after a successful response.
            if (!result.isSuccess) {
                return
            }
            // This changes storyProperties only when its id equals the followed story's id.
            model.updateFollowState(content.id, follow)
            model.sendFollowSnackBar(follow)
            model.refreshCacheAfterSave()
        }
    }

    /**
     * Routes a FollowResult by error code. Code 0 opens the interest dialog with the result's
     * error text, and every other code except 88 shows that text as a follow error.
     */
    private class InterestFollowResultLambda(
        private val result: FollowResult,
        private val listener: InterestFollowListener
    ) {
        suspend operator fun invoke() {
            when (result.errorCode) {
                0 -> listener.showInterestDialog(
                    result.error
                )
                // Error code 88 shows nothing
                88 -> Unit
                else -> listener.showFollowError(result.error)
            }
        }
    }

    /**
     * Fetches the alternative media and converts it. Each flag passed to toAltMedia is the
     * negation of a paid feature, so true means that feature is off for the user.
     */
    private class AltMediaFetchLambda(
        private val model: EventRoomViewModel,
        private val content: StoryContent
    ) {
        suspend operator fun invoke(): StoryAltMedia {
            return model.storyRepository.getStoryAltMedia(content.id)
                .toAltMedia(
                    !model.paidFeatureStorage.getFeature("factualityData").enabled,
                    !model.paidFeatureStorage.getFeature("ownershipData").enabled,
                    !model.paidFeatureStorage.getFeature("altMediaMentionShowTimestamp").enabled
                )
        }
    }

    /**
     * Returns null when the story has no alternative media, when the "vantageVisibility" feature
     * is off, or when the fetch times out or fails inside loadWithTimeout. Otherwise the block is
     * locked when the "altMediaMentionLimit" feature's limit equals 1.
     */
    private class AltMediaLoadLambda(
        private val content: StoryContent,
        private val model: EventRoomViewModel
    ) {
        suspend operator fun invoke(): StoryAltMedia? {
            if (content.altMediaCount <= 0) return null
            if (!model.paidFeatureStorage.getFeature("vantageVisibility").enabled) return null

            val media = model.loadWithTimeout(
                "alternative media",
                content.id
            ) {
                AltMediaFetchLambda(model, content).invoke()
            } ?: return null

            return model.buildLockedAltMedia(
                model.paidFeatureStorage.getFeature("altMediaMentionLimit").limit == 1,
                media
            )
        }
    }

    /**
     * Runs the load in the given context. A null result returns early, which leaves altMedia
     * unchanged and skips loadExtras.
     */
    private class AltMediaContextLambda(
        private val context: CoroutineContext,
        private val content: StoryContent,
        private val model: EventRoomViewModel
    ) {
        suspend operator fun invoke() {
            val media = withContext(context) {
                AltMediaLoadLambda(content, model).invoke()
            } ?: return
            // If the load was cancelled while fetching, this throws before altMedia is
            // overwritten.
            currentCoroutineContext().ensureActive()
            model.altMedia = media
            // loadExtras cancels and restarts the properties and related-story loads so that they
            // run with the new alternative media stored.
            model.loadExtras()
        }
    }

    /**
     * Builds the screen from the current fields. The switch lists StoryPart entries, each pairing
     * a title with the index of its item, in this order: summary, coverage, breakdown,
     * recommended, perspective, interests, similar stories and a trailing toolbar placeholder.
     * Sections without data are skipped, so indexes shift. The method also has one side effect: it
     * remembers the first selected source.
     */
    fun buildStoryContent(): Pair<StoryContentSwitch, List<GroundUiItem>> {
        if (storyContent == null) {
            return Pair(
                StoryContentSwitch(ItemType.STORY_CONTENT_SWITCH, emptyList()),
                emptyList()
            )
        }
        val parts: MutableList<StoryPart> = java.util.ArrayList()
        val items: MutableList<GroundUiItem> = java.util.ArrayList()

        // The order of steps is: drop sources by filterOrders, then apply the user's
        // filteringOptions, then sort by sortOrder. The summary index and the coverage item both
        // refer to this derived list.
        val sortedSources: List<Source> = sources
            .filterSourcesBySort(filterOrders)
            .filterSourcesByFilters(filteringOptions.toFilterOder())
            .sortSources(sortOrder)
        // When sorting by bias, start at the first Center-biased source
        var index = 0
        // The three scans run in sequence and each match overwrites index, so the last one to
        // match wins. For example, with BIAS sorting, the first Center source at 2, the stored id
        // at 5 and the selected source at 1, the index ends as 1. A scan that finds nothing keeps
        // the earlier value.
        if (sortOrder === SortOder.BIAS) {
            for (i in sortedSources.indices) {
                if (TextUtils.equals("Center", sortedSources.get(i).biasLabel)) {
                    index = i
                    break
                }
            }
        }

        // Restore the previously selected source by its stored id
        if (selectedSourceId != null && selectedSourceId!!.length > 0) {
            for (i in sortedSources.indices) {
                if (TextUtils.equals(selectedSourceId, sortedSources.get(i).id)) {
                    index = i
                    break
                }
            }
        }

        // A selected source takes precedence over the stored id
        if (selectedSource != null) {
            for (i in sortedSources.indices) {
                if (TextUtils.equals(selectedSource!!.id, sortedSources.get(i).id)) {
                    index = i
                    break
                }
            }
        }
        if (storyContent != null) {
            // getOrNull means an empty source list adds no summary item and no summary part.
            val summarySource = sortedSources.getOrNull(index)
            if (summarySource != null) {
                val percentageMap = storyContent!!.distribution

                items.add(
                    StorySummaryItem(
                        ItemType.SUMMARY,
                        storyContent!!.title,
                        storyContent!!.description,
                        createSummaryMedia(),
                        storyContent!!.sourceCount,
                        storyContent!!.date,
                        storyContent!!.location,
                        summarySource.name,
                        storyContent!!.id,
                        storyContent!!.distribution != null,  //isBreakdown
                        if (percentageMap != null) percentageMap.getPercentageItem() else null, //percentage
                        storyContent!!.aiInsights?.toInsights(),
                        storyContent!!.aiSummary?.toSummary(),
                        summarySource,  // source at the selected index
                        this.sortOrder ?: SortOder.TIME_ASC,
                    )
                )
                // items.size - 1 is the index of the item just added; every part below records its
                // index the same way.
                parts.add(StoryPart(stringProvider.getString(com.rennomex.event.R.string.summary), items.size - 1))
            }
            // The coverage item exists only once sortOrder is set, that is, after a story has
            // loaded or a sort has been applied. The COUNTRY and ORIGINAL filters are removed from
            // the offered filters, and a missing distribution shows as all-zero percentages.
            val fullCoverageItem: EventRoomPremiumSourcesItem? =
                if (this.sortOrder != null && this.filteringOptions != null)
                    EventRoomPremiumSourcesItem(
                        ItemType.SOURCES,
                        storyContent!!.id,
                        storyContent!!.location,
                        sortOrder!!,
                        filteringOptions,
                        storyContent!!.availableSorts,
                        storyContent!!.availableFilters.filter {
                            it.filterOder != FilterOder.COUNTRY &&
                                it.filterOder != FilterOder.ORIGINAL
                        },
                        sortedSources,
                        sources,
                        index,
                        storyContent!!.distribution?.getPercentageItem() ?: StoryBiasPercentage(0, 0, 0, 0),
                        altMedia,
                    )
                else null
            // Built only when the story has a distribution or factuality data. It is shown when
            // the bias data is non-empty or the user is premium. For example, a story with
            // factuality data but no distribution gives a null biasPart, so a non-premium user
            // gets no breakdown item.
            val storyBreakdown: StoryBreakdown? =
                if (storyContent!!.distribution != null || storyContent!!.factuality != null) {
                    val biasPart = createBiasPart(storyContent!!.distribution)
                    val factualityPart = buildFactualityPart(storyContent!!.factuality)
                    val ownershipPart = parseOwnership(storyContent!!.ownership)
                    // True both when biasPart is null and when its data list is empty.
                    val isEmpty = biasPart?.biasData?.isEmpty() != false
                    val hasData = !isEmpty || appPreferences.user.isPremium()
                    if (hasData) StoryBreakdown(
                        ItemType.BREAKDOWN,
                        storyContent!!.id,
                        breakdown,
                        biasPart?.blindspotSummary?.contains("This is a Blindspot") ?: false,
                        biasPart,
                        factualityPart,
                        ownershipPart,
                        listOf<Boolean>(
                            biasPart != null,
                            factualityPart != null,
                            ownershipPart?.list?.isEmpty() == false
                        )
                            .filter { it }.size >= 2,
                        this.sortOrder ?: SortOder.UNKNOWN
                    ) else null
                } else null
            // With "full-coverage", this returns the coverage item and pickBreakdownOrCoverage
            // returns the breakdown, so coverage comes first. Either item may be null, and a null
            // item adds nothing.
            val coverageItem = pickCoverageOrBreakdown("full-coverage",
                                                        fullCoverageItem,
                                                        storyBreakdown )
            if (coverageItem != null) {
                items.add(coverageItem)
                parts.add(StoryPart(
                    when (coverageItem) {
                        is EventRoomPremiumSourcesItem -> stringProvider.getString(com.rennomex.event.R.string.coverage)
                        is StoryBreakdown -> stringProvider.getString(com.rennomex.event.R.string.breakdown_stories)
                        else -> ""
                    },
                    items.size - 1))
            }
            val breakdownItem = pickBreakdownOrCoverage("full-coverage",
                                                        fullCoverageItem,
                                                        storyBreakdown )
            if (breakdownItem != null) {
                items.add(breakdownItem)
                parts.add(StoryPart(
                    when (breakdownItem) {
                        is EventRoomPremiumSourcesItem -> stringProvider.getString(com.rennomex.event.R.string.coverage)
                        is StoryBreakdown -> stringProvider.getString(com.rennomex.event.R.string.breakdown_stories)
                        else -> ""
                    },
                    items.size - 1))
            }
            // Added only when the story carries a recommended block.
            val recommended = storyContent!!.recommended
            if (recommended != null) {
                items.add(
                    StoryRecomendedCoverageUiItem(
                        ItemType.RECOMENDED,
                        storyContent!!.id,
                        recommended.list
                    )
                )
                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.recommended_stories),
                        items.size - 1
                    )
                )
            }
            // One perspective item is added when either the globe list or the spectrum list is
            // present.
            if (storyContent!!.globe?.list != null || storyContent!!.spectrum?.list != null) {
                items.add(
                    StoryPerspectiveUiItem(
                        ItemType.PERSPECTIVE,
                        storyContent!!.id,
                        storyContent!!.perspective,
                        storyContent!!.globe?.list,
                        storyContent!!.spectrum?.list,
                        storyContent!!.factuality?.list,
                    )
                )
                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.perspective_stories),
                        items.size - 1
                    )
                )
            }
            // This reads the interests from storyProperties, which follow and unfollow keep
            // updated, rather than the interests field.
            val interests = storyProperties?.interests
            if (interests != null) {
                if (!interests.isEmpty()) {
                    items.add(
                        InterestCarousel(
                            "related",
                            ItemType.INTERESTS_CAROUSEL,
                            Objects.requireNonNull(application.getString(com.rennomex.event.R.string.more_from_topics)),
                            interests
                        )
                    )
                    parts.add(
                        StoryPart(
                            stringProvider.getString(com.rennomex.event.R.string.more_from_topics),
                            items.size - 1
                        )
                    )
                }
            }

            // currentIndex is -1 when no Story in the list has the id in subtitle. hasMore is
            // queried for the "moreLike" feed.
            if (!this.items.isEmpty()) {
                val currentIndex = this.items.indexOfFirst { it is Story && it.id == subtitle }
                items.add(
                    StorySimilarItem(
                        ItemType.MORE_STORIES,
                        storyContent!!.id,
                        this.items,
                        currentIndex,
                        storyRepository.hasMore("moreLike")
                    )
                )

                parts.add(
                    StoryPart(
                        stringProvider.getString(com.rennomex.event.R.string.similar_stories),
                        items.size - 1
                    )
                )
            }

            // The placeholder and its untitled part are appended whenever storyContent is set.
            items.add(StoryToolbarPlaceholderUiItem(ItemType.STORY_TOOLBAR_PLACEHOLDER))
            parts.add(StoryPart("", items.size - 1))

            // Remember the initial selection if none was made yet
            if (selectedSource == null && !sortedSources.isEmpty()) {
                selectedSource = sortedSources.get(index)
                selectedSourceId = sortedSources.get(index).id
            }
        }

        return Pair(
            StoryContentSwitch(ItemType.STORY_CONTENT_SWITCH, parts),
            items
        )
    }

    /**
     * The job is shared with restoreBias, so starting either one cancels a running bias update. On
     * a true result it updates the cache, notifies the listener on the main context, reloads the
     * story overview and sources, and assigns them on main. Only a GroundApiException reaches the
     * listener as an error; other failures produce no callback and no rebuild.
     */
    fun changeBias(
        sourceName: String, biasStatus: String,
        actionResultListener: BiasActionResultListener
    ) {
        biasJob?.cancel()
        biasJob = coroutineScopeProvider.io.launch {
            runCatching {
                val result = sourceRepository.changeBias(sourceName, biasStatus)
                if (result) {
                    cacheManager.updateCache()
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        SourceBiasSuccessLambda(actionResultListener, sourceName).invoke()
                    }
                    // With no story loaded this leaves runCatching normally, so onSuccess still
                    // rebuilds the UI.
                    val story = storyContent ?: return@runCatching
                    // A null overview ends up as a null storyContent, and the following build then
                    // returns an empty switch and list.
                    val storyOverview =
                        storyRepository.getStoryOverview(story.id)
                            ?.toStory()
                    val storySources = sourceRepository.loadSources(story.id, true)
                        .map {
                            it.toStorySource()
                        }
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        this@EventRoomViewModel.storyContent = storyOverview
                        sources = storySources
                    }

                }
            }.onFailure {

                if (it is GroundApiException) {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        SourceBiasErrorLambda(actionResultListener, it).invoke()
                    }
                }
            }.onSuccess {
                // The rebuild happens on the main context after every successful run, including
                // when changeBias returned false and nothing else changed.
                withContext(coroutineScopeProvider.main.coroutineContext) {
                    _uiState.update {
                        val data = buildStoryContent()
                        Content(data.first, data.second)
                    }
                }
            }
        }
    }

    /**
     * Cancels only loadJob; the extras, bias, follow and feed jobs keep running. It resets the
     * per-story fields and both published states, but leaves breakdown, subtitle and
     * declaredInterests as they are.
     */
    fun clean() {
        loadJob?.cancel()
        loadJob = null
        storyContent = null
        sources = emptyList()
        items = emptyList()
        sortOrder = null
        filterOrders = null
        selectedSourceId = null
        storyProperties = null
        altMedia = null
        filteringOptions = emptyList()
        interests = emptyList()
        selectedSource = null
        _uiState.update { UiStateEventContent.Loading }
        _propertiesState.update { null }
    }

    /**
     * Republishes uiState from a fresh build without reloading, so a change in what
     * buildStoryContent produces from the current fields becomes visible.
     */
    fun convertToFreeItem() {
        _uiState.update {
            val data = buildStoryContent()
            Content(
                data.first, data.second
            )
        }
    }

    /**
     * Returns null for a missing distribution or an empty bucket list. The percentages are copied
     * with total fixed at 100, and the full-analysis flag comes from the "fullBiasAnalysis" paid
     * feature.
     */
    fun createBiasPart(biasDistribution: BiasDistribution?): BiasPart? {
        if (biasDistribution == null || biasDistribution.buckets.isEmpty()) return null
        val percentage = StoryBiasPercentage(
            left = biasDistribution.left,
            center = biasDistribution.center,
            right = biasDistribution.right,
            total = 100
        )
        val biasItems = biasDistribution.buckets

        val certainBiasBoolean = biasDistribution.blindspotType
        val biasDetailsList = biasDistribution.blindspotProfile
        val biasFooter = biasDistribution.blindspotSummary
        val biasProEnabled = paidFeatureStorage.getFeature("fullBiasAnalysis").enabled

        // Expects at least seven buckets: indexes 0 to 2 count as left, 3 as center and 4 to 6 as
        // right. Fewer buckets throw IndexOutOfBoundsException. For example, buckets 0, 1 and 2
        // totalling 5, 0 and 2 give left = 7.
        val leftCount = bucketTotalCount(biasDistribution, 0) + bucketTotalCount(biasDistribution, 1) + bucketTotalCount(biasDistribution, 2)
        val centerCount = bucketTotalCount(biasDistribution, 3)
        val rightCount = bucketTotalCount(biasDistribution, 4) + bucketTotalCount(biasDistribution, 5) + bucketTotalCount(biasDistribution, 6)

        return BiasPart(
            biasData = biasItems,
            percentage = percentage,
            blindspotType = certainBiasBoolean,
            blindspotProfile = biasDetailsList,
            blindspotSummary = biasFooter,
            canOpenFullAnalysis = biasProEnabled,
            left = leftCount,
            right = rightCount,
            center = centerCount
        )
    }


    /**
     * Counts come from the sources field, and only sources with a non-empty factuality label are
     * counted. The section percentages come from the given Factuality. A null argument gives null
     * before anything is counted.
     */
    fun buildFactualityPart(factuality: Factuality?): FactualityPart? {
        val actualFactuality = factuality ?: return null

                // Group the sources that have a factuality label by bucket and count each bucket.
                val sourcesWithFactuality = sources.filter { it.factualityLabel.isNotEmpty() }
                val reported = sourcesWithFactuality.size
                // This local map is separate from the breakdown field. Each source is appended to
                // the list of its bucket.
                val breakdown = getMapForFactuality()
                var vLow = 0
                var low = 0
                var mixed = 0
                var high = 0
                var vHigh = 0
                for (source in sourcesWithFactuality) {
                    val type = getFactualityBucket(source.factualityLabel)
                    val bucketSources = breakdown[type] ?: ArrayList()
                    bucketSources.add(source)
                    when (type) {
                        VERY_LOW -> vLow++
                        LOW -> low++
                        MIXED -> mixed++
                        HIGH -> high++
                        VERY_HIGH -> vHigh++
                    }
                    breakdown[type] = bucketSources
                }
                // Buckets with no sources are removed, so the section lists below read null for
                // them.
                if (low == 0) breakdown.remove(LOW)
                if (mixed == 0) breakdown.remove(MIXED)
                if (high == 0) breakdown.remove(HIGH)
                if (vHigh == 0) breakdown.remove(VERY_HIGH)
                if (vLow == 0) breakdown.remove(VERY_LOW)
                // FactualityPercentage receives counts, not percentages. For example, 1 very low,
                // 2 high and 3 very high with 6 reported gives (1, 0, 0, 2, 3, 6).
                val percentage = FactualityPercentage(vLow, low, mixed, high, vHigh, reported)
                // One source uses the singular string; any other count, zero included, uses the
                // plural string formatted with the count. The result is then wrapped by
                // formatReportedCount.
                val sourceCount = formatReportedCount(
                    if (reported == 1) stringProvider.getString(R.string.coverage_sources_one)
                    else stringProvider.getString(R.string.coverage_sources_other, reported)
                )
                // A section is collapsed when any higher bucket has sources or when its own count
                // is zero, so at most one section, the highest non-empty bucket, starts expanded.
                // For example, counts low 2 and high 3 expand only high.
                return FactualityPart(
                    text = sourceCount,
                    percentage = percentage,
                    veryLowSection = StoryFactualitySection(
                        type = VERY_LOW,
                        title = VERY_LOW.factualityName,
                        percentage = actualFactuality.vlow,
                        collapsed = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed != 0 || percentage.low != 0 || percentage.vlow <= 0
                    ),
                    veryLow = breakdown[VERY_LOW],
                    lowSection = StoryFactualitySection(
                        type = LOW,
                        title = LOW.factualityName,
                        percentage = actualFactuality.low,
                        collapsed = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed != 0 || percentage.low <= 0
                    ),
                    low = breakdown[LOW],
                    mixedSection = StoryFactualitySection(
                        type = MIXED,
                        title = MIXED.factualityName,
                        percentage = actualFactuality.mixed,
                        collapsed = percentage.vhigh != 0 || percentage.high != 0 || percentage.mixed <= 0
                    ),
                    mixed = breakdown[MIXED],
                    highSection = StoryFactualitySection(
                        type = HIGH,
                        title = HIGH.factualityName,
                        percentage = actualFactuality.high,
                        collapsed = percentage.vhigh != 0 || percentage.high <= 0
                    ),
                    high = breakdown[HIGH],
                    veryHighSection = StoryFactualitySection(
                        type = VERY_HIGH,
                        title = VERY_HIGH.factualityName,
                        percentage = actualFactuality.vhigh,
                        collapsed = percentage.vhigh <= 0
                    ),
                    veryHigh = breakdown[VERY_HIGH]
                )
    }

    /**
     * Wraps the count text in the "reported" factuality string.
     */
    fun formatReportedCount(sourceCount: String): String {
        return stringProvider.getString(R.string.factuality_reported, sourceCount)
    }

    /**
     * Enables graphics synchronously in the repository, then refetches the story on IO and swaps
     * it into items by id before rebuilding. A failure is only logged, and a null story or
     * conversion leaves items and uiState unchanged.
     */
    fun enableGraphics(eventId : String) {
        storyRepository.enableGraphics(eventId)
        coroutineScopeProvider.io.launch {
            runCatching { storyRepository.getEvent("moreLike", eventId, true) }
                .onFailure { Timber.e(it, "impressionEvent(eventId=$eventId)") }
                .onSuccess { it?.toDomainStory(appPreferences.isTablet(), false)?.let { story ->
                    items = items.replace(story) { item -> item is Story && item.id == eventId }
                    _uiState.update {
                        val content = buildStoryContent()
                        UiStateEventContent.Content(
                            switch = content.first,
                            items = content.second
                        )
                    }
                }}
        }
    }

    /**
     * Returns at once when the same story is already shown as Content. Otherwise it clears all
     * state and starts a new load in viewModelScope, keeping the job in loadJob so that clean or a
     * later call can cancel it.
     */
    fun fetchEventRoom(eventId: String, selectedSourceId: String) {
        if (storyContent?.id == eventId && uiState.value is UiStateEventContent.Content) {
            return
        }
        clean()
        this.selectedSourceId = selectedSourceId.ifEmpty { null }
        loadJob = viewModelScope.launch {
            runCatching {
                // The whole load is limited to 30 s, while each stage inside has its own 10 s
                // limit. Because loadSourcesStage turns a failure into an empty list, only a
                // missing or timed-out story content ends the load with an error.
                val (storyContent, sourceList) = withTimeoutOrNull(STORY_LOAD_TIMEOUT_MS.milliseconds) {
                    LoadStoryWithSourcesLambda(this@EventRoomViewModel, eventId).invoke()
                } ?: error("Story loading timed out for $eventId")
                // Stop here if this load was cancelled while waiting for the story.
                coroutineContext.ensureActive()
                this@EventRoomViewModel.storyContent = storyContent
                sources = sourceList
                storyContentLiveData.value = storyContent
                titleLiveData.value = storyContent.title
                // Only the first load fills the breakdown tab; later loads keep the user's
                // selection.
                if (breakdown.isEmpty()) {
                    breakdown = storyContent.breakdown
                }

                // The sort order and the filter orders are both derived from the same sort string
                // of the story.
                sortOrder = getSortOderFromString(storyContent.sortOder)
                filterOrders = getFilterOderFromSting(storyContent.sortOder)
                filteringOptions = emptyList()
                // loadExtras launches on its own and returns at once. fetchStoryParts then
                // suspends until the UI is rebuilt and the alternative media has loaded, and a
                // failure there reaches onFailure below.
                loadExtras()
                fetchStoryParts(storyContent)
            }.onFailure { error ->
                // Cancellation is passed on, not shown as an error.
                if (error is CancellationException) throw error
                // If the load was cancelled after it failed, this throws so that no error state is
                // published for a superseded load.
                coroutineContext.ensureActive()
                Timber.e(error, "fetchEventRoom($eventId) failed")
                // Content that is already shown is kept instead of an error state.
                if (uiState.value is UiStateEventContent.Content) return@launch
                coroutineContext.ensureActive()
                _uiState.value = UiStateEventContent.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = getString(Res.string.something_went_wrong),
                    subtext = getString(Res.string.please_restart_try_later)
                )
            }
        }
    }


    /**
     * Flips the current follow state: a story not followed is followed, and a followed one is
     * unfollowed. The analytics event is logged even when no story is loaded, in that case with an
     * empty map.
     */
    fun followEvent() {
        val map : HashMap<String, String> = hashMapOf()
        storyContent?.let { story ->
            val isFollowing = storyProperties?.youFollow == true
            map["Type"] = (if(!isFollowing) "Follow" else "Unfollow")
            followJob2?.cancel()
            followJob2 = coroutineScopeProvider.io.launch {
                followEvent(story, !isFollowing)
            }
        }
        logger.logAmplitudeEvent("EvRoom-Follow", map.toImmutableMap())
    }

    /**
     * An empty error string from followInterest counts as success. On success it sends a snackbar,
     * updates the cache, marks the interest as followed in storyProperties, reloads the followed
     * interests and sets two preference flags. A non-empty error shows the error on main, sets
     * "interestLimit", and still leads to a rebuild.
     */
    fun followInterest(interest: Interest, listener: InterestFollowListener) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val followResponse = followingRepository.followInterest(interest.id)
                if (followResponse.error.isEmpty()) {
                    val feedback = application.getString(R.string.follow_feedback, interest.name)
                    val msgObj = SnackBarMessage(message = feedback)
                    snackbarChannel.send(msgObj)
                    cacheManager.updateCache()
                } else {
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        listener.showFollowError(followResponse.error)
                    }
                    // A failed follow is recorded as the interest limit being reached
                    localPreferencesRepository.setBoolean("interestLimit", true)
                    // Leaving runCatching this way counts as success, so onSuccess still rebuilds
                    // the UI.
                    return@runCatching
                }
                // Only the interest with the same id is replaced, with follow set to true and the
                // current time; with no properties, storyProperties stays null.
                storyProperties = storyProperties?.let {
                    val interests = it.interests.replace(
                        block = {item -> item.id == interest.id},
                        newValue = interest.copy(
                            follow = true,
                            lastUpdateTime = Clock.System.now().toEpochMilliseconds()
                        )
                    )
                    it.copy(interests = interests.toImmutableList())
                }
                interests = followingRepository.getAllFollowings(true).interests.map {
                    it.toInterest()
                }
                localPreferencesRepository.setBoolean("sections_modified", true)
                localPreferencesRepository.setBoolean("following_changed", true)
            }.onFailure { error ->
                Timber.e(error, "followClicked() failed with exception")
            }.onSuccess {
                _uiState.update {
                    val content = buildStoryContent()
                    UiStateEventContent.Content(content.first, content.second)
                }
            }
        }
    }

    /**
     * Maps the ownership data into UI types. It also reports the smallest category's percentage
     * with a "%" suffix and that category's name; for example, categories at 60, 25 and 15 give
     * "15%" and the third category's name.
     */
    private fun parseOwnership(ownership: StoryOwnership?) : OwnershipPart? {
        ownership ?: return null
        val categories = ownership.categories.map { category ->
            Ownership(category.name, category.percentage, category.color, category.sources.map { ownership ->
                Owner(ownership.name, ownership.sources.map { ownerSource ->
                    OwnerSource(id = ownerSource.id,
                        interestId = ownerSource.interestId, name = ownerSource.name)}) }) }
        val smallestOwnershipCat = findMinPercentage(ownership).toString() + "%"
        val smallestOwnershipCatName = findMinPercentageCategoryName(ownership)
        return OwnershipPart(categories, smallestOwnershipCatName, smallestOwnershipCat)
    }

    /**
     * Returns 0 for a null ownership or one with no categories.
     */
    @VisibleForTesting
    fun findMinPercentage(ownership: StoryOwnership?) : Int {
        return ownership?.categories?.minOfOrNull { it.percentage } ?: 0
    }

    /**
     * Returns "" for a null ownership or one with no categories. When several categories share the
     * minimum, minByOrNull picks the first of them.
     */
    @VisibleForTesting
    fun findMinPercentageCategoryName(ownership: StoryOwnership?) : String {
        return ownership?.categories?.minByOrNull { it.percentage }?.name ?: ""
    }

    /**
     * Returns null without logging when no story is loaded. It logs the chosen sort under a short
     * label, using "Unknown" for any order without a case, then applies the order while keeping
     * the current filters.
     */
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
        return applySortAndFilters(order, filteringOptions)
    }

    /**
     * Stores the selection and posts the source title, but does not rebuild uiState; the next
     * build shows the selection.
     */
    fun handleSourceSelection(source: Source) {
        selectedSource = source
        selectedSourceId = source.id
        titleLiveData.postValue(source.title)
    }


    /**
     * subtitle is set before the call, so the next build marks this story as current. A successful
     * report rebuilds the UI, while a failure is only logged.
     */
    fun impressionEvent(
        eventId: String,
        sourceId: String,
        bucket: String,
    ) {
        subtitle = eventId
        impressionJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        storyRepository.impressionEvent("", "", eventId, sourceId, bucket, "event")
                    }
                result.exceptionOrNull()?.let { error -> Timber.e(error, "impressionEvent(eventId=$eventId)") }
                if (result.isSuccess) {
                    _uiState.update { old ->
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
            }
    }

    /**
     * Reports a source impression. A failure is logged, and in neither case is the UI rebuilt.
     */
    fun impressionSource(
        eventId: String,
        sourceId: String,
    ) {
        impressionJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        storyRepository.impressionEvent(
                            type = "",
                            feedId = "",
                            eventId = eventId,
                            sourceId = sourceId,
                            sourceType = "event",
                            target = "source",
                        )
                    }
                result.exceptionOrNull()?.let { error -> Timber.e(error, "impressionEvent(eventId=$eventId)") }
            }
    }

    /**
     * Adds the sources listed in the bucket to its moreCount. For example, 3 listed sources and a
     * moreCount of 4 give 7.
     */
    fun bucketTotalCount(
        distribution: BiasDistribution,
        index: Int,
    ): Int = distribution.buckets[index].source.size + distribution.buckets[index].moreCount

    /**
     * Returns once the UI rebuild and the alternative-media load have both finished.
     * fetchEventRoom relies on this to catch a failure from either one.
     */
    suspend fun fetchStoryParts(story: StoryContent) =
        supervisorScope {
            // Inside supervisorScope one failing part does not cancel its siblings, but awaitAll
            // still rethrows the first failure to the caller. The coverage, breakdown and
            // ownership parts are built from the loaded story; the alternative media loads apart.
            awaitAll(
                async { refreshUiState() },
                async { loadAltMedia(story) },
            )
        }

    /**
     * Loads the story's properties and related stories; each shows once it is stored. A new call
     * cancels the previous one.
     */
    internal fun loadExtras() {
        val content = storyContent ?: return
        // Dropping the IO scope's Job lets the child coroutines run on the IO dispatcher while
        // belonging to extrasJob, so cancelling extrasJob stops them.
        val dispatcher = coroutineScopeProvider.io.coroutineContext.minusKey(Job)
        extrasJob?.cancel()
        extrasJob = viewModelScope.launch {
            // The two loads run concurrently inside the one job, and neither waits for the other.
            launch { launchStoryProperties(dispatcher, content) }
            launch { launchRelatedStories(dispatcher, content) }
        }
    }

    /**
     * Runs after a load stage has stored its result: the screen shows the rebuilt content.
     */
    internal suspend fun processPostLoadActions() = refreshUiState()

    /**
     * coroutineScope runs the loader lambda as its block, so both of its async stages are children
     * of this call and are cancelled with it.
     */
    private suspend fun fetchStoryWithSources(storyId: String): Pair<StoryContent, List<Source>> =
        coroutineScope(storyAndSourcesLoader(storyId))

    /**
     * A null result, whether from a timeout, a failure or an absent story, is turned into an
     * IllegalStateException that fails the whole load.
     */
    internal suspend fun loadContentStage(storyId: String): StoryContent =
        loadWithTimeout("story content", storyId) { fetchStoryOverview(storyId) }
            ?: error("Story content missing for $storyId")

    /**
     * A timeout or failure becomes an empty list, so the story can still show without sources.
     */
    internal suspend fun loadSourcesStage(storyId: String): List<Source> =
        loadWithTimeout("sources", storyId) { fetchSources(storyId) }.orEmpty()

    /**
     * Every field falls back when no story or media is present: empty strings for the image URL
     * and id, false for blurring, 0 for the sizes and null for the rest.
     */
    fun createSummaryMedia(): StorySummaryMedia {
        return StorySummaryMedia(
            imageUrl = storyContent?.mediaUrl?.imageUrl.orEmpty(),
            eventId = storyContent?.id.orEmpty(),
            isMediaBlurred = storyContent?.mediaUrl?.optInMedia ?: false,
            attributionIcon = storyContent?.mediaUrl?.attributionIcon,
            attributionUrl = storyContent?.mediaUrl?.attributionUrl,
            authorName = storyContent?.mediaUrl?.authorName,
            caption = storyContent?.mediaUrl?.caption,
            title = storyContent?.mediaUrl?.title,
            mediaWidth = storyContent?.mediaUrl?.width ?: 0,
            mediaHeight = storyContent?.mediaUrl?.height ?: 0,
        )
    }

    /**
     * Cancels the previous request and replaces items with the page at position limit, rather than
     * appending to it. Stories that convert to null are dropped, and when no story is loaded items
     * becomes empty. A successful run rebuilds the UI, and a failure is only logged.
     */
    fun loadMoreSimilarStories(limit: Int) {
        similarJob?.cancel() // Cancel the previous job
        similarJob =
            coroutineScopeProvider.io.launch {
                val result =
                    runCatching {
                        storyContent?.let { content ->
                            items =
                                storyRepository.loadStories(
                                    feedType = "moreLike",
                                    feedId = content.id,
                                    feedUrl = "/v06/story/feed/moreLike/${content.id}",
                                    position = limit,
                                    hideViewed = appPreferences.isHideReadStoriesEnabled(),
                                ).mapNotNull { dto ->
                                    dto.toDomainStory (
                                        isTablet = appPreferences.isTablet(),
                                        isCompactCardsEnabled = false,
                                    )
                                }
                        } ?: run {
                            items = emptyList()
                        }
                    }

                result.exceptionOrNull()?.let { error -> Timber.e(error, "loadMoreEvents(bucket=SIMILAR)") }
                if (result.isSuccess) {
                    _uiState.update { old ->
                        val (content, items) = buildStoryContent()
                        UiStateEventContent.Content(content, items)
                    }
                }
            }
    }

    /**
     * Cancels the jobs kept in fields and clears the repository entry whose key is "moreLike"
     * followed by the story id.
     */
    override fun onCleared() {
        super.onCleared()
        feedJob?.cancel()
        loadJob?.cancel()
        extrasJob?.cancel()
        similarJob?.cancel()
        followJob?.cancel()
        storyRepository.clear("moreLike${storyContent?.id}")
    }

    /**
     * Chooses which item goes in the first of the two section slots. "breakdown" selects the
     * breakdown item, while "full-coverage" and any other value select coverage.
     */
    fun pickCoverageOrBreakdown(
        newsRoomOder: String,
        coverage: GroundUiItem?,
        breakdownUiItem: GroundUiItem?,
    ): GroundUiItem? =
        when (newsRoomOder) {
            "full-coverage" -> coverage
            "breakdown" -> breakdownUiItem
            else -> coverage
        }

    /**
     * Counterpart of pickCoverageOrBreakdown for the second slot, so the two calls together place
     * each item exactly once. For example, "breakdown" puts the breakdown item first and coverage
     * second.
     */
    fun pickBreakdownOrCoverage(
        newsRoomOder: String,
        coverageItem: GroundUiItem?,
        breakDownItem: GroundUiItem?,
    ): GroundUiItem? =
        when (newsRoomOder) {
            "full-coverage" -> breakDownItem
            "breakdown" -> coverageItem
            else -> breakDownItem
        }

    /**
     * Runs a load with a 10 s limit. A timeout gives null and a warning, any other exception gives
     * null and an error log, and cancellation is rethrown. A load that itself returns null is also
     * logged as timed out.
     */
    internal suspend fun <T> loadWithTimeout(
        part: String,
        storyId: String,
        load: suspend () -> T?
    ): T? = try {
        withTimeoutOrNull(STORY_EXTRAS_TIMEOUT_MS.milliseconds) { load() }.also {
            if (it == null) {
                Timber.w("Loading %s timed out for story %s", part, storyId)
            }
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        Timber.e(error, "Loading %s failed for story %s", part, storyId)
        null
    }

    // Runs on the IO dispatcher under the caller's job instead of the IO scope's job
    private suspend fun loadStoryWithSources(
        storyId: String
    ): Pair<StoryContent?, List<Source>?> = withContext(coroutineScopeProvider.io.coroutineContext.minusKey(Job)) {
        appPreferences.user?.let { storyRepository.clear(it.userId) }
        coroutineScope {
            val storyDeferred = async {
                loadWithTimeout(part = "story content", storyId = storyId) {
                    fetchStoryOverview(storyId)
                }
            }
            val sourcesDeferred = async {
                loadWithTimeout(part = "sources", storyId = storyId) {
                    fetchSources(storyId)
                }
            }
            storyDeferred.await() to sourcesDeferred.await()
        }
    }

    /**
     * Clears the selection so that the next build picks a fresh index. It then checks the chosen
     * order against the sources, stores the order, its filter orders and the filters, and rebuilds
     * the UI.
     */
    private fun applySortAndFilters(
        order: SortOder,
        filteringOptions: List<FilteringOptions>
    ) {
        selectedSource = null
        selectedSourceId = null
        var order = order

        val sorted = sources.sortSources(order)
        // When sorting by this order leaves no sources, a long snackbar is queued and the order
        // falls back to TIME_DESC. For example, LOCATION with no located sources shows the "no
        // location sort" text and then sorts newest first. For orders other than LOCATION and BIAS
        // the message text is empty.
        if (sorted.isEmpty()) {
            // Nothing left for this order: tell the user and fall back to newest first
            val message = when (order) {
                SortOder.LOCATION -> application.getString(R.string.no_location_sort)
                SortOder.BIAS -> application.getString(R.string.no_bias_sort)
                else -> ""
            }

            snackbarChannel.trySend(
                SnackBarMessage(
                    message = message,
                    duration = SnackbarDuration.Long
                )
            )
            order = SortOder.TIME_DESC
        }

        sortOrder = order
        filterOrders = getFilterOder(order)
        this.filteringOptions = filteringOptions
        _uiState.update {
            buildStoryContent().let { (story, uiItems) ->
                UiStateEventContent.Content(
                    switch = story,
                    items = uiItems,
                )
            }
        }
    }

    /**
     * A true result from blockSource reports success for the currently selected source on the main
     * context, when one is selected. It then updates the cache and reloads the event. A
     * GroundApiException goes to the listener; any other failure is logged.
     */
    fun removeEventSource(
        sourceId: String,
        listener: SourceActionResultListener
    ) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val updateStory = sourceRepository.blockSource(sourceId = sourceId)
                if (updateStory) {
                    Timber.d("Resource $sourceId removed")
                    selectedSource?.let {
                        withContext(
                            coroutineScopeProvider.main.coroutineContext,
                            removeSourceSuccessAction(listener, it)
                        )
                    }
                    cacheManager.updateCache()
                    // storyContent is set to null first, so fetchEventRoom does not return early
                    // for the same id and instead reloads the story.
                    storyContent?.id?.let { storyId ->
                        storyContent = null
                        sources = sources.filter { it.id != sourceId }
                        fetchEventRoom(storyId, selectedSourceId = "")
                    }
                }
            }.onFailure {
                if (it is GroundApiException) {
                    withContext(
                        coroutineScopeProvider.main.coroutineContext,
                        removeSourceErrorAction(listener, it)
                    )
                } else {
                    Timber.e(it, "removeSource($sourceId) failed to execute.")
                }
            }
        }
    }

    /**
     * Re-applies the story's default sort string with no filters, through the overload that logs
     * the filter event.
     */
    fun resetSortAndFiltering() {
        storyContent?.let {
            handleRearrangeSources(
                order = getSortOderFromString(it.sortOder),
                filters = emptyList()
            )
        }
    }


    /**
     * Shares biasJob with changeBias, so a new restore cancels a running bias update. A true
     * result refreshes the cache, reloads the overview and sources, and rebuilds the UI. A caught
     * failure is logged, and the launch ends.
     */
    fun restoreBias(id: String) {
        biasJob?.cancel()
        biasJob = coroutineScopeProvider.io.launch {
            try {
                val isRestored = sourceRepository.restoreBias(id)
                if (isRestored) {
                    cacheManager.updateCache()
                    storyContent?.let {
                        val content = storyRepository.getStoryOverview(it.id)?.toStory()
                        storyContent = content
                        val sourceList = sourceRepository.loadSources(it.id, true)
                        val storySources = sourceList.map { it.toStorySource() }
                        sources = storySources
                        _uiState.update {
                            buildStoryContent().let {
                                UiStateEventContent.Content(it.first, it.second)
                            }
                        }
                    }
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "loadInterest() failed with exception")
                return@launch
            }
            buildStoryContent()
        }
    }

    /**
     * ensureActive stops a cancelled load from publishing, and assigning value replaces the
     * current state with the new Content.
     */
    suspend fun refreshUiState() {
        coroutineContext.ensureActive()
        buildStoryContent().let {
            _uiState.value = UiStateEventContent.Content(it.first, it.second)
        }
    }

    /**
     * Shares feedJob with unsaveForLater, so the latest save or unsave wins. The story is marked
     * followed and refetched. On success the follow state is updated, the refreshed story is
     * swapped in, the UI is rebuilt, the snackbar is sent and the cache is refreshed. A failure
     * other than cancellation is posted to errorLiveData.
     */
    fun saveForLater(eventId: String) {
        feedJob?.cancel()
        feedJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.setStoryFollowed(eventId, true)
                storyRepository.getEvent("moreLike", eventId, true)
            }.onFailure {
                // Cancellation is propagated instead of being reported as an error
                if (it is CancellationException) throw it
                Timber.e(it, "loadEventUpdate(eventId=$eventId)")
                errorLiveData.postValue(it)
            }.onSuccess {
                updateFollowState(eventId, true)
                val content = it?.toDomainStory(appPreferences.isTablet(), false)
                // Swaps in the refreshed story for the entry whose id matches eventId; a null story
                // leaves items as they were.
                content?.let { story ->
                    items = items.replace(story) {
                        it is Story && it.id == eventId
                    }
                }
                _uiState.update {
                    buildStoryContent().let {
                        UiStateEventContent.Content(it.first, it.second)
                    }
                }
                sendFollowSnackBar(true)
                refreshCacheAfterSave()
            }
        }
    }

    /**
     * Rebuilds only when the selection actually changes; selecting the current tab again does
     * nothing.
     */
    fun selectBreakdown(selection: String) {
        if (breakdown != selection) {
            breakdown = selection
            _uiState.update {
                buildStoryContent().let {
                    UiStateEventContent.Content(it.first, it.second)
                }
            }
        }
    }

    /**
     * When several sources share the interest id, the last match is chosen. With no match, the
     * selection and the posted title become null. The build result is not published to uiState.
     */
    fun selectSourceByInterestId(sourceInterestId: String) {
        val foundSources = sources.filter {
            it.interestId == sourceInterestId
        }
        selectedSource = foundSources.lastOrNull()
        selectedSourceId = selectedSource?.id
        titleLiveData.postValue(selectedSource?.title)
        buildStoryContent()
    }


    /**
     * Runs in viewModelScope with a Coil image request for the story's media URL. A failed or
     * empty image load shares without a bitmap, and with no properties loaded nothing is shared.
     * runCatching discards any failure without logging it.
     */
    fun share(context: Context) {
        viewModelScope.launch {
            runCatching {
                val currentStoryProperties = storyProperties ?: return@runCatching
                val imageRequest =
                    ImageRequest
                        .Builder(context)
                        .data(currentStoryProperties.mediaUrl)
                        .build()
                val imageLoader = SingletonImageLoader.get(context)
                val drawable =
                    (
                        imageLoader.execute(imageRequest).image
                            ?.asDrawable(context.resources)
                    )
                shareStory(
                    currentStoryProperties.id,
                    currentStoryProperties.title,
                    drawable?.toBitmapOrNull(),
                    currentStoryProperties.shareUrl,
                    context,
                )
            }
        }
    }

    /**
     * Refreshes the cache after a story is saved. A failure is only logged;
     * cancellation is rethrown.
     */
    suspend fun refreshCacheAfterSave() {
        runCatching {
            cacheManager.updateCache()
        }.onFailure {
            if (it is CancellationException) throw it
            Timber.e(it, "Refreshing cache after saving a story failed")
        }
    }

    /**
     * Tracks a view of the story with the given id. A failure is only logged.
     */
    fun trackEventOpen(id: String) {
        mentionJob =
            coroutineScopeProvider.io.launch {
                runCatching {
                    storyActionsApi.trackStoryViewById(id)
                }.onFailure { error ->
                    Timber.e(error, "trackEventOpen($id) failed")
                }
            }
    }

    /**
     * Suspends only while the channel buffer is full. The text depends on whether the story was
     * followed or unfollowed.
     */
    suspend fun sendFollowSnackBar(followed: Boolean) {
        val snackBarMessage =
            SnackBarMessage(
                message =
                    if (followed) application.getString(R.string.follow_story) else application.getString(R.string.unfollow_story),
            )
        snackbarChannel.send(snackBarMessage)
    }

    /**
     * Unfollows the interest, then sends the snackbar, updates the cache, marks the interest as
     * not followed in storyProperties and reloads the followed interests. It clears the
     * "interestLimit" and "sections_modified" flags before rebuilding on success; a failure is
     * only logged.
     */
    fun unfollowInterest(interest: Interest) {
        coroutineScopeProvider.io.launch {
            runCatching {
                followingRepository.unfollowInterest(interest.id)
                val message = application.getString(R.string.unfollow_feedback, interest.name)
                snackbarChannel.send(
                    SnackBarMessage(message = message),
                )
                cacheManager.updateCache()
                val currentProperties = storyProperties
                if (currentProperties != null) {
                    val updatedInterest =
                        interest.copy(
                            follow = false,
                            lastUpdateTime = Clock.System.now().toEpochMilliseconds(),
                        )
                    val updatedInterests =
                        currentProperties.interests.replace(updatedInterest) { it.id == interest.id }
                    storyProperties = currentProperties.copy(interests = updatedInterests.toImmutableList())
                }
                val followings = followingRepository.getAllFollowings(useCache = true)
                interests = followings.interests.map { it.toInterest() }

                localPreferencesRepository.setBoolean("interestLimit", false)
                localPreferencesRepository.setBoolean("sections_modified", false)
            }.onFailure { error ->
                Timber.e(error, "followClicked() failed with exception")
            }.onSuccess {
                _uiState.update {
                    val (storyState, relatedItems) = buildStoryContent()
                    UiStateEventContent.Content(
                        switch = storyState,
                        items = relatedItems,
                    )
                }
            }
        }
    }


    /**
     * Mirror of saveForLater and shares its job, so the latest of the two wins. It marks the story
     * not followed, refetches it, swaps it into items, rebuilds the UI and sends the unfollow
     * snackbar.
     */
    fun unsaveForLater(eventId: String) {
        val previousJob = feedJob
        previousJob?.cancel()

        feedJob = coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.setStoryFollowed(eventId, false)
                storyRepository.getEvent("moreLike", eventId, true)
            }.onFailure {
                if (it is CancellationException) throw it
                Timber.e(it, "loadEventUpdate(eventId=$eventId)")
                errorLiveData.postValue(it)
            }.onSuccess { story ->
                updateFollowState(eventId, false)

                // Swap the feed entry of this event for the refreshed story
                story?.toDomainStory(
                    appPreferences.isTablet(),
                    false
                )?.let {
                    // Only Story entries with a matching id are swapped; if the story came
                    // back null, items stay as they were.
                    val updatedItems = items.replace(it) { item ->
                        item is Story && item.id == eventId
                    }
                    items = updatedItems
                }
                _uiState.update {
                    val (contentState, contentItems) = buildStoryContent()
                    UiStateEventContent.Content(contentState, contentItems)
                }
                sendFollowSnackBar(false)
                refreshCacheAfterSave()
            }
        }
    }

    /**
     * Updates the followed state in [StoryProperties] when they belong to the given event.
     *
     * @param eventId Event ID to check against
     * @param followed Updated follow state
     */
    fun updateFollowState(eventId: String, followed: Boolean) {
        // postValue lets this run from the IO coroutines that call it. The StateFlow and the
        // LiveData receive the same copy.
        if (storyProperties?.id == eventId) {
            storyProperties = storyProperties?.copy(youFollow = followed)
            storyProperties?.let { properties ->
                _propertiesState.update { properties }
                storyPropertiesLiveData.postValue(properties)
            }
        }
    }

    /**
     * Returns null when no story is loaded. The filters are logged as one comma-joined list; for
     * example, options with the values [a, b] and [c] log "a,b,c", and null filters log "" and
     * apply as empty.
     */
    fun handleRearrangeSources(
        order: SortOder,
        filters: List<FilteringOptions>?
    ): Unit? = storyContent?.let {
        logger.logAmplitudeEvent(
            "EvRoom-Filter",
            hashMapOf(
                "By" to (filters?.joinToString(",") { joinFilterValues(it) } ?: "")
            ).toImmutableMap()
        )
        applySortAndFilters(order, filters.orEmpty())
    }

    companion object {
        private const val SIMILAR = "moreLike"
        /**
         * Each separate stage gets 10 s through loadWithTimeout, and the whole story-and-sources
         * load in fetchEventRoom gets 30 s.
         */
        private const val STORY_EXTRAS_TIMEOUT_MS = 10000L
        private const val STORY_LOAD_TIMEOUT_MS = 30000L

        /**
         * Joins one option's values with commas. handleRearrangeSources joins these results again
         * with commas.
         */
        private fun joinFilterValues(options: FilteringOptions): CharSequence =
            options.values.joinToString(",")
    }
}


// Loads the sources and the story content concurrently; the content is awaited first
fun EventRoomViewModel.storyAndSourcesLoader(storyId: String): suspend CoroutineScope.() -> Pair<StoryContent, List<Source>> = {
    val sources = async { loadSourcesStage(storyId) }
    val content = async { loadContentStage(storyId) }
    content.await() to sources.await()
}

/**
 * Builds the block that removeEventSource runs through withContext on the main context, reporting
 * the removed source by name.
 */
private fun removeSourceSuccessAction(
    listener: SourceActionResultListener,
    source: Source
): suspend CoroutineScope.() -> Unit = {
    listener.removalSourceSuccess(source.name)
}


/**
 * The cast throws ClassCastException for any other exception type. removeEventSource calls this
 * only after checking for GroundApiException.
 */
private fun removeSourceErrorAction(
    listener: SourceActionResultListener,
    exception: Throwable
): suspend CoroutineScope.() -> Unit = {
    val apiException = exception as GroundApiException
    listener.errorSource(apiException.responseStatus, apiException.errorText)
}
