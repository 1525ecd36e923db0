/*
 * Sealed UI state for the blindspot side-selection dialog: loading until the current feed, a flag
 * and the configuration are known.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed

sealed class UiStateBlindspotSideSelectionDialog {

    data object Loading : UiStateBlindspotSideSelectionDialog()

    /**
     * leftAndRightEnabled is carried as a plain flag beside current; nothing here ties it to that
     * feed's value.
     */
    data class Content(
        val current: BlindspotActiveFeed,
        val leftAndRightEnabled: Boolean,
        val config: Configuration
    ) : UiStateBlindspotSideSelectionDialog()

}
