/*
 * Two save jobs for the interest-removal dialog. Each splits the dialog's changed rows into those
 * now ADDED and every other changed row, then persists them and refreshes caches. On success it
 * closes the dialog and posts a snack bar. On failure both jobs log the error and clear isSaving
 * so the dialog stays open, and they return without a snack bar. Cancellation is rethrown
 * unchanged. The first job works through ProfileFeedV1ViewModel and can reapply a recovered
 * result. The second writes straight to the search view model's repositories.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.coroutines.flow.getAndUpdate
import org.jetbrains.compose.resources.StringResource

/** Persists the changes made in the interest removal dialog. */
class SaveInterestRemovalJob(
  private val state: InterestRemovalDialogState,
  private val target: ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget?,
  private val viewModel: ProfileFeedV1ViewModel,
  private val followRequestId: Long?,
) {
  suspend fun invoke() {
    // Only rows whose state differs from initialState count. For example, A going from not-ADDED
    // to ADDED gives add=[A], B staying ADDED is skipped, and C going from ADDED to something else
    // gives remove=[C].
    val entityIdsToAdd =
      state.interests
        .filter { it.state != it.initialState && it.state == InterestRemovalState.ADDED }
        .map { it.id }
    val entityIdsToRemove =
      state.interests
        .filter { it.state != it.initialState && it.state != InterestRemovalState.ADDED }
        .map { it.id }

    // safeResult holds a success result, applied after the try. failureRecovery holds the state
    // taken from a Failure outcome, and the catch block prefers it over safeResult.
    var safeResult: ProfileFeedV1ViewModel.FollowableMutationResult? = null
    var failureRecovery: ProfileFeedV1ViewModel.FollowableMutationResult? = null

    try {
      val followableTarget = target

      if (followableTarget != null) {
        // An Entity target gets one command for the whole dialog. A Collection target throws
        // straight into the catch block with nothing to recover.
        when (followableTarget) {
          is ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget.Entity -> {
            // Any added interest means "Show Less"; otherwise the target is reset.
            val command =
              if (entityIdsToAdd.isNotEmpty()) {
                // Added rows win over removals: add=[A], remove=[C] still sends SHOW_LESS, while
                // add=[], remove=[C] sends RESET.
                ProfileFeedV1FollowableCommand.SHOW_LESS
              } else {
                ProfileFeedV1FollowableCommand.RESET
              }

            val result =
              viewModel.applyFollowableCommands(
                followableTarget,
                command.toRequest().asCommandLambda(),
              )
            when (result) {
              is ProfileFeedV1ViewModel.FollowableMutationOutcome.Success -> {
                safeResult = result.result
              }
              is ProfileFeedV1ViewModel.FollowableMutationOutcome.Failure -> {
                // This is set before the throw so the catch block can reapply it. recoveredState
                // is used first, falling back to lastSuccessfulResult.
                failureRecovery = result.recoveredState ?: result.lastSuccessfulResult
                throw result.error
              }
            }
          }
          is ProfileFeedV1ViewModel.ProfileFeedV1FollowableTarget.Collection -> {
            // Collections don't support "Show Less" or "Reset" commands.
            throw IllegalStateException("Collections do not support show-less actions")
          }
        }
      } else {
        // No target: persist the changes directly on the IO context.
        withContext(viewModel.coroutines.ioContext) {
          if (entityIdsToAdd.isNotEmpty()) {
            // Added ids are written to both the SEARCH and TRENDING_GRID categories, each id built
            // by interestIdFactory.
            viewModel.followingRepository.mutateBulk(
              InterestCategory.SEARCH,
              entityIdsToAdd.map { viewModel.jobFactory.interestIdFactory.create(null, it) },
              null,
            )
            viewModel.followingRepository.mutateBulk(
              InterestCategory.TRENDING_GRID,
              entityIdsToAdd.map { viewModel.jobFactory.interestIdFactory.create(null, it) },
              null,
            )

            entityIdsToAdd.forEach {
              // withContext does not return until these child coroutines finish, so they complete
              // before refreshCache runs. If one throws, the exception leaves withContext and
              // reaches the catch block.
              launch {
                // Runs before the removals below.
                viewModel
                  .jobFactory
                  .followJob(gndId = it, isFollowing = false, entityType = null)
                  .invoke()
                // Each entity is removed from both categories only after its follow job with
                // isFollowing=false has returned.
                viewModel.followingRepository.removeByEntityId(InterestCategory.SEARCH, it)
                viewModel.followingRepository.removeByEntityId(InterestCategory.TRENDING_GRID, it)
              }
            }
          }

          if (entityIdsToRemove.isNotEmpty()) {
            // Optimistically update cache
            viewModel.followingRepository.mutateBulk(
              InterestCategory.SEARCH,
              entityIdsToRemove.map { viewModel.jobFactory.interestIdFactory.create(null, it) },
              null,
            )
            // Removed ids get the same two-category bulk mutation as added ids.
            viewModel.followingRepository.mutateBulk(
              InterestCategory.TRENDING_GRID,
              entityIdsToRemove.map { viewModel.jobFactory.interestIdFactory.create(null, it) },
              null,
            )
            entityIdsToRemove.forEach {
              // Follow jobs with isFollowing=true run one at a time in list order, each awaited
              // before the next.
              viewModel.jobFactory.followJob(gndId = it, isFollowing = true, entityType = null).invoke()
            }
          }
        }
        // The no-target path leaves no result to apply after the try.
        safeResult = null
      }

      // Refresh the caches on the IO context.
      withContext(viewModel.coroutines.ioContext) { viewModel.jobFactory.refreshCache() }
      // This is reached only after the cache refresh has succeeded.
      viewModel.markFollowingChanged()
    } catch (throwable: Throwable) {
      if (throwable is CancellationException) throw throwable
      viewModel.logger.logError(throwable, "saveInterestRemovalDialog($entityIdsToAdd) failed")
      // Recovery is applied only when there is no request id or the id still matches
      // followRequestCounter, so a stale save does not overwrite a newer request's state.
      if (followRequestId == null || followRequestId == viewModel.followRequestCounter) {
        val recoverState = failureRecovery ?: safeResult
        if (recoverState != null) {
          viewModel.applyFollowableResult(recoverState)
          viewModel.markFollowingChanged()
        }
      }
      // If dialogState no longer holds an InterestRemovalDialogState, the safe cast yields null
      // and the dialog state becomes null.
      viewModel.dialogState.update { (it as? InterestRemovalDialogState)?.copy(isSaving = false) }
      return
    }

    // The same staleness guard applies to the success result.
    if (followRequestId == null || followRequestId == viewModel.followRequestCounter) {
      if (safeResult != null) {
        viewModel.applyFollowableResult(safeResult)
      }
    }
    // Clearing the target and the dialog state closes the dialog only on success.
    viewModel.followableTarget = null
    viewModel.dialogState.update { null }
    if (entityIdsToAdd.isNotEmpty()) {
      // Added rows take precedence and get a message with an "open" action tagged
      // interest_removal_settings. Pure removals get a plain message, and a dialog with no changes
      // gets no snack bar.
      viewModel.snackBarMessages.update {
        SnackBarMessage(
          message = viewModel.stringProvider.getString(Res.string.restore_topics),
          action = viewModel.stringProvider.getString(Res.string.open),
          actionId = "interest_removal_settings",
        )
      }
    } else if (entityIdsToRemove.isNotEmpty()) {
      viewModel.snackBarMessages.update {
        SnackBarMessage(
          message = viewModel.stringProvider.getString(Res.string.interest_restore_toast)
        )
      }
    }
  }
}

