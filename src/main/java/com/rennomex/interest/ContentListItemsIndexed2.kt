/*
 * Maps a list position to the item's type when the item is a GroundUiItem; any other item,
 * including null, yields null.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.views.GroundUiItem

class ContentListItemsIndexed2(
    @JvmField val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        val type = if (item is GroundUiItem) item else null
        return type?.type
    }
}
