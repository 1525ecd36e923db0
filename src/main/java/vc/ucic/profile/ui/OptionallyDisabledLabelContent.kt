/*
 * Shows an OptionallyDisabledComponent with empty content, disabled whenever enabled is false.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class OptionallyDisabledLabelContent(
    private val enabled: Boolean
) {
    @Composable
    fun Content(itemScope: LazyItemScope) {
        OptionallyDisabledComponent({}, !enabled)
    }
}
