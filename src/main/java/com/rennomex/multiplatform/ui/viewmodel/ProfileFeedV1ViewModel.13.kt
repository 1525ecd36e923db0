package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FollowableCollectionDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisSection
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.domain.profilefeed.withFollowState
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.brimelio.trackFeedOverflowMenuActionBrimeLio
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.publisher_factuality_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.publisher_ownership_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ProfileFeedV1ViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val interestRemoteRepository: InterestRemoteRepository,
  private val sourceRemoteRepository: SourceRemoteRepository,
  private val followableRemoteRepository: FollowableRemoteRepository,
  private val interestRepository: InterestRepository,
  private val paidFeatureStorage: PaidFeatureStorage,
  private val stringProvider: StringProvider,
  private val logger: MultiplatformLogger,
  private val coroutines: MultiplatformCoroutines,
) : ViewModel() {
  private var profile: ProfileFeedV1Profile? = null
  private var followableTarget: ProfileFeedV1FollowableTarget? = null
  private var lastFollowableTarget: ProfileFeedV1FollowableTarget? = null
  private var profileJob: Job? = null
  private var followMutationJob: Job? = null
  private var feedJob2: Job? = null
  private var feedJob: Job? = null
  private var pendingAction: PendingAction? = null
  private var hasPendingPush = false
  private var analysisModule: PublisherAnalysisModule? = null
  private var followRequestCounter = 0L
  private var dataLoaded = false
  private val mutex = Mutex()

  /**
   * Returns a flow emitting UI state updates for the profile feed.
   *
   * @return [StateFlow] of [UiStateProfileFeedV1].
   */
  val uiState: StateFlow<UiStateProfileFeedV1>
  val dialogState: MutableStateFlow<Any?>
  val snackBarMessages: MutableStateFlow<SnackBarMessage?>

  data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)

  data class OwnershipCategory(val label: String, val color: String)

  fun snackbarMessageShown() {
    snackBarMessages.update { null }
  }

  /**
   * The mutex serialises collection fetches so only one request runs at a time in this view model;
   * callers wait for any fetch in progress.
   */
  suspend fun fetchCollection(collectionKey: String): FollowableCollectionDTO =
    mutex.withLock {
      withContext(coroutines.ioContext) {
        followableRemoteRepository.getCollection(collectionKey)
      }
    }

  /**
   * Does nothing unless the interest removal dialog is the one showing.
   */
  fun toggleAllRemovalInterests() {
    val currentState =
      dialogState.value as? InterestRemovalDialogState
        ?: return
    dialogState.update { currentState.toggleAllInterestSelections() }
  }

  fun toggleFollow() {
    val currentFeed = profile ?: return
    val target = followableTarget ?: return
    val wasFollowing = currentFeed.youFollow
    val newFollowState = !wasFollowing
    // Unfollowing drops any queued notification prompt and push intent, and closes the
    // notification permission dialog if it is showing, since they only apply to a followed
    // profile.
    if (wasFollowing) {
      pendingAction = null
      hasPendingPush = false
      if (dialogState.value is ProfileFeedV1Dialog.NotificationPermission) {
        dialogState.update { null }
      }
    }
    // Each toggle gets a higher version so awaitFollowMutation can tell whether a newer toggle has
    // superseded this one.
    followRequestCounter += 1
    val requestVersion = followRequestCounter
    // Show the new follow state right away, before the server answers.
    val interim = withFollowState(currentFeed, newFollowState, notificationChanged = false)
    updateProfile { selectProfile(interim, it) }
    // The snackbar reports the requested state immediately, using the title captured before the
    // interim update, whether or not the request later succeeds.
    viewModelScope.launch {
      snackBarMessages.update {
        SnackBarMessage(
          message =
            stringProvider.getString(
              if (newFollowState) {
                Res.string.follow_feedback
              } else {
                Res.string.unfollow_feedback
              },
              currentFeed.title,
            ),
        )
      }
    }
    // Only collection profiles pass their follow id on; other kinds apply the result with a null
    // collection id.
    val collectionId =
      if (currentFeed.kind == ProfileFeedV1Kind.COLLECTION) {
        currentFeed.followId
      } else {
        null
      }

    var permissionState: PermissionState? = null
    // UNDISPATCHED runs the mutation up to its first suspension before this function returns, so
    // permissionState can already be set by followAction when it is passed to awaitFollowMutation
    // below; any value assigned after that suspension is not seen there.
    val deferred =
      coroutines.main.async(start = CoroutineStart.UNDISPATCHED) {
        mutateFollowable(
          target,
          { permissionState = followAction(newFollowState, currentFeed) },
        ) { outcome ->
          val result =
            when (outcome) {
              is FollowableMutationOutcome.Success -> outcome.result
              is FollowableMutationOutcome.Failure -> {
                logger.logError(
                  outcome.error,
                  "toggleFollow(${currentFeed.kind}, ${currentFeed.followId}) failed",
                )
                // On failure, prefer the recovered server state and fall back to the last
                // successful result; if both are null the optimistic state is left as is.
                outcome.recoveredState ?: outcome.lastSuccessfulResult
              }
            }
          if (result != null) {
            applyFollowableResult(result, collectionId)
            markFollowingChanged()
          }
        }
      }
    followMutationJob =
      viewModelScope.launch {
        awaitFollowMutation(deferred, requestVersion, newFollowState, currentFeed, permissionState)
      }
  }

  fun togglePublisherAnalysisSection(section: PublisherAnalysisSection) {
    // Sections can only be toggled once an analysis module has loaded.
    val module = analysisModule ?: return

    when (section) {
      PublisherAnalysisSection.BIAS -> {
        analysisModule = module.toggle(section)
        updateUiState()
      }
      PublisherAnalysisSection.FACTUALITY -> {
        // Without the paid feature, nothing is toggled: once data has loaded a premium dialog is
        // shown, before that the subscription screen opens.
        if (!paidFeatureStorage.getFeature("factualityData").enabled) {
          if (dataLoaded) {
            showPremiumFeatureDialog(Res.string.publisher_factuality_premium_feature_title)
          } else {
            showSubscriptionRequired(SubscriptionRequiredSource.Factuality())
          }
          return
        }
        // A locked section with the feature enabled triggers a reload instead of expanding, so
        // stale locked data is replaced.
        if (module.factuality?.locked == true) {
          refresh()
        } else {
          analysisModule = module.toggle(section)
          updateUiState()
        }
      }
      PublisherAnalysisSection.OWNERSHIP -> {
        if (!paidFeatureStorage.getFeature("ownershipData").enabled) {
          if (dataLoaded) {
            showPremiumFeatureDialog(Res.string.publisher_ownership_premium_feature_title)
          } else {
            showSubscriptionRequired(SubscriptionRequiredSource.Ownership())
          }
          return
        }
        if (module.ownership?.locked == true) {
          refresh()
        } else {
          analysisModule = module.toggle(section)
          updateUiState()
        }
      }
    }
  }

  fun togglePush() {
    val currentFeed = profile ?: return
    // Profiles without notification support never start a push toggle.
    if (!currentFeed.notificationsSupported) return
    val target = followableTarget ?: return
    // Snapshot of the follow request counter when the toggle starts.
    val capturedVersion = followRequestCounter

    feedJob2 =
      viewModelScope.launch {
        togglePushCoroutine(currentFeed, target, capturedVersion)
      }
  }

  /**
   * Ignored when the current dialog is not the interest removal dialog.
   */
  fun toggleRemovalInterest(interestId: String) {
    val currentState =
      dialogState.value as? InterestRemovalDialogState
        ?: return
    dialogState.update {
      currentState.toggleInterestSelection(interestId)
    }
  }

  fun trackFeedOverflowMenuAction(
    storyId: String,
    surface: String,
    overflowMenuType: String,
  ) {
    logger.trackFeedOverflowMenuActionBrimeLio(storyId, surface, overflowMenuType)
  }

  companion object
}
