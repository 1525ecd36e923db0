/*
 * Display checks for a TopEvent: blurred media shows only if the helper enables its id, and viewed
 * counts only when read stories are hidden.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.domain.storylist.TopEvent

fun TopEvent.isGraphicsEnabled(helper: ContentGraphicsHelper?): Boolean {
    return if (this.isMediaBlurred) return helper?.isContentEnabled(id = this.id) ?: false else true
}

fun TopEvent.isViewed(hideReadStories: Boolean): Boolean {
    return this.viewed && hideReadStories
}
