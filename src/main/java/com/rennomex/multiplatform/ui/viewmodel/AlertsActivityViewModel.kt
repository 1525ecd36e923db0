/*
 * Runs an alerts feed screen by loading pages of alerts from AlertsRepository on the coroutine
 * provider's io scope and publishing the result as a UiStateAlertsFeed through a StateFlow.
 * Separate flows carry the refresh flag, the busy flag for sharing, scroll-to-top events and two
 * beta flags read once at construction. The shared alerts list holds alerts queued for removal,
 * and every reload here drops repository results whose ids are in it. So prepareRemoveAlert hides
 * an alert at once, removeAlert then deletes it in the repository, and clearRemoveAlert makes it
 * visible again. The track methods only forward analytics events to the logger.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.posthog.FeedPostHogSurface
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.LifecycleDeepLinkDestination
import com.rennomex.multiplatform.ui.compose.navigation.resolveLifecycleDeepLink
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.extensions.toAlert
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.posthog.FeedCardClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.FeedOverflowMenuClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.posthog.NotificationsButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackFeedCardClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackFeedOverflowMenuClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackNotificationsButtonClickPostHog
import com.rennomex.multiplatform.ui.posthog.trackNotificationsPageImpressionPostHog
import com.rennomex.multiplatform.ui.posthog.trackNotificationsToolbarClickPostHog
import com.rennomex.multiplatform.ui.tracking.trackAlertAction
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CopyOnWriteArrayList

class AlertsActivityViewModel(
    val alertsRepository: AlertsRepository,
    val storyRepository: StoryRepository,
    val stringProvider: StringProvider,
    val configRepository: ConfigRepository,
    val betaMembership: BetaMembership,
    val multiplatformPostHog: MultiplatformPostHog,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: MultiplatformCoroutines,
) : ViewModel() {

    var alertsJob: Job? = null
    /**
     * Each of these keeps only the latest job launched for it; a new call replaces the reference
     * without cancelling the earlier job.
     */
    var readJob: Job? = null
    var clearJob: Job? = null
    /**
     * Starts as Loading and, after the fetch started in init, becomes Content, Empty or Error.
     */
    private val uiState = MutableStateFlow<UiStateAlertsFeed>(UiStateAlertsFeed.Loading)
    private val isRefreshing = MutableStateFlow(false)
    /**
     * With extraBufferCapacity 1, the non-suspending tryEmit in onTabReselected can succeed while
     * a collector is busy; a second event that arrives while the buffer is full is dropped.
     */
    private val scrollToTopEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val scrollToTopFlow: SharedFlow<Unit> = scrollToTopEvents.asSharedFlow()

    /**
     * Holds alerts pending removal, not the displayed feed. CopyOnWriteArrayList lets io
     * coroutines map over a snapshot while other callers add or remove entries, without
     * ConcurrentModificationException. Adding the same alert twice stores it twice, and one remove
     * call takes out only one matching entry, so the alert stays hidden.
     */
    val alerts: MutableList<Alert> = CopyOnWriteArrayList<Alert>()
    private val executingAction = MutableStateFlow(false)
    private val hasSpecial = MutableStateFlow(Pair(false, false))

    /**
     * Both flags are read once when the view model is built; later changes in betaMembership do
     * not reach these flows. showAlertsScreenV1's value is passed to every repository call below.
     */
    private val showV1TopBar = MutableStateFlow(isTopNavigationEnabled())
    private val showAlertsScreenV1 = MutableStateFlow(isAlertsTabEnabled())

    fun isAlertsTabEnabled(): Boolean = betaMembership.updateAlertsTab()
    fun isTopNavigationEnabled(): Boolean = betaMembership.updateTopNavigation()
    fun isNewSettingsUiEnabled(): Boolean = betaMembership.settingsV2Enabled()

    fun getUiState(): StateFlow<UiStateAlertsFeed> = uiState
    fun isRefreshing(): StateFlow<Boolean> = isRefreshing.asStateFlow()

    fun getExecutingAction(): StateFlow<Boolean> = executingAction
    fun getHasSpecial(): StateFlow<Pair<Boolean, Boolean>> = hasSpecial

    /**
     * The first fetch asks the repository to refresh; isRefreshing is not raised here, but it is
     * set back to false when the fetch ends.
     */
    init {
        getAlerts(true)
    }

    fun getScrollToTopEvents(): SharedFlow<Unit> = scrollToTopFlow

    fun getShowV1TopBar() = showV1TopBar.asStateFlow()
    fun getShowAlertsScreenV1() = showAlertsScreenV1.asStateFlow()

    /**
     * Used only to build Error states, so a failed load still carries a Configuration.
     */
    suspend fun getConfig(): Configuration = withContext(coroutineScopeProvider.ioContext) {
        configRepository.getConfig(false)
    }

    /**
     * Empty is set only after clearAlerts returns; if it throws, the line below is skipped and the
     * state stays as it was. The pending alerts list is not emptied here.
     */
    fun clearAllAlerts() {
        clearJob = coroutineScopeProvider.io.launch {
            alertsRepository.clearAlerts(showAlertsScreenV1.value)
            uiState.value = UiStateAlertsFeed.Empty
        }
    }

    /**
     * Always reloads the first page, offset 0. If the repository returns 3 alerts and all 3 ids
     * are pending removal, unloadedAlerts is empty and the screen shows Empty even though the
     * repository has alerts.
     */
    fun getAlerts(refresh: Boolean = false) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val pendingIds = alerts.map { it.id }
                val all = alertsRepository.getAlerts(0, PAGE_LIMIT, refresh, showAlertsScreenV1.value)
                // Removes pending alerts before building the state; distinctBy below then also
                // drops duplicate ids coming from the repository.
                val unloadedAlerts = all.filter { alert ->
                    !pendingIds.contains(alert.id)
                }
                if (unloadedAlerts.isEmpty()) {
                    uiState.value = UiStateAlertsFeed.Empty
                } else {
                    // hasMore uses the count fetched before filtering. For example, 15 fetched
                    // gives 15 % 15 == 0, so hasMore is true even with one pending. Thirty
                    // results would also count as "more".
                    uiState.value = UiStateAlertsFeed.Content(
                        stories = unloadedAlerts.map { it.toAlert() }.distinctBy { it.id }.toPersistentList(),
                        hasMore = all.size % PAGE_LIMIT == 0
                    )
                }
            }.onFailure {
                // Reset on both paths so a pull-to-refresh indicator stops whether the load
                // succeeds or fails.
                isRefreshing.value = false
                uiState.value = UiStateAlertsFeed.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    config = getConfig()
                )
            }.onSuccess {
                isRefreshing.value = false
            }
        }
    }

    /**
     * The fetched page replaces uiState instead of being appended, so the resulting Content holds
     * only the alerts from offset onward, at most PAGE_LIMIT of them, minus any pending ones.
     */
    fun loadMoreAlerts(offset: Int) {
        coroutineScopeProvider.io.launch {
            runCatching {
                val pendingIds = alerts.map { it.id }
                val all = alertsRepository.getAlerts(offset, PAGE_LIMIT, false, showAlertsScreenV1.value)
                val unloadedAlerts = all.filter { alert ->
                    !pendingIds.contains(alert.id)
                }
                if (unloadedAlerts.isEmpty()) {
                    uiState.value = UiStateAlertsFeed.Empty
                } else {
                    uiState.value = UiStateAlertsFeed.Content(
                        stories = unloadedAlerts.map { it.toAlert() }.distinctBy { it.id }.toPersistentList(),
                        hasMore = all.size % PAGE_LIMIT == 0
                    )
                }
            }.onFailure {
                uiState.value = UiStateAlertsFeed.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    config = getConfig()
                )
            }.onSuccess {
                isRefreshing.value = false
            }
        }
    }

    /**
     * Undoes prepareRemoveAlert: once the alert leaves the pending list, the reload below no
     * longer filters it out.
     */
    fun clearRemoveAlert(alertToRemove: Alert) {
        alerts.remove(alertToRemove)
        getAlerts(false)
    }

    /**
     * The flag is raised on viewModelScope before the io fetch starts; getAlerts clears it when
     * the fetch succeeds or fails.
     */
    fun refresh() {
        viewModelScope.launch {
            isRefreshing.emit(true)
            getAlerts(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        alertsJob?.cancel()
    }

    /**
     * The reload is started after the read call returns, so it shows the alert as read.
     */
    fun setAlertAsRead(alert: Alert) {
        // If setAlertAsRead throws, the coroutine ends before getAlerts, so no reload happens.
        readJob = coroutineScopeProvider.io.launch {
            alertsRepository.setAlertAsRead(alert.id, showAlertsScreenV1.value)
            getAlerts(false)
        }
    }

    /**
     * Acts only on an alert already queued by prepareRemoveAlert, matched by id; if none matches,
     * it returns without calling the repository.
     */
    fun removeAlert(alertToRemove: Alert) {
        clearJob = coroutineScopeProvider.io.launch {
            alerts.firstOrNull { it.id == alertToRemove.id }?.let { alert ->
                kotlin.runCatching {
                    alertsRepository.removeAlert(alert.id, showAlertsScreenV1.value)
                }.onFailure {
                    // On failure the alert stays in the pending list, so it remains hidden while
                    // the screen shows the error.
                    uiState.value = UiStateAlertsFeed.Error(
                        placeholder = Res.drawable.ic_m_empty_placeholder,
                        text = stringProvider.getString(Res.string.something_went_wrong),
                        subtext = stringProvider.getString(Res.string.please_restart_try_later),
                        config = getConfig()
                    )
                    return@launch
                }
            } ?: return@launch
            // Taken off the pending list only after the repository removal succeeds, so the reload
            // below does not bring it back unless the repository still returns it.
            alerts.remove(alertToRemove)
            // Failures while reloading after a successful removal are ignored
            kotlin.runCatching {
                val pendingIds = alerts.map { it.id }
                val all = alertsRepository.getAlerts(0, PAGE_LIMIT, false, showAlertsScreenV1.value)
                val unloadedAlerts = all.filter { alert ->
                    !pendingIds.contains(alert.id)
                }
                if (unloadedAlerts.isEmpty()) {
                    uiState.value = UiStateAlertsFeed.Empty
                } else {
                    uiState.value = UiStateAlertsFeed.Content(
                        stories = unloadedAlerts.map { it.toAlert() }.distinctBy { it.id }.toPersistentList(),
                        hasMore = all.size % PAGE_LIMIT == 0
                    )
                }
            }
        }
    }

    /**
     * The alert's actionData is reported as the story id.
     */
    private fun trackOverflowMenuClick(alert: Alert, overflowMenuType: String) {
        multiplatformLogger.trackFeedOverflowMenuClickPostHog(
            FeedOverflowMenuClickPostHogProperties(
                storyId = alert.actionData,
                surface = FeedPostHogSurface.NOTIFICATIONS,
                overflowMenuType = overflowMenuType,
            )
        )
    }

    /**
     * The PostHog button event is always sent; the alert action event only when includeAlertAction
     * is true.
     */
    fun trackDeleteAll(includeAlertAction: Boolean) {
        if (includeAlertAction) {
            multiplatformLogger.trackAlertAction(action = "All", source = "Menu")
        }
        multiplatformLogger.trackNotificationsButtonClickPostHog(
            NotificationsButtonClickPostHogProperties("delete_all")
        )
    }

    fun trackAlertOpened(alert: Alert, position: Int) {
        multiplatformLogger.trackFeedCardClickPostHog(
            FeedCardClickPostHogProperties(
                storyId = alert.actionData,
                position = position,
                feedType = "notifications",
                surface = FeedPostHogSurface.NOTIFICATIONS,
            )
        )
    }

    /**
     * The overflow menu event is sent only when source equals "Menu" exactly, with matching case.
     */
    fun trackAlertDelete(alert: Alert, source: String) {
        multiplatformLogger.trackAlertAction(action = "Delete", source = source)
        if (source == "Menu") {
            trackOverflowMenuClick(alert, "delete")
        }
    }

    fun trackAlertMenuOpened(alert: Alert) {
        trackOverflowMenuClick(alert, "overflow_menu")
    }

    fun trackAlertShare(alert: Alert, source: String) {
        multiplatformLogger.trackAlertAction(action = "Share", source = source)
        if (source == "Menu") {
            trackOverflowMenuClick(alert, "share")
        }
    }

    fun trackToolbarClick() {
        multiplatformLogger.trackNotificationsToolbarClickPostHog()
    }

    fun trackPageImpression(source: String) {
        multiplatformLogger.trackNotificationsPageImpressionPostHog(source)
    }

    /**
     * The alert is added before the coroutine starts, so the reload below already excludes it.
     */
    fun prepareRemoveAlert(alertToRemove: Alert) {
        alerts.add(alertToRemove)
        coroutineScopeProvider.io.launch {
            kotlin.runCatching {
                // This snapshot is taken before the fetch; the second filter below reads alerts
                // again afterwards, so alerts queued while the fetch was running are also hidden.
                val pendingIds = alerts.map { it.id }
                val all = alertsRepository.getAlerts(0, PAGE_LIMIT, false, showAlertsScreenV1.value)
                val unloadedAlerts = all.filter { alert ->
                    !pendingIds.contains(alert.id)
                }
                if (unloadedAlerts.isEmpty()) {
                    uiState.value = UiStateAlertsFeed.Empty
                } else {
                    uiState.value = UiStateAlertsFeed.Content(
                        // Hide alerts that are pending removal
                        stories = unloadedAlerts.map { it.toAlert() }.distinctBy { it.id }.filter { ui ->
                            !alerts.map { it.id }.contains(ui.id)
                        }.toPersistentList(),
                        hasMore = all.size % PAGE_LIMIT == 0
                    )
                }
            }.onFailure {
                uiState.value = UiStateAlertsFeed.Error(
                    placeholder = Res.drawable.ic_m_empty_placeholder,
                    text = stringProvider.getString(Res.string.something_went_wrong),
                    subtext = stringProvider.getString(Res.string.please_restart_try_later),
                    config = getConfig()
                )
            }
        }
    }

    /**
     * Returns null unless the action is "openUrl" and the deeplinks flag is on; a link that
     * resolves to any destination other than Digest also gives null through the safe cast.
     */
    fun resolveDigestAlert(alert: Alert): LifecycleDeepLinkDestination.Digest? {
        if (alert.action != "openUrl" || !betaMembership.updateDeeplinks5Enabled()) {
            return null
        }
        return resolveLifecycleDeepLink(alert.actionData) as? LifecycleDeepLinkDestination.Digest
    }

    /**
     * executingAction is set back to false only when getStoryOverview returns normally; the
     * boolean false argument is passed through unchanged.
     */
    suspend fun getrAlertEventForSharing(eventId: String): StoryOverviewObject? {
        executingAction.value = true
        val story = storyRepository.getStoryOverview(eventId, false)
        executingAction.value = false
        return story
    }

    /**
     * Signals the list to scroll to the top, then starts a refresh that fetches the first page
     * again.
     */
    fun onTabReselected() {
        scrollToTopEvents.tryEmit(Unit)
        refresh()
    }

    companion object {
        /**
         * Page size for every repository fetch and the divisor in each hasMore check.
         */
        const val PAGE_LIMIT = 15
    }
}
