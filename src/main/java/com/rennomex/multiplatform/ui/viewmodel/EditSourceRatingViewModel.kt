/*
 * Drives a screen that loads a news source's bias rating, lets the user pick a new one and saves
 * it, with a subscription prompt when the paid feature is off. Construction reads the source id
 * from the navigation route and starts loading at once. loadRating fills an editor in viewState,
 * selectBias changes only its selection, and saveBias writes the choice through SourceRepository
 * and then refreshes cached feeds. The whole screen is exposed as one state flow, and a separate
 * flow carries the optional subscription dialog. Once isConfirmed is set, retry, selectBias and
 * saveBias all do nothing.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.publisher_edit_bias_premium_feature_title
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls_subscription_primer_description_v1
import obdebex.ground_multiplatform.generated.resources.upgrade
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EditSourceRatingViewModel(
    savedStateHandle: SavedStateHandle,
    private val remoteRepository: SourceRemoteRepository,
    private val sourceRepository: SourceRepository,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val cacheManager: CacheManager,
    private val logger: MultiplatformLogger,
    private val stringProvider: StringProvider,
    private val betaMembership: BetaMembership,
) : ViewModel() {

    /**
     * Holds the loading flags, the editor (null until loaded and again after a confirmed save),
     * the one-shot message and isConfirmed.
     */
    private val _viewState = MutableStateFlow(EditSourceRatingViewState())
    val viewState: StateFlow<EditSourceRatingViewState> = _viewState.asStateFlow()
    
    /**
     * A null value means no subscription dialog is shown; clearDialogs and a successful paid check
     * both reset it.
     */
    private val dialogState = MutableStateFlow<SubscriptionRequired?>(null)
    val dialog: StateFlow<SubscriptionRequired?> = dialogState.asStateFlow()

    /**
     * Cancelled at the start of every loadRating, so only the newest fetch can write the editor
     * into the state.
     */
    private var loadJob: Job? = null
    private val sourceId: String

    init {
        val route = savedStateHandle.toRoute<ScreenRoutes.EditSourceRating>()
        sourceId = route.sourceId

        // A blank id from the route makes construction throw IllegalArgumentException before any
        // load starts.
        requireNotNull(value = sourceId.takeIf(predicate = { it.isNotBlank() })) {
            "Edit source rating requires a source interest ID"
        }
        loadRating()
    }

    fun clearDialogs() {
        dialogState.value = null
    }

    fun messageShown() {
        _viewState.update { state -> state.copy(message = null) }
    }

    /**
     * Reloading is blocked while a save is in flight or after confirmation, so a fetch cannot
     * replace the editor mid-save or undo the confirmed state.
     */
    fun retry() {
        val editor = _viewState.value.editor
        if (editor?.isSaving == true || _viewState.value.isConfirmed) {
            return
        }
        loadRating()
    }

    fun selectBias(bias: String) {
        // Strings outside BIAS_RATINGS are ignored silently, so the editor only ever holds one of
        // the seven known ratings.
        if (bias !in BIAS_RATINGS) {
            return
        }
        _viewState.update { state ->
            val editor = state.editor
            if (editor == null || editor.isSaving || state.isConfirmed) {
                state
            } else {
                state.copy(editor = editor.copy(selectedBias = bias))
            }
        }
    }

    fun saveBias() {
        val editor = _viewState.value.editor
        // Saving does nothing when the selection still equals the bias the editor was loaded with,
        // so an unchanged rating is never submitted.
        if (editor == null || editor.isSaving || editor.selectedBias == editor.initialBias || _viewState.value.isConfirmed) {
            return
        }
        if (!paidFeatureStorage.isEditBiasEnabled) {
            showSubscriptionDialog()
            return
        }

        // isSaving is set before the coroutine starts, so a second saveBias call returns at the
        // guard above instead of sending a duplicate request.
        _viewState.update { state ->
            state.copy(
                editor = editor.copy(isSaving = true),
                message = null,
            )
        }
        viewModelScope.launch {
            try {
                // Choosing the original rating again restores it instead of submitting a change
                val updated = if (editor.selectedBias == editor.originalBias) {
                    sourceRepository.restoreBias(editor.sourceId)
                } else {
                    sourceRepository.changeBias(
                        editor.sourceId,
                        editor.selectedBias,
                    )
                }
                // A false result from the repository throws IllegalStateException here, which the
                // catch below turns into UPDATE_FAILED, the same as a thrown error.
                check(value = updated)
            } catch (exception: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine
                // instead of reporting a failed save.
                if (exception is CancellationException) {
                    throw exception
                }
                logger.logError(exception, "Saving a source bias rating failed")
                // The editor captured before launch is restored with isSaving off, so the user
                // keeps the unsaved selection and can try again.
                _viewState.update { state ->
                    state.copy(
                        editor = editor.copy(isSaving = false),
                        message = EditSourceRatingMessage.UPDATE_FAILED,
                    )
                }
                return@launch
            }

            try {
                // A failed cache refresh is only logged; the rating was already saved, so the
                // screen still moves to the confirmed state.
                cacheManager.updateCache()
            } catch (exception: Exception) {
                if (exception is CancellationException) {
                    throw exception
                }
                logger.logError(
                    exception,
                    "Refreshing feeds after a source rating update failed",
                )
            }
            // Dropping the editor and setting isConfirmed turns the retry, select and save entry
            // points into no-ops.
            _viewState.update { state ->
                state.copy(
                    editor = null,
                    isConfirmed = true,
                )
            }
        }
    }

    private fun loadRating() {
        loadJob?.cancel()
        // Without the paid feature no fetch runs: the loading flags are cleared and the
        // subscription dialog is shown instead.
        if (!paidFeatureStorage.isEditBiasEnabled) {
            _viewState.update { state ->
                state.copy(
                    isLoading = false,
                    loadFailed = false,
                )
            }
            showSubscriptionDialog()
            return
        }
        dialogState.value = null
        _viewState.update { state ->
            state.copy(
                isLoading = true,
                loadFailed = false,
                message = null,
            )
        }
        loadJob = viewModelScope.launch {
            try {
                // A null profile throws NullPointerException at the !!, which the catch below
                // reports as loadFailed.
                val publisherProfile = remoteRepository.getPublisherProfileV7(sourceId)!!
                // Fallback chain: for example, an invalid originalBias and a bias of "left" give
                // "left"; if neither is valid, "center" is used.
                val originalBias = publisherProfile.originalBias.validBias()
                    ?: publisherProfile.bias.validBias()
                    ?: "center"
                // The user's own review comes first, then the average, then the original. With
                // yourBiasReview "right", both initialBias and selectedBias start as "right".
                val currentBias = publisherProfile.yourBiasReview.validBias()
                    ?: publisherProfile.averageBias.validBias()
                    ?: originalBias
                _viewState.update { state ->
                    state.copy(
                        isLoading = false,
                        editor = EditSourceRatingEditor(
                            sourceId = publisherProfile.publisherId
                                ?.takeIf { it.isNotBlank() }
                                ?: publisherProfile.id,
                            originalBias = originalBias,
                            initialBias = currentBias,
                            selectedBias = currentBias,
                        ),
                    )
                }
            } catch (exception: Exception) {
                if (exception is CancellationException) {
                    throw exception
                }
                logger.logError(exception, "Loading a source rating failed")
                _viewState.update { state ->
                    state.copy(
                        isLoading = false,
                        loadFailed = true,
                    )
                }
            }
        }
    }

    /**
     * Returns null both for null and for any string not in BIAS_RATINGS, so each fallback chain
     * above skips unknown values.
     */
    private fun String?.validBias(): String? {
        return this?.takeIf { bias -> bias in BIAS_RATINGS }
    }

    private fun showSubscriptionDialog() {
        // The dialog is set inside a coroutine, so it can appear after the caller has already
        // returned.
        viewModelScope.launch {
            // This flag picks the title, the description and the tier label ("premium" or "pro"),
            // and it is also passed on as the last argument.
            val featureWithBiasRollout = betaMembership.settingsV2Enabled()
            dialogState.value = SubscriptionRequired(
                stringProvider.getString(
                    if (featureWithBiasRollout) {
                        Res.string.publisher_edit_bias_premium_feature_title
                    } else {
                        Res.string.dialog_bias_edit_subscribe_title
                    },
                ),
                stringProvider.getString(
                    if (featureWithBiasRollout) {
                        Res.string.settings_hide_paywalls_subscription_primer_description_v1
                    } else {
                        Res.string.dialog_bias_edit_subscribe_description
                    },
                ),
                stringProvider.getString(Res.string.upgrade),
                stringProvider.getString(Res.string.not_now),
                if (featureWithBiasRollout) {
                    "premium"
                } else {
                    "pro"
                },
                featureWithBiasRollout,
            )
        }
    }

    companion object {
        /**
         * The seven accepted rating keys; selectBias and validBias both check against this set.
         */
        private val BIAS_RATINGS = setOf(
            "farLeft",
            "left",
            "leanLeft",
            "center",
            "leanRight",
            "right",
            "farRight",
        )
    }
}
