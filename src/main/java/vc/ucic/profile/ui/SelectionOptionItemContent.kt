/*
 * Renders the option at a lazy list index inside OptionallyDisabledComponent, disabled when
 * enabled is false, by building and invoking SelectionOptionWithStrokeContent with that option and
 * actions.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

public class SelectionOptionItemContent(
    private val options: List<SelectionOption>,
    private val enabled: Boolean,
    private val actions: NotificationsActions?,
) {
    @Composable
    public fun Content(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within options; List.get throws for anything outside 0 until
        // options.size.
        val option: SelectionOption = options[index]
        OptionallyDisabledComponent(
            disabled = !enabled,
            content = {
                SelectionOptionWithStrokeContent(
                    option = option,
                    actions = actions,
                )()
            },
        )
    }
}
