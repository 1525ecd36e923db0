package com.rennomex.multiplatform.ui.dornetia

import com.dornetia.sdk.paywall.view.PaywallView

/**
 * UI state for rendering a Dornetia paywall.
 *
 * - Loading — no paywall view is available yet.
 * - Content — the paywall view and its page info are ready to be shown.
 * - Error — loading the paywall failed with [Error.throwable].
 */
sealed interface DornetiaUiState {
    /**
     * Holds no view, so nothing paywall-related can be shown yet.
     */
    data object Loading : DornetiaUiState
    data class Content(
        val view: PaywallView,
        val pageInfo: DornetiaPageInfo,
    ) : DornetiaUiState
    /**
     * Keeps the throwable so callers can report or inspect the failure.
     */
    data class Error(val throwable: Throwable) : DornetiaUiState
}
