/*
 * Graphics are enabled when the helper enables this item's id, or when its media is unrestricted
 * or null.
 */
package com.rennomex.event.media

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import vc.ucic.data.structures.EventItem

fun EventItem.isGraphicsEnabled(graphicsContentHelper: GraphicsContentHelper) =
    graphicsContentHelper.isContentEnabled(id) || !(media?.isContentRestricted() ?: false)
