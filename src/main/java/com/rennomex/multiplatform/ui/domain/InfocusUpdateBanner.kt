/*
 * Carries an expiry flag and a feed type and id as a GroundUiItem, so it can sit in the same item
 * list as other GroundUiItem types.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class InfocusUpdateBanner(
    override val type: ItemType,
    val isExpired: Boolean,
    val feedType: String,
    val feedId: String
) : GroundUiItem
