/*
 * Data class that puts a text string into the UI item list, typed SEARCH_TEXT by default.
 */
package com.rennomex.multiplatform.ui.domain.search

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class SearchText(
    override val type: ItemType = ItemType.SEARCH_TEXT,
    val text: String,
) : GroundUiItem
