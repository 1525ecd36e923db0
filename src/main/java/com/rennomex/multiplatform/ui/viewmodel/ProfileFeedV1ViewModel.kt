package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.UiStateProfileFeedV1
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileFeedV1ViewModel {
  private val _uiState = MutableStateFlow<UiStateProfileFeedV1>(UiStateProfileFeedV1.Loading)
  private var storyCards: List<GroundCollectionFeedStoryDTO> = emptyList()
  private var newStoriesCount = 0
  private var followableTarget: ProfileFeedV1FollowableTarget? = null
  private var followInProgress = false
  private var followRequestCounter = 0L
  private var isSyncEnabled = false
  private var analysisModule: com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule? = null

  private suspend fun togglePushCoroutine(
      profile: ProfileFeedV1Profile,
      model: ProfileFeedV1ViewModel,
      target: ProfileFeedV1FollowableTarget,
      followRequest: Long,
  ) {
    try {
      val nextPushEnabled = !profile.pushEnabled
      // Turning push off needs no permission check, so it applies at once and skips the staleness
      // check below.
      if (!nextPushEnabled) {
        model.applyPushState(profile, target, false)
        return
      }
      val permissionState = model.permissionService.checkPermission(Permission.NOTIFICATIONS)
      // Only apply the result if no newer request started and the target is still current.
      if (followRequest == model.followRequestCounter) {
        // A matching counter alone is not enough; the profile or target may have changed while the
        // permission check was suspended.
        val stillOnTarget = model.isCurrentFollowTarget(profile, target)
        if (!stillOnTarget) {
          return
        }
        if (permissionState == PermissionState.GRANTED) {
          model.applyPushState(profile, target, true)
        } else {
          // When permission is not granted, push stays off and the follow state is applied
          // together with the permission result.
          model.applyFollowState(profile, target, permissionState)
        }
      }
    } catch (cancellation: CancellationException) {
      // Cancellation is rethrown so the enclosing coroutine still stops; without this the
      // Throwable branch below would log it and swallow it.
      throw cancellation
    } catch (error: Throwable) {
      // Other failures are only logged, so the UI keeps whatever state it had before the toggle.
      model.logger.logError(
          error, "togglePush(" + profile.kind + ", " + profile.followId + ") failed")
    }
  }

  private suspend fun pushChangeCommands(
      nextPushEnabled: Boolean,
  ): List<ProfileFeedV1FollowableCommand> {
    return followableCommandsForPushChange(nextPushEnabled)
  }

  private suspend fun applyFeedPageCoroutine(
      model: ProfileFeedV1ViewModel,
      feedLoad: FeedLoadResult,
      previousCount: Int,
      list: List<GroundCollectionFeedStoryDTO>,
  ) {
    model.storyCards = feedLoad.stories
    // The count adds up across pages: after 20 earlier stories and a page of 10, it becomes 30.
    model.newStoriesCount = previousCount + list.size
    model.followInProgress = feedLoad.hasMore
    model.isSyncEnabled = feedLoad.locked
    // Only Content is updated; if the state has meanwhile become Loading or Error, the page result
    // does not change it.
    model._uiState.update { state ->
      if (state is UiStateProfileFeedV1.Content) {
        state.copy(
            stories = model.storyCards.toImmutableList(),
            hasMore = model.followInProgress,
            loadingMore = false,
        )
      } else {
        state
      }
    }
  }

  private suspend fun resetContentFlagsCoroutine(model: ProfileFeedV1ViewModel) {
    model._uiState.update { state ->
      if (state is UiStateProfileFeedV1.Content) {
        state.copy(loadingMore = false)
      } else {
        state
      }
    }
  }

  private suspend fun applyProfileFeedCoroutine(
      initialRoute: InitialRoute,
      model: ProfileFeedV1ViewModel,
      profile: ProfileFeedV1Profile,
      feedSource: FeedSourceData,
      activePrivateProfile: PublisherAnalysisModule?,
      loadResult: FeedLoadResult,
      stories: List<GroundCollectionFeedStoryDTO>,
  ) {
    // Results for a route that has since been replaced are dropped, so a slow load cannot
    // overwrite a newer profile.
    if (initialRoute != model.initialRoute) {
      return
    }
    model.profile = profile
    model.followableTarget = feedSource.followableTarget
    model.analysisModule =
        activePrivateProfile?.let { data -> model.withPublisherAnalysis(data, profile) }
    model.storyCards = loadResult.stories
    // The first load starts the count from scratch, unlike the paged update, which adds to the
    // previous count.
    model.newStoriesCount = stories.size
    model.followInProgress = loadResult.hasMore
    model.isSyncEnabled = loadResult.locked
    model.emitUiState(false)
  }

  private suspend fun showLoadErrorCoroutine(
      initialRoute: InitialRoute,
      model: ProfileFeedV1ViewModel,
      throwable: Throwable,
  ) {
    // Errors from an outdated route are ignored and not logged, so they cannot replace the current
    // screen with an error.
    if (initialRoute != model.initialRoute) {
      return
    }
    model.logger.logError(
        throwable, "loadProfileFeed(" + initialRoute.kind + ", " + initialRoute.id + ") failed")
    model._uiState.update { _ ->
      UiStateProfileFeedV1
          .Error(
              title = model.stringProvider.getString(Res.string.something_went_wrong),
              message = model.stringProvider.getString(Res.string.please_restart_try_later),
          )
    }
  }

}
