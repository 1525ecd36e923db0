package com.rennomex.multiplatform.ui.compose.story

import com.rennomex.multiplatform.ui.domain.source.Source

internal class SourceTypeProvider(
    private val sources: List<Source>,
) : (Int) -> Any? {
    // Every item has a null content type.
    override fun invoke(index: Int): Any? {
        // Indexing first makes an out-of-range index throw here, as the item provider does.
        sources[index]
        return null
    }
}
