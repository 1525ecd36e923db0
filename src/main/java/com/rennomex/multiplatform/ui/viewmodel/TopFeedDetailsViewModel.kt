/*
 * Drives the top feed details screen. It fetches the top news section and the pages of a selected
 * filter group, merges them into one growing section, and publishes loading, content or error
 * state along with dialog and snackbar flows. Loads start from loadGroup, loadMore or reload and
 * run in one load job that ends in applyPage, which accumulates component ids and components,
 * computes the next offset and converts the result for display. Group ids come from filter
 * editions through topFeedFilterGroups, and the same editions choose the query params for each
 * group page. Story menu, show-less and subscription dialogs share one dialog flow, where a
 * request counter and cancellable jobs keep late results from replacing a newer dialog.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.extensions.toInterest
import unnamed.TopFeedRefreshResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.subscription.withSource
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.extensions.toUnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.posthog.FeedCardClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.FeedImpressionPostHogTracker
import com.rennomex.multiplatform.ui.posthog.briefingPageImpressionProperties
import com.rennomex.multiplatform.ui.posthog.postHogFeedType
import com.rennomex.multiplatform.ui.posthog.trackBriefingPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedCardClickPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_show_less_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_latest_headlines
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import obdebex.ground_multiplatform.generated.resources.upgrade
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rennomex.multiplatform.repository.dto.FeedV7FilterDTO
import com.rennomex.multiplatform.repository.dto.FeedV7GroupDTO
import unnamed.ErrorLog

/**
 * When topNewsSection is true, the section endpoint is called and page and selection are ignored,
 * so the result is always the first page plus the section's filters; otherwise the group endpoint
 * is paged by offset. The literal limit of 15 has to stay equal to PAGE_SIZE, because applyPage
 * decides hasMore by comparing the received count with PAGE_SIZE. A null selection is sent as an
 * empty group id, and its params come from the first filter without an edition.
 */
private suspend fun loadTopFeed(
    topNewsSection: Boolean,
    model: TopFeedDetailsViewModel,
    page: Int,
    selection: String?,
): FeedV7DataDTO {
    return if (topNewsSection) {
        model.feedRemoteRepository.getTopNewsSection(limit = 15)
    } else {
        model.feedRemoteRepository.getTopNews(
            offset = page,
            limit = 15,
            groupId = selection.orEmpty(),
            params = topFeedFilterParams(model.currentSection?.filters.orEmpty(), selection),
        )
    }
}

/**
 * Fetches the section first to get fresh filters, then keeps groupSelection only if a refreshed
 * group still has that id. For example, selection uk with refreshed groups us and uk fetches the
 * uk page at offset 0. If uk is gone, the id becomes null and the section response itself serves
 * as the first page. The returned section carries the filters that applyPage stores as metadata.
 */
private suspend fun refreshTopFeedGroups(
    model: TopFeedDetailsViewModel,
    groupSelection: String,
): TopFeedRefreshResult {
    val data = model.feedRemoteRepository.getTopNewsSection(limit = 15)
    val section = data.section ?: data.sections.firstOrNull()
    val filters = section?.filters.orEmpty()
    val selectedFilterId = topFeedSelectionAfterGroupsRefresh(groupSelection, topFeedFilterGroups(filters))
    val dataForGroup = selectedFilterId?.let { selectedId ->
        model.feedRemoteRepository.getTopNews(
            offset = 0,
            limit = 15,
            groupId = selectedId,
            params = topFeedFilterParams(filters, selectedId),
        )
    } ?: data
    return TopFeedRefreshResult(dataForGroup, section, selectedFilterId)
}

/**
 * compareAndSet clears the dialog only while it still equals the saving state this save put there,
 * so a dialog the user opened or changed in the meantime stays in place.
 */
private suspend fun clearInterestRemoval(
    model: TopFeedDetailsViewModel,
    removal: FeedStoryMenuDialogState.InterestRemoval,
): Boolean = model._dialog.compareAndSet(removal, null)

/**
 * Puts the dialog back to its state from before the save, with isSaving false so the user can
 * retry, but only while the dialog still equals the saving state; otherwise nothing changes.
 */
