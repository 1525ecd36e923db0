package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.views.GroundUiItem

/**
 * Content type of the item at an index: a GroundUiItem's type, null for any other item.
 */
class IndexedItemTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Yields null for items that are not GroundUiItem, including null entries; an out-of-range index
     * throws instead of returning null.
     */
    override fun invoke(index: Int): Any? = (items[index] as? GroundUiItem)?.type
}
