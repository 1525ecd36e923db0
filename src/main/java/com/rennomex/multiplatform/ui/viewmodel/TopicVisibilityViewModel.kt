/*
 * Runs a screen where the user sets each followable entity to follow, show less or default. The
 * entities come either from a story's related entities or from the context's fixed list of
 * references. Selections change only the local `_viewState`. `saveChanges` writes each changed
 * topic to the remote repository, invalidates the story cache, reloads the list and then sends a
 * one-shot effect. When a topic becomes newly followed, notification permission is checked, and a
 * prompt may be raised once per view model. The result of that prompt is applied later through the
 * permission change flow or `onResume`.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableEntityDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityReferenceDTO
import com.rennomex.multiplatform.repository.dto.FollowableEntityType
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibility
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityTopic
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityUiState
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferenceSelection
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesImpression
import com.rennomex.multiplatform.ui.posthog.trackEntityPreferencesSettings
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopicVisibilityViewModel(
  private val context: TopicVisibilityContext,
  private val followableRepository: FollowableRemoteRepository,
  private val permissionService: PermissionService,
  private val preferences: LocalPreferencesRepository,
  private val storyRepository: StoryRepository,
  private val coroutines: MultiplatformCoroutines,
  private val stringProvider: StringProvider,
  private val logger: MultiplatformLogger,
) : ViewModel() {

  /**
   * Cancelled at the start of every `retry`, so only the latest load writes state.
   */
  private var retryJob: Job? = null
  private var saveJob: Job? = null
  /**
   * Cancelled when a selection changes or a save starts, so a stale permission check cannot change
   * topics or raise a prompt afterwards.
   */
  private var notificationJob: Job? = null
  /**
   * Set only after a successful load, so the impression is tracked at most once, and only if
   * topics were actually shown.
   */
  private var hasLoggedImpression = false
  /**
   * Nothing shown here resets this flag, so the notification prompt appears at most once in this
   * view model's lifetime.
   */
  private var permissionPromptShown = false
  /**
   * Non-null while a permission request or settings visit is in progress. The change flow and
   * `onResume` consume it; dismissal, a failed request or a new selection clear it.
   */
  private var pendingNotificationReference: FollowableEntityReferenceDTO? = null
  /**
   * Snapshot of each topic as last loaded or saved. `selectVisibility` uses it to restore a
   * topic's original object when the user picks its saved visibility again.
   */
  private var topicsByReference: Map<FollowableEntityReferenceDTO, TopicVisibilityTopic> = emptyMap()

  private val _viewState = MutableStateFlow(TopicVisibilityViewState())
  val viewState: StateFlow<TopicVisibilityViewState> = _viewState.asStateFlow()
  /**
   * A buffered channel lets `trySend` succeed while no collector is active, until the buffer
   * fills. `receiveAsFlow` hands each effect to only one collector.
   */
  private val effectChannel = Channel<TopicVisibilityEffect>(Channel.BUFFERED)
  val effects: Flow<TopicVisibilityEffect> = effectChannel.receiveAsFlow()

  init {
    // Starts the first load as soon as the view model is created.
    retry()
    viewModelScope.launch {
      // A null change also fails the permission check below and is ignored. Events arriving while
      // no request is pending are dropped.
      permissionService.changeEventFlow.collect { change ->
        if (pendingNotificationReference == null) return@collect
        if (change?.permission != Permission.NOTIFICATIONS) return@collect
        // Cleared before updating, so a second event for the same request is not applied again.
        pendingNotificationReference = null
        _viewState.update { current ->
          current.copy(
            content = current.content.copy(
              topics = current.content.topics.map { topic ->
                if (
                  topic.visibility == TopicVisibility.FOLLOW &&
                  topic.initialVisibility != TopicVisibility.FOLLOW
                ) {
                  // Only topics newly followed in this session pick up the result; topics already
                  // followed keep the push flag they loaded with.
                  topic.copy(isSubscribedToPushNotifications = change.state == PermissionState.GRANTED)
                } else {
                  topic
                }
              },
            ),
            notificationPrompt = null,
          )
        }
      }
    }
  }

  fun retry() {
    // A load would replace the state being saved, so retrying is blocked while a save runs.
    if (_viewState.value.content.isSaving) return
    retryJob?.cancel()
    retryJob =
      viewModelScope.launch {
        _viewState.update { it.copy(content = it.content.copy(isLoading = true, error = null)) }
        try {
          val topics = loadTopics()
          topicsByReference = topics.associateBy { it.reference }
          // Replaces the whole state, which discards any unsaved selections, the prompt and the
          // error.
          _viewState.value = TopicVisibilityViewState(content = TopicVisibilityUiState(topics, isLoading = false))
          if (!hasLoggedImpression) {
            logger.trackEntityPreferencesImpression(context)
            hasLoggedImpression = true
          }
        } catch (error: CancellationException) {
          // Rethrown so cancellation ends the coroutine instead of showing up as a load error.
          throw error
        } catch (error: Throwable) {
          showError(error, "Loading topic visibility failed")
        }
      }
  }

  fun selectVisibility(
    reference: FollowableEntityReferenceDTO,
    visibility: TopicVisibility,
  ) {
    val state = _viewState.value.content
    // Selections are ignored while loading or saving, because either would overwrite the topic
    // list.
    if (state.isLoading || state.isSaving) return
    val topic = state.topics.firstOrNull { it.reference == reference } ?: return
    // Tracked before the equality check, so tapping the already selected option is still recorded.
    logger.trackEntityPreferenceSelection(context, topic, analyticsOption(visibility))
    if (topic.visibility == visibility) return
    // Cancels an in-flight permission check from an earlier selection before the topics change
    // again.
    notificationJob?.cancel()
    pendingNotificationReference = null
    _viewState.update { current ->
      current.copy(
        content = current.content.copy(
          topics = current.content.topics.map { item ->
            if (item.reference == reference) {
              // Picking the saved visibility restores the snapshot, push flag included. Any other
              // choice starts with the push flag off. Example: a topic saved as FOLLOW and
              // subscribed, changed to SHOW_LESS, then back to FOLLOW, is subscribed again.
              topicsByReference[reference]?.takeIf { it.visibility == visibility }
                ?: item.copy(
                  visibility = visibility,
                  isSubscribedToPushNotifications = false,
                )
            } else {
              item
            }
          },
          error = null,
        ),
        notificationPrompt = null,
      )
    }
    // Looks across all topics, not just the one changed, so an earlier unsaved follow can still
    // trigger the permission check.
    val newlyFollowed = _viewState.value.content.topics
      .firstOrNull {
        it.visibility == TopicVisibility.FOLLOW && it.initialVisibility != TopicVisibility.FOLLOW
      }
      ?: return
    notificationJob = viewModelScope.launch {
      try {
        val permission = permissionService.checkPermission(Permission.NOTIFICATIONS)
        // When permission is granted, every newly followed topic is marked subscribed. Otherwise
        // the prompt is offered only if it has not yet been shown.
        if (permission == PermissionState.GRANTED) {
          updateFollowPushSubscriptions(true)
        } else if (!permissionPromptShown) {
          showNotificationPrompt(newlyFollowed, permission)
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Throwable) {
        showError(error, "Checking topic notification permission failed")
      }
    }
  }

  fun performNotificationPermissionAction() {
    // Does nothing unless a prompt is visible.
    val prompt = _viewState.value.notificationPrompt ?: return
    // Stored before the request, so the permission change event can find a pending request.
    pendingNotificationReference = prompt.reference
    _viewState.update { it.copy(notificationPrompt = null) }
    viewModelScope.launch {
      try {
        if (prompt.opensSettings) {
          permissionService.openSettingPage(Permission.NOTIFICATIONS)
        } else {
          // Counts in-app requests. `showNotificationPrompt` compares this count with
          // `MAX_PERMISSION_DIALOG_COUNT` to switch the prompt to the settings page.
          preferences.setInt("notifications_dialog_count", preferences.getInt(
            "notifications_dialog_count",
            0,
          ) + 1)
          permissionService.resetChangeFlow()
          permissionService.providePermission(Permission.NOTIFICATIONS)
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Throwable) {
        // After a failed request, later permission events must not update the topics.
        pendingNotificationReference = null
        showError(error, "Requesting topic notifications failed")
      }
    }
  }

  /**
   * Also clears the pending request, so a later permission result leaves the topics unchanged.
   */
  fun dismissNotificationPrompt() {
    pendingNotificationReference = null
    _viewState.update { it.copy(notificationPrompt = null) }
  }

  fun manageNotifications(reference: FollowableEntityReferenceDTO) {
    val state = _viewState.value.content
    if (state.isSaving) return
    val topic = state.topics.firstOrNull { it.reference == reference }
    // Only followed topics have notifications to manage.
    if (topic == null || topic.visibility != TopicVisibility.FOLLOW) return
    logger.trackEntityPreferenceSelection(context, topic, MANAGE_NOTIFICATIONS)
    // With unsaved changes, the effect is sent only after the save and reload succeed; otherwise
    // it is sent at once.
    if (_viewState.value.content.hasChanges) {
      saveChanges(TopicVisibilityEffect.OpenNotifications)
    } else {
      effectChannel.trySend(TopicVisibilityEffect.OpenNotifications)
    }
  }

  fun openTopicsSettings() {
    if (_viewState.value.content.isSaving) return
    logger.trackEntityPreferencesSettings(context)
    effectChannel.trySend(TopicVisibilityEffect.OpenTopics)
  }

  fun onResume() {
    // Only acts while a request is pending, typically after the user returns from the settings
    // page.
    if (pendingNotificationReference == null) return
    viewModelScope.launch {
      try {
        val permission = permissionService.checkPermission(Permission.NOTIFICATIONS)
        // A still-denied result leaves the request pending, so a later resume or change event can
        // apply it.
        if (permission == PermissionState.GRANTED) {
          pendingNotificationReference = null
          updateFollowPushSubscriptions(true)
        }
      } catch (error: CancellationException) {
        throw error
      } catch (error: Throwable) {
        showError(error, "Checking topic notifications after returning from settings failed")
      }
    }
  }

  fun save() {
    saveChanges(TopicVisibilityEffect.Close)
  }

  private fun saveChanges(effect: TopicVisibilityEffect) {
    val state = _viewState.value.content
    // `state` is captured here and used by the launched coroutine, so selections made after this
    // call are not saved.
    if (state.isLoading || state.isSaving || !state.hasChanges) return
    // Guards against a second save while one is running but has not yet set `isSaving` in the
    // state.
    if (saveJob?.isActive == true) return
    notificationJob?.cancel()
    // Clears both the prompt and any pending permission request before saving.
    dismissNotificationPrompt()
    saveJob =
      viewModelScope.launch {
        _viewState.update { it.copy(content = it.content.copy(isSaving = true, error = null)) }
        // These two flags make sure the story cache is invalidated if at least one remote write
        // happened, even when the save fails or is cancelled partway.
        var hasUpdatedPreferences = false
        var hasMarkedCacheStale = false
        try {
          var notificationPermission: PermissionState? = null
          // Permission is only checked when some topic is newly followed; otherwise it stays null
          // and the prompt branch is skipped.
          if (state.topics.any {
              it.visibility == TopicVisibility.FOLLOW && it.visibility != it.initialVisibility
            }
          ) {
            notificationPermission = permissionService.checkPermission(Permission.NOTIFICATIONS)
          }

          // The first save with permission missing stops here to show the prompt. Because the
          // prompt counts as shown, the next save goes ahead and follows without subscribing.
          if (notificationPermission != null &&
            notificationPermission != PermissionState.GRANTED &&
            !permissionPromptShown
          ) {
            _viewState.update { it.copy(content = it.content.copy(isSaving = false)) }
            val firstChanged =
              state.topics.first {
                it.visibility == TopicVisibility.FOLLOW && it.visibility != it.initialVisibility
              }
            showNotificationPrompt(firstChanged, notificationPermission)
            return@launch
          }

          // Writes are sequential, one per changed topic. A failure stops the loop, leaving
          // earlier writes applied.
          for (topic in state.topics.filter { it.visibility != it.initialVisibility }) {
            hasUpdatedPreferences = true
            val updated = withContext(coroutines.ioContext) {
              when (topic.visibility) {
                TopicVisibility.DEFAULT -> followableRepository.resetEntity(topic.reference)
                TopicVisibility.SHOW_LESS ->
                  followableRepository.setEntityShowingLess(topic.reference)
                TopicVisibility.FOLLOW ->
                  if (notificationPermission == PermissionState.GRANTED) {
                    followableRepository.subscribeEntity(topic.reference)
                  } else {
                    followableRepository.followEntity(topic.reference)
                  }
              }
            }
            // The local name is kept as the fallback when the response carries no name.
            val saved = updated.toTopic(topic.name)
            // Updated per topic, so progress made before a failure stays as the new baseline.
            topicsByReference = topicsByReference + (topic.reference to saved)
            _viewState.update { current ->
              current.copy(
                content = current.content.copy(
                  topics = current.content.topics.map {
                    if (it.reference == topic.reference) saved else it
                  },
                ),
              )
            }
          }
          // Set before the call, so an exception thrown inside `markCacheStale` does not make the
          // catch blocks run it a second time.
          hasMarkedCacheStale = true
          markCacheStale()

          val topics = loadTopics()
          topicsByReference = topics.associateBy { it.reference }
          _viewState.value = TopicVisibilityViewState(content = TopicVisibilityUiState(topics, isLoading = false))
          // Runs only after a successful reload. `send` suspends if the buffer is full.
          effectChannel.send(effect)
        } catch (error: CancellationException) {
          if (hasUpdatedPreferences && !hasMarkedCacheStale) {
            // `NonCancellable` lets the suspending cache invalidation finish inside a coroutine
            // that is already cancelled.
            withContext(NonCancellable) { markCacheStale() }
          }
          throw error
        } catch (error: Throwable) {
          if (hasUpdatedPreferences && !hasMarkedCacheStale) markCacheStale()
          showError(error, "Saving topic visibility failed")
        }
      }
  }

  /**
   * Sets two preference flags and clears the stored stories, then tries a refresh. A failed
   * refresh is only logged, but a failure in `clearAll` propagates to the caller.
   */
  private suspend fun markCacheStale() {
    preferences.setBoolean("following_changed", true)
    preferences.setBoolean("sections_modified", true)
    withContext(coroutines.ioContext) {
      storyRepository.clearAll()
      try {
        storyRepository.updateCache()
      } catch (error: Throwable) {
        if (error is CancellationException) throw error
        logger.logError(error, "Refreshing story cache after changing topic visibility failed")
      }
    }
  }

  /**
   * With a story id, one call fetches the related entities. Otherwise each reference is fetched in
   * parallel, and `awaitAll` fails if any single fetch fails.
   */
  private suspend fun loadTopics(
  ): List<TopicVisibilityTopic> = withContext(coroutines.ioContext) {
    (context.storyId?.let {
      followableRepository.getStoryRelatedEntities(it)
    } ?: context.entities.map { reference ->
      async { followableRepository.getEntity(reference) }
    }.awaitAll())
      // Story contexts leave out source entities.
      .filterNot {
        // Source entities are dropped only in the story case; a fixed entity list keeps them.
        context.storyId != null &&
          it.reference.entityType == FollowableEntityType.SOURCE
      }
      .distinctBy { it.reference }
      .map { it.toTopic(it.reference.entityId) }
  }

  /**
   * Marks the prompt as shown even when it is raised from `saveChanges`.
   */
  private fun showNotificationPrompt(
    topic: TopicVisibilityTopic,
    permissionState: PermissionState,
  ) {
    permissionPromptShown = true
    // Example: after three in-app requests the count is 3, which is greater than 2, so the prompt
    // opens settings; a permanent denial always does.
    val opensSettings =
      permissionState == PermissionState.DENIED_ALWAYS ||
        preferences.getInt("notifications_dialog_count", 0) >
        MAX_PERMISSION_DIALOG_COUNT
    _viewState.update {
      it.copy(
        notificationPrompt = TopicVisibilityNotificationPrompt(
          reference = topic.reference,
          topicName = topic.name,
          opensSettings = opensSettings,
        ),
      )
    }
  }

  /**
   * Only newly followed topics are affected; the flag of topics followed when loaded is left
   * alone.
   */
  private fun updateFollowPushSubscriptions(subscribed: Boolean) {
    _viewState.update { current ->
      current.copy(
        content = current.content.copy(
          topics = current.content.topics.map { topic ->
            if (
              topic.visibility == TopicVisibility.FOLLOW &&
              topic.initialVisibility != TopicVisibility.FOLLOW
            ) {
              topic.copy(isSubscribedToPushNotifications = subscribed)
            } else {
              topic
            }
          },
        ),
      )
    }
  }

  /**
   * Resets both loading and saving, so a failed save re-enables the controls. The topics and any
   * unsaved selections stay as they were.
   */
  private suspend fun showError(error: Throwable, message: String) {
    logger.logError(error, message)
    val errorMessage = stringProvider.getString(Res.string.something_went_wrong)
    _viewState.update {
      it.copy(content = it.content.copy(isLoading = false, isSaving = false, error = errorMessage))
    }
  }

  /**
   * `visibility` and `initialVisibility` are derived the same way, so a freshly converted topic
   * has no pending change. Show-less wins if both state flags are set.
   */
  private fun FollowableEntityDTO.toTopic(fallbackName: String): TopicVisibilityTopic =
    TopicVisibilityTopic(
      reference = reference,
      name = name ?: fallbackName,
      visibility =
        when {
          state.isShowingLess -> TopicVisibility.SHOW_LESS
          state.isFollowing -> TopicVisibility.FOLLOW
          else -> TopicVisibility.DEFAULT
        },
      initialVisibility =
        when {
          state.isShowingLess -> TopicVisibility.SHOW_LESS
          state.isFollowing -> TopicVisibility.FOLLOW
          else -> TopicVisibility.DEFAULT
        },
      isSubscribedToPushNotifications = state.isSubscribedToPushNotifications,
    )

  /**
   * Maps each visibility to the option string sent with selection tracking; `DEFAULT` is reported
   * as reset.
   */
  private fun analyticsOption(visibility: TopicVisibility): String =
    when (visibility) {
      TopicVisibility.FOLLOW -> FOLLOW
      TopicVisibility.SHOW_LESS -> SHOW_LESS
      TopicVisibility.DEFAULT -> RESET
    }

  private companion object {
    const val FOLLOW = "follow"
    const val SHOW_LESS = "show_less"
    const val RESET = "reset"
    const val MANAGE_NOTIFICATIONS = "manage notifications"
    /**
     * The settings page is used once the in-app request count exceeds this value.
     */
    const val MAX_PERMISSION_DIALOG_COUNT = 2
  }
}
