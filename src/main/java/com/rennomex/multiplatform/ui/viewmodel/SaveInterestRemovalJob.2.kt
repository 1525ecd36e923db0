package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.restore_topics
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import org.jetbrains.compose.resources.StringResource

/**
 * Applies the user's edits from the interest-removal dialog: changed rows now in
 * [InterestRemovalState.ADDED] are sent as show-less, every other changed row is restored. Then the
 * story cache is refreshed, the dialog is closed and a snack bar is shown.
 */
private class SaveInterestRemovalJob(
  private val state: InterestRemovalDialogState,
  private val viewModel: SearchActivityViewModel,
) {

  suspend fun run() {
    // Only rows whose state differs from their initial state are sent; an unchanged row triggers
    // no request.
    val changed = state.interests.filter { it.state != it.initialState }
    val showLessIds =
      changed
        .filter { it.state == InterestRemovalState.ADDED }
        .map { it.id }
    // Everything changed and not ADDED is restored, so this covers any other state the row was
    // moved to.
    val restoreIds =
      changed
        .filter { it.state != InterestRemovalState.ADDED }
        .map { it.id }

    runCatching {
        if (showLessIds.isNotEmpty()) {
          viewModel.interestRepository.showLessInterests(showLessIds)
        }
        if (restoreIds.isNotEmpty()) {
          viewModel.interestRepository.restoreLessInterests(restoreIds)
        }
        viewModel.storyRepository.updateCache()
        // The flag is set only after both repository calls and the cache refresh succeed.
        viewModel.localPreferencesRepository.setBoolean("following_changed", true)
      }
      .onFailure { error ->
        viewModel.logger.logError(error, "saveInterestRemovalDialog($showLessIds) failed")
        // On failure the dialog stays open with saving cleared, so the user can retry; the dialog
        // is closed only on success.
        viewModel.dialogState.update { state ->
          (state as? InterestRemovalDialogState)?.copy(isSaving = false)
        }
        return
      }

    viewModel.dialogState.value = null
    // If both lists are non-empty, only the show-less message is shown.
    if (showLessIds.isNotEmpty()) {
      showSnackBar(
        if (viewModel.searchUiEnabled) Res.string.restore_topics
        else Res.string.restore_topics_legacy
      )
    } else if (restoreIds.isNotEmpty()) {
      showSnackBar(Res.string.interest_restore_toast)
    }
  }

  private suspend fun showSnackBar(resource: StringResource) {
    viewModel.snackBarMessage.getAndUpdate {
      SnackBarMessage(message = viewModel.stringProvider.getString(resource))
    }
  }
}
