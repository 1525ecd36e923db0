package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.body.UserSettingsUpdateBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettings
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.FeedOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.update.ContentExpiration
import com.rennomex.multiplatform.ui.update.ContentUpdate
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsFragmentViewModel(
    val appPreferences: AppPreferences,
    val logger: MultiplatformLogger,
    val feedSettingsManager: FeedSettingsManager,
    val storyRepository: StoryRepository,
    val userRemoteRepository: UserRemoteRepository,
    val localPreferences: LocalPreferencesRepository,
    val locationManager: GroundLocationManager,
    val backgroundManager: BackgroundManager,
    val storyPropertiesManager: StoryPropertiesManager,
    val betaMembership: BetaMembership,
    val coroutines: MultiplatformCoroutines
) : ViewModel(), ContentExpiration {

    var loadJob: Job? = null
    var updateJob: Job? = null
    val feedOptions: List<FeedOption>
    val _loading: MutableStateFlow<Boolean>
    val _updateButton: MutableStateFlow<UIUpdateButton>
    val _dialog: MutableStateFlow<Any?>

    fun refresh() {
        // A refresh already running is left to finish; repeated calls never queue a second fetch.
        if (updateJob?.isActive == true) {
            return
        }
        updateJob = viewModelScope.launch {
            val recovered = withContext(coroutines.ioContext) {
                feedSettingsManager.recoverFeedSettingsIfNeeded()
            }
            // When settings were recovered, the fetch and loading flag are skipped for this call.
            if (recovered) {
                return@launch
            }
            _loading.value = true
            try {
                // The fetch starts one second after the loading flag is set.
                delay(1000.milliseconds)
                fetchNews(currentFeedType(), currentFeedId(), true)
            } catch (e: CancellationException) {
                _loading.value = false
                throw e
            }
        }
    }

    fun resetBlindspotFilter() {
        coroutines.io.launch {
            runCatching {
                userRemoteRepository.updateUserSettings(
                    UserSettingsUpdateBody(null)
                )
            }.onSuccess {
                // The local blindspot filter is reset only after the remote settings update
                // succeeds; failures are swallowed.
                localPreferences.setAsyncString(
                    "blindspot_feed_id",
                    "ALL"
                )
            }
        }
    }

    fun resume() {
        // Refresh runs on resume only while the feed status is not settled settings.
        if (feedSettingsManager.feedStatusFlow.value !is FeedSettings.Settings) {
            refresh()
        }
    }

    fun saveForLater(eventId: String) {
        saveEvent(eventId, true)
    }

    fun saveInterestRemovalDialog() {
        val dialog = (_dialog.value as? InterestRemovalDialogState) ?: return
        if (!dialog.hasChanges || dialog.isSaving) return
        // Marking the state as saving first makes a second tap return early above until the save
        // completes.
        _dialog.update { dialog.copy(isSaving = true) }
        // Cached stories are dropped before the topic saves run.
        storyRepository.clearAll()

        coroutines.io.launch {
            val updates = dialog.interests.map { it.save() }
            // One failed save decides the outcome even when others succeed; with no failure the
            // first result stands in, so an empty interest list would throw here.
            val result = updates.firstOrNull { !it.isSuccess } ?: updates.first()
            when {
                result.isSuccess -> {
                    // Closing the dialog precedes invalidating feed settings.
                    _dialog.value = null
                    feedSettingsManager.invalidateAll()
                }

                // A cancelled save only re-enables the dialog and is not logged as a failure.
                result.exceptionOrNull() is CancellationException -> {
                    _dialog.update { dialog.copy(isSaving = false) }
                }

                else -> {
                    _dialog.update { dialog.copy(isSaving = false) }
                    logger.e("Failed to update topics", result.exceptionOrNull())
                }
            }
        }
    }

    fun selectPageFromDeepLink(feed: String, feedId: String?, forceUpdate: Boolean) {
        // Deep links naming a feed with no matching option are ignored.
        val matches = feedOptions.filter { it.id == feed }
        if (matches.isNotEmpty()) {
            when (feed) {
                "my", "local" -> getNews(feed, "DEFAULT", forceUpdate)
                "blindspot" -> getNews(feed, "DEFAULT", true)
                "top" -> {
                    if (feedId != null) {
                        getNews(feed, feedId, forceUpdate)
                    } else {
                        // The user's top edition is preferred; otherwise the first matching option
                        // is used.
                        val defaultFeed = matches.find {
                            it.feedId == appPreferences.user?.topFeedEdition
                        }?.feedId ?: matches.firstOrNull()?.feedId

                        getNews(feed, defaultFeed, forceUpdate)
                    }
                }

                "inFocus" -> {
                    // If no option matches the given feed ID, we fall back to top news
                    val feedIdToShow = matches.find { it.feedId == feedId }?.feedId
                    if (feedIdToShow != null) {
                        getNews(feed, feedIdToShow, forceUpdate)
                    } else {
                        // Try to select top news if no correct option is found
                        val defaultFeedId = feedOptions.find {
                            it.feedId == appPreferences.user?.topFeedEdition
                        }?.feedId
                        if (defaultFeedId != null) {
                            getNews("top", defaultFeedId, forceUpdate)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun setNotificationsDialogShown() {
        // Stores false under this key to record that the dialog was shown.
        localPreferences.setBoolean("notifications_dialog", false)
    }

    fun showBlindspotSelection() {
        viewModelScope.launch {
            _dialog.update { BlindspotDialog() }
        }
    }

    override fun showExpired() {
        _updateButton.value = UIUpdateButton(
            ContentUpdate.UPDATE_AVAILABLE,
            68.dp
        )
    }

    fun showInterestMenu(interest: Interest) {
        viewModelScope.launch {
            _dialog.update { interest }
        }
    }

    fun showLessLikeThis(story: Story) {
        // Check growthbook flag
        if (betaMembership.showTopicVisibility() == true) {
            // New flow: initialize with empty interests
            val dialogState = InterestRemovalDialogState(
                emptyList(),
                topicVisibilityContext = TopicVisibilityContext(
                    story.id,
                    "briefing",
                    story.index?.let { if (it >= 0) it else null }
                )
            )
            _dialog.value = dialogState
        } else {
            // Otherwise, get story properties to find topics
            viewModelScope.launch {
                storyPropertiesManager.getStoryProperties(story.id).collect { properties ->
                    if (!isActive) return@collect
                    // Missing topics close any open dialog rather than showing an empty one.
                    if (properties?.topics == null) {
                        _dialog.value = null
                        return@collect
                    }

                    // Get interests for the topics
                    val interests = properties.topics.mapNotNull {
                        feedSettingsManager.getInterest(it.id)
                    }
                    // The menu for the first interest without a settings icon is launched
                    // separately, so the removal dialog set below is written first and may then be
                    // replaced by that interest.
                    interests.firstOrNull { !it.hasSettingsIcon }
                        ?.let { interest -> viewModelScope.launch { showInterestMenu(interest) } }
                    // Each new emission of story properties rebuilds the dialog from the latest
                    // topics.
                    _dialog.value = InterestRemovalDialogState(interests)
                }
            }
        }
    }

    fun showNotificationSettingsPrimerDismissedDialog() {
        _dialog.update { NotificationSettingsPrimerDismissedDialog() }
    }

    fun showStoryMenu(story: Story) {
        viewModelScope.launch {
            _dialog.update { story }
        }
    }

    companion object
}
