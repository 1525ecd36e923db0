/*
 * A composable lambda that draws option with a stroke and forwards the id of a selected entry to
 * setOptionSelection, skipping the call when actions is null.
 */
package vc.ucic.profile.ui

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

internal class SelectionOptionWithStrokeContent(
    private val option: SelectionOption,
    private val actions: NotificationsActions?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectionOptionWithStroke(option, { id: String ->
            actions?.setOptionSelection(id)
        })
    }
}
