/*
 * Binds a source and its index to a two-argument action, giving a no-argument callback that
 * forwards both.
 */
package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.source.Source

internal class SourceClickAction(
    private val action: (Source, Int) -> Unit,
    private val source: Source,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        action(source, index)
    }
}
