/*
 * UI item that carries no data beyond its type; as a plain class, instances compare by identity.
 */
package com.rennomex.multiplatform.ui.domain.search

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

class SearchTrendingText(
    override val type: ItemType = ItemType.SEARCH_TRENDING,
) : GroundUiItem