/**
 * Applies the user's edits from the interest-removal dialog: changed rows now in
 * [InterestRemovalState.ADDED] are sent as show-less, every other changed row is restored. Then the
 * story cache is refreshed, the dialog is closed and a snack bar is shown.
 */
private class SearchSaveInterestRemovalJob(
  private val state: InterestRemovalDialogState,
  private val viewModel: SearchActivityViewModel,
) {

  suspend fun run() {
    // Rows are first reduced to changed ones, then split into show-less (now ADDED) and restore
    // (anything else).
    val changed = state.interests.filter { it.state != it.initialState }
    val showLessIds =
      changed
        .filter { it.state == InterestRemovalState.ADDED }
        .map { it.id }
    val restoreIds =
      changed
        .filter { it.state != InterestRemovalState.ADDED }
        .map { it.id }

    // The steps run in order. The cache update and the following_changed flag happen only if both
    // repository calls succeed.
    runCatching {
        if (showLessIds.isNotEmpty()) {
          viewModel.interestRepository.showLessInterests(showLessIds)
        }
        if (restoreIds.isNotEmpty()) {
          viewModel.interestRepository.restoreLessInterests(restoreIds)
        }
        viewModel.storyRepository.updateCache()
        viewModel.localPreferencesRepository.setBoolean("following_changed", true)
      }
      .onFailure { error ->
        if (error is CancellationException) throw error
        // Only the show-less ids appear in the log message.
        viewModel.logger.logError(error, "saveInterestRemovalDialog($showLessIds) failed")
        // This mirrors the first job: the dialog stays open with isSaving cleared, or becomes null
        // if the state is another type.
        viewModel.dialogState.update { state ->
          (state as? InterestRemovalDialogState)?.copy(isSaving = false)
        }
        return
      }

    // On success the dialog is closed by assigning null directly.
    viewModel.dialogState.value = null
    if (showLessIds.isNotEmpty()) {
      // The show-less message depends on searchUiEnabled, choosing between the current and legacy
      // restore text.
      showSnackBar(
        if (viewModel.searchUiEnabled) Res.string.restore_topics
        else Res.string.restore_topics_legacy
      )
    } else if (restoreIds.isNotEmpty()) {
      showSnackBar(Res.string.interest_restore_toast)
    }
  }

  private suspend fun showSnackBar(resource: StringResource) {
    // The current snack bar message is replaced, and the previous value returned by getAndUpdate
    // is discarded.
    viewModel.snackBarMessage.getAndUpdate {
      SnackBarMessage(message = viewModel.stringProvider.getString(resource))
    }
  }
}
