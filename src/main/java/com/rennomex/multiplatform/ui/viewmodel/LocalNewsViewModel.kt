/*
 * Runs the local news screen: it loads stories for one location group page by page, tracks which
 * location is selected, and handles the story menu, the "show less" interest removal dialog, the
 * subscription prompt and the save snackbars. Paging state lives in private fields that
 * resetForGroup clears and applyPageResult grows on the main context before it publishes a Content
 * state through uiState. Each loadPage call takes a new loadVersion, and only the job holding the
 * latest version may apply its result or error. Show-less lookups are guarded the same way by
 * showLessVersion. Changes to location preferences reload the screen through refresh.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.extensions.isCurrentLocationEnabled
import com.rennomex.multiplatform.ui.domain.extensions.nearbyLocalNewsGroupIds
import com.rennomex.multiplatform.ui.domain.extensions.toLocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.toInterest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.save_story
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.unsave_story
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.LocalNewsPageResult

class LocalNewsViewModel(
    savedStateHandle: SavedStateHandle,
    private val discoveryRepository: DiscoveryRepository,
    private val appPreferences: AppPreferences,
    private val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership? = null,
) : ViewModel() {

    /**
     * Starts as Loading and becomes Content through applyPageResult. It becomes Error only when a
     * group's first page fails and no earlier content for that group exists.
     */
    private val mutableUiState = MutableStateFlow<UiStateLocalNews>(UiStateLocalNews.Loading)
    val uiState: StateFlow<UiStateLocalNews> = mutableUiState.asStateFlow()

    /**
     * Holds at most one dialog; null means none is shown, and each show call replaces whatever was
     * there.
     */
    private val mutableDialogState = MutableStateFlow<FeedStoryMenuDialogState?>(null)
    val dialog: StateFlow<FeedStoryMenuDialogState?> = mutableDialogState.asStateFlow()

    /**
     * Keeps the latest message until snackbarMessageShown clears it, so a second save before then
     * overwrites the first message.
     */
    private val mutableSnackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?> = mutableSnackBarMessage.asStateFlow()

    private var loadJob: Job? = null
    /**
     * Each loadPage increments this counter and its job captures the value. The job's result or
     * error is used only if the value still matches, so a superseded job that already reached the
     * main context cannot overwrite newer state.
     */
    private var loadVersion: Long = 0
    private var showLessJob: Job? = null
    /**
     * Incremented by each showLessLikeThis lookup and by cancelShowLess. A lookup whose captured
     * value no longer matches drops its result.
     */
    private var showLessVersion: Long = 0
    private var removalJob: Job? = null
    private var menuJob: Job? = null
    /**
     * Every job launched by saveStory is kept here so that onCleared can cancel it.
     */
    private val saveJobs = mutableListOf<Job>()

    /**
     * Used only when locations are reloaded; it returns the location list together with the first
     * page.
     */
    private val localNewsLoader = DiscoverLocalNewsLoader(
        repository = discoveryRepository,
        preferences = appPreferences,
        stringProvider = stringProvider,
    )
    /**
     * Accumulates components from every loaded page of the current group, keyed by id; a later
     * page with the same id overwrites the earlier entry.
     */
    private val componentMap = linkedMapOf<String, FeedV7ComponentDTO>()
    /**
     * Keeps ids in first-seen order with no duplicates, and this order decides the story order.
     */
    private val componentIds = mutableListOf<String>()
    private var selectedGroupId: String? = null
    /**
     * Set only from a built module and used as the topic id when saving stories.
     */
    private var selectedLocationId: String? = null
    private var currentSection: FeedV7SectionDTO? = null
    /**
     * The last "local" section received, with its groups removed. It serves as the template for
     * currentSection and as input for filter params on follow-up pages.
     */
    private var localSection: FeedV7SectionDTO? = null
    private var locations: List<LocalNewsLocation> = emptyList()
    /**
     * Becomes false only when a page returns no ids, which stops loadMore.
     */
    private var hasMore = true
    /**
     * Offset for the next page. It grows by the number of ids each page returns, repeats included.
     */
    private var loadedCount = 0
    private var currentLocationEnabled = appPreferences.isCurrentLocationEnabled()
    /**
     * Snapshot of the location settings that the preference listener compares against.
     */
    private var nearbyGroupIds = if (currentLocationEnabled) appPreferences.nearbyLocalNewsGroupIds() else emptySet()
    /**
     * The last successfully built content, used as a fallback when a later load of the same group
     * fails.
     */
    private var content: UiStateLocalNews.Content? = null

    init {
        // A "groupId" saved in the state handle takes precedence over the value in the navigation
        // route.
        val groupId = savedStateHandle.get<String>("groupId")
            ?: savedStateHandle.toRoute<ScreenRoutes.DiscoverNav.LocalNews>().groupId
        loadGroup(groupId, reloadLocations = true)
        localPreferencesRepository.changeEventFlow.onEach { event ->
            if (event?.key in arrayOf("locationPermission", "user", "userLocation")) {
                val enabled = appPreferences.isCurrentLocationEnabled()
                val nearbyIds = if (enabled) appPreferences.nearbyLocalNewsGroupIds() else emptySet()
                val enabledChanged = currentLocationEnabled != enabled
                val nearbyChanged = nearbyIds != nearbyGroupIds
                currentLocationEnabled = enabled
                nearbyGroupIds = nearbyIds
                // Reloads when the toggle flipped, or when it stays on and the nearby set changed.
                // For example, staying enabled while nearby ids go from {a} to {a, b} triggers a
                // refresh.
                if (enabledChanged || (enabled && nearbyChanged)) {
                    val removedActiveNearby =
                        locations.any { it.isNearby && !(enabled && it.id in nearbyIds) }
                    if (removedActiveNearby) {
                        content = null
                        mutableUiState.value = UiStateLocalNews.Loading
                    }
                    refresh()
                }
            }
        }.launchIn(viewModelScope)
    }

    fun selectLocation(groupId: String) {
        // Selecting the current group does nothing, and neither does a call made before locations
        // are loaded or with an id that is not in the list.
        if (groupId == selectedGroupId) return
        if (locations.isEmpty()) return
        if (locations.none { it.id == groupId }) return
        // Reuses the cached locations, so only the feed for that place is fetched.
        loadGroup(groupId, force = true, reloadLocations = false)
    }

    fun loadMore() {
        // Does nothing when the last page was empty or a load is still running, so each page is
        // requested only once at a time.
        if (!hasMore) return
        val currentJob = loadJob
        if (currentJob != null && currentJob.isActive) return
        mutableUiState.update { state ->
            if (state is UiStateLocalNews.Content) {
                state.copy(module = state.module.copy(isLoading = true))
            } else {
                state
            }
        }
        // Continues from loadedCount without clearing accumulated stories.
        loadPage(reloadLocations = false)
    }

    fun refresh() {
        // Keeps the selected group but forces a full reload, locations included, while any shown
        // content stays visible with a loading flag.
        loadGroup(selectedGroupId, force = true, reloadLocations = true)
    }

    fun clearDialogs() {
        // Cancels a pending show-less lookup and a pending subscription dialog, so neither can
        // reopen a dialog after it is cleared.
        cancelShowLess()
        menuJob?.cancel()
        mutableDialogState.value = null
    }

    fun clearStoryMenu() {
        // Closes only the two story menu kinds; an open removal or subscription dialog stays.
        mutableDialogState.update { current ->
            if (current is FeedStoryMenuDialogState.StoryMenu ||
                current is FeedStoryMenuDialogState.StoryMenuV1
            ) {
                null
            } else {
                current
            }
        }
    }

    fun snackbarMessageShown() {
        mutableSnackBarMessage.value = null
    }

    fun saveStory(storyId: String, saved: Boolean) {
        if (storyId.isBlank()) return
        // Falls back to an empty topic id when no module has been built yet.
        val topicId = selectedLocationId ?: ""
        // A failure is only logged and no snackbar is shown; the success snackbar is set only
        // after the cache update succeeds.
        saveJobs += coroutines.io.launch {
            try {
                storyRepository.followEvent("local", topicId, storyId, saved)
                storyRepository.updateCache()
                mutableSnackBarMessage.value = SnackBarMessage(
                    message = stringProvider.getString(
                        if (saved) Res.string.save_story else Res.string.unsave_story,
                    ),
                )
            } catch (throwable: Throwable) {
                // Rethrowing cancellation lets the job stop normally instead of logging it as a
                // failure. The same pattern is used in every launched job here.
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, "LocalNewsViewModel.saveStory(storyId=$storyId, shouldSave=$saved) failed")
            }
        }
    }

    fun showStoryMenu(story: StoryCardV1) {
        // Stops pending show-less and subscription work so their late results cannot replace the
        // menu that is about to open.
        cancelShowLess()
        menuJob?.cancel()
        mutableDialogState.value = FeedStoryMenuDialogState.StoryMenuV1(story, includeAnalysis = false)
    }

    fun showLessLikeThis(storyId: String) {
        // Reads the position from the dialog still on screen, before the blank check and before
        // the dialog is replaced.
        val requestedFrom = mutableDialogState.value.topicVisibilityPosition()
        if (storyId.isBlank()) return
        // With this flag set, the dialog opens at once with no interests and no story lookup.
        if (betaMembership?.showTopicVisibility() == true) {
            mutableDialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                InterestRemovalDialogState(
                    interests = emptyList(),
                    topicVisibilityContext = TopicVisibilityContext(
                        storyId = storyId,
                        source = "briefing",
                        position = requestedFrom,
                    ),
                ),
            )
            return
        }
        showLessJob?.cancel()
        // Cancels the previous lookup and takes a new version for this one.
        val version = ++showLessVersion
        showLessJob = coroutines.io.launch {
            try {
                val story = storyRepository.getStoryProperties(storyId)
                withContext(coroutines.mainContext) {
                    // Checked on the main context, so a showLessLikeThis or cancelShowLess call
                    // made while the fetch ran makes this result drop.
                    if (version != showLessVersion) return@withContext
                    mutableDialogState.value = FeedStoryMenuDialogState.InterestRemoval(
                        InterestRemovalDialogState(
                            interests = story.interests
                                .filterNot { it.type == SOURCE_INTEREST_TYPE }
                                .map { it.toInterest().toRemovableInterest() },
                            topicVisibilityContext = TopicVisibilityContext(
                                storyId = storyId,
                                source = "briefing",
                                position = requestedFrom,
                            ),
                        ),
                    )
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, "LocalNewsViewModel.showLessLikeThis(storyId=$storyId) failed")
            }
        }
    }

    fun toggleRemovalInterest(interestId: String) {
        // Does nothing unless a removal dialog is open; toggleAllRemovalInterests works the same
        // way.
        val state = current ?: return
        mutableDialogState.value = FeedStoryMenuDialogState.InterestRemoval(
            state.toggleInterestSelection(interestId = interestId),
        )
    }

    fun toggleAllRemovalInterests() {
        val state = current ?: return
        mutableDialogState.value = FeedStoryMenuDialogState.InterestRemoval(
            state.toggleAllInterestSelections(),
        )
    }

    fun saveInterestRemovalDialog() {
        val state = current ?: return
        // Saving needs real changes and no save in progress. The active-job check also blocks a
        // second save that starts before isSaving is visible.
        if (!state.hasChanges || state.isSaving) return
        val currentJob = removalJob
        if (currentJob != null && currentJob.isActive) return
        // Kept as one instance so that later compareAndSet calls replace the dialog only if it
        // still equals this saving state and the user has not closed or changed it.
        val savingDialog = FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = true))
        mutableDialogState.value = savingDialog
        val changes = state.changes
        removalJob = coroutines.io.launch {
            try {
                // Order of steps: clear stored stories, apply show-less, apply restore, rebuild
                // the cache, then flag the change.
                storyRepository.clearAll()
                if (changes.interestsToShowLess.isNotEmpty() &&
                    !interestRepository.showLessInterests(changes.interestsToShowLess)
                ) {
                    // A false result from the repository throws here, so it takes the same path as
                    // an exception: the error is logged and the dialog is made editable again.
                    error("Showing fewer selected interests failed")
                }
                if (changes.interestsToRestore.isNotEmpty() &&
                    !interestRepository.restoreLessInterests(changes.interestsToRestore)
                ) {
                    error("Restoring selected interests failed")
                }
                storyRepository.updateCache()
                localPreferencesRepository.setBoolean("following_changed", true)
                withContext(coroutines.mainContext) {
                    // On success the dialog closes if it is unchanged, and the stories are
                    // reloaded to reflect the new interests.
                    mutableDialogState.compareAndSet(savingDialog, null)
                    refresh()
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, "LocalNewsViewModel.saveInterestRemovalDialog failed")
                withContext(coroutines.mainContext) {
                    // On failure the saving flag is cleared so the user can retry, again only if
                    // the dialog is unchanged.
                    mutableDialogState.compareAndSet(
                        savingDialog,
                        FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = false)),
                    )
                }
            }
        }
    }

    private fun loadGroup(groupId: String?, force: Boolean = false, reloadLocations: Boolean) {
        // A non-forced load is skipped only when the same group is already shown as Content.
        if (!force && groupId == selectedGroupId && mutableUiState.value is UiStateLocalNews.Content) {
            return
        }
        val previousContent = mutableUiState.value as? UiStateLocalNews.Content
        resetForGroup(groupId)
        // Previous content stays visible with the new selection and a loading flag; without
        // content the screen shows Loading.
        mutableUiState.value = previousContent?.copy(
            module = previousContent.module.copy(
                selectedLocationId = groupId,
                isLoading = true,
            ),
        ) ?: UiStateLocalNews.Loading
        loadPage(reloadLocations = reloadLocations)
    }

    /**
     * Clears paging state only. Locations and the stored content fallback are kept, and
     * currentSection keeps the section metadata with no ids.
     */
    private fun resetForGroup(groupId: String?) {
        loadJob?.cancel()
        selectedGroupId = groupId
        currentSection = localSection?.copy(componentIds = emptyList())
        componentMap.clear()
        componentIds.clear()
        hasMore = true
        loadedCount = 0
    }

    private fun loadPage(reloadLocations: Boolean) {
        loadJob?.cancel()
        val version = ++loadVersion
        // Offset, group and locations are captured before launch, so the job works with the values
        // from the time of the call.
        val offset = loadedCount
        val groupId = selectedGroupId
        val previousLocations = locations
        loadJob = coroutines.io.launch {
            // Location reported in the failure log; becomes the resolved one once a page is loaded.
            var requestedLocationId = groupId
            try {
                val result = if (reloadLocations) {
                    // This path starts at the beginning of the group's feed; the captured offset
                    // is not passed to the loader.
                    localNewsLoader.loadInitial(selectedLocationId = groupId, storyLimit = PAGE_SIZE).let { loaded ->
                        LocalNewsPageResult(
                            data = loaded.data,
                            locations = loaded.module.locations,
                            selectedLocationId = loaded.module.selectedLocationId,
                        )
                    }
                } else {
                    // Uses the requested group if it is in the cached list, otherwise the first
                    // location. For example, "x" with locations [a, b] resolves to "a"; with no
                    // locations the id is null and the result is an empty feed.
                    val effectiveLocationId =
                        previousLocations.firstOrNull { it.id == groupId }?.id
                            ?: previousLocations.firstOrNull()?.id
                    val rawLocalFeed =
                        if (effectiveLocationId == null) {
                            FeedV7DataDTO()
                        } else {
                            discoveryRepository.getLocalNewsForPlace(
                                entityId = effectiveLocationId,
                                offset = offset,
                                limit = PAGE_SIZE,
                                params =
                                    localSection.localNewsFilterParams(effectiveLocationId),
                            ) ?: FeedV7DataDTO()
                        }
                    LocalNewsPageResult(
                        data = rawLocalFeed,
                        locations = previousLocations,
                        selectedLocationId = effectiveLocationId,
                    )
                }
                requestedLocationId = result.selectedLocationId
                withContext(coroutines.mainContext) {
                    // Results from a superseded version are dropped without touching state.
                    if (version == loadVersion) applyPageResult(result)
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                withContext(coroutines.mainContext) {
                    // A failure from a superseded version is neither logged nor shown.
                    if (version != loadVersion) return@withContext
                    logger.logError(
                        throwable,
                        "LocalNewsViewModel.loadPage(selectedLocationId=$requestedLocationId, offset=$offset) failed",
                    )
                    // An earlier successful page of the same group wins over an error screen, so
                    // the user keeps the old stories; a failed switch to another group shows the
                    // error, since selection and paging already point to that group.
                    val existingContent = content?.takeIf { it.module.selectedLocationId == groupId }
                    if (existingContent != null) {
                        // Fall back to the last successfully loaded content.
                        mutableUiState.value = existingContent
                        return@withContext
                    }
                    // A failed follow-up page keeps what is on screen and only stops the loading
                    // indicator.
                    if (offset != 0) {
                        mutableUiState.update { state ->
                            if (state is UiStateLocalNews.Content) {
                                state.copy(module = state.module.copy(isLoading = false))
                            } else {
                                state
                            }
                        }
                        return@withContext
                    }
                    // Reached only when a first page fails and there is no content for that group.
                    mutableUiState.value = UiStateLocalNews.Error(
                        title = stringProvider.getString(Res.string.something_went_wrong),
                        description = stringProvider.getString(Res.string.please_restart_try_later),
                    )
                }
            }
        }
    }

    private fun applyPageResult(result: LocalNewsPageResult) {
        // Runs on the main context and only for the latest version. Locations and the selected
        // group come from the result.
        locations = result.locations
        selectedGroupId = result.selectedLocationId
        val feed = result.data
        // Prefers the single section and otherwise takes the first section of type "local", with
        // groups removed. Only a non-null section replaces localSection.
        val section = (feed.section ?: feed.sections.firstOrNull { it.type == LOCAL_SECTION_TYPE })
            ?.copy(groups = emptyList())
        if (section != null) localSection = section
        // Components come from items when there are any, otherwise from the feed's component map.
        componentMap.putAll(
            if (feed.items.isNotEmpty()) {
                feed.items.associateBy { component -> component.id }
            } else {
                feed.componentMap
            },
        )
        val incomingIds = section?.componentIds ?: feed.items.map { item -> item.id }
        incomingIds.forEach { id -> if (id !in componentIds) componentIds += id }
        // Counts every returned id, repeats included. For example, after 20 ids a page of 20 that
        // contains 2 repeats leaves 38 ids but an offset of 40.
        loadedCount += incomingIds.size
        // Any non-empty page keeps paging on, so a short page of 5 ids still allows one more
        // request, which then returns empty.
        hasMore = incomingIds.isNotEmpty()
        // Uses the new section with all accumulated ids; without one it updates the previous
        // section the same way and clears its groups.
        currentSection =
            section?.copy(componentIds = componentIds.toList())
                ?: currentSection?.copy(componentIds = componentIds.toList(), groups = emptyList())
        // The full accumulated feed. Its items hold only story components, in componentIds order.
        val aggregate = FeedV7DataDTO(
            componentMap = componentMap.toMap(),
            section = currentSection,
            items = componentIds.mapNotNull { componentMap[it] as? FeedV7StoryDTO },
        )
        // Passes the accumulated id count as the story limit and overrides the configured, loading
        // and paging flags on the built module.
        val module =
            aggregate.toLocalNewsModule(
                selectedGroupId = selectedGroupId,
                storyLimit = componentIds.size,
                hideViewed = appPreferences.isHideReadStoriesEnabled(),
                fallbackLocations = locations,
                includeNearby = appPreferences.isCurrentLocationEnabled(),
            ).copy(isConfigured = locations.isNotEmpty(), isLoading = false, hasMoreStories = hasMore)
        // The module may resolve a different location than the one requested, and both fields
        // follow it, so later pages and saves use that location.
        selectedGroupId = module.selectedLocationId
        selectedLocationId = module.selectedLocationId
        val resultContent = UiStateLocalNews.Content(
            module = module,
        )
        // Stored as the fallback for later failures of the same group.
        content = resultContent
        mutableUiState.value = resultContent
    }

    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Only show-less sources are handled; any other source is ignored.
        if (source !is SubscriptionRequiredSource.ShowLess) return
        cancelShowLess()
        logger.logAmplitudeEvent(
            name = "SubscriptionAlert",
            properties =
                persistentMapOf(
                    "Section" to "Discover",
                    "Action" to source.trackingAction,
                ),
        )
        menuJob?.cancel()
        // Tracked in menuJob so that clearDialogs or a new story menu can cancel it before the
        // dialog appears.
        menuJob = coroutines.main.launch {
            val initialRequired =
                SubscriptionRequired(
                    title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                    text = stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                    action = stringProvider.getString(Res.string.upgrade),
                    cancel = stringProvider.getString(Res.string.not_now),
                    tier = source.tier,
                )
            val required = initialRequired.withSource(
                source = source,
                stringProvider = stringProvider,
            )
            mutableDialogState.value = FeedStoryMenuDialogState.SubscriptionRequiredDialog(required)
        }
    }

    override fun onCleared() {
        // These jobs run on the coroutines scopes instead of viewModelScope, so each one is
        // cancelled here explicitly.
        loadJob?.cancel()
        cancelShowLess()
        removalJob?.cancel()
        menuJob?.cancel()
        saveJobs.forEach { it.cancel() }
        super.onCleared()
    }

    private companion object {
        /**
         * Page size for both the first page and follow-up pages.
         */
        const val PAGE_SIZE = 20
        const val LOCAL_SECTION_TYPE = "local"
        const val SOURCE_INTEREST_TYPE = "source"
    }

    /**
     * The removal dialog's state while that dialog is shown, otherwise null.
     */
    private val current: InterestRemovalDialogState?
        get() = (mutableDialogState.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    /**
     * Interests already shown less start as ADDED and all others as DEFAULT.
     */
    private fun Interest.toRemovableInterest(): RemovableInterest =
        RemovableInterest(
            id = id,
            name = name,
            image = icon,
            youFollow = follow,
            state = if (showLess) InterestRemovalState.ADDED else InterestRemovalState.DEFAULT,
        )

    private fun cancelShowLess() {
        // Bumping the version makes any in-flight story properties lookup discard its result.
        showLessVersion += 1
        showLessJob?.cancel()
        // Clearing the reference keeps a finished or cancelled job from being cancelled again
        // later.
        showLessJob = null
    }
}
