package com.rennomex.home

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.rennomex.home.extensions.isBlindspotScrollRestricted

/**
 * Watches [state] through a snapshot flow. Each time it reports true:
 * - if blindspot scrolling is restricted for the fragment's paid features → open the subscribe dialog;
 * - otherwise, when [enabled] is set → invoke [onAllowed].
 */
class ScrollRestrictionWatcher(
    private val state: State<Boolean>,
    private val fragment: BlindspotFragment,
    private val enabled: Boolean,
    private val onAllowed: () -> Unit
) {

    suspend fun observe() {
        // snapshotFlow emits only when the value changes, so a state that stays true triggers one
        // action, not repeated ones.
        snapshotFlow { state.value }.collect { restricted ->
            if (restricted && fragment.paidFeatureStorage.isBlindspotScrollRestricted()) {
                // The paid-feature check takes precedence over enabled: a restricted user gets the
                // dialog even when enabled is false.
                fragment.showSubscribeDialog()
            } else if (restricted && enabled) {
                onAllowed()
            }
        }
    }
}
