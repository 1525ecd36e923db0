package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Gives no content type for any index, so every source item shares one type.
 */
class SourceScreenContentTypeLambda(
    private val items: List<Source>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given
        items[index]
        return null
    }
}
