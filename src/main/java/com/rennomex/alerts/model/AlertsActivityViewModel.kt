/*
 * Drives an alerts feed screen by loading alerts from the repository on an IO scope, one page of
 * PAGE_LIMIT at a time, and publishing the outcome as a UiStateAlertsFeed through uiState. The
 * shared `alerts` list holds alerts kept out of view: prepareRemoveAlert adds one,
 * clearRemoveAlert takes it back out, and removeAlert deletes it in the repository before dropping
 * it. Every reload goes through newAlerts, so held alerts stay hidden until released. Refresh and
 * share flows report progress through isRefreshing and executingAction.
 */
package com.rennomex.alerts.model

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.rennomex.alerts.R
import com.rennomex.alerts.domain.Alert
import com.rennomex.alerts.repository.AlertsRepository
import com.rennomex.core.logger.Logger
import com.rennomex.event.repository.StoryRepository
import com.rennomex.eventlist.share.shareEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import vc.ucic.model.BaseViewModel

class AlertsActivityViewModel(
    app: Application,
    private val alertsRepository: AlertsRepository,
    private val storyRepository: StoryRepository,
    private val logger: Logger,
    private val coroutineScopeProvider: CoroutineScopeProvider
) :
    BaseViewModel(app) {
    /**
     * Each handle keeps the latest launch of its flow. getAlerts and loadMoreAlerts cancel their
     * own handle before relaunching, and onCleared cancels the alerts, load-more and share jobs.
     */
    private var alertsJob: Job? = null
    private var loadMoreJob: Job? = null
    private var markReadJob: Job? = null
    private var shareJob: Job? = null
    private var actionJob: Job? = null
    /**
     * Holds the alerts hidden from the feed. Public calls change it while IO coroutines read it,
     * and a copy-on-write list lets newAlerts iterate a stable snapshot.
     */
    private var alerts: MutableList<Alert> = CopyOnWriteArrayList<Alert>()

    /**
     * Starts as Loading until the first fetch ends. The cast widens the flow's type so every other
     * state subtype can be assigned.
     */
    private val _uiState = MutableStateFlow(UiStateAlertsFeed.Loading as UiStateAlertsFeed)
    val uiState: StateFlow<UiStateAlertsFeed>
        get() = _uiState

    private val refreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = refreshing.asStateFlow()

    private val _executingAction = MutableStateFlow(false)
    val executingAction: StateFlow<Boolean>
        get() = _executingAction

    private val _hasSpecial: MutableStateFlow<Pair<Boolean, Boolean>> =
        MutableStateFlow(Pair(false, false))
    val hasSpecial: StateFlow<Pair<Boolean, Boolean>>
        get() = _hasSpecial

    /**
     * Keeps only loaded alerts whose id matches no held alert, so a held alert also hides any
     * newer copy with the same id. Example: loaded ids 1, 2 and 3 with alert 2 held gives 1 and 3.
     */
    private fun newAlerts(list: List<Alert>): List<Alert> {
        return list.filter { loaded ->
            alerts.none { current ->
                current.id == loaded.id
            }
        }
    }

    /**
     * Empty is used only when the repository returned nothing, so a page whose alerts are all held
     * becomes Content with an empty list. The second flag uses the unfiltered size: 15 or 30 give
     * a remainder of 0 and true, while 7 gives false.
     */
    private fun showAlerts(list: List<Alert>) {
        if (list.isEmpty())
            _uiState.value = UiStateAlertsFeed.Empty
        else
            _uiState.value = UiStateAlertsFeed.Content(newAlerts(list), list.size % PAGE_LIMIT == 0)
    }

    fun clearAllAlerts() {
        actionJob = coroutineScopeProvider.io.launch {
            alertsRepository.clearAlerts()
            _uiState.value = UiStateAlertsFeed.Empty
        }
    }

    /**
     * Releases a held alert by equality and reloads the feed so it shows again.
     */
    fun clearRemoveAlert(alertToRemove: Alert) {
        alerts.remove(alertToRemove)
        getAlerts()
    }

    /**
     * Always reloads from offset 0. The previous fetch is cancelled first so only the newest
     * result is published.
     */
    fun getAlerts() {

        alertsJob?.cancel()
        alertsJob = coroutineScopeProvider.io.launch {
            try {

                val list = alertsRepository.getAlerts(0, PAGE_LIMIT)
                showAlerts(list)
                // refreshing is cleared on success and on failure.
                refreshing.value = false
            } catch (throwable: Throwable) {
                refreshing.value = false
                _uiState.value = UiStateAlertsFeed.Error(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.something_went_wrong,
                    R.string.please_restart_try_later
                )
            }
        }
    }

    /**
     * The published Content is this page alone after filtering; it is not appended to earlier
     * pages.
     */
    fun loadMoreAlerts(offset: Int) {

        loadMoreJob?.cancel()
        loadMoreJob = coroutineScopeProvider.io.launch {
            try {

                val list = alertsRepository.getAlerts(offset, PAGE_LIMIT)
                showAlerts(list)
                refreshing.value = false
            } catch (throwable: Throwable) {
                _uiState.value = UiStateAlertsFeed.Error(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.something_went_wrong,
                    R.string.please_restart_try_later
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        alertsJob?.cancel()
        loadMoreJob?.cancel()
        shareJob?.cancel()
    }

    /**
     * Hides the alert at once and re-reads the first page. The hold is later undone by
     * clearRemoveAlert or made final by removeAlert. This launch is stored in no job handle.
     */
    fun prepareRemoveAlert(alertToRemove: Alert) {
        alerts.add(alertToRemove)
        coroutineScopeProvider.io.launch {
            try {
                val alertList = alertsRepository.getAlerts(0, PAGE_LIMIT)
                _uiState.value =
                    UiStateAlertsFeed.Content(
                        newAlerts(alertList),
                        alertList.size % PAGE_LIMIT == 0
                    )

            } catch (throwable: Throwable) {
                _uiState.value = UiStateAlertsFeed.Error(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.something_went_wrong,
                    R.string.please_restart_try_later
                )
            }
        }
    }

    /**
     * refreshing is set to true before getAlerts launches, so the IO job that clears it cannot run
     * ahead of it.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshing.emit(true)
            getAlerts()
        }
    }

    /**
     * Acts only on an alert already held through prepareRemoveAlert, matched by id; otherwise it
     * returns with nothing changed. If the repository deletion fails, Error is shown and the alert
     * stays held.
     */
    fun removeAlert(alertToRemove: Alert) {
        actionJob = coroutineScopeProvider.io.launch {
            val target = alerts.firstOrNull { current ->
                alertToRemove.id == current.id
            } ?: return@launch

            try {
                alertsRepository.removeAlert(target)
            } catch (throwable: Throwable) {
                _uiState.value = UiStateAlertsFeed.Error(
                    R.drawable.ic_feed_empty_placeholder,
                    R.string.something_went_wrong,
                    R.string.please_restart_try_later
                )
                return@launch

            }
            // The alert leaves the held list only after the repository accepted the deletion. A
            // failed reload after that is ignored, which leaves the previous state on screen.
            alerts.remove(alertToRemove)
            try {
                val alertList = alertsRepository.getAlerts(0, PAGE_LIMIT)
                showAlerts(alertList)
            } catch (_: Throwable) { /*NO-OP*/
            }
        }
    }

    /**
     * Fire-and-forget: nothing handles errors and no state changes.
     */
    fun setAlertAsRead(alert: Alert) {
        markReadJob = coroutineScopeProvider.io.launch {
            alertsRepository.setAlertAsRead(alert)
        }
    }

    /**
     * executingAction is true only while the story overview is fetched. Sharing and analytics
     * logging run only when a story came back.
     */
    fun shareAlertEvent(eventId: String, context: Context) {
        shareJob = coroutineScopeProvider.io.launch {
            try {
                _executingAction.value = true
                val storyObject = storyRepository.getStoryOverview(eventId, false)
                // The busy flag is cleared before sharing, whether or not a story was found.
                _executingAction.value = false
                if (storyObject != null) {
                    // shareEvent runs in the main scope's context, while the fetch and the logging
                    // stay on IO.
                    withContext(coroutineScopeProvider.main.coroutineContext) {
                        shareEvent(
                            storyObject.id,
                            storyObject.title,
                            storyObject.shareUrl,
                            storyObject.media?.imageUrl,
                            context
                        )
                    }
                    val firebaseEventParams = hashMapOf(
                        FirebaseAnalytics.Param.CONTENT_TYPE to "EvRoom",
                        FirebaseAnalytics.Param.ITEM_ID to storyObject.id
                    )
                    logger.logFirebaseEvent(context, FirebaseAnalytics.Event.SHARE, firebaseEventParams)
                    logger.logSimpleAmplitudeEvent("EvRoom-Share")

                }
            } catch (throwable: Throwable) {
                // Any failure in fetching, sharing or logging only resets the busy flag and shows
                // no error state.
                _executingAction.value = false
            }
        }
    }

    companion object {
        /**
         * The page size for every fetch and the divisor in the more-pages test.
         */
        const val PAGE_LIMIT = 15
    }

}
