/*
 * Shows GroundUpdatesItem inside OptionallyDisabledComponent, disabled when enabled is false, and
 * forwards toggles and time selection to actions; with null actions both callbacks do nothing.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import vc.ucic.profile.listener.NotificationsActions

internal class DailyUpdateSection(
    private val enabled: Boolean,
    private val option: DailyUpdateOption,
    private val actions: NotificationsActions?,
) {
    @Composable
    public fun Content(itemScope: LazyItemScope) {
        // selectTime is keyed on option as well as actions because it captures option and reads
        // selectedTime when tapped; keying it on actions alone would keep an old option after it
        // changes.
        OptionallyDisabledComponent(
            disabled = !enabled,
            content = {
                val onDailyNewsChanged: (Boolean) -> Unit = remember(actions) {
                    { isChecked: Boolean -> actions?.setDailyNewsUpdate(isChecked) }
                }
                val selectTime: () -> Unit = remember(actions, option) {
                    { actions?.selectDailyNewsUpdateTime(option.selectedTime) }
                }

                GroundUpdatesItem(
                    option = option,
                    checked = onDailyNewsChanged,
                    select = selectTime,
                )
            },
        )
    }
}
