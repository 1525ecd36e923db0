package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.dto.PublisherProfileDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Kind
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisLinks
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.domain.profilefeed.isBlindspotCollection
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.extensions.getBlindspotFeedPolicy
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_push_feedback
import obdebex.ground_multiplatform.generated.resources.interest_unpush_feedback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

class ProfileFeedV1ViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val stringProvider: StringProvider,
  private val configRepository: ConfigRepository,
  private val sourceRemoteRepository: SourceRemoteRepository,
  private val interestRemoteRepository: InterestRemoteRepository,
  private val collectionRepository: CollectionRepository,
  private val followableRemoteRepository: FollowableRemoteRepository,
  private val interestRepository: InterestRepository,
  val permissionService: PermissionService,
  private val paidFeatureStorage: PaidFeatureStorage,
  private val logger: MultiplatformLogger,
) : ViewModel() {

  data class InitialRoute(val kind: ProfileFeedV1Kind, val id: String)

  data class OwnershipCategory(val label: String, val color: String)

  private val _uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)
  val uiState: StateFlow<UiStateProfileFeedV1> = _uiState.asStateFlow()

  private val _dialog = MutableStateFlow<Any?>(null)
  val dialog: StateFlow<Any?> = _dialog.asStateFlow()

  private val _snackBarMessage = MutableStateFlow(SnackBarMessage())
  val snackBarMessage: StateFlow<SnackBarMessage> = _snackBarMessage.asStateFlow()

  private var profile: ProfileFeedV1Profile? = null
  private var followableTarget: ProfileFeedV1FollowableTarget? = null
  private var dialogTarget: ProfileFeedV1FollowableTarget? = null
  private var pendingAction: PendingPushState? = null
  private var hasPendingPush = false
  private var followRequestCounter: Long = 0
  private var followJob: Job? = null
  private var analysisModule: PublisherAnalysisModule? = null
  private var isSyncEnabled = false
  private var dataLoaded = false
  private val mutex: Mutex = Mutex()

  private fun PublisherProfileDTO.buildAnalysisModule(
    links: PublisherAnalysisLinks,
  ): PublisherAnalysisModule {
    val id = this.id
    // Averages fall back to the single bias or factuality value when the average is blank or
    // unknown.
    val averageBias = averageBias.nullIfBlankOrUnknown() ?: bias.nullIfBlankOrUnknown()
    val averageFactuality = averageFactuality.nullIfBlankOrUnknown()
      ?: factuality.nullIfBlankOrUnknown()
    val isFactualityLocked = !paidFeatureStorage.getFeature("factualityData").enabled
    val isOwnershipLocked = !paidFeatureStorage.getFeature("ownershipData").enabled
    val editBiasDisabled = !isEditBiasEnabled(paidFeatureStorage)

    // The bias section is built when any rating, average, original bias or personal review exists;
    // otherwise it is null and not shown.
    val bias = if (
      biasRatings.isNotEmpty() ||
      averageBias != null ||
      originalBias.nullIfBlankOrUnknown() != null ||
      yourBiasReview.nullIfBlankOrUnknown() != null
    ) InterestBiasList(
      viewType = ItemType.INTEREST_BIAS_LIST,
      id = id,
      interestId = this.id,
      name = title,
      averageBias = averageBias,
      originalBias = originalBias.nullIfBlankOrUnknown(),
      yourBiasReview = yourBiasReview.nullIfBlankOrUnknown(),
      items = biasRatings.map { rating ->
        InterestBias(
          key = rating.reviewer.id,
          politicalBias = rating.politicalBias,
          color = getBiasFromCode(rating.politicalBias),
          reviewerName = rating.reviewer.name,
          reviewerIconUrl = rating.reviewer.icon,
          referenceUrl = rating.referenceUrl,
        )
      },
      editEnabled = false,
      editButtonDisabled = editBiasDisabled,
    ) else null

    val factuality = if (
      factualityRatings.isNotEmpty() ||
      averageFactuality != null
    ) InterestFactualityList(
      viewType = ItemType.INTEREST_FACTUALITY_LIST,
      id = id,
      name = title,
      averageFactuality = averageFactuality,
      items = factualityRatings.map { rating ->
        InterestFactuality(
          key = rating.reviewer.id,
          factuality = rating.normalizedScore,
          reviewerName = rating.reviewer.name,
          reviewerIconUrl = rating.reviewer.icon,
          referenceUrl = rating.referenceUrl,
        )
      },
      locked = isFactualityLocked,
      lockVisible = isFactualityLocked,
    ) else null

    val backendOwnership = if (ownership.isNotEmpty()) {
      InterestOwnershipList(
        viewType = ItemType.INTEREST_OWNERSHIP_LIST,
        id = id,
        name = title,
        items = ownership.map { ownership ->
          val category = ownership.ownership.ownershipCategoryOf()
          Ownership(ownership.name, category.label, category.color)
        },
        locked = isOwnershipLocked,
        lockVisible = isOwnershipLocked,
      )
    } else {
      null
    }
    // Without backend ownership data, locked users get the fallback ownership list
    val ownership = backendOwnership ?: if (dataLoaded && isOwnershipLocked) ownershipFor(id, title) else null

    return PublisherAnalysisModule(
      bias = bias,
      factuality = factuality,
      ownership = ownership,
      links = links,
      useUpdatedUi = dataLoaded,
    )
  }

  private fun syncCollectionFollowCache(result: FollowableResult, collectionId: String?) {
    val target = result.target
    if (target is ProfileFeedV1FollowableTarget.Collection) {
      // The collection can be cached under both the profile's followId and the target key;
      // distinct() avoids writing the same key twice when they match, and a null collectionId is
      // skipped.
      for (key in listOfNotNull(collectionId, target.key).distinct()) {
        collectionRepository.updateCachedCollectionFollow(key, result.state.isFollowing)
      }
    }
  }

  private fun updateProfile(transform: (ProfileFeedV1Profile) -> ProfileFeedV1Profile) {
    // With no profile loaded yet the transform is skipped entirely; the UI state is changed only
    // when it is already Content, so Loading or error states are never overwritten.
    val current = profile ?: return
    val updated = transform(current)
    profile = updated
    _uiState.update { state ->
      (state as? UiStateProfileFeedV1.Content)?.copy(profile = updated) ?: state
    }
  }

  private fun publishAnalysisModule() {
    _uiState.update { state ->
      (state as? UiStateProfileFeedV1.Content)?.copy(analysisModule = analysisModule) ?: state
    }
  }

  private suspend fun updatePush(
    profile: ProfileFeedV1Profile,
    target: ProfileFeedV1FollowableTarget,
    enable: Boolean,
  ) {
    // Each request gets an id so that results of superseded requests are ignored
    val requestId = ++followRequestCounter
    when (val outcome = mutateFollowable(target, { enable })) {
      is FollowableMutationOutcome.Success -> {
        if (requestId != followRequestCounter) return
        // Following is switched on only when pushing was enabled, the profile was not already
        // followed and the server confirms following, since a push implies a follow.
        if (enable && !profile.youFollow && outcome.result.state.isFollowing) {
          updateProfile(::withFollowingEnabled)
        }
        applyFollowableResult(outcome.result)
        markFollowingChanged()
        _snackBarMessage.update {
          val resource = if (enable) Res.string.interest_push_feedback else Res.string.interest_unpush_feedback
          SnackBarMessage(message = stringProvider.getString(resource, profile.title))
        }
      }
      is FollowableMutationOutcome.Failure -> {
        logger.logError(outcome.error, "updatePush(${profile.followId}, $enable) failed")
        // The error is logged even for a superseded request, but state is only rolled back for the
        // latest one, so an old failure cannot overwrite a newer success.
        if (requestId != followRequestCounter) return
        // A recovered state from the failure takes priority over the last successful result; when
        // neither exists the UI is left as it was.
        val recoveredState = outcome.recoveredState ?: outcome.lastSuccessfulResult
        if (recoveredState != null) {
          applyFollowableResult(recoveredState)
          markFollowingChanged()
        }
      }
    }
  }

  private fun PublisherAnalysisModule.withOwnershipFallback(profile: ProfileFeedV1Profile): PublisherAnalysisModule {
    val useUpdatedUi = dataLoaded
    // Ownership from the module is kept when it has items; an empty list is treated like a missing
    // one and goes through the same fallback rule as buildAnalysisModule.
    val resolvedOwnership = if (!ownership?.items.isNullOrEmpty()) {
      ownership
    } else if (dataLoaded && !paidFeatureStorage.getFeature("ownershipData").enabled) {
      ownershipFor(profile.id, profile.title)
    } else {
      null
    }
    return copy(ownership = resolvedOwnership, useUpdatedUi = useUpdatedUi)
  }

  fun clearDialogs() {
    dialogTarget = null
    _dialog.update { null }
  }

  fun declineNotificationPermissionDialog() {
    // The pending action is captured before dismissing, because dismissing clears pendingAction
    // and hasPendingPush; the action then still runs without the permission.
    val action = pendingAction
    dismissNotificationPermissionDialog()
    if (action != null) {
      handlePendingAction(action)
    }
  }

  fun dismissNotificationPermissionDialog() {
    pendingAction = null
    hasPendingPush = false
    _dialog.update { null }
  }

  private fun buildFeedPage(
    profile: ProfileFeedV1Profile,
    stories: List<StoryCardV1>,
    hasMore: Boolean,
  ): FeedLoadResult {
    // Stories are deduplicated by id before counting, so the blindspot policy sees the real number
    // of distinct stories.
    val uniqueStories = stories.distinctBy { it.id }
    val blindspotFeedPolicy = getBlindspotFeedPolicy(
      paidFeatureStorage,
      isBlindspotCollection(profile),
      uniqueStories.size,
      hasMore,
    )
    // A locked feed reports hasMore as true even when the server has no more pages, so the feed
    // keeps offering more content behind the lock; the visible list is trimmed to the policy's
    // count.
    return FeedLoadResult(
      uniqueStories.take(blindspotFeedPolicy.visibleStories),
      hasMore || blindspotFeedPolicy.isLocked,
      blindspotFeedPolicy.isLocked,
    )
  }

  private fun applyFollowableResult(result: FollowableResult) {
    updateFollowableTarget(result)
    // The profile's followId is passed as a cache key only for collection profiles, otherwise
    // null.
    val collectionId = profile
      ?.takeIf { it.kind == ProfileFeedV1Kind.COLLECTION }
      ?.followId
    syncCollectionFollowCache(result, collectionId)
  }

  private fun updateFollowableTarget(result: FollowableResult) {
    // The target is stored before updating the profile so that later actions use the latest
    // server-side target.
    followableTarget = result.target
    updateProfile { withFollowableResult(result, it) }
  }

  companion object
}