private suspend fun setInterestRemoval(
    model: TopFeedDetailsViewModel,
    removal: FeedStoryMenuDialogState.InterestRemoval,
    state: InterestRemovalDialogState,
): Boolean = model._dialog.compareAndSet(
    removal,
    FeedStoryMenuDialogState.InterestRemoval(state.copy(isSaving = false)),
)

private suspend fun saveUnifiedFeedStoryAction(
    story: String,
    shouldFollow: Boolean,
    model: TopFeedDetailsViewModel,
) {
    // The follow callback discards the repository's return value so that it fits a callback
    // returning Unit.
    saveUnifiedFeedStory(
        storyId = story,
        shouldSave = shouldFollow,
        followEvent = { uid, appId, deviceId, isFollow ->
            model.storyRepository.followEvent(uid, appId, deviceId, isFollow)
            Unit
        },
        updateCache = model.storyRepository::updateCache,
    )
}

/**
 * Called on the main context after the story properties load. requestId is the counter value read
 * right after cancelShowLess raised it, so any later cancelShowLess, clearDialogs or showStoryMenu
 * call makes this result unused.
 */
private suspend fun buildInterestRemovalState(
    requestId: Long,
    model: TopFeedDetailsViewModel,
    model2: String,
    position: Int?,
    storyProperties: StoryPropertiesObject,
) {
    // A newer request has superseded this one.
    if (requestId != model.requestCounter) return
    val context = TopicVisibilityContext(
        storyId = model2,
        source = "briefing",
        position = position,
    )
    // Interests of type source are left out. The rest start as ADDED when they are already shown
    // less and as DEFAULT otherwise, through toRemovableInterest.
    val state = InterestRemovalDialogState(
        interests = storyProperties.interests
            .filterNot { it.type == "source" }
            .map { interest -> with(model) { interest.toInterest().toRemovableInterest() } },
        topicVisibilityContext = context,
    )
    model._dialog.value = FeedStoryMenuDialogState.InterestRemoval(state)
}

/**
 * Holds the state of the top feed details screen: the paged feed of the selected group,
 * the story menu / interest removal / subscription dialogs and snackbar messages.
 */
