package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.views.GroundUiItem

class IndexedItemTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Yields null for items that are not GroundUiItem, including null entries.
     */
    override fun invoke(index: Int): Any? = (items[index] as? GroundUiItem)?.type
}
