/*
 * Drives a search screen in one of two modes, picked once from a beta flag when the view model is
 * built. The legacy mode publishes UiStateSearch through uiState, using getDiscovery, startSearch,
 * updateSearch and loadMoreSearchResults. The V1 mode publishes UiStateSearchV1 through uiStateV1,
 * using loadDiscoveryContent, searchV1 and loadNextResultsPage. Loads run on the IO scope, and
 * searchJob and discoveryJob each hold one running job, so a new request cancels the one before
 * it. searchQuery is the shared current query, and V1 callbacks check it to drop stale results.
 * dialogState and snackBarMessage carry one-off UI events raised by follow, save, menu and
 * show-less actions.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.result.SearchV1InterestResult
import com.rennomex.multiplatform.repository.result.SearchV1Result
import com.rennomex.multiplatform.repository.result.SearchV1StoryResult
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.search.SearchText
import com.rennomex.multiplatform.ui.domain.search.SearchTrendingText
import com.rennomex.multiplatform.ui.domain.search.SearchV1Bias
import com.rennomex.multiplatform.ui.domain.search.SearchV1Interest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Story
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiffFromNow
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.posthog.ExploreItemClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.explorePostHogFeedType
import com.rennomex.multiplatform.ui.posthog.trackExploreItemClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuActionPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_text
import obdebex.ground_multiplatform.generated.resources.dialog_analysis_limit_title
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_search_placeholder
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.search_empty_description
import obdebex.ground_multiplatform.generated.resources.search_empty_title
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant

/**
 * Members marked internal rather than private are visible across the module, so objects handed
 * this instance, such as the pagination job and the collectors, can reach them.
 */
class SearchActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val searchRepository: SearchRepository,
    private val followingRepository: FollowingRepository,
    internal val interestRepository: InterestRepository,
    internal val storyRepository: StoryRepository,
    private val storyPropertiesManager: StoryPropertiesManager,
    private val discoveryRepository: DiscoveryRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    internal val stringProvider: StringProvider,
    internal val logger: MultiplatformLogger,
    private val betaMembership: BetaMembership,
    private val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel() {
    /**
     * Follows or unfollows the interest, records preference flags, and shows feedback or hands the
     * error result on. It then reloads whichever list the current mode and query are showing.
     */
    private suspend fun toggleFollow(follow: Boolean, selectedInterest: Interest) {
        // Failures are swallowed; the outcome is not used.
        runCatching {
            val interestId = selectedInterest.id

            // An empty error string counts as success. Any other value takes the else branch,
            // which sets interestLimit to true instead of clearing it.
            val result =
                if (follow) {
                    followingRepository.followInterest(interestId)
                } else {
                    followingRepository.unfollowInterest(interestId)
                }

            // This flag is set before the error is checked, so it is true even when the repository
            // reports a failure.
            localPreferencesRepository.setBoolean("following_changed", true)
            when (result.error) {
                "" -> {
                    // The snackbar text follows the direction of the toggle, and the interest name
                    // is formatted into it.
                    snackBarMessage.update {
                        SnackBarMessage(
                            message = if (follow) {
                                stringProvider.getString(Res.string.follow_feedback, selectedInterest.name)
                            } else {
                                stringProvider.getString(Res.string.unfollow_feedback, selectedInterest.name)
                            }
                        )
                    }
                    localPreferencesRepository.setBoolean("sections_modified", true)
                    localPreferencesRepository.setBoolean("interestLimit", false)

                    // Both directions update the follow flag in the search repository. Only an
                    // unfollow also tells the discovery repository.
                    if (!follow) {
                        discoveryRepository.unfollowInterest(interestId)
                        searchRepository.followInterest(interestId, false)
                    } else {
                        searchRepository.followInterest(interestId, true)
                    }
                }

                else -> {
                    // The collector runs on the main context with the failed result. interestLimit
                    // is written only after collect() returns.
                    withContext(coroutineScopeProvider.mainContext) {
                        SubscriptionPromptCollector(result,this@SearchActivityViewModel).collect()
                    }
                    localPreferencesRepository.setBoolean("interestLimit", true)
                }
            }

            // Both values are read after the repository calls, so a query typed in the meantime is
            // the one refreshed.
            val currentQuery = searchQuery
            val searchActive = searchUiEnabled

            // A non-empty query with the search UI off is refreshed from the repository's updated
            // results; duplicate ids are dropped so each interest shows once.
            if (currentQuery.isNotEmpty() && !searchActive) {
                val searchResult = searchRepository.getUpdatedSearchResults()
                uiState.update {
                    UiStateSearch.Content(
                        searchResults = searchResult.searchItems.distinctBy { item -> item.id }.toDomainItems(),
                        hasMore = searchResult.hasMore,
                    )
                }
            } else if (searchActive) {
                // With the search UI on, trending content is reloaded, or the current query is
                // searched again.
                if (currentQuery.isBlank()) loadDiscoveryContent(forceRefresh = true) else searchV1(currentQuery)
            } else {
                // No query and legacy mode: trending is reloaded with the default forceRefresh of
                // true, and the current showSearchHint is kept.
                getDiscovery(showSearchHint = showSearchHint)
            }
        }
    }

    /**
     * Read once when the view model is built, so the mode never changes for its lifetime. The init
     * block below relies on this, because initializers and init blocks run in textual order.
     * Moving init above these declarations would make it see unset fields.
     */
    internal val searchUiEnabled: Boolean = isSearchUiEnabled()

    /**
     * Starts as true, is overwritten from saved state in init, and is overwritten again by every
     * getDiscovery call. updateSearch and toggleFollow reuse the latest value.
     */
    private var showSearchHint: Boolean = true

    /**
     * When null, requests pass an empty string as the type through orEmpty().
     */
    private var searchFilter: String? = null

    /**
     * startSearch sets this only when the query changes. searchV1 sets it on every non-blank
     * query, and clearSearch empties it. V1 callbacks compare their query against it to drop stale
     * responses.
     */
    internal var searchQuery: String = ""

    /**
     * Shared by startSearch, updateSearch, loadMoreSearchResults, searchV1 and the pagination
     * path, so starting any of them cancels whichever search is still running.
     */
    private var searchJob: Job? = null

    /**
     * Shared by the legacy and V1 trending loads. searchV1 also cancels it so trending cannot
     * overwrite search results.
     */
    private var discoveryJob: Job? = null

    private val uiState = MutableStateFlow<UiStateSearch>(UiStateSearch.Loading)

    internal val uiStateV1 = MutableStateFlow<UiStateSearchV1>(UiStateSearchV1.Loading)

    /**
     * Holds whichever dialog is open: an Interest, a Story, a SubscriptionRequired or an
     * InterestRemovalDialogState. Null means no dialog.
     */
    internal val dialogState = MutableStateFlow<Any?>(null)

    internal val snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    private val isRefreshing = MutableStateFlow(false)

    /**
     * The initial value comes from the beta membership when the view model is built.
     */
    private val showV1TopBar = MutableStateFlow(
        isTopNavigationEnabled(),
    )

    /**
     * Mirrors the mode fixed in searchUiEnabled.
     */
    private val showSearchV1 = MutableStateFlow(searchUiEnabled)

    init {
        // If a saved key is missing, the value is decoded from the navigation route instead. If
        // that decoding throws, the failure is swallowed and the defaults stay (true and null). A
        // throw on the first read also leaves searchFilter unassigned.
        runCatching {
            showSearchHint = savedStateHandle["show_search_hint"]
                ?: savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Search>().showHint
            searchFilter = savedStateHandle.get<String>("search_filter")
                ?: savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.Search>().searchFilter
        }
        // The first load never forces a refresh.
        if (searchUiEnabled) {
            loadDiscoveryContent(false)
        } else {
            getDiscovery(false, showSearchHint)
        }
    }

    private fun isTopNavigationEnabled(): Boolean = betaMembership.updateTopNavigation()

    private fun isSearchUiEnabled(): Boolean = betaMembership.updateSearchUi()

    fun getUiState(): StateFlow<UiStateSearch> = uiState

    fun getUiStateV1(): StateFlow<UiStateSearchV1> = uiStateV1.asStateFlow()

    fun getDialog(): StateFlow<Any?> = dialogState.asStateFlow()

    fun getSnackBarMessage(): StateFlow<SnackBarMessage?> = snackBarMessage.asStateFlow()

    fun isRefreshing(): StateFlow<Boolean> = isRefreshing.asStateFlow()

    fun getShowV1TopBar(): StateFlow<Boolean> = showV1TopBar.asStateFlow()

    fun getShowSearchV1(): StateFlow<Boolean> = showSearchV1.asStateFlow()

    /**
     * Each call starts its own untracked coroutine, so several saves can run at once and none is
     * cancelled by searches. A failure is only logged and shows no snackbar.
     */
    private fun setStorySaved(eventId: String, shouldSave: Boolean) {
        coroutineScopeProvider.io.launch {
            runCatching {
                storyRepository.followEvent(
                    type = "top",
                    feedId = "",
                    eventId = eventId,
                    followEvent = shouldSave,
                )
            }.onFailure { error ->
                logger.logError(
                    error,
                    "updateStorySavedState(eventId=$eventId, shouldSave=$shouldSave) failed",
                )
            }.onSuccess {
                // The cache is refreshed before the snackbar appears, so feedback follows the
                // updated data.
                storyRepository.updateCache()
                val message = if (shouldSave) Res.string.save_story else Res.string.unsave_story
                snackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(
                            message,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Cancels any earlier trending load and shows Loading right away on the caller's thread. It
     * then fetches followings, then trending, in the coroutine.
     */
    private fun loadDiscoveryContent(forceRefresh: Boolean) {
        discoveryJob?.cancel()
        uiStateV1.value = UiStateSearchV1.Loading
        discoveryJob = coroutineScopeProvider.io.launch {
            val followingsResult = runCatching {
                followingRepository.getAllFollowings(forceRefresh)
            }
            // getOrThrow rethrows a followings failure inside this block, so one onFailure handles
            // errors from either call. Each trending item takes youFollow from the following with
            // the same id. For example, trending [a(false), b] with followings [a(true)] becomes
            // [a(true), b].
            val discoveryResult = runCatching {
                val followings = followingsResult.getOrThrow()
                searchRepository
                    .getTrendingSearchResults(forceRefresh)
                    .searchItems
                    .map { searchItem ->
                        followings.interests
                            .firstOrNull { it.id == searchItem.id }
                            ?.let { searchItem.copy(youFollow = it.youFollow) }
                            ?: searchItem
                    }
            }

            // runCatching also catches cancellation, so that case is filtered out here. A query
            // entered since the load began also suppresses the error, so a late failure cannot
            // replace search results.
            discoveryResult.onFailure { error ->
                if (error is CancellationException || !isActive || searchQuery.isNotBlank()) return@launch
                uiStateV1.value = UiStateSearchV1.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong_topics),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    configuration = getConfig(),
                )
            }.onSuccess { searchItems ->
                if (!isActive || searchQuery.isNotBlank()) return@launch
                // Duplicates by id are dropped, then only Interest items are kept. For example,
                // [a, a, b] becomes [a, b], and any domain item that is not an Interest
                // disappears. An empty result leads to the Empty state.
                val trendingInterests = searchItems
                    .distinctBy { it.id }
                    .toDomainItems()
                    .filterIsInstance<Interest>()
                uiStateV1.value = if (trendingInterests.isEmpty()) {
                    UiStateSearchV1.Empty(
                        placeholder = Res.drawable.ic_m_empty_search_placeholder,
                        text = stringProvider.getString(Res.string.search_empty_title),
                        subtext = stringProvider.getString(Res.string.search_empty_description),
                    )
                } else {
                    UiStateSearchV1.Trending(trendingInterests)
                }
            }
        }
    }

    /**
     * The legacy trending load. It stores the hint flag first so later refreshes reuse it, and
     * unlike the V1 path it does not show Loading before fetching.
     */
    fun getDiscovery(forceRefresh: Boolean = true, showSearchHint: Boolean = true) {
        this.showSearchHint = showSearchHint
        discoveryJob?.cancel()
        discoveryJob = coroutineScopeProvider.io.launch {
            val discovery = runCatching {
                val followings = followingRepository.getAllFollowings(forceRefresh)
                searchRepository
                    .getTrendingSearchResults(forceRefresh)
                    .searchItems
                    .map { searchItem ->
                        followings.interests
                            .firstOrNull { it.id == searchItem.id }
                            ?.let { searchItem.copy(youFollow = it.youFollow) }
                            ?: searchItem
                    }
            }

            // Only cancellation is ignored. Any other failure, including one from
            // getAllFollowings, becomes the Error state.
            discovery
                .onFailure { error ->
                    if (error is CancellationException) return@launch
                    uiState.value = UiStateSearch.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_topics),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        configuration = getConfig(),
                    )
                }
            discovery
                .onSuccess { searchItems ->
                    if (searchItems.isEmpty()) {
                        uiState.value = UiStateSearch.Empty(
                            placeholder = Res.drawable.ic_m_empty_search_placeholder,
                            text = stringProvider.getString(Res.string.search_empty_title),
                            subtext = stringProvider.getString(Res.string.search_empty_description),
                        )
                        return@launch
                    }
                    // Header rows go in front of the items. With the hint, items [x, y] become
                    // [SearchText, SearchTrendingText, x, y]. Without it, they become
                    // [SearchTrendingText, x, y]. hasMore is false because trending is not paged
                    // here.
                    uiState.update {
                        val timeLineItems = searchItems
                            .distinctBy { it.id }
                            .toDomainItems()
                            .toMutableList()
                        // The getDiscovery parameter of the same name shadows the property, so
                        // this reads the property explicitly. It was set from that parameter at
                        // the start, unless another call has changed it since.
                        if (this@SearchActivityViewModel.showSearchHint) {
                            timeLineItems.add(0, SearchText(text = ""))
                            timeLineItems.add(1, SearchTrendingText())
                        } else {
                            timeLineItems.add(0, SearchTrendingText())
                        }
                        UiStateSearch.Content(timeLineItems, false)
                    }
                }
        }
    }

    /**
     * Runs on the IO context. The error states await it, so an error appears only after the
     * configuration has loaded.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
        configRepository.getConfig(false)
    }

    /**
     * Putting the Interest itself into dialogState is what opens its menu.
     */
    fun showInterestMenu(interest: Interest) {
        dialogState.value = interest
    }

    /**
     * An interest already marked showLess starts in the ADDED removal state, and any other starts
     * in DEFAULT.
     */
    fun toRemovableInterest(interest: Interest): RemovableInterest = RemovableInterest(
        id = interest.id,
        name = interest.name,
        image = interest.icon,
        youFollow = interest.follow,
        state = if (interest.showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT,
    )

    fun clearDialogs() {
        dialogState.value = null
    }

    /**
     * Only ShowLess and Analysis sources open a dialog. Any other source returns before logging
     * anything. The Triple holds the title, the description and the tracking action.
     */
    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        val copy = when (source) {
            is SubscriptionRequiredSource.ShowLess -> Triple(
                Res.string.dialog_show_less_subscribe_title,
                Res.string.dialog_show_less_subscribe_description,
                source.trackingAction,
            )

            is SubscriptionRequiredSource.Analysis -> Triple(
                Res.string.dialog_analysis_limit_title,
                Res.string.dialog_analysis_limit_text,
                source.trackingAction,
            )

            else -> return
        }
        // The event is logged on the calling thread before the dialog is built.
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            persistentMapOf("Section" to "Search", "Action" to copy.third),
        )
        // Strings are resolved inside a coroutine on viewModelScope, and only then is the dialog
        // published.
        viewModelScope.launch {
            dialogState.update {
                SubscriptionRequired(
                    title = stringProvider.getString(copy.first),
                    text = stringProvider.getString(copy.second),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = source.tier,
                ).withSource(source, stringProvider)
            }
        }
    }

    /**
     * Does nothing unless the V1 state is Results and contains the story id. The search story is
     * converted to a Story before being placed in dialogState.
     */
    fun showStoryMenu(storyId: String) {
        val results = uiStateV1.value as? UiStateSearchV1.Results ?: return
        val story = results.stories.orEmpty().firstOrNull { it.id == storyId } ?: return
        dialogState.value = story.toStory()
    }

    /**
     * The local searchQuery shadows the property and is null when the query is blank.
     */
    fun showLessLikeThis(story: Story) {
        val searchQuery = searchQuery.takeIf { it.isNotBlank() }
        // With topic visibility on, a removal dialog opens with no interests and a context for
        // this story. A negative index becomes a null position. Otherwise the story's properties
        // are collected into an InterestCollector for the "explore" source.
        if (betaMembership.showTopicVisibility()) {
            dialogState.value = InterestRemovalDialogState(
                emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    storyId = story.id,
                    source = "explore",
                    position = story.index.takeIf { it >= 0 },
                    searchQuery = searchQuery,
                ),
            )
            return
        }
        viewModelScope.launch {
            storyPropertiesManager.getStoryProperties(story.id)
                .collect(InterestCollector(this@SearchActivityViewModel, story, "explore"))
        }
    }

    fun toggleRemovalInterest(interestId: String) {
        // A no-op unless the removal dialog is open. The update writes a result derived from the
        // snapshot, not from the value inside the lambda.
        val dialog = dialogState.value as? InterestRemovalDialogState ?: return
        dialogState.update { dialog.toggleInterestSelection(interestId) }
    }

    fun toggleAllRemovalInterests() {
        val dialog = dialogState.value as? InterestRemovalDialogState ?: return
        dialogState.update { dialog.toggleAllInterestSelections() }
    }

    fun saveInterestRemovalDialog() {
        val dialog = dialogState.value as? InterestRemovalDialogState ?: return
        // Repeat taps are ignored while a save is running, and nothing happens without changes.
        // isSaving is set synchronously, before the coroutine starts.
        if (!dialog.hasChanges || dialog.isSaving) return
        dialogState.update { dialog.copy(isSaving = true) }
        // Stories are cleared on the caller's thread before the removal requests are sent.
        storyRepository.clearAll()
        coroutineScopeProvider.io.launch {
            saveInterestRemovals(dialog)
        }
    }

    /**
     * Applies the dialog's show-less and restore changes; on failure the dialog stays open with
     * its selections, on success it closes.
     */
    private suspend fun saveInterestRemovals(dialog: InterestRemovalDialogState) {
        val changes = dialog.changes
        runCatching {
            // Empty lists skip their request. An exception in any step skips the rest, so the
            // cache update and the following_changed flag happen only when both requests succeed.
            if (changes.interestsToShowLess.isNotEmpty()) {
                interestRepository.showLessInterests(changes.interestsToShowLess)
            }
            if (changes.interestsToRestore.isNotEmpty()) {
                interestRepository.restoreLessInterests(changes.interestsToRestore)
            }
            storyRepository.updateCache()
            localPreferencesRepository.setBoolean("following_changed", true)
        }.onFailure {
            logger.logError(it, "saveInterestRemovalDialog(${changes.interestsToShowLess}) failed")
            // Writing the snapshot back with isSaving false makes the save button usable again.
            dialogState.update { dialog.copy(isSaving = false) }
        }.onSuccess {
            dialogState.update { null }
        }
    }

    fun trackFeedOverflowMenuAction(storyId: String, overflowMenuType: String) {
        logger.trackFeedOverflowMenuActionPostHog(
            storyId = storyId,
            surface = "search",
            overflowMenuType = overflowMenuType,
        )
    }

    fun trackTrendingExploreItemClick(interest: Interest, position: Int) {
        // The topic's id serves as both the item id and the feed id, and the position is passed
        // through as given.
        logger.trackExploreItemClickPostHog(
            properties = ExploreItemClickPostHogProperties(
                itemType = "topic",
                itemId = interest.id,
                position = position,
                source = "trending",
                surface = "search",
                feedFamily = "entity",
                feedType = explorePostHogFeedType(interest.interestType),
                feedId = interest.id,
            ),
        )
    }

    /**
     * In V1 mode this delegates to searchV1 and ignores forceRefresh.
     */
    fun startSearch(query: String, forceRefresh: Boolean) {
        if (searchUiEnabled) {
            searchV1(query)
            return
        }
        // The repository is cleared only when the query text changes, so repeating the same query
        // keeps its state.
        if (searchQuery != query) {
            searchQuery = query
            searchRepository.clear()
        }

        searchJob?.cancel()
        // This is a debounce: each call cancels the previous job during its 1000 ms wait. For
        // example, calls for "a", "ab" and "abc" within a second send only "abc". forceRefresh is
        // passed as the followed argument, and paging starts at offset 0.
        searchJob = coroutineScopeProvider.io.launch {
            delay(1000.milliseconds)
            if (!isActive) return@launch
            val searchResults = runCatching {
                searchRepository.getSearchResults(
                    text = query,
                    followed = forceRefresh,
                    type = searchFilter.orEmpty(),
                    offset = 0,
                )
            }
            searchResults
                .onFailure { error ->
                    if (error is CancellationException) return@launch
                    uiState.value = UiStateSearch.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_topics),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        configuration = getConfig(),
                    )
                }
            searchResults
                .onSuccess { foundedItems ->
                    if (!isActive) return@launch
                    when {
                        foundedItems.searchItems.isNotEmpty() -> {
                            uiState.update {
                                UiStateSearch.Content(
                                    foundedItems.searchItems.distinctBy { it.id }.toDomainItems(),
                                    foundedItems.hasMore,
                                )
                            }
                        }

                        else -> {
                            uiState.value = UiStateSearch.Empty(
                                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                                text = stringProvider.getString(Res.string.search_empty_title),
                                subtext = stringProvider.getString(Res.string.search_empty_description),
                            )
                        }
                    }
                }
        }
    }

    /**
     * Re-reads the repository's updated results with no debounce. Unlike startSearch, it adds the
     * same header rows as getDiscovery, based on the stored showSearchHint.
     */
    fun updateSearch() {
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            val searchResults = runCatching {
                searchRepository.getUpdatedSearchResults()
            }
            searchResults
                .onFailure { error ->
                    if (error is CancellationException) return@launch
                    uiState.value = UiStateSearch.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong_topics),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        configuration = getConfig(),
                    )
                }
            searchResults
                .onSuccess { foundedItems ->
                    when {
                        // hasMore comes from the result, so these rows can still be paged.
                        !foundedItems.searchItems.isEmpty() -> {
                            uiState.update {
                                val items = foundedItems
                                    .searchItems
                                    .distinctBy { it.id }
                                    .toDomainItems()
                                    .toMutableList()
                                if (showSearchHint) {
                                    items.add(0, SearchText(text = ""))
                                    items.add(1, SearchTrendingText())
                                } else {
                                    items.add(0, SearchTrendingText())
                                }
                                UiStateSearch.Content(
                                    items,
                                    foundedItems.hasMore,
                                )
                            }
                        }

                        else -> {
                            uiState.value = UiStateSearch.Empty(
                                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                                text = stringProvider.getString(Res.string.search_empty_title),
                                subtext = stringProvider.getString(Res.string.search_empty_description),
                            )
                        }
                    }
                }
        }
    }

    /**
     * Both wrappers go through setStorySaved, which differ only in the shouldSave flag and the
     * feedback message.
     */
    fun saveForLater(eventId: String) {
        setStorySaved(eventId, true)
    }

    fun unsaveForLater(eventId: String) {
        setStorySaved(eventId, false)
    }

    /**
     * Clearing resets the query and cancels a pending search before reloading trending content,
     * because loadDiscoveryContent drops its results while searchQuery is non-blank and a follow
     * refreshes search results while it is set. V1 also forces a refresh.
     */
    fun clearSearch() {
        searchQuery = ""
        searchJob?.cancel()
        if (searchUiEnabled) {
            loadDiscoveryContent(true)
        } else {
            // Only the legacy path clears the repository here. V1 relies on loadDiscoveryContent
            // with a forced refresh.
            searchRepository.clear()
            getDiscovery(false, showSearchHint)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The repository's search state is cleared when the view model is destroyed.
        searchRepository.clear()
    }

    fun snackbarMessageShown() {
        // Resetting to null means the next message counts as a new value for collectors.
        snackBarMessage.value = null
    }

    /**
     * In V1 mode the offset is treated as the list position that triggers paging.
     */
    fun loadMoreSearchResults(forceRefresh: Boolean, offset: Int) {
        if (searchUiEnabled) {
            loadNextResultsPage(offset)
            return
        }
        // Nothing happens without a query. The state is replaced by whatever list the repository
        // returns for that offset. Failures leave the current state untouched.
        if (searchQuery.isNotEmpty()) {
            searchJob?.cancel()
            searchJob = coroutineScopeProvider.io.launch {
                runCatching {
                    searchRepository.getSearchResults(searchQuery, forceRefresh, searchFilter.orEmpty(), offset)
                }.onSuccess { foundedItems ->
                    uiState.update {
                        UiStateSearch.Content(
                            foundedItems.searchItems.distinctBy { it.id }
                                .toDomainItems(),
                            foundedItems.hasMore,
                        )
                    }
                }
            }
        }
    }

    /**
     * A blank query returns to trending through clearSearch.
     */
    fun searchV1(query: String) {
        if (query.isBlank()) {
            clearSearch()
            return
        }
        // The query is recorded before the debounce, so a trending load still running will discard
        // its result. That load is also cancelled on the next line.
        searchQuery = query
        discoveryJob?.cancel()
        searchJob?.cancel()
        searchJob = coroutineScopeProvider.io.launch {
            delay(1000.milliseconds)
            if (!isActive) return@launch
            // Loading is shown only after the debounce, so typing does not flash the loading
            // state.
            uiStateV1.value = UiStateSearchV1.Loading
            runCatching {
                searchRepository.getSearchResultsV1(
                    query = query,
                    offset = 0,
                )
            }.onFailure { error ->
                if (error is CancellationException || !isActive || searchQuery != query) return@launch
                logger.logError(error, "Search v1 request failed")
                uiStateV1.value = UiStateSearchV1.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong_topics),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    configuration = getConfig(),
                )
            }.onSuccess { result ->
                if (!isActive || searchQuery != query) return@launch
                uiStateV1.value = result.toUiStateSearchV1()
            }
        }
    }

    private fun loadNextResultsPage(position: Int) {
        // Loads a page only if there is a non-blank query, a Results state and a non-null
        // nextOffset.
        val query = searchQuery.takeIf { it.isNotBlank() } ?: return
        val currentState = uiStateV1.value as? UiStateSearchV1.Results ?: return
        val nextOffset = currentState.nextOffset ?: return
        // Only the position that equals nextOffset triggers a load, and only while no load is
        // running. For example, with nextOffset 20, position 20 loads, position 15 is ignored, and
        // a second 20 during the load is ignored.
        if (position != nextOffset || currentState.isLoadingMore) return
        searchJob?.cancel()
        // isLoadingMore is set synchronously before the launch, so repeated calls see the guard at
        // once.
        uiStateV1.value = currentState.copy(isLoadingMore = true)
        searchJob = coroutineScopeProvider.io.launch {
            // The job merges the page into the Results state and clears isLoadingMore.
            with(SearchV1PaginationJob(currentState, nextOffset, this@SearchActivityViewModel, query)) { run() }
        }
    }

    /**
     * A size of 0 gives Empty. Otherwise the topics, sources and stories are mapped separately. A
     * null nextOffset stops further paging in loadNextResultsPage.
     */
    internal suspend fun SearchV1Result.toUiStateSearchV1(): UiStateSearchV1 {
        if (size == 0) {
            return UiStateSearchV1.Empty(
                placeholder = Res.drawable.ic_m_empty_search_placeholder,
                text = stringProvider.getString(Res.string.search_empty_title),
                subtext = stringProvider.getString(Res.string.search_empty_description),
            )
        }
        return UiStateSearchV1.Results(
            topics = topics.map { it.toSearchV1Interest() },
            sources = sources.map { it.toSearchV1Interest() },
            stories = stories.map { it.toSearchV1Story() },
            nextOffset = nextOffset,
        )
    }

    private fun SearchV1InterestResult.toSearchV1Interest(): SearchV1Interest = SearchV1Interest(
        id = id,
        name = name,
        type = type,
        icon = icon,
        uri = uri,
    )

    private fun SearchV1StoryResult.toSearchV1Story(): SearchV1Story {
        // start is parsed as an instant string. A parse failure gives a null time label instead of
        // an error.
        val formattedStart = start?.let { start ->
            runCatching {
                friendlyTimeDiffFromNow(Instant.parse(start))
            }.getOrNull()
        }
        // A story without bias data maps to a null SearchV1Bias.
        val searchBias = bias?.let { bias ->
            SearchV1Bias(
                left = bias.left,
                center = bias.center,
                right = bias.right,
            )
        }
        return SearchV1Story(
            id = id,
            headline = headline,
            imageUrl = imageUrl,
            imageIsPlaceholder = imageIsPlaceholder,
            sourceCount = sourceCount,
            timeAgoText = formattedStart,
            shareUrl = shareUrl,
            bias = searchBias,
        )
    }

    /**
     * Fields missing from a search result become empty strings, zeros or null. biasSourceCount
     * reuses sourceCount, a missing bias gives 0f on all three sides, and the image size is 0 by
     * 0.
     */
    private fun SearchV1Story.toStory(): Story = Story(
        id = id,
        type = ItemType.EVENT_DEFAULT,
        title = headline,
        description = "",
        location = null,
        date = "",
        postCount = 0,
        sourceCount = sourceCount,
        biasSourceCount = sourceCount,
        imageUrl = imageUrl?.let { url ->
            StoryMedia(
                imageUrl = url,
                optInMedia = false,
                isPlaceholder = imageIsPlaceholder,
                width = 0,
                height = 0,
            )
        },
        videoUrl = null,
        sourceName = "",
        sourceId = "",
        sourceInterestId = "",
        sourceIcon = "",
        shareUrl = shareUrl,
        biasFor = "",
        bias = "",
        left = bias?.left ?: 0f,
        center = bias?.center ?: 0f,
        right = bias?.right ?: 0f,
        viewed = false,
        placeLocation = PlaceLocation(0.0, 0.0),
        cardLabel = "",
        relatedInterestName = "",
    )

    /**
     * The follow runs in its own untracked coroutine, so searches or trending loads never cancel
     * it.
     */
    fun followInterest(interest: Interest, follow: Boolean) {
        coroutineScopeProvider.io.launch {
            toggleFollow(follow, interest)
        }
    }
}
