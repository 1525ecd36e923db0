/*
 * Fetches the remote config off the main thread and publishes the result through one state flow.
 * The flow starts at Loading and ends either at Content, which carries the requested section with
 * the config, or at Error, which carries a placeholder image and two localized messages. The first
 * fetch runs on construction, and retry runs it again after a failure.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.updateMethodologyFAQ
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class BiasViewModel(
    savedStateHandle: SavedStateHandle,
    val remoteRepository: ConfigRepository,
    val stringProvider: StringProvider,
    val multiplatformCoroutines: MultiplatformCoroutines,
    growthBook: MultiplatformGrowthBook
) : ViewModel() {

    /**
     * Read once at construction, so later flag changes do not reach this instance.
     */
    val useNewMethodologyUi: Boolean = growthBook.updateMethodologyFAQ()
    private val _uiState = MutableStateFlow<UiStateBiasInfo>(UiStateBiasInfo.Loading)
    val uiState: StateFlow<UiStateBiasInfo>
        get() = _uiState
    /**
     * An explicit "faq_section" entry wins; otherwise the section comes from the BiasScreen route
     * arguments.
     */
    private val section: String = savedStateHandle.get<String>("faq_section")
        ?: savedStateHandle.toRoute<ScreenRoutes.BiasScreen>().section

    // 1. The initial fetch when the ViewModel is created
    init {
        load()
    }

    // 2. A dedicated function to fetch the data
    fun load() {
        // Set before launching, so a retry shows Loading at once instead of the old Error.
        _uiState.value = UiStateBiasInfo.Loading

        viewModelScope.launch {
            // The config call runs on the IO context, and the state writes happen there too, which
            // MutableStateFlow allows from any thread.
            withContext(multiplatformCoroutines.ioContext) {
                runCatching {
                    remoteRepository.getConfig(true, false)
                }.onFailure { e ->
                    if (e is CancellationException) throw e // Rethrow cancellations
                    // Any other failure ends in Error, and the exception itself is not kept.
                    _uiState.value = UiStateBiasInfo.Error(
                        Res.drawable.ic_m_empty_placeholder,
                        stringProvider.getString(Res.string.something_went_wrong_topics),
                        stringProvider.getString(Res.string.please_restart_try_later)
                    )
                }.onSuccess { result ->
                    _uiState.update { UiStateBiasInfo.Content(section, result) }
                }
            }
        }
    }

    // 3. The public retry function for the UI to call
    fun retry() {
        // Only an Error state starts a new load, so calls made while Loading or while showing
        // Content are ignored.
        if (_uiState.value is UiStateBiasInfo.Error) load()
    }
}
