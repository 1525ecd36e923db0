/*
 * Renders one EditionsItem with a fixed Edition built from literal strings and a callback that
 * does nothing, for preview use.
 */
package vc.ucic.profile.ui

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.Edition

class EditionsItemPreview private constructor() {
    companion object {
        val Instance = EditionsItemPreview()
    }

    @Composable
    fun Content() {
        val item = Edition(
            "id",
            "United Kingdom",
            "",
            ""
        )

        EditionsItem(
            item,
            ::noop
        )
    }

    /**
     * Handed to EditionsItem as its function argument, so invoking it has no effect.
     */
    private fun noop() {}
}
