/*
 * Decides whether a TopEvent's media may be shown and whether it counts as viewed.
 */
package com.rennomex.topbanner.domain

import com.rennomex.core.ui.graphics.GraphicsContentHelper

fun TopEvent.isGraphicsEnabled(helper: GraphicsContentHelper?): Boolean {
    // A null helper counts as disabled, so blurred media stays hidden.
    return !isMediaBlurred || (helper?.isContentEnabled(id) ?: false)
}

fun TopEvent.isViewed(hideReadStories: Boolean): Boolean {
    return if (hideReadStories && viewed) {
        return true
    } else {
        false
    }
}