class TopFeedDetailsViewModel(
    internal val feedRemoteRepository: FeedRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val appPreferences: AppPreferences,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    internal val storyRepository: StoryRepository,
    private val interestRepository: InterestRepository,
    private val betaMembership: BetaMembership? = null
) : ViewModel() {

    companion object {
        @Deprecated(
            "Top feed page size"
        )
        /**
         * Matches the literal limit of 15 used in both fetch helpers; only a full page of
         * PAGE_SIZE ids makes applyPage report that more pages exist.
         */
        const val PAGE_SIZE = 15
    }

    // PRIVATE MEMBERS
    private val _uiState = MutableStateFlow<UiStateTopFeedDetails>(UiStateTopFeedDetails.Loading())
    /**
     * Internal so the top-level dialog helpers can read it and compare-and-set it. All dialog
     * kinds share this one slot, so showing one replaces any other.
     */
    internal val _dialog = MutableStateFlow<FeedStoryMenuDialogState?>(null)

    private val feedImpressionTracker = FeedImpressionPostHogTracker(logger)
    /**
     * Group whose pages are being loaded; null means the default feed without a group filter.
     * reload may reset it to null when the group no longer exists after a refresh.
     */
    private var selectedGroupId: String? = null
    /**
     * Only one load runs at a time: each first page, page fetch or reload cancels or replaces this
     * job, and loadMore refuses to start while it is active.
     */
    private var loadJob: Job? = null
    private var saveInterestJob: Job? = null
    /**
     * Internal for loadTopFeed. Holds the section metadata, its filters and groups, together with
     * the ids of every component loaded so far for the current group.
     */
    internal var currentSection: FeedV7SectionDTO? = null
    /**
     * Offset of the next page request, advanced by the number of ids received and reset to 0 for
     * each group.
     */
    private var nextOffset: Int = 0
    private var hasMore: Boolean = true
    /**
     * Keeps component ids in first-seen order across pages; an id repeated by an overlapping page
     * is added once.
     */
    private val seenComponentIds = mutableListOf<String>()
    /**
     * Components from every page of the current group, keyed by id; a later page overwrites
     * entries with the same id.
     */
    private val componentsById = mutableMapOf<String, FeedV7ComponentDTO>()
    private var dialogJob: Job? = null
    /**
     * Raised by cancelShowLess so that a show-less result started earlier can tell it is out of
     * date.
     */
    internal var requestCounter = 0L
    private var showLessJob: Job? = null
    // Snackbar message shown after a story has been saved or unsaved.
    private val _snackBarMessage = MutableStateFlow<SnackBarMessage?>(null)

    val uiState = _uiState.asStateFlow()

    val dialog = _dialog.asStateFlow()

    val snackBarMessage = _snackBarMessage.asStateFlow()

    /**
     * Raising the counter as well as cancelling the job means any show-less result from before
     * this call is dropped by the requestId check in buildInterestRemovalState.
     */
    private fun cancelShowLess() {
        requestCounter++
        showLessJob?.cancel()
        showLessJob = null
    }

    /**
     * Null whenever the dialog is not an interest removal dialog, which turns the save and toggle
     * actions into no-ops.
     */
    private fun currentInterestRemovalState(): InterestRemovalDialogState? =
        (_dialog.value as? FeedStoryMenuDialogState.InterestRemoval)?.state

    // PUBLIC FUNCTIONS
    fun loadGroup(groupId: String?, refreshMetadata: Boolean = false) {
        // The section currently shown is carried into Loading so it stays available to the screen
        // while the new group loads; after an error there is nothing to carry.
        val visibleSection = when (val state = _uiState.value) {
            is UiStateTopFeedDetails.Loading -> state.section
            is UiStateTopFeedDetails.Content -> state.section
            is UiStateTopFeedDetails.Error -> null
        }
        // Has to run before fetchFirstPage, which reads the offset and group that resetForGroup
        // sets.
        resetForGroup(groupId)
        _uiState.value = UiStateTopFeedDetails.Loading(section = visibleSection, selectedGroupId = groupId)
        fetchFirstPage(refreshMetadata)
    }

    fun loadMore() {
        // Ignored when the last page came back short or when any load, including a first page or a
        // reload, is still running.
        if (!hasMore || loadJob?.isActive == true) {
            return
        }

        _uiState.update { state ->
            if (state is UiStateTopFeedDetails.Content) {
                state.copy(isLoadingMore = true)
            } else {
                state
            }
        }
        // Despite its name, fetchFirstPage requests from nextOffset, so here it fetches the
        // following page; after two full pages that offset is 30.
        fetchFirstPage(refreshMetadata = false)
    }

    fun refresh() {
        reload()
    }

    fun selectGroup(groupId: String?) {
        // Selecting the current group again does nothing, so its loaded pages are kept.
        if (groupId == selectedGroupId) return
        loadGroup(groupId)
    }

    fun showStoryMenu(story: StoryCardV1) {
        // Cancelling the pending show-less and subscription jobs first keeps their late results
        // from replacing this menu.
        cancelShowLess()
        dialogJob?.cancel()
        _dialog.value =
            FeedStoryMenuDialogState.StoryMenuV1(
                story = story,
            )
    }

    fun showSubscriptionRequired(source: SubscriptionRequiredSource) {
        // Only show-less sources open a dialog here; any other source is ignored.
        if (source !is SubscriptionRequiredSource.ShowLess) return
        cancelShowLess()
        dialogJob?.cancel()
        logger.logAmplitudeEvent(
            "SubscriptionAlert",
            persistentMapOf("Section" to "EvRoom", "Action" to source.trackingAction),
        )
        dialogJob =
            viewModelScope.launch {
                try {
                    val subscriptionRequired =
                        SubscriptionRequired(
                                title = stringProvider.getString(Res.string.dialog_show_less_subscribe_title),
                                text =
                                    stringProvider.getString(Res.string.dialog_show_less_subscribe_description),
                                action = stringProvider.getString(Res.string.upgrade),
                                cancel = stringProvider.getString(Res.string.not_now),
                                tier = source.tier,
                            )
                            .withSource(source, stringProvider)
                    _dialog.value =
                        FeedStoryMenuDialogState.SubscriptionRequiredDialog(
                            subscriptionRequired
                        )
                } catch (currentCoroutineContext: CancellationException) {
                    throw currentCoroutineContext
                } catch (error: Throwable) {
                    logger.logError(error, "TopFeedDetailsViewModel.showSubscriptionRequired failed")
                }
            }
    }

    fun trackFeedCardImpression(
        card: FeedCardV1,
        section: UnifiedFeedSection,
        feedRank: Int,
        sectionFeedRank: Int,
    ) {
        // Surface and source are fixed to top and briefing for every impression from this screen.
        feedImpressionTracker.trackCard(
            card,
            section,
            feedRank,
            sectionFeedRank,
            "top",
            "briefing",
        )
    }

    fun trackBriefingPageImpression(section: UnifiedFeedSection) {
        section.briefingPageImpressionProperties()?.let(logger::trackBriefingPageImpressionPostHog)
    }

    fun trackFeedCardClick(
        card: FeedCardV1,
        section: UnifiedFeedSection,
        position: Int,
    ) {
        // No click is tracked when the section has no feed type.
        val feedType = section.postHogFeedType() ?: return
        val storyId = (card as? StoryCardV1)?.id
        val topicId = (card as? TopicCardV1)?.id
        // The story id is set only for story cards and the entity id only for topic cards; the
        // when covers both card types.
        val cardType =
            when (card) {
                is StoryCardV1 -> card.cardType.apiValue
                is TopicCardV1 -> card.cardType.apiValue
            }
        logger.trackFeedCardClickPostHog(
            FeedCardClickPostHogProperties(
                storyId = storyId,
                position = position,
                feedType = feedType,
                surface = "top",
                cardType = cardType,
                entityId = topicId,
                source = "briefing",
            )
        )
    }

    private fun fetchFirstPage(refreshMetadata: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Offset and group are read once before the request, so the page is applied with the
            // values it was fetched for.
            val pageOffset = nextOffset
            val pageGroupId = selectedGroupId
            val data = try {
                withContext(coroutines.ioContext) {
                    loadTopFeed(refreshMetadata, this@TopFeedDetailsViewModel, pageOffset, pageGroupId)
                }
            } catch (t: Throwable) {
                handleLoadError(t, pageOffset)
                return@launch
            }
            // Only a metadata request's section replaces the stored filters. Page requests pass
            // null, so applyPage keeps the metadata in currentSection.
            val metadataSection =
                if (refreshMetadata) {
                    data.section ?: data.sections.firstOrNull()
                } else {
                    null
                }
            applyPage(data, pageOffset, metadataSection)
        }
    }

    fun saveInterestRemovalDialog() {
        val dialogState = currentInterestRemovalState() ?: return
        // A save starts only when there are changes, no save is shown as in progress and no
        // earlier save job is still active.
        if (!dialogState.hasChanges || dialogState.isSaving || saveInterestJob?.isActive == true) return
        val savingDialog = FeedStoryMenuDialogState.InterestRemoval(
            state = dialogState.copy(isSaving = true),
        )
        _dialog.value = savingDialog
        val currentChanges = dialogState.changes
        saveInterestJob = viewModelScope.launch(coroutines.ioContext) {
            try {
                // The steps run in order. A failed show-less or restore call is turned into an
                // exception, which skips updateCache and the preference flag and restores the
                // dialog.
                storyRepository.clearAll()
                if (currentChanges.interestsToShowLess.isNotEmpty() &&
                    !interestRepository.showLessInterests(currentChanges.interestsToShowLess)
                ) {
                    throw IllegalStateException("Showing fewer selected interests failed")
                }

                if (currentChanges.interestsToRestore.isNotEmpty() &&
                    !interestRepository.restoreLessInterests(currentChanges.interestsToRestore)
                ) {
                    throw IllegalStateException("Restoring selected interests failed")
                }

                storyRepository.updateCache()
                // Uses the same key the init listener watches when deciding to reload the feed.
                localPreferencesRepository.setBoolean("following_changed", true)
                withContext(coroutines.mainContext) {
                    clearInterestRemoval(this@TopFeedDetailsViewModel, savingDialog)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                // On failure the dialog returns to its state from before the save, with the same
                // changes, so the user can retry.
                logger.logError(error, "TopFeedDetailsViewModel.saveInterestRemovalDialog failed")
                withContext(coroutines.mainContext) {
                    setInterestRemoval(this@TopFeedDetailsViewModel, savingDialog, dialogState)
                }
            }
        }
    }

    fun saveStory(
        storyId: String,
        desiredSaved: Boolean,
    ) {
        // Blank ids are ignored and no request is made.
        if (storyId.isBlank()) return
        viewModelScope.launch {
            try {
                withContext(coroutines.ioContext) {
                    saveUnifiedFeedStoryAction(storyId, desiredSaved, this@TopFeedDetailsViewModel)
                }
                // The snackbar text depends on whether the story was saved or unsaved. A failure
                // is only logged, so no snackbar appears.
                val messageRes =
                    unifiedFeedStorySavedMessageResource(desiredSaved)
                val message = stringProvider.getString(messageRes)
                _snackBarMessage.value = SnackBarMessage(message = message)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logger.logError(error, "TopFeedDetailsViewModel.saveStory(storyId=$storyId, shouldSave=$desiredSaved) failed")
            }
        }
    }

    fun showLessLikeThis(storyId: String) {
        // The position is read from the dialog that is still open, before that dialog is replaced
        // below.
        val position = _dialog.value.topicVisibilityPosition()
        if (storyId.isBlank()) return
        // With topic visibility enabled for the beta member, the dialog opens at once with no
        // interests and only the visibility context, and no story properties are fetched.
        if (betaMembership?.showTopicVisibility() == true) {
            _dialog.value = FeedStoryMenuDialogState.InterestRemoval(
                state = InterestRemovalDialogState(
                    interests = emptyList(),
                    topicVisibilityContext = TopicVisibilityContext(
                        storyId = storyId,
                        source = "briefing",
                        position = position,
                    ),
                ),
            )
            return
        }
        cancelShowLess()
        dialogJob?.cancel()
        // Read after cancelShowLess raised the counter, so this request holds the newest value.
        val requestId = requestCounter
        showLessJob = viewModelScope.launch(coroutines.ioContext) {
            try {
                // If this fetch fails, the dialog is left unchanged and the error is only logged.
                val properties = storyRepository.getStoryProperties(storyId)
                withContext(coroutines.mainContext) {
                    buildInterestRemovalState(
                        requestId,
                        this@TopFeedDetailsViewModel,
                        storyId,
                        position,
                        properties,
                    )
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logger.logError(error, "TopFeedDetailsViewModel.showLessLikeThis(storyId=$storyId) failed")
            }
        }
    }

    fun clearDialogs() {
        cancelShowLess()
        dialogJob?.cancel()
        _dialog.value = null
    }

    /**
     * Only the two story menu states are cleared; an interest removal or subscription dialog that
     * has replaced the menu stays open.
     */
    fun clearStoryMenu() {
        _dialog.update { dialog ->
            if (
                dialog is FeedStoryMenuDialogState.StoryMenu ||
                    dialog is FeedStoryMenuDialogState.StoryMenuV1
            ) {
                null
            } else {
                dialog
            }
        }
    }

    fun snackbarMessageShown() {
        _snackBarMessage.value = null
    }

    fun toggleRemovalInterest(interestId: String) {
        val dialogState = currentInterestRemovalState() ?: return
        // Selection changes are ignored while a save runs, so the saved changes and the shown
        // selection stay the same.
        if (dialogState.isSaving) return
        _dialog.value = FeedStoryMenuDialogState.InterestRemoval(
            state = dialogState.toggleInterestSelection(interestId),
        )
    }

    fun toggleAllRemovalInterests() {
        val dialogState = currentInterestRemovalState() ?: return
        // Same rule as single toggles: nothing changes while isSaving is set.
        if (dialogState.isSaving) return
        _dialog.value = FeedStoryMenuDialogState.InterestRemoval(
            state = dialogState.toggleAllInterestSelections(),
        )
    }

    private suspend fun applyPage(data: FeedV7DataDTO, requestedOffset: Int, metadataSection: FeedV7SectionDTO?) {
        val pageSection = data.section ?: data.sections.firstOrNull()
        // Components accumulate across pages, so a card from an earlier page still resolves when
        // the whole section is converted again.
        componentsById.putAll(data.componentMap)
        val pageComponentIds = pageSection?.componentIds.orEmpty()
        // Using contains on a list costs linear time for each id but keeps the order of first
        // appearance.
        pageComponentIds.forEach { componentId ->
            if (!seenComponentIds.contains(componentId)) {
                seenComponentIds.add(componentId)
            }
        }
        // For example, offset 15 with 15 ids gives next offset 30 and more pages, while offset 30
        // with 7 ids gives 37 and no more. When the arguments are rejected and null comes back,
        // the offset stays where it was and paging stops.
        val pagination = topFeedPagination(
            requestedOffset = requestedOffset,
            receivedItemCount = pageComponentIds.size,
            requestedLimit = PAGE_SIZE,
        )
        nextOffset = pagination?.nextOffset ?: requestedOffset
        hasMore = pagination?.hasMore ?: false
        // Metadata from a fresh section call takes priority. Otherwise the stored section keeps
        // its filters across group pages, and the page's own section is used only when nothing has
        // been stored yet.
        val sectionForMetadata = metadataSection ?: currentSection ?: pageSection
        // The stored section lists every id seen so far, not only this page's ids, and its groups
        // are rebuilt from its filters each time.
        currentSection = sectionForMetadata?.copy(
            componentIds = seenComponentIds.toList(),
            groups = topFeedFilterGroups(sectionForMetadata.filters),
        )
        val accumulatedData = FeedV7DataDTO(
            componentMap = componentsById.toMap(),
            section = currentSection,
        )
        // The whole accumulated section is converted again on every page, following the
        // hide-read-stories preference.
        val unifiedSection = accumulatedData.toUnifiedFeedSection(
            appPreferences.isHideReadStoriesEnabled(),
        )
        // A missing section leads to the error state, even on a later page.
        if (unifiedSection == null) {
            _uiState.value = UiStateTopFeedDetails.Error(
                title = stringProvider.getString(Res.string.something_went_wrong),
                description = stringProvider.getString(Res.string.please_restart_try_later),
            )
            return
        }
        // A blank title falls back to the latest headlines string.
        val sectionWithTitle = unifiedSection.copy(
            title = unifiedSection.title.ifBlank {
                stringProvider.getString(Res.string.notification_settings_v1_latest_headlines)
            }
        )
        _uiState.value =
            UiStateTopFeedDetails.Content(
                section = sectionWithTitle,
                selectedGroupId = selectedGroupId,
                isLoadingMore = false,
                hasMore = hasMore,
            )
    }

    // A failed first page replaces the screen with an error; a failed later page only stops the
    // loading-more indicator.
    private suspend fun handleLoadError(t: Throwable, requestedOffset: Int) {
        // Cancellation is rethrown before logging, so a cancelled load neither logs nor changes
        // the screen state.
        if (t is CancellationException) throw t
        logger.logError(
            t,
            "TopFeedDetailsViewModel.loadPage(groupId=$selectedGroupId, offset=$requestedOffset) failed",
        )
        if (requestedOffset != 0) {
            _uiState.update { state ->
                if (state is UiStateTopFeedDetails.Content) {
                    state.copy(isLoadingMore = false)
                } else {
                    state
                }
            }
            return
        }
        _uiState.value =
            UiStateTopFeedDetails.Error(
                title = stringProvider.getString(Res.string.something_went_wrong),
                description = stringProvider.getString(Res.string.please_restart_try_later),
            )
    }

    private fun reload() {
        // With no group selected, reload does the same as the first load from init: section
        // metadata plus the default feed.
        val groupId = selectedGroupId
        if (groupId == null) {
            loadGroup(groupId = null, refreshMetadata = true)
            return
        }

        val visibleSection = when (val state = _uiState.value) {
            is UiStateTopFeedDetails.Loading -> state.section
            is UiStateTopFeedDetails.Content -> state.section
            is UiStateTopFeedDetails.Error -> null
        }
        // For a selected group, the section and the group page both come from one call to
        // refreshTopFeedGroups, after the same reset that loadGroup does.
        resetForGroup(groupId)
        _uiState.value = UiStateTopFeedDetails.Loading(section = visibleSection, selectedGroupId = groupId)
        loadJob = viewModelScope.launch {
            val result = try {
                withContext(coroutines.ioContext) {
                    refreshTopFeedGroups(this@TopFeedDetailsViewModel, groupId)
                }
            } catch (t: Throwable) {
                handleLoadError(t, requestedOffset = 0)
                return@launch
            }
            // The selection may become null here when the group has disappeared; the default
            // section page is then shown.
            selectedGroupId = result.selectedFilterId
            applyPage(result.data, requestedOffset = 0, metadataSection = result.section)
        }
    }

    private fun resetForGroup(groupId: String?) {
        // Cancels the running load first, so a page fetched for the previous group is never merged
        // into the cleared lists.
        loadJob?.cancel()
        selectedGroupId = groupId
        // The section keeps its filters and groups but loses its ids, so the metadata fallback in
        // applyPage still finds filters for the new group.
        currentSection = currentSection?.copy(componentIds = emptyList())
        nextOffset = 0
        hasMore = true
        seenComponentIds.clear()
        componentsById.clear()
    }

    /**
     * Member extension used through with(model) in buildInterestRemovalState. Interests already
     * marked show less start as ADDED; all others start as DEFAULT.
     */
    internal fun Interest.toRemovableInterest(): RemovableInterest = RemovableInterest(
        id = id,
        name = name,
        image = icon,
        youFollow = follow,
        state =
            if (showLess) {
                InterestRemovalState.ADDED
            } else {
                InterestRemovalState.DEFAULT
            },
    )

    init {
        // Reload the feed when the followed interests were changed elsewhere.
        localPreferencesRepository
            .changeEventFlow
            .onEach { key ->
                if (key?.key == "following_changed") reload()
            }
            .launchIn(viewModelScope)
        // The listener is attached before the first load, which fetches section metadata without a
        // group.
        loadGroup(groupId = null, refreshMetadata = true)
    }
}

/**
 * Builds one group per filter. When every editioned filter shares a single edition, filters without an edition are
 * left out; filters without an edition otherwise map to the "all" group.
 */
internal fun topFeedFilterGroups(filters: List<FeedV7FilterDTO>): List<FeedV7GroupDTO> {
    // Example: filters with editions us and none give one distinct edition, so only the us filter
    // becomes a group. Editions us, uk and none give three groups: us, uk and all. With no
    // editions at all, every filter is kept and each one gets the id all.
    val editions = filters.mapNotNull { it.filterEdition() }.distinct()
    val collapseSharedFilters = editions.size == 1
    return filters.filter { filter -> !collapseSharedFilters || filter.filterEdition() != null }
        .map { filter -> FeedV7GroupDTO(id = filter.filterEdition() ?: "all", label = filter.label) }
}

/**
 * Picks the params of the first filter whose edition equals the selection. A null selection
 * matches the first filter without an edition, and all matches none, since filterEdition never
 * returns it, so that case gives an empty map.
 */
internal fun topFeedFilterParams(filters: List<FeedV7FilterDTO>, selectedGroupId: String?): Map<String, String> =
    filters.firstOrNull { filter -> filter.filterEdition() == selectedGroupId }?.params ?: emptyMap()

/**
 * Blank editions, and all written in any case, count as having no edition.
 */
internal fun FeedV7FilterDTO.filterEdition(): String? =
    feedRef.edition?.takeIf { edition ->
        edition.isNotBlank() && !edition.equals("all", ignoreCase = true)
    }

/**
 * Logs and returns null when the offset or the count is negative or the limit is not positive.
 * hasMore is true only when a full page arrived, such as 15 of 15, so a last page of exactly 15
 * leads to one more request that returns fewer.
 */
internal fun topFeedPagination(
    requestedOffset: Int,
    receivedItemCount: Int,
    requestedLimit: Int,
): TopFeedPagination? {
    if (requestedOffset < 0) {
        ErrorLog.log("Requested offset must not be negative")
        return null
    }
    if (receivedItemCount < 0) {
        ErrorLog.log("Received item count must not be negative")
        return null
    }
    if (requestedLimit <= 0) {
        ErrorLog.log("Requested limit must be positive")
        return null
    }
    return TopFeedPagination(
        nextOffset = requestedOffset + receivedItemCount,
        hasMore = receivedItemCount >= requestedLimit,
    )
}

/**
 * Keeps the selection only if some refreshed group has the same id; otherwise, and for a null
 * selection, returns null.
 */
internal fun topFeedSelectionAfterGroupsRefresh(
    selectedGroupId: String?,
    refreshedGroups: List<FeedV7GroupDTO>,
): String? = selectedGroupId?.takeIf { id -> refreshedGroups.any { group -> group.id == id } }
