package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Dialog
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.publisher_bias_input_updated
import obdebex.ground_multiplatform.generated.resources.something_went_wrong
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.update

/**
 * Applies a new bias rating choice to the backend and updates the analysis module on
 * success, or falls back to an error snackbar and leaves the dialog open in a non-saving
 * state on failure. The change is also reported as an analytics event.
 */
internal class SavePublisherBiasRating(
    private val ratingValue: String,
    private val input: ProfileFeedV1Dialog.BiasRatingInput,
    private val viewModel: ProfileFeedV1ViewModel,
) {
    suspend operator fun invoke() {
        // Choosing the original rating again is sent as "reset".
        val resolvedRating =
            if (ratingValue == input.state.originalRating) "reset" else ratingValue

        // The event is logged before the save, so it is recorded even when the save fails.
        // oldValue is sent as an empty string when there is no original rating.
        viewModel.logger.logAmplitudeEvent(
            "EvRoom-EditSource",
            persistentMapOf(
                "Name" to input.state.sourceName,
                "newValue" to resolvedRating,
                "oldValue" to (input.state.originalRating ?: ""),
            ),
        )

        runCatching {
            // check throws when changeInterestBias returns false, so a rejected change takes the
            // onFailure path like any thrown error. The cache is refreshed only after the change
            // is accepted.
            check(viewModel.interestRepository.changeInterestBias(input.state.interestId, resolvedRating))
            viewModel.storyRepository.updateCache()
        }.onSuccess {
            // Keep the in-memory analysis module in sync so the UI reflects the user's
            // choice immediately. Stored as null when "reset".
            val persistedRating =
                if (resolvedRating == "reset") null else resolvedRating
            // A null analysis module or a null bias is left as it is.
            viewModel.analysisModule = viewModel.analysisModule?.let { module ->
                module.copy(
                    bias = module.bias?.copy(yourRating = persistedRating),
                )
            }
            viewModel.refreshPublisherAnalysis()
            viewModel.dialogState.update { null }
            viewModel.snackBarMessages.update {
                SnackBarMessage(message = viewModel.stringProvider.getString(Res.string.publisher_bias_input_updated))
            }
        }.onFailure { e ->
            viewModel.logger.logError(
                e,
                "savePublisherBiasRating(${input.state.interestId}) failed",
            )
            // Only a dialog that is still the bias input is rebuilt with isSaving false. Any other
            // dialog, or null if the dialog was closed meanwhile, is kept unchanged.
            viewModel.dialogState.update { current ->
                (current as? ProfileFeedV1Dialog.BiasRatingInput)
                    ?.let { ProfileFeedV1Dialog.BiasRatingInput(it.state.copy(isSaving = false)) }
                    ?: current
            }
            viewModel.snackBarMessages.update {
                SnackBarMessage(message = viewModel.stringProvider.getString(Res.string.something_went_wrong))
            }
        }
    }
}
