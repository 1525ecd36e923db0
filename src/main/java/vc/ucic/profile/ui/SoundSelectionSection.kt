/*
 * Shows the notification sound option as a switch row inside OptionallyDisabledComponent, disabled
 * when enabled is false; switching calls setNotificationSound on actions with the new value.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

internal class SoundSelectionSection(
    private val enabled: Boolean,
    private val option: SelectionOption,
    private val actions: NotificationsActions?,
) {
    @Composable
    public fun Content(itemScope: LazyItemScope) {
        // The callback is keyed on actions alone, since that is all it reads; with null actions
        // the safe call makes toggling do nothing.
        OptionallyDisabledComponent(
            disabled = !enabled,
            content = {
                val onSoundChanged: (Boolean) -> Unit = remember(actions) {
                    { value: Boolean ->
                        actions?.setNotificationSound(value)
                    }
                }

                SelectionOptionWithSwitch(
                    option = option,
                    checked = onSoundChanged,
                )
            },
        )
    }
}
