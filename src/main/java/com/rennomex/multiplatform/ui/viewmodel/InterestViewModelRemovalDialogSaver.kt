/*
 * Saves the interest-removal dialog by comparing each interest's current state with its initial
 * state and sending only the changes to the repositories. Interests changed to ADDED go to
 * showLessInterests, and other changed ones go to restoreLessInterests. After that the story cache
 * is refreshed and a preference flag is set. If any step throws, the error is logged, the saving
 * flag is cleared and the dialog stays open. On success the dialog closes, a snackbar may be
 * posted and the current interest is reloaded.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalState
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_restore_toast
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.restore_topics_legacy
import kotlinx.coroutines.flow.update

internal class InterestViewModelRemovalDialogSaver(
      private val state: InterestRemovalDialogState,
      private val model: InterestViewModel,
   ) {
      suspend operator fun invoke() {
         // Unchanged interests are skipped, so a dialog with no edits makes no interest repository
         // call, although the cache update and the flag still run.
         val interestIds =
            state.interests.filter { it.state != it.initialState && InterestRemovalState.ADDED == it.state }.map { it.id }
         val restoreIds =
            state.interests.filter { it.state != it.initialState && InterestRemovalState.ADDED != it.state }.map { it.id }

         try {
            if (interestIds.isNotEmpty()) {
               model.interestRepository.showLessInterests(interestIds)
            }
            if (restoreIds.isNotEmpty()) {
               model.interestRepository.restoreLessInterests(interestIds = restoreIds)
            }
            model.storyRepository.updateCache()
            model.localPreferencesRepository.setBoolean(
               "following_changed",
               true
            )
         } catch (throwable: Throwable) {
            model.logger.logError(throwable, "saveInterestRemovalDialog($interestIds) failed")
            // The dialog is kept so the user can retry. If the state is no longer an
            // InterestRemovalDialogState, the safe cast sets it to null.
            model.dialogState.update { (it as? InterestRemovalDialogState)?.copy(isSaving = false) }
            return
         }
         model.dialogState.value = null
         if (interestIds.isNotEmpty()) {
            model.snackBarMessage.update {
               SnackBarMessage(
                  message = model.stringProvider.getString(Res.string.restore_topics_legacy),
                  action = model.stringProvider.getString(Res.string.open),
                  actionId = "interest_removal_settings"
               )
            }
         }
         // The restore message appears only when nothing was added. For example, one restored and
         // one added interest produce only the settings snackbar above.
         if (interestIds.isEmpty() && restoreIds.isNotEmpty()) {
            model.snackBarMessage.update {
               SnackBarMessage(message = model.stringProvider.getString((Res.string.interest_restore_toast)))
            }
         }
         model.loadInterest(model.interest.id)
      }
   }
