/*
 * Drives a topic preferences screen with two tabs: followed topics, paged from a ranked list, and
 * show-less topics, gathered from three entity types. Every action writes into one
 * MutableStateFlow of TopicsSettingsViewState. A separate flow holds the open dialog, which is
 * either the hidden-topics primer or a removal request. Remote calls run in coroutines whose Jobs
 * are kept, so a tab switch, a new query or a reload can cancel stale work, and results are
 * dropped when the tab or query changed meanwhile. A reference set in the state marks topics with
 * a request in flight, and a follow that needs notification permission waits in
 * pendingNotificationTopic until a permission answer arrives.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.dto.FollowableRelationship
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.result.SearchV1InterestResult
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesSettingsPageImpression
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesSettingsPillClick
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesSettingsSearch
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesSettingsSelection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.rennomex.multiplatform.ui.viewmodel.FollowableResult
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO

/**
 * localPreferencesRepository, logger, followableRemoteRepository and permissionService are
 * internal, so they can be reached from outside the class within the module; setTopicVisibility
 * below is handed this view model as an argument.
 */
class TopicsSettingsViewModel(
    private val searchRepository: SearchRepository,
    private val storyRepository: StoryRepository,
    internal val localPreferencesRepository: LocalPreferencesRepository,
    internal val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
    private val appPreferences: AppPreferences,
    private val growthBook: MultiplatformGrowthBook,
    private val betaMembership: BetaMembership,
    internal val followableRemoteRepository: FollowableRemoteRepository,
    internal val permissionService: PermissionService,
) : ViewModel() {

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so this field and the
     * job fields must be declared above init, which reads them and calls loadTopics. Lock and
     * visibility are computed once here; later changes arrive through refreshPremiumAccess and
     * refreshTopicVisibility.
     */
    internal val mutableViewState = MutableStateFlow(
        TopicsSettingsViewState(
            hiddenLocked = isPremiumFeaturesLocked(),
            showTopicVisibility = betaMembership.showTopicVisibility(),
        )
    )
    val viewState: StateFlow<TopicsSettingsViewState> = mutableViewState.asStateFlow()

    /**
     * Holds at most one dialog, either TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER or a
     * TopicsSettingsRemovalRequest, which is why it is typed Any?. Closing uses compareAndSet or
     * === so a close only removes the dialog the caller saw.
     */
    private val dialogState = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?> = dialogState

    /**
     * First-page load. loadTopics cancels it before starting a new one, and onResume reloads only
     * when it is null or finished.
     */
    private var topicsJob: Job? = null
    /**
     * Follow-up page load of followed topics. Tab switches, reloads and pagination resets cancel
     * it.
     */
    private var loadMoreJob: Job? = null
    /**
     * Latest search coroutine. updateSearchQuery, closeSearch and selectTab cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Offset of the next ranked page of followed topics. Null means there is no further page or
     * nothing has been loaded yet. Only SUBSCRIBED loads set it, and loadMoreFollowedTopics does
     * nothing while it is null.
     */
    private var nextTopicsOffset: Int? = null
    /**
     * Topic whose follow is waiting for a notification permission answer. It is cleared when
     * consumed, when the prompt is dismissed, when visibility changes, or when the same topic is
     * set to show less or removed, so a late permission answer cannot follow a topic the user gave
     * up on.
     */
    internal var pendingNotificationTopic: TopicsSettingsTopic? = null
    /**
     * False until the first onResume, which lets later resumes reload the list.
     */
    private var isResumed = false

    /**
     * Subscribes to four event sources for the life of viewModelScope, then starts the first load.
     */
    init {
        // A change of the stored user can change the subscription.
        localPreferencesRepository.changeEventFlow
            .onEach { event ->
                if (event?.key == "user") refreshPremiumAccess()
            }
            .launchIn(viewModelScope)
        // Every emission recomputes the lock. When the lock is unchanged, refreshPremiumAccess
        // only rewrites the same hiddenLocked value and, if unlocked, clears a showing primer.
        growthBook.growthBookStatusFlow
            .onEach { refreshPremiumAccess() }
            .launchIn(viewModelScope)
        // The revision flow is nullable. Without it, the visibility flag is refreshed only through
        // onResume.
        betaMembership.postHogFeatureFlagRevision
            ?.onEach { refreshTopicVisibility() }
            ?.launchIn(viewModelScope)
        // Finish the pending follow once the notification permission has been answered.
        permissionService.changeEventFlow
            .onEach { event ->
                if (event?.permission == Permission.NOTIFICATIONS && pendingNotificationTopic != null) {
                    // The var is read again with an elvis because it can change between the check
                    // and the read. It is cleared before the follow, so a second permission event
                    // cannot follow the topic twice.
                    val topic = pendingNotificationTopic ?: return@onEach
                    pendingNotificationTopic = null
                    // Any answer other than GRANTED drops the pending follow and shows
                    // notifications as disabled.
                    if (event.state == PermissionState.GRANTED) {
                        followTopicAfterPermission(topic)
                    } else {
                        mutableViewState.update { it.copy(notificationsEnabled = false) }
                    }
                }
            }
            .launchIn(viewModelScope)
        // Loads the default selectedTab of the fresh state.
        loadTopics()
    }

    /**
     * Writes the lock into state. If access is now open, it clears the primer, but only when the
     * primer is the dialog showing. If access is locked, it moves the user off the hidden tab.
     */
    fun refreshPremiumAccess() {
        val hiddenLocked = isPremiumFeaturesLocked()
        mutableViewState.update { it.copy(hiddenLocked = hiddenLocked) }

        if (!hiddenLocked) {
            dialogState.compareAndSet(TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER, null)
            return
        }

        // Example: a subscription lapses while HIDDEN is shown. hiddenLocked becomes true, and
        // selectTab switches to SUBSCRIBED, blanks the list and reloads it.
        if (mutableViewState.value.selectedTab == TopicsSettingsTab.HIDDEN) {
            selectTab(TopicsSettingsTab.SUBSCRIBED)
        }
    }

    /**
     * The visibility flag can change while the screen is open (e.g. after a PostHog feature flag
     * revision). When it does, the view state is updated and the pending notification follow and
     * the notification prompt are dropped.
     */
    fun refreshTopicVisibility() {
        // Only a real change clears the prompt and the pending topic, so repeated revisions with
        // the same value leave an open prompt alone.
        val showTopicVisibility = betaMembership.showTopicVisibility()
        if (showTopicVisibility != mutableViewState.value.showTopicVisibility) {
            pendingNotificationTopic = null
            mutableViewState.update {
                it.copy(
                    showTopicVisibility = showTopicVisibility,
                    notificationPrompt = null,
                )
            }
        }
    }

    /**
     * Refreshes lock and visibility synchronously, then checks notification permission again in a
     * coroutine. The pending follow can also be finished by permissionService.changeEventFlow;
     * whichever path reads pendingNotificationTopic first clears it, and the other finds null.
     */
    fun onResume() {
        // Captured before isResumed is set, so the first resume does not reload on top of the load
        // init already started.
        val shouldReloadAfterPermissionReturn = isResumed
        isResumed = true
        refreshPremiumAccess()
        refreshTopicVisibility()
        viewModelScope.launch {
            try {
                val permission = permissionService.checkPermission(Permission.NOTIFICATIONS)
                val enabled = permission == PermissionState.GRANTED
                mutableViewState.update { it.copy(notificationsEnabled = enabled) }

                val pending = pendingNotificationTopic
                if (pending != null && enabled) {
                    pendingNotificationTopic = null
                    followTopicAfterPermission(pending)
                }
                // Reloads only when no first-page load is running. A load still in flight is left
                // alone rather than restarted.
                if (shouldReloadAfterPermissionReturn && (topicsJob == null || topicsJob?.isActive == false)) {
                    loadTopics()
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logger.logError(error, "Refreshing topic notification permission failed")
                mutableViewState.update { it.copy(message = TopicsSettingsMessage.LOAD_FAILED) }
            }
        }
    }

    /**
     * Analytics fire only when the visibility feature is on and the click will not be blocked by
     * the hidden-tab lock. selectTab still runs in the blocked case and shows the primer.
     */
    fun onTabClicked(tab: TopicsSettingsTab) {
        val permission = tab != TopicsSettingsTab.HIDDEN || !isPremiumFeaturesLocked()
        if (mutableViewState.value.showTopicVisibility && permission) {
            logger.trackEntityPreferencesSettingsPillClick(tab.analyticsSurface())
        }
        selectTab(tab)
    }

    /**
     * Looks for the topic in the displayed list, then in the search results. Otherwise it builds a
     * minimal topic from the prompt, so the later follow has a name and reference even if the row
     * has gone. The topic is parked before the request, so the answer can complete it through
     * either the change event or onResume.
     */
    fun performNotificationPermissionAction() {
        val request = mutableViewState.value.notificationPrompt ?: return
        val current = mutableViewState.value
        val topic = current.topics.firstOrNull { it.reference == request.reference }
            ?: current.searchResults.firstOrNull { it.reference == request.reference }
            ?: TopicsSettingsTopic(
                id = request.reference.entityId,
                name = request.topicName,
                reference = request.reference,
            )
        pendingNotificationTopic = topic
        // The prompt is cleared before the request starts, so it cannot be acted on twice.
        mutableViewState.update { it.copy(notificationPrompt = null) }
        viewModelScope.launch {
            requestNotificationPermission(request)
        }
    }

    /**
     * With the pending topic dropped, a later permission grant follows nothing.
     */
    fun dismissNotificationPrompt() {
        pendingNotificationTopic = null
        mutableViewState.update { it.copy(notificationPrompt = null) }
    }

    /**
     * A locked HIDDEN tab opens the primer and returns, and selecting the current tab again does
     * nothing. Otherwise it cancels search and paging, closes a removal dialog but keeps the
     * primer, and blanks the list with isLoading set.
     */
    fun selectTab(tab: TopicsSettingsTab) {
        if (tab == TopicsSettingsTab.HIDDEN && !checkHiddenTopicsAccess()) return
        if (mutableViewState.value.selectedTab == tab) return
        searchJob?.cancel()
        loadMoreJob?.cancel()
        // Only removal requests are closed, since they refer to rows of the previous tab's list.
        dialogState.update { it.takeIf { dlg -> dlg !is TopicsSettingsRemovalRequest } }
        mutableViewState.update {
            it.copy(
                selectedTab = tab,
                topics = emptyList(),
                isLoading = true,
                hasMoreTopics = false,
                isSearchOpen = false,
                searchQuery = "",
                searchResults = emptyList(),
                nextSearchOffset = null,
            )
        }
        // loadTopics reads selectedTab from the state, so the update above must come first.
        loadTopics()
    }

    /**
     * Paging exists only on SUBSCRIBED. The isLoadingMoreTopics check stops repeated scroll
     * callbacks from starting a second page load.
     */
    fun loadMoreTopics() {
        val state = mutableViewState.value
        if (
            state.selectedTab != TopicsSettingsTab.SUBSCRIBED ||
            !state.hasMoreTopics ||
            state.isLoadingMoreTopics
        ) return
        loadMoreFollowedTopics()
    }

    /**
     * Checks access and also syncs hiddenLocked and shows or clears the primer. Callers can
     * therefore just return on false, and the user still sees why.
     */
    fun checkHiddenTopicsAccess(): Boolean {
        val locked = isPremiumFeaturesLocked()
        mutableViewState.update { it.copy(hiddenLocked = locked) }
        if (locked) {
            dialogState.value = TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER
        } else {
            dialogState.compareAndSet(TopicsSettingsDialog.HIDDEN_TOPICS_PRIMER, null)
        }
        return !locked
    }

    fun openSearch() {
        val state = mutableViewState.value
        // Precedence groups this as (HIDDEN and locked) or already open. A search that is already
        // open keeps its query and results.
        if (state.selectedTab == TopicsSettingsTab.HIDDEN && !checkHiddenTopicsAccess() || state.isSearchOpen) return
        if (mutableViewState.value.showTopicVisibility) logger.trackEntityPreferencesSettingsSearch()
        mutableViewState.update {
            it.copy(
                isSearchOpen = true,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
            )
        }
    }

    /**
     * Resets the search fields to the same blank values openSearch uses, so reopening starts
     * empty.
     */
    fun closeSearch() {
        searchJob?.cancel()
        mutableViewState.update {
            it.copy(
                isSearchOpen = false,
                searchQuery = "",
                searchResults = emptyList(),
                isSearching = false,
                nextSearchOffset = null,
            )
        }
    }

    /**
     * Each call cancels the previous search, waits SEARCH_DEBOUNCE_MILLIS, then searches from
     * offset 0. A blank query clears the results and stops there. A non-blank one keeps the old
     * results on screen, with isSearching set, until the new page arrives.
     */
    fun updateSearchQuery(query: String) {
        searchJob?.cancel()
        val isBlank = query.isBlank()
        mutableViewState.update {
            it.copy(
                searchQuery = query,
                searchResults = if (isBlank) emptyList() else it.searchResults,
                isSearching = !isBlank,
                nextSearchOffset = null,
            )
        }
        if (isBlank) return

        // Runs on the io dispatcher rather than viewModelScope. searchJob keeps it so the next
        // keystroke, closeSearch or selectTab can cancel it.
        searchJob = coroutines.io.launch {
            delay(SEARCH_DEBOUNCE_MILLIS)
            // Example: typing "ab" and then "abc" within 400 ms cancels the first job. If that
            // cancellation loses the race, the query check still stops the stale search.
            if (!isActive || mutableViewState.value.searchQuery != query) return@launch
            searchTopics(query = query, offset = 0, append = false)
        }
    }

    /**
     * Appends the next page of the current query, reading the offset and the query from one state
     * snapshot.
     */
    fun loadMoreSearchResults() {
        val state = mutableViewState.value
        // Only start a new page when no page is already loading and the previous page returned
        // a next offset.
        val nextOffset = state.nextSearchOffset ?: return
        if (state.isLoadingMoreSearchResults) return
        if (state.searchQuery.isBlank()) return

        searchJob = coroutines.io.launch {
            searchTopics(
                query = state.searchQuery,
                offset = nextOffset,
                append = true,
            )
        }
    }

    /**
     * Adding from search follows on SUBSCRIBED and shows less on HIDDEN. Rows already selected for
     * the tab, or with a request in flight, are ignored, so a double tap sends one request.
     */
    fun addSearchTopic(topic: TopicsSettingsTopic) {
        val state = mutableViewState.value
        if (state.selectedTab == TopicsSettingsTab.HIDDEN && !checkHiddenTopicsAccess()) return
        if (topic.isSelected || state.updatingTopicReferences.contains(topic.reference)) return
        val isFollowing = state.selectedTab == TopicsSettingsTab.SUBSCRIBED
        trackTopicSelection(topic, if (isFollowing) FOLLOW else SHOW_LESS, state)
        setTopicFollowing(topic, isFollowing)
    }

    /**
     * Only opens the confirmation. tabForTopic picks the tab the topic belongs to, so a followed
     * topic found while searching on HIDDEN is still removed from SUBSCRIBED.
     */
    fun requestTopicRemoval(topic: TopicsSettingsTopic) {
        trackTopicSelection(topic, RESET, mutableViewState.value)
        dialogState.value = TopicsSettingsRemovalRequest(
            topic = topic,
            tab = tabForTopic(topic),
        )
    }

    /**
     * Acts only while this exact request is the open dialog, so a stale or dismissed confirmation
     * does nothing.
     */
    fun confirmTopicRemoval(request: TopicsSettingsRemovalRequest) {
        if (dialogState.value !== request) return
        if (request.tab == TopicsSettingsTab.HIDDEN && !checkHiddenTopicsAccess()) return
        val topic = request.topic
        if (mutableViewState.value.updatingTopicReferences.contains(topic.reference)) return

        // A reset topic must not be followed later by a permission answer.
        if (pendingNotificationTopic?.reference == topic.reference) {
            pendingNotificationTopic = null
        }
        setTopicUpdating(topic.reference, true)
        viewModelScope.launch {
            try {
                // The server's reset entity replaces the topic. fallbackName keeps the displayed
                // name when the response has none.
                val updatedTopic =
                    followableRemoteRepository.resetEntity(topic.reference).toTopicSettingsTopic(
                        fallbackName = topic.name,
                    )
                // In one update, afterTopicRemoved drops the row, unselects it in the search
                // results and marks the tab configured, and the busy flag is removed.
                mutableViewState.update { state ->
                    state.afterTopicRemoved(updatedTopic, request.tab).copy(
                        updatingTopicReferences = state.updatingTopicReferences - topic.reference,
                    )
                }
                // If the reset changed the following status, the followed list no longer matches
                // the offsets already read, so paging restarts.
                if (topic.isFollowing != updatedTopic.isFollowing) {
                    resetFollowedPagination()
                }
                dismissTopicRemoval(request)
                refreshFeedsAfterUpdate()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                logger.logError(error, "Removing a topic from Topics settings failed")
                markUpdateFailed(topic.reference)
            } finally {
                // Runs on every path. On success the reference was already removed, and removing
                // an absent element leaves the set unchanged.
                setTopicUpdating(topic.reference, false)
            }
        }
    }

    /**
     * The identity check keeps a newer dialog open if one has replaced this request.
     */
    fun dismissTopicRemoval(request: TopicsSettingsRemovalRequest) {
        dialogState.update { it.takeIf { dlg -> dlg !== request } }
    }

    /**
     * The selection is tracked even when no request follows. A topic that is already followed and
     * not shown less only produces the analytics event.
     */
    fun followTopic(topic: TopicsSettingsTopic) {
        val state = mutableViewState.value
        if (!state.showTopicVisibility || state.updatingTopicReferences.contains(topic.reference)) return
        trackTopicSelection(topic, FOLLOW, state)
        if (!topic.isFollowing || topic.isShowingLess) {
            setTopicFollowing(topic, isFollowing = true)
        }
    }

    /**
     * Show-less needs hidden-tab access, so a locked user gets the primer and no request is sent.
     */
    fun showLessTopic(topic: TopicsSettingsTopic) {
        val state = mutableViewState.value
        if (!state.showTopicVisibility || state.updatingTopicReferences.contains(topic.reference)) return
        if (!checkHiddenTopicsAccess()) return
        trackTopicSelection(topic, SHOW_LESS, state)
        if (!topic.isShowingLess) {
            setTopicFollowing(topic, isFollowing = false)
        }
    }

    /** Only tracks the selection; returns whether it was accepted. */
    fun manageNotifications(topic: TopicsSettingsTopic): Boolean {
        val state = mutableViewState.value
        // Returns false, without tracking, for topics that are not followed or that have a request
        // in flight.
        if (!state.showTopicVisibility || !topic.isFollowing || state.updatingTopicReferences.contains(topic.reference)) return false
        trackTopicSelection(topic, MANAGE_NOTIFICATIONS, state)
        return true
    }

    /**
     * The overload with an argument clears only while the given dialog is still showing; the one
     * without clears whatever is open.
     */
    fun clearDialogs(expectedDialog: Any) {
        dialogState.update { if (it === expectedDialog) null else it }
    }

    fun clearDialogs() {
        dialogState.value = null
    }

    /**
     * isInitialTabApplied is set even when selectTab returned early because the tab was already
     * selected or HIDDEN was locked.
     */
    fun applyInitialTab(tab: TopicsSettingsTab) {
        selectTab(tab)
        mutableViewState.update { it.copy(isInitialTabApplied = true) }
    }

    fun messageShown() {
        mutableViewState.update { it.copy(message = null) }
    }

    /**
     * The surface is "search" while search is open; otherwise it is the tab's analyticsSurface.
     */
    fun trackPageImpression() {
        val state = mutableViewState.value
        if (!state.showTopicVisibility) return
        logger.trackEntityPreferencesSettingsPageImpression(
            surface = if (state.isSearchOpen) "search" else state.selectedTab.analyticsSurface(),
        )
    }

    /**
     * Takes a snapshot of the state and tab before launching, so the result applies to the tab the
     * user acted on even if they switch tabs first. The busy flag is set synchronously, so guards
     * that check updatingTopicReferences reject a second tap at once. Notifications are prompted
     * only for follows.
     */
    fun setTopicFollowing(topic: TopicsSettingsTopic, isFollowing: Boolean) {
        val reference = topic.reference
        val state = mutableViewState.value
        val requestedTab = state.selectedTab
        // Turning a topic to show-less cancels a follow for the same topic that is still waiting
        // on permission.
        if (!isFollowing && pendingNotificationTopic?.reference == reference) {
            pendingNotificationTopic = null
        }

        setTopicUpdating(reference, true)
        viewModelScope.launch {
            setTopicVisibility(
                shouldPromptNotifications = isFollowing,
                viewState = state,
                viewModel = this@TopicsSettingsViewModel,
                reference = reference,
                topic = topic,
                tab = requestedTab,
            )
        }
    }

    /**
     * The search query is sent only while search is open; otherwise null is sent.
     */
    fun trackTopicSelection(topic: TopicsSettingsTopic, option: String, state: TopicsSettingsViewState) {
        if (!state.showTopicVisibility) return
        logger.trackEntityPreferencesSettingsSelection(
            topic.reference,
            topic.name,
            option,
            if (state.isSearchOpen) "search" else state.selectedTab.analyticsSurface(),
            state.searchQuery.takeIf { state.isSearchOpen },
        )
    }

    /**
     * appPreferences.user is read on every call, so the result follows changes to the stored user
     * together with the settings flag.
     */
    fun isPremiumFeaturesLocked(): Boolean = settingsPremiumFeaturesLocked(
        betaMembership.settingsV2Enabled(),
        appPreferences.user.getSubscription(),
    )

    /**
     * Show-less takes precedence over following. A topic that is neither falls back to the
     * selected tab.
     */
    fun tabForTopic(topic: TopicsSettingsTopic): TopicsSettingsTab {
        val state = mutableViewState.value
        if (topic.isShowingLess) return TopicsSettingsTab.HIDDEN
        if (topic.isFollowing) return TopicsSettingsTab.SUBSCRIBED
        return state.selectedTab
    }

    /**
     * Set plus and minus leave the set unchanged when the same reference is added or removed
     * twice.
     */
    fun setTopicUpdating(reference: FollowableEntityReferenceDTO, isUpdating: Boolean) {
        mutableViewState.update {
            it.copy(
                updatingTopicReferences = if (isUpdating) {
                    it.updatingTopicReferences + reference
                } else {
                    it.updatingTopicReferences - reference
                },
            )
        }
    }

    /**
     * Clears the busy flag and shows the update-failed message in one state write.
     */
    fun markUpdateFailed(reference: FollowableEntityReferenceDTO) {
        mutableViewState.update {
            it.copy(
                updatingTopicReferences = it.updatingTopicReferences - reference,
                message = TopicsSettingsMessage.UPDATE_FAILED,
            )
        }
    }

    /** Restarts followed-topics paging from the first page, resuming a load that was in progress. */
    fun resetFollowedPagination() {
        // Nothing happens off SUBSCRIBED or while nextTopicsOffset is null.
        if (mutableViewState.value.selectedTab != TopicsSettingsTab.SUBSCRIBED || nextTopicsOffset == null) return
        val wasLoadingMore = loadMoreJob?.isActive == true
        loadMoreJob?.cancel()
        // Example: pages at offsets 0 and 30 were read, and then a topic's follow state changes.
        // The offset returns to 0, and a page load that was running restarts from 0. It skips
        // pages that hold only displayed topics, and mergeTopics drops duplicates.
        nextTopicsOffset = 0
        mutableViewState.update {
            it.copy(
                hasMoreTopics = true,
                isLoadingMoreTopics = false,
            )
        }
        if (wasLoadingMore) {
            loadMoreFollowedTopics()
        }
    }

    /**
     * Marks [tab] as configured and, when it is the shown tab, puts the updated topic into the
     * topic list and the search results.
     */
    fun applyTopicUpdate(
        topic: TopicsSettingsTopic,
        tab: TopicsSettingsTab = mutableViewState.value.selectedTab,
    ) {
        mutableViewState.update { state ->
            val withTab = state.copy(configuredTabs = state.configuredTabs + tab)
            if (state.selectedTab != tab) return@update withTab
            val isSelected = when (tab) {
                TopicsSettingsTab.SUBSCRIBED -> topic.isFollowing
                TopicsSettingsTab.HIDDEN -> topic.isShowingLess
            }
            val updatedTopic = topic.copy(isSelected = isSelected)
            // Example on SUBSCRIBED: following a search result that is not in the list appends it,
            // and unfollowing a listed topic keeps its row with isSelected false.
            val topics = if (state.topics.any { it.reference == topic.reference }) {
                state.topics.map { if (it.reference == topic.reference) updatedTopic else it }
            } else if (isSelected) {
                state.topics + updatedTopic
            } else {
                state.topics
            }
            val searchResults = state.searchResults.map {
                if (it.reference == topic.reference) updatedTopic else it
            }
            withTab.copy(topics = topics, searchResults = searchResults)
        }
    }

    /**
     * Suspends in the caller's coroutine, which is either the permission event handler or
     * onResume. A successful subscription sets notificationsEnabled to true, and the update goes
     * to the currently selected tab by default.
     */
    suspend fun followTopicAfterPermission(topic: TopicsSettingsTopic) {
        val reference = topic.reference
        setTopicUpdating(reference, true)
        try {
            val entity = followableRemoteRepository.subscribeEntity(reference)
            mutableViewState.update { it.copy(notificationsEnabled = true) }
            applyTopicUpdate(entity.toTopicSettingsTopic(fallbackName = topic.name))
            refreshFeedsAfterUpdate()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            logger.logError(error, "Subscribing topic after notification permission failed")
            markUpdateFailed(reference)
        } finally {
            setTopicUpdating(reference, false)
        }
    }

    /**
     * Sets two stored boolean flags, then refreshes the story cache. A cache failure is logged and
     * not rethrown, so the topic change still counts as done.
     */
    suspend fun refreshFeedsAfterUpdate() {
        localPreferencesRepository.setBoolean("following_changed", true)
        localPreferencesRepository.setBoolean("sections_modified", true)
        // runCatching also catches CancellationException, so it is rethrown below to keep
        // cancellation working.
        runCatching { storyRepository.updateCache() }
            .onFailure { error ->
                if (error is CancellationException) throw error
                logger.logError(error, "Refreshing feeds after a Topics settings update failed")
            }
    }

    /**
     * Cancels both page loads and loads the first page of the tab selected at call time. The tab
     * is captured before launching, and both results and errors are dropped if the selected tab
     * changed meanwhile. SUBSCRIBED also refreshes the notifications flag and records
     * nextTopicsOffset. HIDDEN has no paging, so its nextOffset is null and hasMoreTopics becomes
     * false.
     */
    fun loadTopics() {
        topicsJob?.cancel()
        loadMoreJob?.cancel()
        val tab = mutableViewState.value.selectedTab
        topicsJob = viewModelScope.launch {
            mutableViewState.update {
                it.copy(
                    isLoading = true,
                    hasMoreTopics = false,
                    isLoadingMoreTopics = false,
                    message = null,
                    hasLoadFailed = false,
                )
            }
            runCatching {
                when (tab) {
                    TopicsSettingsTab.SUBSCRIBED -> {
                        val permissionState = permissionService.checkPermission(Permission.NOTIFICATIONS)
                        mutableViewState.update {
                            it.copy(notificationsEnabled = permissionState == PermissionState.GRANTED)
                        }
                        fetchRankedTopics(offset = 0)
                    }

                    TopicsSettingsTab.HIDDEN -> {
                        FollowableResult(fetchTopicsForAllTypes())
                    }
                }
            }.onSuccess { result ->
                if (tab != mutableViewState.value.selectedTab) return@onSuccess
                val topics = result.topics
                if (tab == TopicsSettingsTab.SUBSCRIBED) {
                    nextTopicsOffset = result.nextOffset
                }
                // A tab counts as configured once a load returns at least one topic.
                mutableViewState.update {
                    it.copy(
                        topics = topics,
                        isLoading = false,
                        hasMoreTopics = result.nextOffset != null,
                        hasLoadFailed = false,
                        configuredTabs = if (topics.isNotEmpty()) it.configuredTabs + tab else it.configuredTabs,
                    )
                }
            }.onFailure { error ->
                if (error is CancellationException || tab != mutableViewState.value.selectedTab) return@onFailure
                // Reached only for a real error on the still-selected tab, because runCatching
                // also catches cancellation and that case is filtered above.
                logger.logError(error, "Loading Topics settings failed")
                mutableViewState.update {
                    it.copy(
                        isLoading = false,
                        message = TopicsSettingsMessage.LOAD_FAILED,
                        hasLoadFailed = true,
                    )
                }
            }
        }
    }

    /**
     * Reads from nextTopicsOffset. The displayed references are captured before launching, so
     * fetchRankedTopics can skip pages that add nothing new. New topics are merged in, with
     * duplicates removed by reference.
     */
    fun loadMoreFollowedTopics() {
        val offset = nextTopicsOffset ?: return
        // Topics already on screen; ranked pages without any new topic are skipped.
        val displayedReferences = mutableViewState.value.topics.map { it.reference }.toSet()
        loadMoreJob = viewModelScope.launch {
            mutableViewState.update { it.copy(isLoadingMoreTopics = true) }
            runCatching { fetchRankedTopics(offset = offset, displayedReferences = displayedReferences) }
                .onSuccess { result ->
                    if (mutableViewState.value.selectedTab != TopicsSettingsTab.SUBSCRIBED) return@onSuccess
                    // Reached only while SUBSCRIBED is still selected. The offset moves to where
                    // the fetch stopped, and null ends paging.
                    nextTopicsOffset = result.nextOffset
                    mutableViewState.update {
                        it.copy(
                            topics = it.topics.mergeTopics(result.topics),
                            hasMoreTopics = result.nextOffset != null,
                            isLoadingMoreTopics = false,
                        )
                    }
                }
                .onFailure { error ->
                    if (error is CancellationException) return@onFailure
                    // A failure keeps nextTopicsOffset, so a later scroll retries the same offset.
                    logger.logError(error, "Loading more followed topics failed")
                    mutableViewState.update {
                        it.copy(
                            isLoadingMoreTopics = false,
                            message = TopicsSettingsMessage.LOAD_FAILED,
                        )
                    }
                }
        }
    }

    /**
     * Fetches the three types concurrently. Inside coroutineScope, one failure cancels the other
     * requests and fails the whole call. awaitAll keeps the set's order, so the result is grouped
     * by type.
     */
    suspend fun fetchTopicsForAllTypes(): List<TopicsSettingsTopic> = coroutineScope {
        topicEntityTypes
            .map { type -> async { fetchTopicsOfType(type) } }
            .awaitAll()
            .flatten()
    }

    private suspend fun fetchTopicsOfType(type: FollowableEntityType): List<TopicsSettingsTopic> {
        // One page of up to 20 entities per type is requested at offset 0, with no further paging.
        // Only show-less entities are kept.
        val response = followableRemoteRepository.getSupportedEntitiesByType(
            type = type,
            limit = 20,
            offset = 0,
        )
        // Stops here if the scope was cancelled while the request ran, for example because a
        // request for another type failed.
        currentCoroutineContext().ensureActive()
        val entities = response.map { entity -> entity.toTopicSettingsTopic() }
        return entities.filter { it.isShowingLess }
    }

    /**
     * Keeps reading ranked pages until a page yields a followed topic that is not displayed yet,
     * or pagination ends.
     */
    suspend fun fetchRankedTopics(
        offset: Int,
        displayedReferences: Set<FollowableEntityReferenceDTO> = emptySet(),
    ): FollowableResult {
        // Reads pages of RANKED_PAGE_SIZE (30). The offset advances by the number of entities
        // returned, not by the number requested.
        var currentOffset = offset
        while (true) {
            currentCoroutineContext().ensureActive()
            val page = followableRemoteRepository.getRankedEntities(RANKED_PAGE_SIZE, currentOffset)
            currentOffset += page.size
            val followedTopics = page.filter { it.isFollowedTopic() }.map { it.toTopicSettingsTopic() }

            // A short page marks the end, and its followed topics are returned even if all are
            // already displayed. An empty page is also short, so the loop ends once the entities
            // run out.
            if (page.size < RANKED_PAGE_SIZE) {
                return FollowableResult(followedTopics, nextOffset = null)
            }

            val hasNewTopic = followedTopics.any { it.reference !in displayedReferences }
            if (hasNewTopic) {
                // Example: from offset 0 with A and B displayed, a full page holding only A and B
                // moves on to 30. A full page at 30 holding C returns [C] with nextOffset 60.
                return FollowableResult(followedTopics, nextOffset = currentOffset)
            }

            // Full page but nothing new to render: keep walking.
        }
    }

    /**
     * Fetches one page for query at offset. Offset 0 replaces the results, and appended pages are
     * merged by reference. The query is checked after each suspension, so a response for an older
     * query never overwrites the current one.
     */
    private suspend fun searchTopics(query: String, offset: Int, append: Boolean) {
        if (append) {
            mutableViewState.update { it.copy(isLoadingMoreSearchResults = true) }
        }

        try {
            val response = searchRepository.getSearchResultsV1(query, offset)
            // The first check avoids building topics for a stale query.
            if (mutableViewState.value.searchQuery != query) return
            val results = buildTopicsFromResults(response.topics, mutableViewState.value)
            // Let a pending cancellation win before clearing loading state or merging stale rows.
            currentCoroutineContext().ensureActive()
            // Drop the response if the query changed in the meantime.
            if (mutableViewState.value.searchQuery != query) return
            mutableViewState.update {
                it.copy(
                    searchResults = if (append) it.searchResults.mergeTopics(results) else results,
                    isSearching = false,
                    nextSearchOffset = response.nextOffset,
                    isLoadingMoreSearchResults = false,
                )
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // An error for a query the user has already changed is dropped silently.
            if (mutableViewState.value.searchQuery == query) {
                logger.logError(error, "Searching topics from Topics settings failed")
                mutableViewState.update {
                    it.copy(
                        isSearching = false,
                        isLoadingMoreSearchResults = false,
                        message = TopicsSettingsMessage.LOAD_FAILED,
                    )
                }
            }
        }
    }

    /**
     * Turns search results into topics, without duplicates, and marks those that belong to the
     * selected tab.
     */
    suspend fun buildTopicsFromResults(
        results: List<SearchV1InterestResult>,
        state: TopicsSettingsViewState,
    ): List<TopicsSettingsTopic> {
        // Keeps results whose type maps to a topic type and builds an ABOUT reference for each.
        // The first result per reference wins.
        val references = results
            .mapNotNull { result ->
                result.type.toTopicEntityTypeOrNull()?.let { type ->
                    FollowableEntityReferenceDTO(type, result.id, FollowableRelationship.ABOUT) to result.name
                }
            }
            .distinctBy { it.first }
        val topics = coroutineScope {
            // Reuses an existing row from the list or the search results, so its follow flags
            // carry over. Results not on screen get a new topic.
            references.map { (reference, name) ->
                (state.topics + state.searchResults).firstOrNull { it.reference == reference }
                    ?: TopicsSettingsTopic(
                        id = reference.entityId,
                        name = name,
                        reference = reference,
                    )
            }
        }
        // Reads the live state rather than the passed snapshot, so isSelected reflects the list
        // and tab when the response is handled. Example on HIDDEN: a result also in the list with
        // isShowingLess true returns with isSelected true.
        val current = mutableViewState.value
        return topics.map { topic ->
            val displayedTopic = current.topics.firstOrNull { it.reference == topic.reference } ?: topic
            displayedTopic.copy(
                isSelected = when (current.selectedTab) {
                    TopicsSettingsTab.SUBSCRIBED -> displayedTopic.isFollowing
                    TopicsSettingsTab.HIDDEN -> displayedTopic.isShowingLess
                },
            )
        }
    }

    companion object {
        /**
         * Requested page size for ranked entities; a returned page smaller than this ends paging.
         */
        private const val RANKED_PAGE_SIZE: Int = 30

        /**
         * Wait after the last keystroke before a search request is sent.
         */
        private const val SEARCH_DEBOUNCE_MILLIS: Long = 400L
        private const val MAX_PERMISSION_DIALOG_COUNT: Int = 2

        // Option values reported to PostHog with topic selections.
        private const val FOLLOW: String = "follow"
        private const val SHOW_LESS: String = "show_less"
        private const val MANAGE_NOTIFICATIONS: String = "manage notifications"
        private const val RESET: String = "reset"
    }
}

/** One fetch of topics, and the offset of the next page, or null when there is none. */
data class FollowableResult(
    val topics: List<TopicsSettingsTopic>,
    val nextOffset: Int? = null,
)

/**
 * The three entity types treated as topics. They filter search results, ranked entities and the
 * HIDDEN fetch.
 */
val topicEntityTypes =
    setOf(
        FollowableEntityType.TOPIC,
        FollowableEntityType.PERSON,
        FollowableEntityType.PLACE,
    )

/**
 * Trims and lower-cases the API string before lookup. Any type outside topicEntityTypes gives
 * null, and that search result is dropped.
 */
fun String.toTopicEntityTypeOrNull(): FollowableEntityType? {
    val entityType = FollowableEntityType.fromApiValue(trim().lowercase())
    return if (entityType in topicEntityTypes) entityType else null
}

/**
 * Copies the entity's follow and push flags; isSelected is not set here and is decided later for
 * the shown tab. The name falls back to fallbackName, which defaults to the entity id.
 */
fun FollowableEntityDTO.toTopicSettingsTopic(
    fallbackName: String = reference.entityId,
): TopicsSettingsTopic =
    TopicsSettingsTopic(
        id = reference.entityId,
        name = name ?: fallbackName,
        isFollowing = state.isFollowing,
        isShowingLess = state.isShowingLess,
        isSubscribedToPushNotifications = state.isSubscribedToPushNotifications,
        reference = reference,
    )

/**
 * All three conditions must hold, so an entity followed through a relationship other than ABOUT is
 * not listed.
 */
fun FollowableEntityDTO.isFollowedTopic(): Boolean =
    reference.entityType in topicEntityTypes &&
        reference.relationship == FollowableRelationship.ABOUT &&
        state.isFollowing

/**
 * Keeps the first row per reference, so existing rows win over new rows with the same reference,
 * and the order is preserved.
 */
fun List<TopicsSettingsTopic>.mergeTopics(
    newTopics: List<TopicsSettingsTopic>,
): List<TopicsSettingsTopic> = (this + newTopics).distinctBy { it.reference }

/**
 * Surface names sent to analytics for each tab. They match the FOLLOW and SHOW_LESS option
 * strings.
 */
fun TopicsSettingsTab.analyticsSurface(): String =
    when (this) {
        TopicsSettingsTab.SUBSCRIBED -> "follow"
        TopicsSettingsTab.HIDDEN -> "show_less"
    }

/**
 * Example: removing topic T shown on SUBSCRIBED drops T from topics, keeps T in the search results
 * with its reset flags and isSelected false, and adds SUBSCRIBED to configuredTabs.
 */
fun TopicsSettingsViewState.afterTopicRemoved(
    resetTopic: TopicsSettingsTopic,
    tab: TopicsSettingsTab = selectedTab,
): TopicsSettingsViewState =
    copy(
        topics =
            topics.filterNot { topic ->
                topic.reference == resetTopic.reference
            },
        searchResults =
            searchResults.map { topic ->
                if (topic.reference == resetTopic.reference) {
                    resetTopic.copy(isSelected = false)
                } else {
                    topic
                }
            },
        configuredTabs =
            configuredTabs + tab,
    )
