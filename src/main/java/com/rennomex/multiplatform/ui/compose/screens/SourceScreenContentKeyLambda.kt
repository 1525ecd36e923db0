/*
 * Adapts a key function of (index, source) into an index-only key lambda by looking up
 * items[index].
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.source.Source

class SourceScreenContentKeyLambda(
    private val key: (Int, Source) -> Any,
    private val items: List<Source>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
