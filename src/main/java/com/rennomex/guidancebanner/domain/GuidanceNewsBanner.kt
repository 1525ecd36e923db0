package com.rennomex.guidancebanner.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Model that needs to be render on the guidance banner
 */
class GuidanceNewsBanner(
    override val type: ItemType
) : GroundUiItem
