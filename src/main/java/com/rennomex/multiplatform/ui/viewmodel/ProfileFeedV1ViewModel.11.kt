package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.repository.dto.InterestFeedbackDTO
import com.rennomex.multiplatform.repository.dto.SourceRatingDTO
import com.rennomex.multiplatform.repository.dto.UserFeedbackForFeatureTypeDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.domain.profilefeed.NotificationPermissionPrimaryAction
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.permissions.PermissionState
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileFeedV1ViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val interestRemoteRepository: InterestRemoteRepository,
  private val sourceRemoteRepository: SourceRemoteRepository,
  private val followableRemoteRepository: FollowableRemoteRepository,
  private val interestRepository: InterestRepository,
  private val storyRepository: StoryRepository,
  private val storyPropertiesManager: StoryPropertiesManager,
  private val permissionService: PermissionService,
  private val growthBook: MultiplatformGrowthBook,
  private val betaMembership: BetaMembership,
  private val logger: MultiplatformLogger,
  private val coroutines: MultiplatformCoroutines,
) : ViewModel() {
  private val _uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)
  private val _dialogState = MutableStateFlow<Any?>(null)

  private var loadedProfile: ProfileFeedV1Profile? = null

  private var followableJob: Job? = null

  private var hasLoadedData = false

  private var isInitialized = false

  private var pendingFollowableTarget: ProfileFeedV1FollowableTarget? = null
  private var dialogFollowableTarget: ProfileFeedV1FollowableTarget? = null
  private var initialRoute: InitialRoute? = null

  private var pendingNotificationAction: PendingPushState? = null

  private var openedNotificationSettings = false

  private var publisherAnalysisModule: PublisherAnalysisModule? = null

  private var followRequestSequence: Long = 0

  data class InitialRoute(
    val kind: ProfileFeedV1Kind,
    val id: String,
  )

  fun performNotificationPermissionAction() {
    val pendingAction = pendingNotificationAction ?: return
    val profile = pendingAction.profile
    val dialog = _dialogState.value as? ProfileFeedV1Dialog.NotificationPermission ?: return
    _dialogState.update { null }

    followableJob =
      viewModelScope.launch {
        try {
          val permissionState = permissionService.checkPermission(Permission.NOTIFICATIONS)
          // The pending action may have been replaced or the profile changed while checking.
          if (pendingNotificationAction != pendingAction ||
            !isActiveTarget(profile, pendingAction.target)
          ) {
            return@launch
          }
          if (permissionState == PermissionState.GRANTED) {
            // Cleared before handling so a second call, or a permission-change callback, cannot
            // replay the same pending action.
            pendingNotificationAction = null
            handlePendingAction(pendingAction)
            setNotificationsEnabled(profile, pendingAction.target, true)
          } else {
            when (dialog.primaryAction) {
              NotificationPermissionPrimaryAction.REQUEST_PERMISSION -> {
                // The action is kept, marked as waiting, so the result of the system prompt can
                // finish it; the change flow is reset first so an earlier permission event is not
                // read as the answer to this request.
                pendingNotificationAction = pendingAction.copy(awaitingPermissionResult = true)
                permissionService.resetChangeFlow()
                permissionService.providePermission(Permission.NOTIFICATIONS)
              }
              NotificationPermissionPrimaryAction.OPEN_SETTINGS -> {
                // Recorded so that returning from the settings page can be told apart from an
                // ordinary resume and the permission checked again.
                openedNotificationSettings = true
                permissionService.openSettingPage(Permission.NOTIFICATIONS)
              }
            }
          }
        } catch (exception: CancellationException) {
          throw exception
        } catch (exception: Throwable) {
          logger.logError(
            throwable = exception,
            message = "performNotificationPermissionAction(${profile.followId}) failed",
          )
        }
      }
  }

  private fun String?.nullIfBlankOrUnknown(): String? =
    takeUnless { it.isNullOrBlank() || it.equals("unknown", ignoreCase = true) }

  /** v7 interest story feed */
  private suspend fun loadStoryFeed(
    target: ProfileFeedV1FollowableTarget,
    offset: Int,
  ): List<GroundCollectionFeedStoryDTO>? {
    // Story feeds exist only for entities; passing a collection target throws here, and the
    // exception reaches the caller instead of returning null.
    val ref =
      (target as? ProfileFeedV1FollowableTarget.Entity)?.reference
        ?: error("Entity story feeds require a Followable entity reference")
    return interestRemoteRepository.getInterestStoryFeedV7(
      entityType = ref.entityType,
      interestId = ref.entityId,
      pageSize = 20,
      offset = offset,
    )
  }

  fun refresh() {
    // Clearing the route before initializing lets the call store it again, and makes refresh do
    // nothing until a route has been set.
    val route = initialRoute ?: return
    initialRoute = null
    initialize(route.kind, route.id)
  }

  private suspend fun fetchFollowable(target: ProfileFeedV1FollowableTarget): FollowResult2? =
    when (target) {
      is ProfileFeedV1FollowableTarget.Entity ->
        followableRemoteRepository.getEntity(target.reference).toEntityTarget()
      is ProfileFeedV1FollowableTarget.Collection ->
        followableRemoteRepository.getCollection(target.key).toCollectionTarget()
    }

  fun saveForLater(eventId: String) {
    updateStorySavedState4(eventId, true)
  }

  fun saveInterestRemovalDialog() {
    val currentDialog = _dialogState.value as? InterestRemovalDialogState ?: return
    if (!currentDialog.hasChanges || currentDialog.isSaving) return
    val requesterTarget = dialogFollowableTarget
    // Only the latest save for a target may close the dialog once it completes.
    val requestId = requesterTarget?.let { ++followRequestSequence }
    // The flag is set before launching, and the check above rejects a second save while it is
    // true, so a double tap sends the feedback once.
    _dialogState.update { currentDialog.copy(isSaving = true) }
    storyRepository.clearAll()

    viewModelScope.launch {
      try {
        // Interests left at DEFAULT send no feedback, so the error branch for DEFAULT below cannot
        // be reached.
        currentDialog.interests
          .filter { it.state != InterestRemovalState.DEFAULT }
          .forEach { interest ->
            sourceRemoteRepository.saveInterestFeedback(
              feedback =
                InterestFeedbackDTO(
                  interestFeatureId = interest.id,
                  feedbackType =
                    when (interest.state) {
                      InterestRemovalState.LESS_OF_THIS ->
                        UserFeedbackForFeatureTypeDTO.UNINTERESTED
                      InterestRemovalState.DONE ->
                        UserFeedbackForFeatureTypeDTO.LESS_OF_THIS_OFTEN
                      InterestRemovalState.DEFAULT -> error("Default interests filtered")
                    },
                ),
            )
          }

        // The dialog closes only if no newer request has taken the counter and the target the
        // dialog was opened for is still the pending one.
        if (requestId != null &&
          requestId == followRequestSequence &&
          pendingFollowableTarget == requesterTarget
        ) {
          _dialogState.value = null
          pendingFollowableTarget = null
          dialogFollowableTarget = null
        }
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Throwable) {
        logger.logError(
          throwable = exception,
          message = "saveInterestRemovalDialog failed",
        )
        // The compare-and-set only clears the saving flag if the dialog is still exactly the one
        // this save put up; a dialog the user has since replaced or edited is left alone.
        if (requestId == followRequestSequence) {
          _dialogState.compareAndSet(
            currentDialog.copy(isSaving = true),
            currentDialog.copy(isSaving = false),
          )
        }
      }
    }
  }

  fun savePublisherBiasRating() {
    val dialog =
      _dialogState.value as? ProfileFeedV1Dialog.BiasRatingInput ?: return
    val rating = dialog.state.selectedRating ?: return
    if (dialog.state.isSaving) return
    _dialogState.update {
      ProfileFeedV1Dialog.BiasRatingInput(dialog.state.copy(isSaving = true))
    }

    // Unlike the other saves, this runs on the IO scope, so it is not cancelled when the view
    // model is cleared.
    coroutines.io.launch {
      try {
        sourceRemoteRepository.saveSourceBiasRating(
          sourceRatingDTO = SourceRatingDTO(biasRating = rating),
        )
        // The dialog is closed only if a bias rating dialog is still shown, so a dialog opened in
        // the meantime is not dismissed.
        if (_dialogState.value is ProfileFeedV1Dialog.BiasRatingInput) _dialogState.value = null
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Throwable) {
        logger.logError(throwable = exception, message = "savePublisherBiasRating failed")
        if (_dialogState.value is ProfileFeedV1Dialog.BiasRatingInput) {
          // The restored state comes from the snapshot taken before saving, so a rating picked
          // while the save was running is replaced by the one that was being saved.
          _dialogState.value =
            ProfileFeedV1Dialog.BiasRatingInput(dialog.state.copy(isSaving = false))
        }
      }
    }
  }

  fun selectPublisherBiasRating(rating: String) {
    // Ratings outside the fixed set are ignored, so only these values can reach the save request.
    if (rating !in BIAS_RATINGS) return
    _dialogState.update { current ->
      (current as? ProfileFeedV1Dialog.BiasRatingInput)?.state?.let {
        ProfileFeedV1Dialog.BiasRatingInput(it.copy(selectedRating = rating))
      } ?: current
    }
  }

  fun showHideTopicsDialog() {
    val loadedProfile = loadedProfile ?: return
    val target = pendingFollowableTarget
    // The dialog records which target it was opened for; a save later checks this against the
    // pending target before closing the dialog.
    dialogFollowableTarget = target
    val entity = target as? ProfileFeedV1FollowableTarget.Entity
    val ref = entity?.reference

    // The topic visibility dialog needs an entity reference, so collection targets, or no target,
    // fall through to the single interest list.
    if (betaMembership.showTopicVisibility() && ref != null) {
      _dialogState.value =
        InterestRemovalDialogState(
          interests = emptyList(),
          topicVisibilityContext =
            TopicVisibilityContext(
              entities = listOf(ref),
              source = "explore",
            ),
        )
      return
    }

    logger.logAmplitudeEvent(
      eventName = "Browse-ShowMeLess",
      eventProperties =
        persistentMapOf(
          "View" to "List",
          "Id" to loadedProfile.id,
        ),
    )
    _dialogState.update {
      InterestRemovalDialogState(
        interests =
          listOf(
            RemovableInterest(
              id = loadedProfile.followId,
              name = loadedProfile.title,
              image = loadedProfile.imageUrl,
              youFollow = loadedProfile.youFollow,
              state = InterestRemovalState.DEFAULT,
            )
          ),
      )
    }
  }

  fun showLessLikeThis(storyId: String) {
    // The position is read before the dialog is replaced below, because it comes from the dialog
    // shown now.
    val position = _dialogState.value.topicVisibilityPosition()

    // With topic visibility enabled, the topic visibility dialog replaces the show-less flow.
    if (betaMembership.showTopicVisibility()) {
      _dialogState.value =
        InterestRemovalDialogState(
          interests = emptyList(),
          topicVisibilityContext =
            TopicVisibilityContext(
              storyId = storyId,
              source = "explore",
              position = position,
            ),
        )
      return
    }

    // Clearing the target gives any save from the menu opened below no request id, so it cannot
    // close the dialog on success.
    dialogFollowableTarget = null

    viewModelScope.launch {
      // This collects a flow, so every new properties emission logs the event again and reopens
      // the menu; emissions with no recommendation key are skipped.
      storyPropertiesManager
        .getStoryProperties(storyId)
        .collect { properties ->
          val recommendationKey = properties?.recommendationKey ?: return@collect
          logger.logAmplitudeEvent(
            eventName = "Action-ShowMeLess",
            eventProperties =
              persistentMapOf(
                "RecommendationKey" to recommendationKey,
                "FilterGroup" to (properties.filterGroup ?: "default"),
                "Search" to properties.search,
                "Rank" to properties.rank,
                "Span" to properties.span,
                "Position" to position,
              ),
          )
          showProfileMenu()
        }
    }
  }

  fun showProfileMenu() {
    dialogFollowableTarget = null
    // This always replaces whatever dialog is showing, including one that is in the middle of
    // saving.
    _dialogState.update { ProfileFeedV1Dialog.ProfileMenu }
  }

  companion object {
    private val BIAS_RATINGS = setOf("Center", "Right", "Left", "Not Sure")
  }
}
