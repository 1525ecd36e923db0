/*
 * How many blindspot stories to show and whether the feed is locked.
 */
package com.rennomex.multiplatform.ui.extensions

data class BlindspotFeedPolicy(val visibleStories: Int, val isLocked: Boolean)
