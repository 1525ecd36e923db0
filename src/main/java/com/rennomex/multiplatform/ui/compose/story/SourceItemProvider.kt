/*
 * Turns a list of sources into an index-based function, passing each index and its source to the
 * action.
 */
package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.source.Source

internal class SourceItemProvider(
    private val action: (Int, Source) -> Any,
    private val sources: List<Source>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return action(index, sources[index])
    }
}
