/*
 * Submits the query as a source suggestion and reports the outcome through the view model's snack
 * bar flow. On a true result it thanks the user; on true or false it clears the query, waits three
 * seconds, then sets the Finish state.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cant_post_suggestion
import obdebex.ground_multiplatform.generated.resources.thank_for_suggestion
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class SuggestNewsSourceViewModelSuggest(
    private val model: SuggestNewsSourceViewModel,
    private val query: String,
) {
    suspend operator fun invoke() {
        // Any exception inside this block, including from the string provider, goes to onFailure.
        runCatching {
            if (model.searchRepository.suggestSource(query)) {
                model.snackBarFlow.update { _ ->
                    SnackBarMessage(
                        message = model.stringProvider.getString(Res.string.thank_for_suggestion),
                    )
                }
            }
        }.onFailure {
            model.snackBarFlow.update { _ ->
                SnackBarMessage(
                    message = model.stringProvider.getString(Res.string.cant_post_suggestion),
                )
            }
            // On failure the query is kept and the Loading state set by submitSource gives way to
            // the empty content, so the user can retry.
            model.uiStateFlow.update { _ -> UiStateSuggest.Content(emptyList(), false) }
            // Leaving invoke here skips clearing the query and the delayed Finish transition.
            return
        }
        model.query = ""
        delay(3000.milliseconds)
        model.uiStateFlow.update { _ ->
            UiStateSuggest.Finish
        }
    }
}
