/*
 * A list item whose type defaults to the interest divider kind.
 */
package com.rennomex.interest.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

data class InterestDivider(override val type: ItemType = ItemType.INTEREST_DIVIDER) :
    GroundUiItem
