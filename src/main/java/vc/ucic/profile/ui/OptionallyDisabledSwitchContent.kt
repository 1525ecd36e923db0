/*
 * Wraps a switch for switchOption in OptionallyDisabledComponent, which is disabled whenever
 * enabled is false. Toggling the switch forwards its value to setTurnOffNotifications.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

internal class OptionallyDisabledSwitchContent(
    private val enabled: Boolean,
    private val switchOption: SelectionOption,
    private val actions: NotificationsActions?
) {
    @Composable
    fun Content(itemScope: LazyItemScope) {
        OptionallyDisabledComponent(
            content = {
                SelectionOptionWithSwitch(switchOption, {
                    // The value from SelectionOptionWithSwitch is passed on unchanged, and the
                    // toggle does nothing when actions is null.
                    actions?.setTurnOffNotifications(it)
                })
            },
            disabled = !enabled
        )
    }
}
